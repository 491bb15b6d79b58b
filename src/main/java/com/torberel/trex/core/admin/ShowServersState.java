/*
 * Handles a server-list response. The constructor has the reactor create its server index list
 * before any entries arrive. A ServerList entry starts the reactor's server-info list and hands
 * parsing to a ServerListState that shares the same reactor. A Return entry is bracketed by the
 * reactor's exception-return start and end calls around a ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ShowServersState extends AdminBaseState {



    /**
     * Built on the first construction of this class, then kept and shared by every later instance;
     * findMethod only reads it.
     */
    private static Hashtable methodTable = null;

    public ShowServersState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
        reactor_.createServerIndexList();
    }



    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_ServerList() throws SAXException {
        reactor.start_ServerInfoList();
        begin(new ServerListState(reactor));
    }

    public void end_ServerList(Object o) throws SAXException {}

    public void start_Return() throws SAXException {
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object o) throws SAXException {
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
