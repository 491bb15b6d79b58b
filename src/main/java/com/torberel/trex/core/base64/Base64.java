package com.torberel.trex.core.base64;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import org.xml.sax.SAXException;

/**
 * Base64 codec (RFC 2045 alphabet) behind <code>BASE64Encoder</code> and <code>BASE64Decoder</code>.
 */
class Base64 {

  /**
   * Bytes encoded per block written to an XMLWriter; a multiple of 3, so the blocks join without
   * padding in between.
   */
  private static final int BLOCK = 3 * 1024;

  /**
   * Basic encoder: no line breaks, padded with "=", e.g. 4 bytes give 8 characters.
   */
  static String encode(byte[] data) {
    return java.util.Base64.getEncoder().encodeToString(data);
  }

  /**
   * Decodes; line breaks and other characters outside the alphabet are skipped.
   */
  static byte[] decode(String s) {
    // An empty string gives an empty array.
    return java.util.Base64.getMimeDecoder().decode(s);
  }

  /**
   * Writes the encoded data as character content of the current element, block by block, so the
   * whole text is never held at once.
   */
  static void encodeBlockedIntoXMLWriter(byte[] data, XMLWriter w) throws SAXException {
    // Empty data writes no characters at all.
    for (int start = 0; start < data.length; start += BLOCK) {
      // Only the last block may be shorter, e.g. 7000 bytes go out as 3072, 3072 and 856.
      int end = Math.min(data.length, start + BLOCK);
      char[] chars = encode(java.util.Arrays.copyOfRange(data, start, end)).toCharArray();
      w.characters(chars, 0, chars.length);
    }
  }
}
