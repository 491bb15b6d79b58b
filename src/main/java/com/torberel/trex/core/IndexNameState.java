/*
 * Handler state that, on construction, asks the response reactor to create an index name. Its
 * end_IndexID and end_LAISO handlers then store element text on the reactor as the id and
 * language. The method table is built lazily on first construction, kept in a static field, and
 * shared by all instances; findMethod looks entries up by name.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexNameState extends TMBaseState {

    // -- data members -----------------------------------------

    private static Hashtable methodTable = null;

    // -- constructor ------------------------------------------

    public IndexNameState(TMResponseReactor reactor_) {
        super(reactor_);
        if(methodTable==null) {
            methodTable = makeMethodTable();
        }
        reactor.createIndexName();
    }

    public Method findMethod(String methodName) {
        return (Method)methodTable.get(methodName);
    }

    // -- event methods ----------------------------------------

    public void start_IndexID() throws SAXException {
    }

    /**
     * The data is cast to String, so any other type throws ClassCastException.
     */
    public void end_IndexID(Object data) throws SAXException {
        reactor.setIndexIdInIndexName((String)data);
    }

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object data) throws SAXException {
        reactor.setLanguageInIndexName((String)data);
    }

    // -- implement abstract methods ---------------------------

    public Object finish() {
        return null;
    }

}
