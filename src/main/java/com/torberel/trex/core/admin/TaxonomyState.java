/*
 * Collects the fields of one taxonomy. The name and the LAISO value each arrive as the object
 * passed to the matching end handler and are cast to String before going to the reactor. The start
 * handlers do nothing, and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxonomyState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public TaxonomyState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_TaxonomyName() throws SAXException {
    }

    public void end_TaxonomyName(Object o) throws SAXException {
        reactor.setTaxonomyName((String) o);
    }

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object o) throws SAXException {
        reactor.setLaiso((String) o);
    }

    public Object finish() {

        return null;
    }

}
