package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;

import org.xml.sax.SAXException;

/**
 * Parser state for an index entry of a queue server response.
 */
class QueueServerIndexState extends QServerBaseState {

    /**
     * Constructor of the class.
     *
     * @param reactor_ The response reactor.
     */
    public QueueServerIndexState(QueueServerResponseReactor reactor_) {
        // The method table is static and built lazily on first construction, and every later
        // instance shares it.
        super(reactor_);
        if (methodTable == null) methodTable=makeMethodTable();
    }

    private static java.util.Hashtable methodTable = null;

    /**
     * Gets a method.
     *
     * @param methodName The name of the method.
     *
     * @return The method
     */
    public Method findMethod(String methodName) {
        return (Method)methodTable.get(methodName);
    }

    public void start_IndexID() throws SAXException {}

    public void end_IndexID(Object data) throws SAXException {
        // The element data must be a String, otherwise the cast throws.
        reactor.setIndexId((String)data);
    }

    public void start_Return() throws SAXException {
        // The return is opened before the child state takes over, so values the child parses have
        // a target.
        reactor.start_TrexReturn();
        begin(new QueueServerReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
                // Pairs with the start_TrexReturn call in start_Return.
                reactor.end_TrexReturn();
    }

    public Object finish() {return null;}

}
