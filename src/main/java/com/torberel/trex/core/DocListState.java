/*
 * Request-side parser state for a document list: each Document child is parsed by a nested
 * DocumentState on a TMRequestReactor. When the child ends, setDocument is called with no
 * argument, so it works from what the reactor gathered while the child was parsed.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocListState extends TMRequestBaseState {

    private static Hashtable methodTable = null;

    public DocListState(TMRequestReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_Document() throws SAXException {
        begin(new DocumentState(reactor));
    }

    public void end_Document(Object result_) throws SAXException {
        reactor.setDocument();
    }

    public Object finish() {
        return null;
    }

} // end class DocListState
