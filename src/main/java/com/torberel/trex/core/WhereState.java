/*
 * Parses the where part of a request. The WhereClauseIsInInfix text goes to the reactor as a
 * string. Each QTerm makes the reactor create a term, passes the element's children to a nested
 * QTermState, and calls setQTerm when the element closes. The handler table is built once and
 * shared by all instances.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class WhereState extends TMRequestBaseState {
    private static Hashtable methodTable = null;
    
    public WhereState(TMRequestReactor reactor_) {
      super(reactor_);
      if (methodTable == null) methodTable = makeMethodTable();
    }

    public Method findMethod(String name) {
      return (Method) methodTable.get(name);
    }
  
  
    /*   <!ELEMENT WhereClauseIsInInfix  (#PCDATA)>
    */
    public void start_WhereClauseIsInInfix() throws SAXException {
    }
    public void end_WhereClauseIsInInfix(Object data) throws SAXException { 
      // The data is cast to String, so any other value type here throws ClassCastException.
      reactor.setWhereClauseIsInInfix((String)data);
    }
  
    /*   <!ELEMENT QTerm (SimpleQTerm|NestedQTerm)>
    <!ELEMENT SimpleQTerm      (Field, Term)>
    <!ELEMENT NestedQTerm      (QTerm)>
    <!ELEMENT Field            (#PCDATA)>
    <!ELEMENT Term             (#PCDATA)>
    <!ELEMENT QueryString      (#PCDATA)>
    */
    public void start_QTerm() throws SAXException {
      // createQTerm runs before the nested state begins and setQTerm runs only at the element's
      // end, so these two calls bracket every child element of the term.
      reactor.createQTerm();
      begin(new QTermState(reactor));
    }
    public void end_QTerm(Object data) throws SAXException { 
    	reactor.setQTerm();
    }
  
    public Object finish() {
  	  return null;
    }
}
