package com.torberel.trex.core;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class is the base class for all response state classes relevant for
 * data matrix requests. The main function of this
 * class is to provide an access to the reactor for setting the content of
 * the response.
 */

class DMBaseState
	extends XParserState
{
	/**
	 * The reactor setting the content of the response.
	 */

	public DMResponseReactor reactor;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMBaseState(DMResponseReactor reactor_)
								{
	  reactor = reactor_;
	}

	/**
	 * Calls a method in the subclass.
	 * @param method The method to call.
	 * @param args   The list of arguments to the method.
	 */
	public void callMethod(Method method, Object[] args)
		throws IllegalAccessException, InvocationTargetException
	{
		// Calls the handler found through findMethod on this state; exceptions from the handler
		// come back wrapped in InvocationTargetException.
		method.invoke(this, args);
	}
}
