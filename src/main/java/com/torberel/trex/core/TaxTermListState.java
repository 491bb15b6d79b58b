/*
 * Reads a list of taxonomy terms: for each TaxTerm element, a TaxTermState reads the term's fields
 * and a new term is created on the reactor when the element starts. When the element ends,
 * addTaxonomyTermToTaxonomyNode is called.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxTermListState extends TMBaseState {
   private static Hashtable methodTable = null;


   public TaxTermListState(TMResponseReactor reactor){
      super(reactor);
      if (methodTable == null){
         methodTable = makeMethodTable();
      }

   }

   public Method findMethod(String methodName){
      return (Method)methodTable.get(methodName);
   }

   public void start_TaxTerm() throws SAXException {
      begin(new TaxTermState(reactor));
      reactor.createTaxonomyTerm();
   }

   public void end_TaxTerm(Object data) throws SAXException {
      reactor.addTaxonomyTermToTaxonomyNode();
   }

}
