/*
 * Request-parser state for a sorted-by list. Each SortedBy child pushes a SortedByState, which
 * passes the attribute name and direction to the reactor. When the child element ends, setSortedBy
 * tells the reactor to register that entry.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SortedByListState extends TMRequestBaseState {
    private static Hashtable methodTable = null;

    public SortedByListState(TMRequestReactor reactor_) {
        super(reactor_);
        if (SortedByListState.methodTable == null) {
            SortedByListState.methodTable = this.makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)SortedByListState.methodTable.get(methodName);
    }

	  public void start_SortedBy() throws SAXException {
		  this.begin(new SortedByState(this.reactor));
	  }
	  /**
	   * Called when the SortedBy element closes, after its child elements have handed their values
	   * to the reactor.
	   */
	  public void end_SortedBy(Object data) throws SAXException {
  		this.reactor.setSortedBy();
	  }

    public Object finish() {
        return null;
    }
}
