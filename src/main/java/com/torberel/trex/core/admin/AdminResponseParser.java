/*
 * Parses the XML answer to an admin HTTP request and exposes what was extracted. The constructor
 * builds a SAX XMLReader whose content handler is an XParser that starts in AdminRootState. Every
 * state created from there shares one AdminResponseReactor, which collects the results. Callers
 * construct the parser, call parse with the response body, and then read results through the
 * getters, each of which only forwards to the reactor.
 */
package com.torberel.trex.core.admin;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.core.xparser.XParser;
import com.torberel.trex.core.xparser.XParserState;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 * The admin API can call an appropriate method on the AdminResponseParser
 * after an HTTP request was send to get the response. The Reactor processes
 * the returned information.
 * @exclude
 *
 */

public class AdminResponseParser {

    private static Location log = Location.getLocation( AdminResponseParser.class.getName());
   
    private static final String ignoreThisSAXExMsg = "XMLParser: No data allowed here";

    /**
     * Shared with every parsing state; it holds the values that all getters below return.
     */
    AdminResponseReactor reactor;
    XMLReader parser;
   
    /** Creates XMLReader, XParser and Reactor */
    public AdminResponseParser() throws SAXException, ParserConfigurationException{
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Do not resolve external entities in server responses
        try {
            // Set before newSAXParser so that the reader created below inherits them; a factory
            // that rejects either feature falls into the catch and keeps its defaults instead of
            // failing construction.
            spf.setFeature( "http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
        } catch ( SAXException | ParserConfigurationException e) {
            // parser does not support these features; keep its defaults
        }
        SAXParser sp = null;
        sp = spf.newSAXParser();
        // This one reader, and so the one reactor, serves every call to parse on this instance.
        parser = sp.getXMLReader();
        XParser xparser = new XParser();
        reactor = new AdminResponseReactor();
        // AdminRootState accepts either an AdminResponse element or a top-level Return element, so
        // both normal answers and server errors are routed from this state.
        XParserState initialState = new AdminRootState( reactor);
        xparser.begin( initialState);
        parser.setContentHandler( xparser);  //Register Root State to XParser
   }

   /**
    * Runs the whole response through the state chain; a malformed document surfaces as
    * SAXException and a read failure as IOException, and the reactor then holds whatever was
    * recorded before the failure.
    */
   public void parse( InputSource inputSource)
           throws SAXException, IOException
   {
      parser.parse( inputSource);
   }

   /**
    * The getters from here down only read the reactor, so they reflect what earlier calls to parse
    * recorded and do no parsing themselves.
    */
   public AdminIndex showIndex(){
      return reactor.getShowIndexResult();
   }

   public ServerIndexList getAllIndices(){
      return reactor.getAllIndicesResult();
   }

   /**
    * Which states feed this value and which feed getExceptionReturn is decided by the reactor:
    * ClearIndexState reports its Return via start_TrexReturn, while BackupIndexState uses
    * start_TrexReturnForException.
    */
   public TrexReturn getReturn(){
      return reactor.getReturn();
   }
   
   public String getIndexId(){
       return reactor.getIndexId();
   }

   public IndexServerVersionReturn getIndexServerVersion(){
      return reactor.getIndexServerVersion();
   }

   public String getQueueServerVersion(){
      return reactor.getQueueServerVersion();
   }

   public String getHttpServerVersion(){
      return reactor.getHttpServerVersion();
   }
  
   public TrexVersion getHttpServerVersion2(){
      return reactor.getHttpServerVersion2();
   }

   public TrexVersion getTREXVersionRequest(){
      return reactor.getTREXVersionRequest();
   }

   public LocationList showIndexServer(){
      return reactor.showIndexServer();
   }

   public LocationList showQueueServer(){
      return reactor.showQueueServer();
   }

   public GetPathReturn getPath(){
      return reactor.getPath();
   }
   
   public ServerInfoList getShowServers() {
       return reactor.getShowServersResult();
   }

   public TrexReturn getExceptionReturn(){
      return reactor.getExceptionReturn();
   }
   
   public String getModifyIndexReplicationId(){
       return reactor.getModifyIndexReplicationId();
   }
   
    public Attr4IndexList getGetAttr4IndexesResult() {
      return reactor.getGetAttr4IndexesResult();
    }

    public ArrayList<IndexExistsInfo> getIndexExistsResult () {
      return reactor.getIndexExistsResult();
    }

    public String getExecuteCommandResult () {
      return reactor.getExecuteCommandResult();
    }
    
}
