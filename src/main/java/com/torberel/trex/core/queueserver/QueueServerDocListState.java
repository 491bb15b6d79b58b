package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;

import org.xml.sax.SAXException;

/**
 * Parser state for the document list of a queue server response.
 */
class QueueServerDocListState extends QServerBaseState {

    /**
     * Constructor of the class.
     *
     * @param reactor_ The response reactor.
     */
    public QueueServerDocListState(QueueServerResponseReactor reactor_) {
        // The table is static and shared by all instances, so it is built only once, on first
        // construction. The check is unsynchronized, so two threads could both build it.
        super(reactor_);
        if (methodTable == null) methodTable = makeMethodTable();
    }

    private static java.util.Hashtable methodTable = null;

    /**
     * Gets a method.
     *
     * @param methodName The name of the method.
     *
     * @return the method.
     */
    public Method findMethod(String methodName) {
        return (Method)methodTable.get(methodName);
    }

    /**
     * Each document element gets a fresh child state, and the document is created on the reactor
     * by that state's constructor.
     */
    public void start_Document()  throws SAXException {
        begin(new QueueServerDocumentState(reactor));
    }

    /**
     * The return code must be set before the document is stored, so the stored entry carries it.
     */
    public void end_Document(Object data)  throws SAXException {
        reactor.setDocumentReturnCode();
        reactor.storeDocumentInDocumentList();
    }

    public Object finish() {return null;}

}
