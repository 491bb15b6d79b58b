/*
 * Reads one tree node's name and value into the reactor and recurses for child lists. A TNodeList
 * entry starts a list on the reactor and opens a TNodeListState, which opens a TNodeState for each
 * child. Together the two classes walk a tree of any depth.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TNodeState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public TNodeState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_Name() throws SAXException {}

    public void end_Name(Object o) throws SAXException {
        reactor.setTNodeName((String)o);
    }

    public void start_Value() throws SAXException {}

    public void end_Value(Object o) throws SAXException {
        reactor.setTNodeValue((String)o);
    }

    public void start_TNodeList() throws SAXException {
        reactor.start_TNodeList();
        begin(new TNodeListState(reactor));
    }

    public void end_TNodeList(Object o) throws SAXException {
        // Closing a child list ends the current node on the reactor, not the list itself.
        reactor.end_TNode();
    }

    public Object finish() {
        return null;
    }
}
