/*
 * Gives a start and end handler pair for each of the Name, TechAttrType, Value1 and Value2 entries
 * of one technical attribute. All these handler bodies are empty, and finish returns null, so
 * nothing from these entries reaches the reactor through this state.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TechAttributeState extends AdminBaseState {

    /**
     * Filled on the first construction and reused by later instances; lookups of names not in it
     * return null.
     */
    private static Hashtable methodTable = null;

    public TechAttributeState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_Name() throws SAXException {
    }

    public void end_Name(Object o) throws SAXException {
    }

    public void start_TechAttrType() throws SAXException {
    }

    public void end_TechAttrType(Object o) throws SAXException {
    }

    public void start_Value1() throws SAXException {
    }

    public void end_Value1(Object o) throws SAXException {
    }

    public void start_Value2() throws SAXException {
    }

    public void end_Value2(Object o) throws SAXException {
    }

    public Object finish() {

        return null;
    }

}
