/*
 * Response-parser state for the location of a query entry. It keeps the attribute name and join
 * path from its child elements, and an IndexName child is handled by a nested IndexNameState. The
 * finish method then combines these with the reactor's current index name in one
 * setLocationInQueryEntry call.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMLocState extends TMBaseState {
    private static Hashtable methodTable = null;
    /**
     * Together with the two empty strings, these are the values used when a child element is
     * absent; finish overwrites _indexName in any case.
     */
    private IndexName _indexName= new IndexName();
    private String _attrName= "";
    private String _joinPathName = "";

    public TMLocState(TMResponseReactor reactor_) {
        super(reactor_);
        if (TMLocState.methodTable == null) {
            TMLocState.methodTable = this.makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
       return (Method)TMLocState.methodTable.get(methodName);
    }

	  public void start_IndexName() throws SAXException {
		  this.begin(new IndexNameState(this.reactor));
	  }
	  public void end_IndexName(Object data) throws SAXException {
	  }

	  public void start_AttrName() throws SAXException {
	  }
	  public void end_AttrName(Object data) throws SAXException {
   		// The attribute name goes to the reactor at once and is also kept for the combined call in
   		// finish.
   		this.reactor.setLocationInQueryEntry((String)data);
      _attrName = (String)data;
	  }

	  public void start_JoinPathName() throws SAXException {
	  }
	  public void end_JoinPathName(Object data) throws SAXException {
      _joinPathName = (String)data;
	  }


    public Object finish() {
      // The index name is read here rather than in start_IndexName because the nested
      // IndexNameState sets it in the reactor while its element is parsed.
      _indexName = this.reactor.getIndexName();
      this.reactor.setLocationInQueryEntry(_indexName,_attrName,_joinPathName );
      return null;
    }
}
