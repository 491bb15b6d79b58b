/*
 * Response-parser state for one result document. Constructing it creates a new result document in
 * the reactor, so each instance stands for one document. The end handlers for DocID, RankValue,
 * LAISO, CodePage and Content pass element text into that document. IndexList and DocAttributeList
 * elements hand control to child states that write into the same reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMDocumentState extends TMBaseState {
    private static Hashtable methodTable = null;

    public TMDocumentState(TMResponseReactor reactor_) {
        super(reactor_);
        if (TMDocumentState.methodTable == null) {
            TMDocumentState.methodTable = this.makeMethodTable();
        }
        // Runs on every construction, after the table check, so each new state starts a fresh
        // document for the setters below to target.
        this.reactor.createResultDocument();
    }

    public Method findMethod(String methodName) {
       return (Method)TMDocumentState.methodTable.get(methodName);
    }

	  public void start_DocID() throws SAXException {
	  }

	  public void end_DocID(Object data) throws SAXException {
     	this.reactor.setDocumentKeyInResultDocument((String)data);
  	}

	  public void start_RankValue() throws SAXException {
  	}
	  public void end_RankValue(Object data) throws SAXException {
   		// Rank text such as "12.5" becomes 12.5f; non-numeric text throws NumberFormatException
   		// out of the handler.
   		this.reactor.setRankValueInResultDocument(Float.parseFloat((String)data));
   	}

	  public void start_LAISO() throws SAXException {
  	}
	  public void end_LAISO(Object data) throws SAXException {
      this.reactor.setLanguageInResultDocument((String)data);
  	}

	  public void start_CodePage() throws SAXException {
  	}
	  public void end_CodePage(Object data) throws SAXException {
      this.reactor.setCodePageInResultDocument((String)data);
	  }

	  public void start_IndexList() throws SAXException {
    	this.begin(new IndexListState(this.reactor));
   	}
	  public void end_IndexList(Object data) throws SAXException {
	  }

	  public void start_DocAttributeList() throws SAXException {
      this.begin(new DocAttributeListState(this.reactor));
 	  }
	  public void end_DocAttributeList(Object data) throws SAXException {
  	}

	  public void start_Content() throws SAXException {
  	}
	  public void end_Content(Object data) throws SAXException {
      this.reactor.setContentInResultDocument((String)data);
  	}

    /**
     * Returns null because the values are already stored in the reactor's result document.
     */
    public Object finish() {
 	  return null;
    }
}
