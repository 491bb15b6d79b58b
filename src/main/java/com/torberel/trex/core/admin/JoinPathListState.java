/*
 * Walks a list of join paths, starting a new JoinPathState for each JoinPath element. That state
 * reports its path to the reactor, so this one stores nothing and its end and finish handlers have
 * no work.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinPathListState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public JoinPathListState (AdminResponseReactor reactor_)
    {
  	    super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

/////////////////////////////////////////////////////////////////////////

    public Method findMethod(String methodName)
    {
        return (Method) methodTable.get(methodName);
    }

/////////////////////////////////////////////////////////////////////////

	public void start_JoinPath() throws SAXException
	{
		// One new state per entry, because JoinPathState clears its fields in finish.
		begin(new JoinPathState(reactor));
	}
	public void end_JoinPath(Object data_) throws SAXException
	{
	}

/////////////////////////////////////////////////////////////////////////

	public Object finish()
	{
		return null;
	}


}
