/*
 * Parser state for a list of document attributes: each DocAttribute child is handled by a nested
 * DocAttributeState on the same reactor, and when that child ends the reactor adds the attribute
 * it built to the current result document.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocAttributeListState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocAttributeListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocAttribute() throws SAXException {
        begin(new DocAttributeState(reactor));
    }

    public void end_DocAttribute(Object result_) throws SAXException {
        reactor.addDocAttributeToResultDocument();
    }

    public Object  finish() {
        return null;
    }
}
