/*
 * Reacts to parts of one result document: DocID text becomes the result container's key,
 * FeatureList and Return hand parsing to nested states, and closing Return sets the error code.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ResultDocState extends TMBaseState {

    /**
     * Shared by all instances and filled on the first construction.
     */
    private static Hashtable methodTable = null;

    public ResultDocState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        // Returns null for a name absent from the table.
        return (Method) methodTable.get(methodName);
    }

    public void start_DocID() throws SAXException {
    }

    public void end_DocID(Object data) throws SAXException {
        // Data must be a String, else the cast throws.
        reactor.setKeyInTextMiningResultContainer((String) data);
    }

    public void start_FeatureList() throws SAXException {
        begin(new FeatureListState(reactor));
    }

    public void end_FeatureList(Object data) throws SAXException {
    }

    public void start_Return() throws SAXException {
        begin(new TMReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
        reactor.setErrorCodeInTextMiningResultContainer();
    }

    public Object finish() {
        return null;
    }
}
