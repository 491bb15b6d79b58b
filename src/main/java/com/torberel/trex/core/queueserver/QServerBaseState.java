package com.torberel.trex.core.queueserver;

import com.torberel.trex.core.xparser.XParserState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class of the queue server response states: gives them the reactor that collects the
 * content of the response.
 */
abstract class QServerBaseState extends XParserState {
    /**
     * The same reactor is passed to every child state, so what one state stores another can read
     * and complete.
     */
    public QueueServerResponseReactor reactor;

    public QServerBaseState(QueueServerResponseReactor reactor_) {
        this.reactor = reactor_;
    }

    public void callMethod(Method m, Object[] params)
      throws IllegalAccessException, InvocationTargetException {
        // This state is the target, so m must be a method of this class. An exception thrown by
        // the handler comes back wrapped in InvocationTargetException.
        m.invoke(this, params);
    }
}
