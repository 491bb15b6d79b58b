/*
 * Handles a link element during SAX-driven result parsing: the DocID text is stored as the
 * document key of the reactor's result document, and a DocAttributeList start passes control to a
 * new DocAttributeListState. finish yields null.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LinkState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public LinkState(TMResponseReactor reactor_)
    {
        super(reactor_);

        // The table is built by the first instance and shared by every later one.
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName)
    {
        return (Method) methodTable.get(methodName);
    }

    public void start_DocID() throws SAXException
    {
    }

    public void end_DocID(Object data) throws SAXException
    {
        reactor.setDocumentKeyInResultDocument((String) data);
    }

    public void start_DocAttributeList() throws SAXException
    {
        begin(new DocAttributeListState(reactor));
    }

    public void end_DocAttributeList(Object data) throws SAXException
    {
    }

    public Object finish()
    {
        return null;
    }

}
