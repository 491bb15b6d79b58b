/*
 * Parser state for the classification result of one document: the document id keys the reactor's
 * current container, and each TaxName becomes a result feature added to it. Class lists are handed
 * to a nested ClassListState, and a Return child ends with the container's error code being set.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocID() throws SAXException {
    }

    public void end_DocID(Object result_) throws SAXException {
        reactor.setKeyInTextMiningResultContainer((String)result_);
    }

    public void start_TaxName() throws SAXException {
        // The feature is created at the start tag so it exists when end_TaxName names it and adds
        // it.
        reactor.createResultFeature();
    }

    public void end_TaxName(Object result_) throws SAXException {
        reactor.setNameInResultFeature((String)result_);
        reactor.addResultFeatureToTextMiningResultContainer();
    }

    public void start_ClassCount() throws SAXException {
    }

    /**
     * ClassCount text is read but not stored.
     */
    public void end_ClassCount(Object result_) throws SAXException {
    }

    public void start_ClassList() throws SAXException {
        begin(new ClassListState(reactor));
    }

    public void end_ClassList(Object result_) throws SAXException {
    }

    public void start_Return() throws SAXException {
        begin(new TMReturnState(reactor));
    }

    public void end_Return(Object result_) throws SAXException {
        reactor.setErrorCodeInTextMiningResultContainer();
    }

    public Object  finish() {
        return null;
    }
}
