/*
 * Parses a get-entries response as one state of a reactor-driven parse. The constructor has the
 * reactor create the GetEntriesReturn first, so the element handlers can fill in its index id and
 * document list. Nested Return and QDocList elements are handed to their own states through begin.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetEntriesState extends QServerBaseState {

	public GetEntriesState(QueueServerResponseReactor reactor_) {
		super(reactor_);
    if (methodTable==null) methodTable = makeMethodTable();
    reactor.createGetEntriesReturn();
	}
  /**
   * Shared by all instances and built on first construction; findMethod gets null for a name it
   * lacks, since Hashtable.get returns null.
   */
  private static Hashtable methodTable = null;
  public java.lang.reflect.Method findMethod(String methodName)
	{
    return (Method) methodTable.get(methodName);
	}
  public void start_IndexID() throws SAXException { }
  public void end_IndexID(Object data) throws SAXException {
		reactor.setGetEntriesReturnIndexId((String) data);
  }
  public void start_Return() throws SAXException {
		reactor.start_TrexReturnForException();
    begin(new QueueServerReturnState(reactor));
  }
  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturnForException();
  }
	public void start_QDocList() throws SAXException {
		begin(new QDocListState(reactor));
	}
  public void end_QDocList(Object data) throws SAXException {
		reactor.setQDocListOfGetEntriesReturn();
  }
  public Object finish() {
		return null;
  }
}
