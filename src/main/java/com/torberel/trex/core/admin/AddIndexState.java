/*
 * Collects one added index from an admin response. The constructor signals the reactor that an
 * entry starts. The IndexName and IndexServerName texts are then passed to the reactor as strings
 * as each element closes.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AddIndexState extends AdminBaseState {
   private static Hashtable methodTable = null;
   
   
   public AddIndexState(AdminResponseReactor reactor_) {
      super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    // Runs on every construction, after the shared table exists, so each instance signals
    // start_AddIndex once, before any child element is handled.
    this.reactor.start_AddIndex();
   }
    
   public Method findMethod(String name) {
      return (Method) methodTable.get(name);
   }
    
   public void start_IndexName() throws SAXException {
        
   }
    
   public void end_IndexName(Object data) throws SAXException {
       reactor.setIndexName((String)data);
   }
    
   public void start_IndexServerName() throws SAXException {
        
   }
    
   public void end_IndexServerName(Object data) throws SAXException {
       reactor.setIndexServer((String)data);
   }

   public Object finish() {
       return null;
    }
   
}
