/*
 * Request-parser state inside a SortedBy element. It forwards the text of the DocAttrName and
 * SortAscending children to the reactor, which holds them until the enclosing list state calls
 * setSortedBy. The start handlers are empty because only the element text is used.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SortedByState extends TMRequestBaseState {
    private static Hashtable methodTable = null;

    public SortedByState(TMRequestReactor reactor_) {
        super(reactor_);
        if (SortedByState.methodTable == null) {
            SortedByState.methodTable = this.makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)SortedByState.methodTable.get(methodName);
    }

	  public void start_DocAttrName() throws SAXException {
  	}
	  public void end_DocAttrName(Object data) throws SAXException {
  		this.reactor.setDocAttrNameSetValue((String)data);
  	}

	  public void start_SortAscending() throws SAXException {
  	}
	  public void end_SortAscending(Object data) throws SAXException {
  		// The direction is passed as raw text; converting it to a boolean is left to the reactor.
  		this.reactor.setSortAscending((String)data);
	  }

    public Object finish() {
        return null;
    }
}
