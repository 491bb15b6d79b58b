package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;

import org.xml.sax.SAXException;

/**
 * Parser state for a single document of a queue server response.
 */
class QueueServerDocumentState extends QServerBaseState {

    /**
     * Constructor of the class.
     *
     * @param reactor_ The response reactor.
     */
    public QueueServerDocumentState(QueueServerResponseReactor reactor_) {
        // The method table is built first and is shared by all instances. Creating the document
        // and starting the return on every construction is what gives each parsed document its own
        // record.
        super(reactor_);
        if (methodTable == null) methodTable = makeMethodTable();
        reactor_.createNewDocument();
        // Here the return is opened in the constructor, not in start_Return as the index state
        // does. The order of these two lines matters: the document has to exist before its return
        // is opened.
        reactor_.start_TrexReturn();
    }

    private static java.util.Hashtable methodTable = null;

    /**
     * Gets a method.
     *
     * @param methodName The name of the method.
     *
     * @return The method.
     */
    public Method findMethod(String methodName) {
        return (Method)methodTable.get(methodName);
    }

    public void start_DocID()  throws SAXException {}

    public void end_DocID(Object data)  throws SAXException {
        // The element data is cast to String, so non-text content fails here with a
        // ClassCastException.
        reactor.setDocumentID((String)data);
    }

    public void start_Return()  throws SAXException {
        begin(new QueueServerReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
                // Closes the return that was opened in the constructor.
                reactor.end_TrexReturn();
    }

    public Object finish() {return null;}

}
