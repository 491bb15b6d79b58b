/*
 * Parses a get-queues response. Unlike the other states, the queue state list is created only when
 * a QueueStateList element starts, just before QueueStateListState takes over, so this state
 * creates no list for a response without one.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetQueuesState extends QServerBaseState {

	public GetQueuesState(QueueServerResponseReactor reactor_) {
		super(reactor_);
		if(methodTable==null) methodTable = makeMethodTable();
	}
	/**
	 * Static table built lazily in the constructor and shared by all instances; findMethod reads
	 * from it.
	 */
	private static Hashtable methodTable = null;
	public java.lang.reflect.Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}
	public void start_QueueStateList() throws SAXException {
		reactor.createQueueStateList();
		begin(new QueueStateListState(reactor));
	}
	public void end_QueueStateList(Object data) throws SAXException {
	}
	public void start_Return() throws SAXException {
		reactor.start_TrexReturnForException();
		begin(new QueueServerReturnState(reactor));
	}
	public void end_Return(Object data) throws SAXException {
		reactor.end_TrexReturnForException();
	}
	public Object finish() {
		return null;
	}
}
