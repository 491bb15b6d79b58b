/*
 * Walks a list of join indexes. Each JoinIndex element starts a new JoinIndexState, which reads
 * that entry's fields and reports them to the reactor itself, so this state stores nothing and its
 * end and finish handlers have no work.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinIndexListState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public JoinIndexListState (AdminResponseReactor reactor_)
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

	public void start_JoinIndex() throws SAXException
	{
		// A fresh state per entry is needed because JoinIndexState drops its IndexName in finish.
		begin(new JoinIndexState(reactor));
	}
	public void end_JoinIndex(Object data_) throws SAXException
	{
	}

/////////////////////////////////////////////////////////////////////////

	public Object finish()
	{
		return null;
	}


}
