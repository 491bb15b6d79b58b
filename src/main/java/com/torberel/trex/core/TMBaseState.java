/*
 * Base for response-parser states: it holds the shared response reactor and invokes handler
 * methods reflectively on the state itself.
 */
package com.torberel.trex.core;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class TMBaseState extends XParserState {
    public TMResponseReactor reactor ;
 
    public TMBaseState(TMResponseReactor reactor_) {
        this.reactor = reactor_;
    }

    public void callMethod(Method method, Object[] args)
        throws IllegalAccessException, InvocationTargetException {

            // The method is invoked on this state, and any exception the handler throws arrives
            // wrapped in InvocationTargetException.
            method.invoke(this, args);
    }
}
