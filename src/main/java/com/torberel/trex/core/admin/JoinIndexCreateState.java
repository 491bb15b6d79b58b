/*
 * Handles the response to a join index creation, where the only content of interest is a Return
 * element. A nested ReturnState parses that element's contents, and nothing is collected here.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinIndexCreateState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public JoinIndexCreateState (AdminResponseReactor reactor_)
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

	public void start_Return() throws SAXException
	{
		// The reactor call comes before begin, so it precedes any handler of the nested
		// ReturnState.
		reactor.start_TrexReturnForException();
		begin(new ReturnState(reactor));
	}
	/**
	 * end_Return to find the tag
	 * @param data_ 
	 * @throws SAXException
	 */
	public void end_Return(Object data_) throws SAXException {
		// Closes the bracket opened by start_TrexReturnForException in start_Return.
		reactor.end_TrexReturnForException();
	}
/////////////////////////////////////////////////////////////////////////

	public Object finish()
	{
		return null;
	}


}
