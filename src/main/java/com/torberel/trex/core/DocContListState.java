/*
 * Parser state for a list of result documents: for each DocCont child it starts a nested
 * DocContState, has the reactor create a fresh result document, and adds that document to the
 * reactor's results when the child ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocContListState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocContListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocCont() throws SAXException {
        begin(new DocContState(reactor));
        reactor.createResultDocument();
    }

    public void end_DocCont(Object result_) throws SAXException {
        reactor.addResultDocument();
    }

    public Object  finish() {
        return null;
    }
}
