/*
 * Base for request-parser states: it keeps the shared request reactor and calls handler methods
 * reflectively on the state, as the response-side base does.
 */
package com.torberel.trex.core;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class TMRequestBaseState extends XParserState {
    public TMRequestReactor reactor ;
    
    public TMRequestBaseState(TMRequestReactor reactor_) {
        this.reactor = reactor_;
    }

    public void callMethod(Method method, Object[] args)
        throws IllegalAccessException, InvocationTargetException {
        // A handler's own exception comes back wrapped in InvocationTargetException.
        method.invoke(this, args);
    }
}
