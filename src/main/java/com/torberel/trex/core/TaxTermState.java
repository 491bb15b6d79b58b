/*
 * Reads the fields of one taxonomy term, passing the text of Name, Weight, Value1, Value2 and
 * Operator to the matching reactor setter when each element ends; all the start_ handlers do
 * nothing.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TaxTermState extends TMBaseState {
   private static Hashtable methodTable = null;

   public TaxTermState(TMResponseReactor reactor){
      super(reactor);
      if (methodTable == null){
         methodTable = makeMethodTable();
      }

   }

   public Method findMethod (String methodName){
      return (Method)methodTable.get(methodName);
   }

   public void start_Name() throws SAXException {
   }

   public void end_Name(Object data) throws SAXException {
      // The Name text is stored through setAttributeInTaxonomyTerm, the only setter this class
      // calls for it.
      reactor.setAttributeInTaxonomyTerm((String)data);
   }

   public void start_Weight() throws SAXException {
   }

   public void end_Weight(Object data) throws SAXException {
      // Float.parseFloat trims surrounding whitespace, so " 2.5 " gives 2.5f, but empty or
      // non-numeric text throws NumberFormatException and null data throws NullPointerException.
      reactor.setWeightInTaxonomyTerm(Float.parseFloat((String)data));
   }

   public void start_Value1() throws SAXException {
   }

   public void end_Value1(Object data) throws SAXException {
      reactor.setValue1InTaxonomyTerm((String)data);
   }

   public void start_Value2() throws SAXException {
   }

   public void end_Value2(Object data) throws SAXException {
      reactor.setValue2InTaxonomyTerm((String)data);
   }

   public void start_Operator() throws SAXException {
   }

   public void end_Operator(Object data) throws SAXException {
      reactor.setOperatorInTaxonomyTerm((String)data);
   }

}
