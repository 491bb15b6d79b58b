/*
 * Walks a list of tree nodes. For each TNode entry the reactor is first told to set its current
 * node, then a TNodeState fills in that node's fields.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TNodeListState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public TNodeListState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_TNode() throws SAXException {
        // Must run before the nested state starts, so that the name and value setters called from
        // TNodeState apply to this node.
        reactor.setCurrenTNode();
        begin(new TNodeState(reactor));
    }

    public void end_TNode(Object o) throws SAXException {}

    public Object finish() {
        return null;
    }
}
