/*
 * Holds one attribute condition or value of a document: a name, one or two string values, an
 * operator and a type code drawn from the string constants below, an optional IndexName, and two
 * flags for text mining and classification. Instances are filled through the constructors or
 * setters and read back through plain getters. The copy constructor forwards every field to the
 * full constructor. A static helper turns a one-byte content type of QueryEntry into one of the
 * type names.
 */
package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Serialization writes the IndexName field as well, so a set IndexName must itself be serializable
 * or writing the object fails.
 */
public class DocAttribute implements Serializable{
  public static final String ATTRIBUTE_TYPE_TEXT = "TEXT";
  public static final String ATTRIBUTE_TYPE_STRING = "STRING";
  public static final String ATTRIBUTE_TYPE_DATE = "DATE";
  public static final String ATTRIBUTE_TYPE_INTEGER = "INTEGER";
  public static final String ATTRIBUTE_TYPE_FLOAT = "FLOAT";
  public static final String ATTRIBUTE_TYPE_TIME = "TIME";
  public static final String ATTRIBUTE_TYPE_ZONE = "ZONE";
  public static final String ATTRIBUTE_TYPE_PRICE = "PRICE";
  public static final String ATTRIBUTE_TYPE_FIXED = "FIXED";
  public static final String ATTRIBUTE_TYPE_GUID = "GUID";
  
  public static final String ATTRIBUTE_OPERATOR_EQ = "EQ"; //equal
  public static final String ATTRIBUTE_OPERATOR_NE = "NE"; //not equal
  public static final String ATTRIBUTE_OPERATOR_GT = "GT"; //greater than
  public static final String ATTRIBUTE_OPERATOR_LT = "LT"; //less than
  public static final String ATTRIBUTE_OPERATOR_GE = "GE"; //greater or equal
  public static final String ATTRIBUTE_OPERATOR_LE = "LE"; //less or equal
  public static final String ATTRIBUTE_OPERATOR_BT = "BT"; //between
  public static final String ATTRIBUTE_OPERATOR_JOIN = "JOIN"; //join
  public static final String ATTRIBUTE_OPERATOR_LEFT_OUTER_JOIN = "LEFT_OUTER_JOIN"; //left outer join
  public static final String ATTRIBUTE_OPERATOR_RIGHT_OUTER_JOIN = "RIGHT_OUTER_JOIN"; //right outer join
  public static final String ATTRIBUTE_OPERATOR_FULL_OUTER_JOIN = "FULL_OUTER_JOIN"; //full outer join
  
  private IndexName m_indexName = null;
  private String m_attributeName;
  private String m_value1;
  private String m_value2;
  private String m_attributeOperator;
  private String m_attributeType;
  /**
   * Both flags default to true; the no-argument constructor keeps these defaults, while the other
   * constructors overwrite them.
   */
  private boolean m_textMiningRelevant = true;
  private boolean m_classificationAttribute = true;
  
  /**
   * Leaves the attribute without an IndexName, so getIndexAndAttr will not touch its argument.
   */
  public DocAttribute(String attributeName, String value1, String value2, String attributeOperator, String attributeType, boolean textMiningRelevant, boolean classificationAttribute) {
     this.m_attributeName = attributeName;
     this.m_value1 = value1;
     this.m_value2 = value2;
     this.m_attributeOperator = attributeOperator;
     this.m_attributeType = attributeType;
     this.m_textMiningRelevant = textMiningRelevant;
     this.m_classificationAttribute = classificationAttribute;
     this.m_indexName = null;
  }

  public DocAttribute(IndexName indexName, String attributeName, String value1, String value2, String attributeOperator, String attributeType, boolean textMiningRelevant, boolean classificationAttribute) {
     this.m_indexName = indexName;
     this.m_attributeName = attributeName;
     this.m_value1 = value1;
     this.m_value2 = value2;
     this.m_attributeOperator = attributeOperator;
     this.m_attributeType = attributeType;
     this.m_textMiningRelevant = textMiningRelevant;
     this.m_classificationAttribute = classificationAttribute;
  }

