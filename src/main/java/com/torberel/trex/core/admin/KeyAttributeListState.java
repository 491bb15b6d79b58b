/*
 * Passes the text of each KeyAttribute element straight to reactor.addKeyAttribute as soon as the
 * element ends. No per-entry state or nested parser is involved, so finish has nothing to hand
 * over.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class KeyAttributeListState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public KeyAttributeListState (AdminResponseReactor reactor_)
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

	public void start_KeyAttribute() throws SAXException {}

	public void end_KeyAttribute(Object data_) throws SAXException
	{
		// Attributes reach the reactor one call per element, in document order.
		reactor.addKeyAttribute((String)data_);
	}

/////////////////////////////////////////////////////////////////////////

	public Object finish() {

		return null;
	}


}
