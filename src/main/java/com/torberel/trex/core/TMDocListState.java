/*
 * Response-parser state for a list of documents. For each Doc element the reactor creates a fresh
 * container, a DocState fills it, and when the element ends the container is appended to the
 * text-mining result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMDocListState extends TMBaseState {
    private static Hashtable methodTable = null;

    public TMDocListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (TMDocListState.methodTable == null) {
            TMDocListState.methodTable = this.makeMethodTable();
        }
 	  }

    public Method findMethod(String methodName) {
			return (Method)TMDocListState.methodTable.get(methodName);
    }

	  public void start_Doc() throws SAXException {
    	  // The container is created before begin so that it exists by the time DocState starts
    	  // writing into it.
    	  this.reactor.createTextMiningResultContainer();
     	  this.begin(new DocState(this.reactor));
      }
	  public void end_Doc(Object data) throws SAXException {
     	  this.reactor.addTextMiningResultContainerToTextMiningResult();
	  }

    public Object finish() {
        return null;
    }
}
