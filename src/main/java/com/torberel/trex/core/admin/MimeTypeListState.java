/*
 * Collects MIME types: each MimeType element's end text is passed to the reactor's
 * addMimeType2ValidMimeTypes, one call per element, so duplicates reach the reactor as separate
 * calls. Nothing is kept here and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class MimeTypeListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public MimeTypeListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (MimeTypeListState.methodTable == null) {
            MimeTypeListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)MimeTypeListState.methodTable.get(methodName);
    }

    public void start_MimeType() throws SAXException {
    }

    public void end_MimeType(Object data) throws SAXException {
        reactor.addMimeType2ValidMimeTypes((String)data);
    }

    public Object finish() {
        return null;
    }
}
