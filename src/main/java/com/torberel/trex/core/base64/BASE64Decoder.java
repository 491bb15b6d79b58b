/*
 * Decodes Base64 text through Base64.decode; null input yields an empty byte array.
 */
package com.torberel.trex.core.base64;

public class BASE64Decoder {
  public BASE64Decoder() {
  }
    public byte[] decodeBuffer(String s) {
	  if (s==null)
		  return new byte[0];
	  return Base64.decode(s);
  }
}