  /**
   * All strings and the IndexName stay null and both flags stay true.
   */
  public DocAttribute() {
  }

  /**
   * Copy constructor.
   */
  public DocAttribute(DocAttribute old) {
    // The IndexName reference is shared with old, not duplicated, so changing that object through
    // one attribute shows in the other; the strings are immutable and need no copy.
    this(old.m_indexName, old.m_attributeName, old.m_value1, old.m_value2, old.m_attributeOperator, old.m_attributeType, old.m_textMiningRelevant, old.m_classificationAttribute);
  }

  /**
   * Returns the attribute type for a type code of the search server (the content types of
   * QueryEntry, e.g. 'S' is STRING), or "unknown".
   */
  public static String getAttrTypeAsString(byte attrType) {
    // Only seven codes are mapped, and PRICE, FIXED and GUID have no code here. Any other byte
    // yields the string "unknown" rather than null or an exception.
    switch (attrType) {
      case QueryEntry.CONTENT_TYPE_STRING: return ATTRIBUTE_TYPE_STRING;
      case QueryEntry.CONTENT_TYPE_DATE: return ATTRIBUTE_TYPE_DATE;
      case QueryEntry.CONTENT_TYPE_INTEGER: return ATTRIBUTE_TYPE_INTEGER;
      case QueryEntry.CONTENT_TYPE_FLOAT: return ATTRIBUTE_TYPE_FLOAT;
      case QueryEntry.CONTENT_TYPE_TIME: return ATTRIBUTE_TYPE_TIME;
      case QueryEntry.CONTENT_TYPE_TEXT: return ATTRIBUTE_TYPE_TEXT;
      case QueryEntry.CONTENT_TYPE_ZONE: return ATTRIBUTE_TYPE_ZONE;
      default: return "unknown";
    }
  }
  
  /**
   * Returns the attribute name and, when an IndexName is stored, copies its index id and language
   * into the caller's object, which must then be non-null. When none is stored the caller's object
   * is left unchanged, so the caller cannot tell from it alone whether an index was set.
   */
  public String getIndexAndAttr(IndexName indexName) {
    if(m_indexName != null)
      indexName.set(m_indexName.getIndexId(), m_indexName.getLanguage());
    else 
      indexName = null;
    return this.m_attributeName;    
  }

  
  public String getAttributeName() {
    return m_attributeName;
  }
  
  public String getValue1() {
    return m_value1;
  }

  public String getValue2() {
    return m_value2;
  }
  
  public String getAttributeOperator() {
    return m_attributeOperator;
  }

  public String getAttributeType() {
    return m_attributeType;
  }
  
  public boolean isTextMiningRelevant() {
    return m_textMiningRelevant;
  }
  
  public void setTextMiningRelevant(boolean relevant) {
     m_textMiningRelevant = relevant;
  }
  
  /**
   * Writes the same flag that isClassificationAttribute reads and that the constructors call
   * classificationAttribute.
   */
  public void setClassificationRelevant(boolean relevant) {
     m_classificationAttribute = relevant;
  }
  
  public boolean isClassificationAttribute() {
    return m_classificationAttribute;
  }
  
  public void setAttributeName(String attributeName) {
    this.m_attributeName = attributeName;
  }

  public void setIndexName(IndexName indexName) {
      this.m_indexName = indexName;
    }
  public void setValue1(String value1) {
    this.m_value1 = value1;
  }

  public void setValue2(String value2) {
    this.m_value2 = value2;
  }
  
  public void setAttributeOperator(String attributeOperator) {
    this.m_attributeOperator = attributeOperator;
  }

  public void setAttributeType(String attributeType) {
    this.m_attributeType = attributeType;
  }
  
  
}
