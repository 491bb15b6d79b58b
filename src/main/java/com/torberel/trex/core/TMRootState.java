/*
 * Top-level dispatcher for an answer: a TMResponse element is handed to a new TMResponseState and
 * a Return element to a new TMReturnState, each through begin. When a Return element ends, the
 * reactor is asked to set its error code for an exception.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Root state for reading a web service answer.
 */
class TMRootState extends TMBaseState {

   private static Hashtable methodTable = null;

   public TMRootState(TMResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
         methodTable = makeMethodTable();
      }
   }

   public Method findMethod(String methodName){
      return (Method)methodTable.get(methodName);
   }

   public void start_TMResponse() throws SAXException {
      begin(new TMResponseState(reactor));
   }

   public void end_TMResponse(Object data) throws SAXException {
   }

   public void start_Return() throws SAXException {
      begin(new TMReturnState(reactor));
   }

   public void end_Return(Object data) throws SAXException {
     reactor.setErrorCodeForException();
   }

}
