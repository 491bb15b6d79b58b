/*
 * Request-level parse state: a GetSimilarDocs or Search start element pushes a
 * RequestGetSimilarDocsState or RequestSearchState bound to the same reactor. The end handlers do
 * nothing. The lookup table of handler methods is built once, on first construction, and then
 * shared by all instances.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMRequestState 
extends TMRequestBaseState 
{
  private static Hashtable methodTable = null;
  
  public TMRequestState(TMRequestReactor reactor_){
    super(reactor_);
    if(methodTable == null){
      methodTable = makeMethodTable();
    }  /* - end if - */
  };
  
  public Method findMethod(String methodName){
    return (Method)methodTable.get(methodName); 
  };
  
  public void start_GetSimilarDocs()
  throws SAXException
  {
    begin(new RequestGetSimilarDocsState(reactor));
  };
  
  public void end_GetSimilarDocs(Object data)
  throws SAXException
  { 
  };

  public void start_Search()
  throws SAXException
  {
    begin(new RequestSearchState(reactor));
  };
  
  public void end_Search(Object data)
  throws SAXException
  { 
  };

  /**
   * Returns null, so this state hands no value to the state above it.
   */
  public Object finish(){
    return null; 
  };

} /* end class TMRequestState */
