/*
 * Reads the body of a TREXCommand answer: start_Response creates a text-mining result on the
 * reactor, and end_Response adds the element's text to it as a TREX command result. A Return
 * element is read by TMReturnState and, once it ends, triggers setErrorCodeForException.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TREXCommandState extends TMBaseState {
   private static Hashtable methodTable = null;

   public TREXCommandState(TMResponseReactor reactor){
      super(reactor);
      if (methodTable == null){
         methodTable = makeMethodTable();
      }
   }

   public Method findMethod(String methodName) {
      return (Method)methodTable.get(methodName);
   }

   public void start_Response() throws SAXException {
      reactor.createTextMiningResult();
   }

   public void end_Response(Object data) throws SAXException {
      // The cast expects data to be a String; any other type throws ClassCastException.
      reactor.addTrexCommandResultToTextMiningResult((String)data);
   }

   public void start_Return() throws SAXException {
      begin(new TMReturnState(reactor));
   }

   public void end_Return(Object data) throws SAXException {
     reactor.setErrorCodeForException();
   }

   public Object finish() {
      return null;
   }


}
