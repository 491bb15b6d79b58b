/*
 * Reads the reply to an NLI query. NLIResult content is handed to a nested NLIResultState, and
 * Return to a TMReturnState. When Return closes, the reactor sets the error code. The NLIResult
 * end handler does nothing itself because the nested state handles the content.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class processNLIQueryState extends TMBaseState {
    private static Hashtable methodTable = null;
    
    public processNLIQueryState(TMResponseReactor reactor_) {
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
  	 // Runs only after the nested return state has consumed the whole Return element.
  	 reactor.setErrorCodeForException();
    }
  
    
    public Object finish() {
  	  return null;
    }
}
