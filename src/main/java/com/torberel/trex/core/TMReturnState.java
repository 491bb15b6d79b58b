package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Reads a return structure of an web service answer.
 */
class TMReturnState extends TMBaseState {
   /**
    * Built once, lazily, by the first constructor; the unsynchronized check may build it more than
    * once under concurrent use.
    */
   private static Hashtable methodTable = null;

   public TMReturnState(TMResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
         methodTable = makeMethodTable();
      }
   }

   public Method findMethod(String methodName){
      return (Method)methodTable.get(methodName);
   }

   public void start_ReturnCode() throws SAXException {
   }

   public void end_ReturnCode(Object data) throws SAXException {
      // The character data is cast to String, so a non-String value fails with a
      // ClassCastException.
      reactor.setReturnCode((String) data);
   }

   public void start_ErrorText() throws SAXException {
   }

   public void end_ErrorText(Object data) throws SAXException {
      // The error text is stored on the reactor as is; pairing it with the return code is left to
      // the caller's state.
      reactor.setErrorText((String) data);
   }

   // result of the TMReturnState
   public Object finish() {
      return null;     // no relevant data found, no object returned
   }
}
