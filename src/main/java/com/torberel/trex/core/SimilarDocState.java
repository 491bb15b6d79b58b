/*
 * Parser state for one similar-document element in a response. The end handlers for DocID,
 * RankValue, LAISO and Content pass the element text to the shared reactor, which stores it in its
 * current result document. IndexList and DocAttributeList elements push child states through
 * begin, and those states write into the same reactor. Handler methods are found by name in a
 * method table built once for the class.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SimilarDocState extends TMBaseState {
    private static Hashtable methodTable = null;

    public SimilarDocState(TMResponseReactor reactor_) {
        super(reactor_);
        // The table is static, so it is built by makeMethodTable on the first construction and
        // reused by every later instance.
        if (SimilarDocState.methodTable == null) {
            SimilarDocState.methodTable = this.makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)SimilarDocState.methodTable.get(methodName);
    }

    public void start_DocID() throws SAXException {}
    public void end_DocID(Object data) throws SAXException {
        this.reactor.setDocumentKeyInResultDocument((String)data);
    }

    public void start_RankValue() throws SAXException {}
    public void end_RankValue(Object data) throws SAXException {
        // The rank text is parsed as a float, so "0.87" becomes 0.87f; non-numeric text throws
        // NumberFormatException out of the handler.
        this.reactor.setRankValueInResultDocument((Float.parseFloat((String)data)));
    }

    public void start_LAISO() throws SAXException {}
    public void end_LAISO(Object data) throws SAXException {
        this.reactor.setLanguageInResultDocument((String)data);
    }

    public void start_IndexList() throws SAXException {
        this.begin(new IndexListState(this.reactor));
    }
    public void end_IndexList(Object data) throws SAXException {}

    public void start_DocAttributeList() throws SAXException {
        this.begin(new DocAttributeListState(this.reactor));
    }
    public void end_DocAttributeList(Object data) throws SAXException {}

    public void start_Content() throws SAXException {}
    public void end_Content(Object data) throws SAXException {
        this.reactor.setContentInResultDocument((String)data);
    }

    /**
     * Returns null because every value has already been handed to the reactor.
     */
    public Object finish() {
        return null;
    }
}
