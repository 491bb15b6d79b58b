/*
 * Parser state for one document attribute: the constructor makes the reactor create a new
 * attribute, and each end handler passes the text of a child element (name, first and second
 * value, type) to the reactor, which stores it on that attribute. An IndexName child is parsed by
 * a nested IndexNameState and then attached by the reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocAttributeState extends TMBaseState {

    private static Hashtable methodTable = null;

    public DocAttributeState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
        // Runs on construction so the attribute exists before any end handler below sets its
        // fields.
        reactor.createDocAttribute();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_IndexName() throws SAXException {
        begin(new IndexNameState(reactor));
    }

    public void end_IndexName(Object result_) throws SAXException {
        reactor.setIndexNameInDocAttribute();
    }

    public void start_Name() throws SAXException {
    }

    public void end_Name(Object result_) throws SAXException {
        reactor.setAttributeNameInDocAttribute((String)result_);
    }

    public void start_Value1() throws SAXException {
    }

    public void end_Value1(Object result_) throws SAXException {
        reactor.setAttributeValue1InDocAttribute((String)result_);
    }

    public void start_Value2() throws SAXException {
    }

    public void end_Value2(Object result_) throws SAXException {
        reactor.setAttributeValue2InDocAttribute((String)result_);
    }

    public void start_Type() throws SAXException {
    }

    public void end_Type(Object result_) throws SAXException {
        reactor.setAttributeTypeInDocAttribute((String)result_);
    }

    public Object  finish() {
        return null;
    }
}
