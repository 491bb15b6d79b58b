/*
 * Walks a list of key figures, starting a new KeyFigureState for each KeyFigure element. That
 * state reports the figure to the reactor in its finish, so this state stores nothing itself.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class KeyFigureListState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public KeyFigureListState (AdminResponseReactor reactor_)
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

	public void start_KeyFigure() throws SAXException
	{
		// A new state per entry keeps the fields of one key figure, including the int that finish
		// does not reset, from carrying over into the next.
		begin(new KeyFigureState(reactor));
	}
	public void end_KeyFigure(Object data_) throws SAXException
	{
	}

/////////////////////////////////////////////////////////////////////////

	public Object finish()
	{
		return null;
	}


}
