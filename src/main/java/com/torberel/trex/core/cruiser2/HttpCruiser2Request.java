/*
 * Base for requests whose XML body is written by an HttpCruise2 and whose response is read by a
 * Cruiser2ResponseParser. Subclasses call setHttpCruise in their constructor, before formatRequest
 * uses m_HttpCruise; after parsing, getReturn yields the parser's exception return.
 */
package com.torberel.trex.core.cruiser2;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

abstract class HttpCruiser2Request extends HttpRequest
{
   protected HttpCruise2 m_HttpCruise;
   private TrexReturn _ret = null;
   private Cruiser2ResponseParser parser = null;

   private static Location log = Location.getLocation(HttpCruiser2Request.class.getName());

   /**
    * Copies the cruise's DB-procedure flag and name space into the base request, then builds a
    * parser; if that fails, the error is logged and parser keeps its earlier value, null on first
    * use.
    */
   public void setHttpCruise(HttpCruise2 cruise2)
   {
      m_HttpCruise = cruise2;
      setUseDBProv(m_HttpCruise.getUseDBProc());
      setNameSpace(m_HttpCruise.getNameSpace4NameServers());
      try
      {
         parser = new Cruiser2ResponseParser();
      }
      catch (SAXException saxEx)
      {

         log.errorT("caught exception while waiting " + saxEx.getMessage() + TrexException.extractCallstack(saxEx));
      }
      catch (ParserConfigurationException parseEx)
      {
         log.errorT("caught exception while waiting " + parseEx.getMessage() + TrexException.extractCallstack(parseEx));
      }

   }

   /**
    * Builds a new parser for each response, replacing the one from setHttpCruise; if parse throws,
    * _ret keeps its previous value.
    */
   public void parseResponse(InputSource inputSource) throws Exception
   {
      parser = new Cruiser2ResponseParser();
      parser.parse(inputSource);
      _ret = parser.getExceptionReturn();
   }

   public Cruiser2ResponseParser getParser()
   {
      return parser;
   }

   public TrexReturn getReturn()
   {

      return _ret;
   }
}
