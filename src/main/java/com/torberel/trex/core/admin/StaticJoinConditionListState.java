/*
 * Walks a list of static join conditions. Each JoinCond entry hands parsing to a new JoinCondState
 * on the same reactor. Nothing happens here when an entry ends, so all per-condition work lives in
 * that nested state.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class StaticJoinConditionListState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public StaticJoinConditionListState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_JoinCond() throws SAXException {
        begin(new JoinCondState(reactor));
    }

    public void end_JoinCond(Object o) throws SAXException {}

    public Object finish() {
        return null;
    }
}
