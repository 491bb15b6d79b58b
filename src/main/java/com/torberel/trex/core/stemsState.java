/*
 * Gathers stems for a token. Each stem element's text is cast to String and passed to the reactor
 * through addStem2Token when the element closes. The opening tag needs no action.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class stemsState extends TMBaseState {
  
    private static Hashtable methodTable = null;
    
    // constructor
    public stemsState(TMResponseReactor reactor_) {
      super(reactor_);
      if (methodTable == null) methodTable = makeMethodTable();
    }
    
    public Method findMethod(String name) {
      return (Method) methodTable.get(name);
    }
  
   
    public void start_stem() throws SAXException {
         
    }
  
    public void end_stem(Object data) throws SAXException {
  	reactor.addStem2Token((String)data);
      
    }
  
  
    
   public Object finish() {
  	return null;
  }
}
