/*
 * Parses a response XML stream through a SAX reader whose content handler is an XParser state
 * machine that starts in TMRootState. All parsed values go into the one TMResponseReactor made in
 * the constructor. Each getter returns what that reactor holds, so parse must be called first. A
 * later parse on the same object feeds the same reactor.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.xparser.XParser;
import com.torberel.trex.core.xparser.XParserState;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class TMResponseParser {
         TMResponseReactor reactor;
         XMLReader parser;
  static Class TMResponseParserClass;

  private static Location log = Location.getLocation((TMResponseParserClass==null?
       (TMResponseParserClass=loadClass("com.torberel.trex.core.TMResponseParser")):
         TMResponseParserClass).getName());


  /** Constructs a TMResponseParser.  */
  public TMResponseParser() throws SAXException, ParserConfigurationException {
    SAXParserFactory spf=SAXParserFactory.newInstance();
    // The factory class is chosen by the JAXP lookup at runtime, and logging it shows which parser
    // implementation is in use.
    log.debugT("Used parser factory: "+spf.getClass());

    // do not resolve external entities where the parser allows it
    try {
      // If the first setFeature throws, the second is skipped. Either failure is only logged, and
      // the parser then keeps its default entity handling.
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (SAXException e) {
      log.debugT("Parser does not support disabling external entities.");
    } catch (ParserConfigurationException e) {
      log.debugT("Parser does not support disabling external entities.");
    }

    SAXParser sp=spf.newSAXParser();
    this.parser=sp.getXMLReader();

    // The state machine must already be in TMRootState when it becomes the content handler, so
    // that the first element reaches a state tied to the reactor.
    XParser xparser = new XParser();
    reactor = new com.torberel.trex.core.TMResponseReactor();
    XParserState initialState = new TMRootState(reactor);
    xparser.begin(initialState);
    parser.setContentHandler(xparser);
  }

  public void parse(InputSource inputSource) throws SAXException, IOException {
    this.parser.parse(inputSource);
  }

  public SearchResult getSearchResult() {
    return reactor.getSearchResult();
  }

  public TextMiningResult getTextMiningResult() {
    return reactor.getTextMiningResult();
  }

  public TextMiningResultContainer getTextMiningResultContainer() {
    return reactor.getTextMiningResultContainer();
  }

  public SimilarSearchResult getSimilarSearchResult() {
    return reactor.getSimilarSearchResult();
  }

  public TrexReturn getExceptionReturn() {
    return reactor.getExceptionReturn();
  }

  public RelatedTerms getThesaurusTerms()
  {
    return reactor.getRelatedTerms();
  }

  public CompleteTerms getTermIds()
  {
    return reactor.getCompleteTerms();
  }

  public TaxonomyTree getTaxonomy()
  {
    return reactor.getTaxonomy();
  }

  public List getNodeIds()
  {
    return reactor.getNodeIds();
  }

  public SearchTableResult getSearchTableResult()
  {
    return reactor.getSearchTableResult();
  }

  public NLIResult getNLIResult()
  {
    return reactor.getNLIResult();
  }

  public NLISearchResult getNLISearchResult()
  {
    return reactor.getNLISearchResult();
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so that the static logger initializer can
   * call it without a checked exception.
   */
  static Class loadClass(String className) {
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

}
