/*
 * Response-parser state for an index entry: the IndexID and LAISO texts are passed to the reactor
 * as the current index's id and language. Its start handlers do nothing.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMIndexState extends TMBaseState {
    private static Hashtable methodTable = null;

    public TMIndexState(TMResponseReactor reactor_) {
        super(reactor_);
        // The static table is built on the first construction and shared by all later instances.
        if (TMIndexState.methodTable == null) {
            TMIndexState.methodTable = this.makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
       return (Method)TMIndexState.methodTable.get(methodName);
    }

	public void start_IndexID() throws SAXException {
	}
	public void end_IndexID(Object data) throws SAXException {
        this.reactor.setCurrentIndexID((String)data);
	}

	public void start_LAISO() throws SAXException {
	}
	public void end_LAISO(Object data) throws SAXException {
        this.reactor.setCurrentIndexLanguage((String)data);
	}

    public Object finish() {
        return null;
    }
}
