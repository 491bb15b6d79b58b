/*
 * Reads the reply to an NL search. Three counts, NumOfHits, IndexSize and NoOfAllHitsInIndex, are
 * parsed from their text into ints and given to the reactor as each element closes. The three list
 * elements are each handed to a nested state that shares the same reactor. Return goes to a
 * TMReturnState and then leads to the error code being set. The handler table is static and built
 * by the first instance.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class processNLSearchState extends TMBaseState {
    private static Hashtable methodTable = null;
    
    public processNLSearchState(TMResponseReactor reactor_) {
      super(reactor_);
      if (methodTable == null) methodTable = makeMethodTable();
    }
  
    public Method findMethod(String name) {
      return (Method) methodTable.get(name);
    }
  
    
    /* <!ELEMENT NumOfHits (#PCDATA)>*/
    public void start_NumOfHits() throws SAXException {
     
    }
    public void end_NumOfHits(Object data) throws SAXException { 
  	 // Text such as "42" yields 42. Empty or non-numeric text, or a number outside int range,
  	 // throws NumberFormatException, which is not caught here.
  	 reactor.setNoOfHitsInSearchResult(Integer.parseInt((String) data));
    }
  
    /* <!ELEMENT IndexSize (#PCDATA)>*/
    
    public void start_IndexSize() throws SAXException {
  	 
    }
  
    public void end_IndexSize(Object data) throws SAXException { 
  	 // Follows the same parsing rule as the hit count, so IndexSize must fit in an int.
  	 reactor.setIndexSizeInSearchResult(Integer.parseInt((String) data));
     }
  
    /*  <!ELEMENT NoOfAllHitsInIndex (#PCDATA)>*/
    
    public void start_NoOfAllHitsInIndex() throws SAXException {
       
    }
    public void end_NoOfAllHitsInIndex(Object data) throws SAXException { 
  	 reactor.setNoOfAllHitsInIndexInSearchResult(Integer.parseInt((String) data));
     }
  
    /* <!ELEMENT SearchDocList          (SearchResult*)> */
    public void start_SearchDocList() throws SAXException {
     // The end handlers for this and the other two lists are empty because the nested states take
     // all of their content.
     begin(new SearchDocListState(reactor));
    }
    public void end_SearchDocList(Object data) throws SAXException { 
    }
    
    /* <!ELEMENT AttributeDistributionList (AttributeDistribution)*> */
    public void start_AttributeDistributionList() throws SAXException {
     begin(new AttributeDistributionListState(reactor));
    }
    public void end_AttributeDistributionList(Object data) throws SAXException { 
    }
    
    
    /* <!ELEMENT NLIReqAttrList  (NLIReqAttr)*> */
    public void start_NLIReqAttrList() throws SAXException {
     begin(new NLIReqAttrListState(reactor,1));
    }
    public void end_NLIReqAttrList(Object data) throws SAXException { 
    }
  
    public void start_Return() throws SAXException {
  	 begin(new TMReturnState(reactor));
    }
    public void end_Return(Object data) throws SAXException { 
  	 // Runs once TMReturnState has read the whole Return element.
  	 reactor.setErrorCodeForException();
    }
  
    
    public Object finish() {
  	  return null;
    }
}
