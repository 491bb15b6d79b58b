/*
 * Request-side parser state for one document: each child element is a leaf whose text arrives in
 * its end handler and is passed as a String to the matching reactor setter for group, id, type,
 * language, code page and content. The start handlers do nothing, and no child opens a nested
 * state.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocumentState extends TMRequestBaseState {

    private static Hashtable methodTable = null;

    public DocumentState(TMRequestReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();

    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocGroup() throws SAXException {
    }

    public void end_DocGroup(Object result_) throws SAXException {
        reactor.setDocGroup((String)result_);
    }

    public void start_DocID() throws SAXException {
    }

    public void end_DocID(Object result_) throws SAXException {
        reactor.setDocID((String)result_);
    }

    public void start_DocType() throws SAXException {
    }

    public void end_DocType(Object result_) throws SAXException {
        // The document type is passed on as text; any conversion to a type code is left to the
        // reactor.
        reactor.setDocType((String)result_);
    }

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object result_) throws SAXException {
        reactor.setLaiso((String)result_);
    }

    public void start_CodePage() throws SAXException {
    }

    public void end_CodePage(Object result_) throws SAXException {
        reactor.setCodePage((String)result_);
    }

    public void start_Content() throws SAXException {
    }

    public void end_Content(Object result_) throws SAXException {
        reactor.setContent((String)result_);
    }

    public Object  finish() {
        return null;
    }
}
