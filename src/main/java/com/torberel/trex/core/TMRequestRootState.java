/*
 * Root parse state for a request document: a TMRequest start element pushes a TMRequestState bound
 * to the same reactor, and the end element does nothing. Its method lookup table is built when the
 * first instance is made and is then shared by all instances.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Definition of Root State.
 */
class TMRequestRootState 
extends TMRequestBaseState 
{
  private static Hashtable methodTable = null;
  
  public TMRequestRootState(TMRequestReactor reactor_){
    super(reactor_);
    if(methodTable == null){
      methodTable = makeMethodTable();
    }  /* - end if - */
  };
  
  public Method findMethod(String methodName){
    return (Method)methodTable.get(methodName); 
  };
  
  public void start_TMRequest()
  throws SAXException
  {
    begin(new TMRequestState(reactor));
  };
  
  public void end_TMRequest(Object data)
  throws SAXException
  { 
  };

} /* end class TMRequestRootState */
