/*
 * Collects one document key conversion: building the state calls reactor.startDocKeyConv, then the
 * ConvFrom and ConvTo end handlers pass their text to the reactor as the from and to values.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocKeyConvState extends Cruiser2BaseState
{

   private static Hashtable methodTable = null;

   public DocKeyConvState(Cruiser2ResponseReactor reactor_)
   {

      super(reactor_);
      if (methodTable == null)
         methodTable = makeMethodTable();
      // Runs after the method table is ready and before any child element is handled, so the start
      // always precedes the from and to setters below.
      reactor.startDocKeyConv();
   }

   public Method findMethod(String methodName)
   {

      return
         (Method)
         methodTable.get(methodName);
   }

   public void start_ConvFrom() throws SAXException
   {

   }

   public void end_ConvFrom(Object x) throws SAXException
   {

      reactor.setFromInDocKeyConv((String) x);

   }

   public void start_ConvTo() throws SAXException
   {

   }

   public void end_ConvTo(Object x) throws SAXException
   {
      reactor.setToInDocKeyConv((String) x);

   }

   public Object finish()
   {
      return null;
   }
}
