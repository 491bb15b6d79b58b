/*
 * Parses the reply to an NLI search. NLIResult is delegated to an NLIResultState, and Return to a
 * TMReturnState. After Return closes, the reactor is asked for the error code. The static handler
 * table is filled by the first instance and shared afterwards.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class processNLISearchState extends TMBaseState {
    private static Hashtable methodTable = null;
    
    public processNLISearchState(TMResponseReactor reactor_) {
      super(reactor_);
      if (methodTable == null) methodTable = makeMethodTable();
    }
  
    public Method findMethod(String name) {
      return (Method) methodTable.get(name);
    }
  
    /* <!ELEMENT NLIResult              (DocumentUrl*)> */
    public void start_NLIResult() throws SAXException {
     begin(new NLIResultState(reactor));
    }
    public void end_NLIResult(Object data) throws SAXException { 
    }
  
    public void start_Return() throws SAXException {
  	 begin(new TMReturnState(reactor));
    }
    public void end_Return(Object data) throws SAXException { 
  	 // Comes after TMReturnState has read the entire Return element.
  	 reactor.setErrorCodeForException();
    }
  
    
    public Object finish() {
  	  return null;
    }
}
