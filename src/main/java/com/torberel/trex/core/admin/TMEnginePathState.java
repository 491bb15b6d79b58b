/*
 * Reads the engine's data path and backup path. Each value arrives as the object given to the
 * matching end handler and goes to the reactor's setter; the start handlers do nothing.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMEnginePathState extends com.torberel.trex.core.admin.AdminBaseState {
    private static Hashtable methodTable = null;

    public TMEnginePathState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_DataPath() throws SAXException {
    }

    public void end_DataPath(Object o) throws SAXException {
        // The cast throws ClassCastException for a non-String value, while a null passes through
        // to the reactor unchanged.
        reactor.setDataPath((String) o);
    }

    public void start_BackupPath() throws SAXException {
    }

    public void end_BackupPath(Object o) throws SAXException {
        reactor.setBackupPath((String) o);
    }

    public Object finish() {
        return null;
    }
}
