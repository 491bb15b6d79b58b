/*
 * Reads the creation and modification time stamps. Each arrives as the object passed to its end
 * handler and is handed to the reactor as a String, with no parsing done here.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TimeStampsState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public TimeStampsState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_Creation() throws SAXException {
    }

    public void end_Creation(Object o) throws SAXException {
        // A non-String value fails the cast with ClassCastException before the reactor is called.
        reactor.setCreation((String) o);
    }

    public void start_Modification() throws SAXException {
    }

    public void end_Modification(Object o) throws SAXException {
        reactor.setModification((String) o);
    }

    public Object finish() {
        return null;
    }
}
