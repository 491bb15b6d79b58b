/*
 * Handles a list of LanguageIndexInfo entries. At each entry's start it calls the reactor's
 * start_LanguageIndexInfo and hands the entry to a new LanguageIndexInfoState that shares the same
 * reactor. At the entry's end it calls addLanguageIndexInfo.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LanguageIndexInfoListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public LanguageIndexInfoListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (LanguageIndexInfoListState.methodTable == null) {
            LanguageIndexInfoListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)LanguageIndexInfoListState.methodTable.get(methodName);
    }

    public void start_LanguageIndexInfo() throws SAXException {
        // The reactor call comes before the child LanguageIndexInfoState is created and begun.
        reactor.start_LanguageIndexInfo();
        begin(new LanguageIndexInfoState(reactor));
    }

    public void end_LanguageIndexInfo(Object data) throws SAXException {
        reactor.addLanguageIndexInfo();
    }

    public Object finish() {
        return null;
    }
}
