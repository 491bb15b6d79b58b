/*
 * Reads a move-index response. IndexID and IndexID_DataPath are accepted but their text is
 * dropped. A Return element is bracketed by the reactor's start_TrexReturnForException and
 * end_TrexReturnForException around a new ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class MoveIndexState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public MoveIndexState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (MoveIndexState.methodTable == null) {
            MoveIndexState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)MoveIndexState.methodTable.get(methodName);
    }

    public void start_IndexID() throws SAXException {
    }

    public void end_IndexID(Object data) throws SAXException {
    }

    public void start_IndexID_DataPath() throws SAXException {
    }

    public void end_IndexID_DataPath(Object data) throws SAXException {
    }

    public void start_Return() throws SAXException {
        // The reactor's start call comes before the ReturnState is created and begun.
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
