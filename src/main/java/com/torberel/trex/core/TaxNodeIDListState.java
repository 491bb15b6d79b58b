/*
 * Collects taxonomy node IDs: when each TaxNodeID element ends, its text is passed to
 * reactor.addNodeId in document order, and duplicates are passed on unfiltered, just as they
 * arrive.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxNodeIDListState extends TMBaseState {
   private static Hashtable methodTable = null;

   public TaxNodeIDListState(TMResponseReactor reactor){
      super(reactor);
      if (methodTable == null){
         methodTable = makeMethodTable();
      }
   }

   public Method findMethod(String methodName){
      return (Method)methodTable.get(methodName);
   }

   public void start_TaxNodeID() throws SAXException {
   }

   public void end_TaxNodeID(Object data) throws SAXException {
      reactor.addNodeId((String)data);
   }

   public Object finish() {
      return null;
   }
}
