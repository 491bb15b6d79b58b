/*
 * Walks a taxonomy list. Each Taxonomy entry is bracketed by the reactor's start and end
 * taxonomy-info calls, so the name and LAISO setters called from the nested TaxonomyState fall
 * between them.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxonomyListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public TaxonomyListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_Taxonomy() throws SAXException {
        reactor.start_TaxonomyInfo();
        begin(new TaxonomyState(reactor));
    }

    public void end_Taxonomy(Object o) throws SAXException {
        reactor.end_TaxonomyInfo();
    }

    public Object finish() {
        return null;
    }
}
