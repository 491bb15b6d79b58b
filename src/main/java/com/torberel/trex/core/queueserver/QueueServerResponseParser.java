package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.xparser.XParser;
import com.torberel.trex.core.xparser.XParserState;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* Parser for Queue server responses.
*/
public class QueueServerResponseParser{

    /** parser and reactor definitions */
    XMLReader parser;
    QueueServerResponseReactor reactor;

    /** constructor
    */
    public QueueServerResponseParser() throws SAXException, ParserConfigurationException{
        //Create a SAX parser from factory
        SAXParserFactory spf = SAXParserFactory.newInstance(); 
        // do not resolve external entities
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // Together with the line above, this stops the parser from reading external entities named
        // in a server response, so parsing only reads the given input.
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser sp = spf.newSAXParser();
        parser= sp.getXMLReader();
        XParser p  = new XParser();
        // The parser and reactor are built once per parser instance; the reactor gathers the
        // results that all the getters below return.
        reactor = new QueueServerResponseReactor();
        // Parsing begins in the root state, which hands the parsed elements to the reactor; the
        // chain of states starts from here.
        XParserState initialState = new QServerRootState(reactor);
        //set parser parameter
        p.begin(initialState);
        //set the content handler = parser
        parser.setContentHandler(p);
    }



    /** parse the given inputSource
    */
    public  void parse (InputSource inputSource) throws SAXException, IOException{
        // The reactor keeps its results after parsing, so the getters read the state of the last
        // parse; nothing here resets it.
        parser.parse(inputSource);
    }
    
    /** get the list of documents with error state TREX_DOCUMENT_STATE_WITH_ERROR */
    public Vector getErrorDocumentVector(){
        // Gives the reactor's vector straight back, without a copy.
        return reactor.getErrorDocumentVector();
    }
    
    /** get the list of documents with error state TREX_DOCUMENT_STATE_WITH_ERROR_DURING_OPTIMIZE */
    public Vector getOptimizeErrorDocumentVector(){
        return reactor.getOptimizeErrorDocumentVector();
    }
    
    /** Gets the Return Object
    */
    public  TrexReturn getReturn(){
        return reactor.getReturn();
    }
    
    /** Gets the exception Return Object
    */
    public  TrexReturn getExceptionReturn(){
        return reactor.getExceptionReturn();
    }
    
    /** Gets the GetEntries Object
    * @return GetEntries
    */
    public GetEntriesReturn getGetEntries(){
        return reactor.getGetEntries();
    }
        
    /** Gets the GetDocuments Object
    * @return GetDocuments
    */
    public GetDocumentsReturn getDocuments(){
        return reactor.getDocuments();
    }
    
    /** Gets the GetQueues Object
    * @return GetQueues
    */
    public QueueStateList getQueues(){
        return reactor.getQueues();
    }
    
    /** Gets the QueueList Object of a suspend
    *  @return QueueList
    */
    public QueueList suspend(){
        return reactor.suspend();
    }
    
    /** Gets the QueueList Object of an activate
    *  @return QueueList
    */
    public QueueList activate(){
        return reactor.activate();
    }
    
    
    /** Gets the QueueList Object of a flush
    *  @return QueueList
    */
    public QueueList flushQueue(){
        return reactor.flushQueue();
    }
    
    /** Gets the GetQueueParam Object
    * @return GetQueueParam Object
    */
    public QueueParameters getParameter(){
        return reactor.getParameter();
    }
    
    /** Gets the DeleteEntries Object
    * @return QueueList Object
    */
    public QueueList deleteEntries(){
        return reactor.deleteEntries();
    }
    
    /** Gets the QueueList Object of a queue deletion
    *  @return QueueList
    */
    public QueueList deleteQueues(){
        return reactor.deleteQueues();
    }
    
    /** Gets the QueueList Object of a failed entries reset
    *  @return QueueList
    */
    public QueueList resetFailedEntries(){
        return reactor.resetFailedEntries();
    }

  
    /** Gets the TREXKernelTime
    * @return time
    */
    public long getTREXKernelTime()
    {
      // The value comes from the parsed response, so it is only useful after parse has been
      // called.
      return reactor.getTREXKernelTime();
   }

}
