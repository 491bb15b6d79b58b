/*
 * Handles an update-taxonomy-index response. A Return element is handed to a nested TMReturnState,
 * and when it closes the reactor is told to set its error code from what was read.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class UpdateTaxIndexState extends TMBaseState {

    private static Hashtable methodTable = null;

    public UpdateTaxIndexState(TMResponseReactor reactor_) {
        super(reactor_);
        // The table is static, so only the first instance builds it and every later instance
        // reuses it.
        if (this.methodTable == null)
            this.methodTable = this.makeMethodTable();
    }

    public Method
      findMethod(String s) {
        return (Method) this.methodTable.get(s);
    }

    public void
      start_Return()
      throws SAXException {
        this.begin(new TMReturnState(this.reactor));
    }

    public void
      end_Return(final Object state__)
      throws SAXException {
        this.reactor.setErrorCodeForException();
    }

    public Object
      finish() {
        return null;
    }
}
