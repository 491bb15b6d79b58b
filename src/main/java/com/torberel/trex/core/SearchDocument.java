package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.List;

/**
 * This class describes a document with its content and its attributes.
 */
public class SearchDocument {

  private String language;
  private String url;
  private String fileName;
  private String mimeType = null;
  private String contentString = null;
  private byte[] contentBytes = null;
  private String indexDocumentId;
  private String indexId;
  private String documentGroup = null;
  private String contentCodepage;

  // The list with DocAttribute
  private List<DocAttribute> m_attributeList = null;

  /**
   * Sets the language of the document
   *
   * @param language as a String
   */

  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Sets the URL of the document
   *
   * @param url as a String
   */

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Sets the file name of the document
   *
   * @param fileName as a String
   */

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Sets the MIME type of the document
   *
   * @param mimeType as a String
   */

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Sets the content of the document as a String object
   *
   * @param content as a String
   */

  public void setContent(String content) {
    // Content is held either as a String or as bytes, never both; setting one form clears the
    // other, so isContentString and isContentBinary are never both true.
    contentString = content;
    contentBytes = null;
  }

  /**
   * Sets the content of the document as binary representation
   *
   * @param content is a byte array
   */
  public void setContent(byte[] content) {
    // Clears the String form so that only the byte array counts as content; passing null leaves
    // the document with no content in either form.
    contentBytes = content;
    contentString = null;
  }

  /**
   * Sets the identifier of the document
   *
   * @param key is the identifier
   */

  public void setIndexDocumentId(String key) {
    indexDocumentId = key;
  }

  /**
   * Sets the group id of the document
   *
   * @param documentGroup
   */

  public void setDocumentGroup(String documentGroup) {
    this.documentGroup = documentGroup;
  }

 /**
   * Sets a dynamic attribute to the document.
   *
	 * @param name the name of the attribute (e.g. "Author")
	 * @param value1 is the first value of the attribute interval.
	 * @param value2 is the second value of the attribute interval.
	 * @param attributeOperator describes the meaning of the value.
	 * @param attributeType String describing the attribute type. 'CHARACTER', 'INTEGER', 'DATETIME', ...
   */

  public void addDocumentAttribute(String name, String value1, String value2, String attributeOperator, String attributeType) {
    // The attribute list is created on the first add, so getDocumentAttributes returns null, not
    // an empty list, until some attribute has been added.
    if (m_attributeList == null) {
      m_attributeList = new ArrayList<DocAttribute>();
    }
    // Attributes are appended in call order and duplicates by name are kept; nothing replaces an
    // earlier entry with the same name.
    m_attributeList.add(new DocAttribute(name, value1, value2, attributeOperator, attributeType, false, false));
  }

  public void addDocumentAttribute(String name, String value1, String value2, String attributeOperator) {
    if (m_attributeList == null) {
      m_attributeList = new ArrayList<DocAttribute>();
    }
    // Same as the five-argument form but with a null attribute type.
    m_attributeList.add(new DocAttribute(name, value1, value2, attributeOperator, null, false, false));
  }

  /**
   * Sets a dynamic attribute (value) to the document.
   *
   * @param name the name of the attribute (e.g. "Author")
   * @param value1 is the value of the attribute
   */
  public void addDocumentAttribute(String name, String value1) {

    if (m_attributeList == null) {
      m_attributeList = new ArrayList<DocAttribute>();
    }
    // A single value is stored as value1 with null for the second value, the operator and the
    // type.
    m_attributeList.add(new DocAttribute(name, value1, null, null, null, false, false));

  }

  /**
   * The method returns the content from the document as string.
   *
   * @return document content as string
   */

  protected String getContentString() {
    return contentString;
  }

  /**
   * The method returns the content from the document as byte array.
   *
   * @return document content as byte array
   */

  protected byte[] getContentBytes() {
    return contentBytes;
  }

  /**
   * The method returns a flag if there is a bytearray content attached
   *
   * @return boolean flag
   */

  protected boolean isContentBinary() {
    return (contentBytes != null);
  }

  /**
   * The method returns a flag if there is a string content attached
   *
   * @return boolean flag
   */

  protected boolean isContentString() {
    return (contentString != null);
  }

  /**
   * The method returns the group of the document
   *
   * @return document group
   */

  protected String getDocumentGroup() {
    return documentGroup;
  }


  /**
   * The method returns the file name of the document if such is set
   * @return file name
   */
  protected String getFileName() {
    return fileName;
  }


  /**
   * The method returns the URL of the document
   *
   * @return URL
   */

  protected String getUrl() {
    return url;
  }

  /**
   * The method returns the MIME type of the document
   *
   * @return MIME type
   */

  protected String getMimeType() {
    return mimeType;
  }


  /**
   * The method returns the language of the document
   *
   * @return languag ID
   */

  protected String getLanguage() {
    return language;
  }


  /**
   * The method returns the key of the index document
   *
   * @return index document id
   */

  protected String getIndexDocumentId() {
    return indexDocumentId;
  }


  /**
   * The method returns the attribute list of the document
   *
   * @return user attribute list
   */

  protected List<DocAttribute> getDocumentAttributes() {
    // Returns the live list, so callers share it with this document; null if no attribute was
    // added.
    return m_attributeList;
  }

  /*
   * Code page of text content
   */
  public String getContentCodepage() {
    // Null unless setContentCodePage was called; the field is kept separately from the content and
    // is not cleared by setContent.
    return contentCodepage;
  }

  public void setContentCodePage(String codePage) {
    this.contentCodepage = codePage;
  }
}
