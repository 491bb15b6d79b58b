/*
 * Parser state for the language result of one document: the document id becomes the container key,
 * and a Return child is parsed by TMReturnState before the reactor sets the container's error
 * code.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocLangState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocLangState(TMResponseReactor reactor_) {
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

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object result_) throws SAXException {
        // Each LAISO value becomes its own result element named by the language string, so several
        // LAISO children yield several elements in one container.
        reactor.createResultElement();
        reactor.setNameInResultElement((String)result_);
        reactor.addResultElementToTextMiningResultContainer();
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
