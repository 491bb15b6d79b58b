/*
 * Reads one taxonomy answer body: DocList is handed to a new TMDocListState and Return to a new
 * TMReturnState. TaxName is accepted, but its text is dropped because both of its handlers are
 * empty.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxState extends TMBaseState {
    private static Hashtable methodTable = null;

    public TaxState(TMResponseReactor reactor) {
        super(reactor);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_TaxName() throws SAXException {
    }

    public void end_TaxName(Object data) throws SAXException {
    }

    public void start_DocList() throws SAXException {
        begin(new TMDocListState(reactor));
    }

    public void end_DocList(Object data) throws SAXException {
    }

    public void start_Return() throws SAXException {
        begin(new TMReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
       // Records the error code in the text-mining result, unlike TMRootState and
       // TREXCommandState, which call setErrorCodeForException after a Return element.
       reactor.setErrorCodeInTextMiningResult();
    }

    public Object finish() {
        return null;
    }
}
