package com.torberel.trex.core;

import com.torberel.trex.core.xparser.XParser;
import com.torberel.trex.core.xparser.XParserState;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class TMRequestParser
{
   
    TMRequestReactor reactor;
    XMLReader parser;

   /**
    * Private, so every parser is built through a constructor that also gives the reactor a
    * manager.
    */
   private TMRequestParser() throws SAXException,ParserConfigurationException{
     SAXParserFactory spf = SAXParserFactory.newInstance();
     // do not resolve external entities in request documents
     spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
     // With both entity features off, the parser does not load external entities named in the
     // request.
     spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
     SAXParser sp = spf.newSAXParser();
     parser = sp.getXMLReader();
    
  // all XParser components are ContentHandlers except for Reactor
    XParser xparser = new XParser();
    reactor = new TMRequestReactor();
// set the initial state of the state machine
// and connect the state machine to the SAX parser
    XParserState initialState = new TMRequestRootState(reactor);
    // Parsing starts in the root request state; the XParser moves between states as elements open
    // and close.
    xparser.begin(initialState);
    parser.setContentHandler(xparser);
  }

  public TMRequestParser(SearchManager searchManager) throws SAXException,ParserConfigurationException
  {
   this();
   reactor.setSearchManager(searchManager);
  }

  public TMRequestParser(TextMiningManager miningManager) throws SAXException,ParserConfigurationException
  {
   this();
   reactor.setMiningManager(miningManager);
  }

    public void parse(String xmlRequest) throws SAXException, IOException
// the String contains the complete XML document
    {
		// The whole request is held in memory; the reactor is shared, so one parser instance
		// handles one parse at a time.
		Reader reader  = new StringReader(xmlRequest);
		InputSource in = new InputSource(reader);
    parser.parse(in);
    }

}
