package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for one hostInformation element; each field is written into the record opened in
 * the constructor.
 */
class hostInformationState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public hostInformationState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Opens the record before any field setter runs; the list state stores it when the element
		// ends.
		reactor.start_hostInformation();
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an pathTag
	public void start_path() throws SAXException {}

	//ends an pathTag
	public void end_path(Object data) throws SAXException {
		this.reactor.setPathInHostInfo((String) data);
	}

	//starts an userName Tag
	public void start_userName() throws SAXException {}

	//ends an userName Tag
	public void end_userName(Object data) throws SAXException {
		// Fields the reply leaves out are not set here; their value is up to the reactor.
		this.reactor.setUserNameInHostInfo((String) data);
	}

	//starts an passWd Tag
	public void start_passWd() throws SAXException {}

	//ends an passWd Tag
	public void end_passWd(Object data) throws SAXException {
		this.reactor.setPassWordInHostInfo((String) data);
	}

	//starts an domain Tag
	public void start_domain() throws SAXException {}

	//ends an domain Tag
	public void end_domain(Object data) throws SAXException {
		this.reactor.setDomainInHostInfo((String) data);
	}
        
	//starts an formBasedString Tag
	public void start_formBasedString() throws SAXException {}

	//ends an formBasedString Tag
	public void end_formBasedString(Object data) throws SAXException {
		this.reactor.setFormBasedStringInHostInfo((String) data);
	}
        
	//starts an formBasedLoginUrl Tag
	public void start_formBasedLoginUrl() throws SAXException {}

	//ends an formBasedLoginUrl Tag
	public void end_formBasedLoginUrl(Object data) throws SAXException {
		this.reactor.setFormBasedLoginUrlInHostInfo((String) data);
	}

	public Object finish() {
		return null;
	}
}
