/*
 * Encodes bytes as Base64 text, or writes them as blocked Base64 into an XMLWriter, delegating
 * both to Base64.
 */
package com.torberel.trex.core.base64;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import org.xml.sax.SAXException;

public class BASE64Encoder {
  public BASE64Encoder() {
  }

  public String encode(byte[] toEncode) {
	  if (toEncode==null)
		  return "";
	  return Base64.encode(toEncode);   
  }
  
	public void encodeBlockedIntoXMLWriter(byte[] image, XMLWriter w) throws SAXException {
		// A null image writes nothing to the writer and raises no error.
		if (image == null)
			return;
		Base64.encodeBlockedIntoXMLWriter(image, w);

	}

  }
