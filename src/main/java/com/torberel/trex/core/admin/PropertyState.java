/*
 * Reads one setting. Key and Value texts go to the reactor's setKeyOfSetting and
 * setValueOfSetting. A Return element is wrapped by start_TrexReturn and end_TrexReturn around a
 * new ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PropertyState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public PropertyState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (PropertyState.methodTable == null) {
            PropertyState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)PropertyState.methodTable.get(methodName);
    }

    public void start_Key() throws SAXException {
    }

    public void end_Key(Object data) throws SAXException {
        reactor.setKeyOfSetting((String)data);
    }

    public void start_Value() throws SAXException {
    }

    public void end_Value(Object data) throws SAXException {
        reactor.setValueOfSetting((String)data);
    }

    public void start_Return() throws SAXException {
        // This uses the plain start_TrexReturn and end_TrexReturn pair, not the ForException pair
        // used by MoveIndexState and PreloadIndexState; the start here and the end below must stay
        // matched.
        reactor.start_TrexReturn();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
        reactor.end_TrexReturn();
    }

    public Object finish() {
        return null;
    }
}
