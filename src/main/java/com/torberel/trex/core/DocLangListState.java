/*
 * Parser state for a list of language results: before each DocLang child is parsed by a nested
 * DocLangState, the reactor creates a text mining result container. When the child ends, the
 * reactor adds that container to its text mining result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocLangListState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocLangListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_DocLang() throws SAXException {
        reactor.createTextMiningResultContainer();
        begin(new DocLangState(reactor));
    }

    public void end_DocLang(Object result_) throws SAXException {
        reactor.addTextMiningResultContainerToTextMiningResult();
    }

    public Object  finish() {
        return null;
    }
}
