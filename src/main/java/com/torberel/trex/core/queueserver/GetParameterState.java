/*
 * Parses a get-parameter response; the constructor has the reactor create the queue parameter list
 * before any element arrives. Return and QueueParamList elements are passed to their own states
 * through begin.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetParameterState extends QServerBaseState {

	public GetParameterState(QueueServerResponseReactor reactor_) {
		super(reactor_);
		if(methodTable==null) methodTable = makeMethodTable();
		reactor.createQueueParameterList();
	}
	private static Hashtable methodTable = null;
	public java.lang.reflect.Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}	
	public void start_Return() throws SAXException {
		// Marks the reactor before the nested return state parses; end_Return closes that mark.
		reactor.start_TrexReturnForException();
		begin(new QueueServerReturnState(reactor));
	}
	public void end_Return(Object data) throws SAXException {
		reactor.end_TrexReturnForException();
	}
	public void start_QueueParamList() throws SAXException {
		begin(new QueueParamListState(reactor));
	}

	public void end_QueueParamList(Object data) throws SAXException { }
	
	public Object finish() {
		return null;
	}
}
