/*
 * Turns an XML response into result objects: the constructor wires a SAX reader to an XParser
 * state machine that starts in Cruiser2RootState and reports into a single
 * Cruiser2ResponseReactor. Call parse first, then read the outcome through getExceptionReturn or
 * one of the response getters, which all read back from that reactor.
 */
package com.torberel.trex.core.cruiser2;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexReturn;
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

public class Cruiser2ResponseParser
{

   Cruiser2ResponseReactor reactor;
   XMLReader parser;

   private static final String ignoreThisSAXExMsg = "XMLParser: No data allowed here";
   private static Location log = Location.getLocation( Cruiser2ResponseParser.class.getName() );

   public Cruiser2ResponseParser() throws SAXException, ParserConfigurationException{
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // do not resolve external entities in server responses
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // A factory that does not recognise or support either feature makes the constructor throw a
      // SAXException subtype instead of running with external entities enabled.
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      log.debugT("Used parser factory: " + spf.getClass());

      SAXParser sp = spf.newSAXParser();

      parser = sp.getXMLReader();

      XParser xparser = new XParser();
      // The reactor is created once per parser, so parsing a second input reuses the same reactor
      // and whatever it already holds.
      reactor = new Cruiser2ResponseReactor();

      XParserState initialState = new Cruiser2RootState( reactor );
      xparser.begin( initialState );

      parser.setContentHandler( xparser );
   }


   public void parse( InputSource inputSource ) throws SAXException, IOException {
      parser.parse( inputSource );
   }

   public TrexReturn getExceptionReturn() {
    return reactor.getExceptionReturn();
   }

  protected CruiseStatistic getCruiseStatisticResponse()
  {
    return reactor.getCruiseStatisticsResponse();
  }

  protected CruiseStatistic getGlobalStatisticsResponse()
  {
    // Reads the same reactor result as getCruiseStatisticResponse; the two methods differ only in
    // name.
    return reactor.getCruiseStatisticsResponse();
  }

  protected ArrayList<ErrorStatistics> getErrorStatisticsResponse()
  {
    return reactor.getErrorStatisticsResponse();
  }

  protected ArrayList<String> listCruisesResponse()
  {
    return reactor.listCruisesResponse();
  }

  protected StartupInformation2 getCruiseInformationResponse()
  {
    return reactor.getCruiseInformationResponse();
  }

  protected StartupInformation2 getCruiseInformation()
  {
    // Returns the same value as getCruiseInformationResponse.
    return reactor.getCruiseInformationResponse();
  }

   protected URLInfoList getUrlsInfosResponse()
  {
    return reactor.getUrlsInfosResponse();
  }

}
