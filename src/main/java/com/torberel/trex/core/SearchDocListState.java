/*
 * Handles a document list: each Document start begins a nested document state, and each Document
 * end has the reactor add the result document to the search result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SearchDocListState extends TMBaseState {

    /**
     * Filled on first construction and shared by all instances.
     */
    private static Hashtable methodTable = null;

    public SearchDocListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_Document() throws SAXException {
        begin(new TMDocumentState(reactor));
    }

    public void end_Document(Object data) throws SAXException {
        reactor.addResultDocumentToSearchResult();
    }

    public Object finish() {
        return null;
    }
}
