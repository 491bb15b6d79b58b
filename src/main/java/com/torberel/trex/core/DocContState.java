/*
 * Parser state for one result document: end handlers pass the document id, index id, language and
 * content text to the reactor, which sets them on the current result document. Attribute lists go
 * to a nested DocAttributeListState, which adds each attribute itself. A Return child goes to
 * TMReturnState before the reactor stores the document state.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocContState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocContState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();

    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocID() throws SAXException {
    }

    /**
     * The text arrives as result_ and is cast to String; any other object type would throw
     * ClassCastException.
     */
    public void end_DocID(Object result_) throws SAXException {
        reactor.setDocumentKeyInResultDocument((String)result_);
    }

    public void start_IndexID() throws SAXException {
    }

    public void end_IndexID(Object result_) throws SAXException {
        reactor.setIndexIdInResultDocument((String)result_);
    }

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object result_) throws SAXException {
        reactor.setLanguageInResultDocument((String)result_);
    }

    public void start_Content() throws SAXException {
    }

    public void end_Content(Object result_) throws SAXException {
        // Any exception from setting the content is printed and swallowed, so parsing continues
        // with the document's other fields.
        try {
            reactor.setContentInResultDocument((String)result_);
        } catch(Exception ex){
		System.out.println("Content could not be set: "+ex.getMessage());}
    }

    public void start_DocAttributeList() throws SAXException {
        begin(new DocAttributeListState(reactor));
    }

    public void end_DocAttributeList(Object result_) throws SAXException {
    }

    public void start_Return() throws SAXException {
        begin(new TMReturnState(reactor));
    }

    public void end_Return(Object result_) throws SAXException {
        reactor.setDocumentStateInResultDocument();
    }

    public Object  finish() {
        return null;
    }
}
