package com.torberel.trex.core.xparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that hands each element to the current XParserState and collects an element's text
 * only while the state that received its start tag stays in control.
 */
public class XParser extends DefaultHandler {
	private StringBuffer text = null;
	private XParserState state = null;
	public String startElementNamespaceURI;
	public String startElementQName;
	public Attributes startElementAtts;
	
	/**
	 * Use this to give the control to a new instance.
	 * Set parser, parent and initial level 0, then set
	 * newstate as new state.
	 */
	public void begin(XParserState newstate) {
		newstate.parent = state;
		newstate.level = 0;
		newstate.parser = this;
		state = newstate;
	}
	
	// no need to overwrite
	public void characters (char buf[], int offset, int len)
	throws SAXException {
		if (text != null)
			text.append(buf, offset, len);
	}
	
	// no need to overwrite
	public void ignorableWhitespace (char buf[], int offset, int len)
	throws SAXException {
		if (text != null)
			text.append(buf, offset, len);
	}
	
	
	public void startElement(String namespaceURI, String localName,
					String qName, Attributes atts)
	throws SAXException {
		// Clears text from the enclosing element, so text is kept only for leaf content after the
		// latest start tag.
		text = null;
		
		// A level of 0 means the state's own closing tag is next; endElement relies on this.
		state.level+=1;
		
		// allow for recursive parsing
		XParserState oldState = state;
		startElementNamespaceURI = namespaceURI;
		startElementQName = qName;
		startElementAtts = atts;
		state.startElement(qName);
		
		// collect text only if the state did not change
		if (state == oldState)
			text = new StringBuffer();

		// The start-tag details are readable only during the state's start handler.
		startElementNamespaceURI = null;
		startElementQName = null;
		startElementAtts = null;
	}
	
	public String getText() {
		return text.toString();
	}
	
	public void endElement(String namespaceURI, String localName,
					String qName)
	throws SAXException {
		Object data;
		// The end of the element that opened this state: its result is handed to the parent state
		// as the data for that closing tag.
		if (state.level <= 0) {
			data = state.finish();
			state = state.parent;
		} else {
			data = (text != null) ? text.toString() : "";
		}
		state.level-=1;
		state.endElement(qName, data);
		text = null;
	}

}
