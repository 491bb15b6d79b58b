/*
 * Appends the text of each JoinCondName element to a StringVec supplied by the creating state, so
 * the names end up in the caller's list rather than in this state.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.string.StringVec;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinListState extends AdminBaseState
{
    private static Hashtable methodTable = null;

	private StringVec _joinList = null;

	/**
	 * constructor 
	 * @param reactor_ the AdminResponseReactor
	 */
    public JoinListState (AdminResponseReactor reactor_, StringVec joinList_)
    {
  	    super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
			
		// The list is shared with the caller, not copied.
		_joinList = joinList_;
    }

/////////////////////////////////////////////////////////////////////////

    public Method findMethod(String methodName)
    {
        return (Method) methodTable.get(methodName);
    }

/////////////////////////////////////////////////////////////////////////

	public void start_JoinCondName() throws SAXException {}

	public void end_JoinCondName(Object data_) throws SAXException {
		_joinList.add((String)data_);
	}

/////////////////////////////////////////////////////////////////////////

	public Object finish() {

		// Only this state's reference is dropped; the caller still holds the filled list.
		_joinList = null;

		return null;
	}
	
	
}
