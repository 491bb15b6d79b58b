package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State whose QTerm children each become one query entry of the current taxonomy node.
 */
class TMWhereState extends TMBaseState {
    /**
     * Built once by the first instance and shared by all later ones.
     */
    private static Hashtable methodTable = null;
    
    public TMWhereState(TMResponseReactor reactor_) {
      super(reactor_);
      if (methodTable == null) methodTable = makeMethodTable();
    }
    public Method findMethod(String name) {
      return (Method) methodTable.get(name);
    }
  
  
    /*   <!ELEMENT QTerm (SimpleQTerm|NestedQTerm)>
    <!ELEMENT SimpleQTerm      (Field, Term)>
    <!ELEMENT NestedQTerm      (QTerm)>
    <!ELEMENT Field            (#PCDATA)>
    <!ELEMENT Term             (#PCDATA)>
    <!ELEMENT QueryString      (#PCDATA)>
    */
    public void start_QTerm() throws SAXException {
      // A query entry is created first, so the nested TMQTermState has an entry to fill in.
      reactor.createQueryEntry();
      begin(new TMQTermState(reactor));
    }
    public void end_QTerm(Object data) throws SAXException { 
      // The completed entry is attached to the taxonomy node only when QTerm closes.
      reactor.addQueryEntryToTaxonomyNode();
    }
  
    /**
     * Nothing is handed back, since each entry was already attached when its QTerm closed.
     */
    public Object finish() {
  	  return null;
    }
}
