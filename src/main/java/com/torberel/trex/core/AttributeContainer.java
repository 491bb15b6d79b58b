package com.torberel.trex.core;

  /**
   * helper class to store which attributes is added to which doc and action 
   * 
   */
  
class AttributeContainer {
	String m_docId = null;
	String m_attribute = null;
	String m_value = null;
  String m_action = null;

  public AttributeContainer( String docId, String attribute, String value, String action)
  {
    this.m_docId = docId;
    this.m_attribute = attribute;
    this.m_value = value;
    this.m_action = action;
  }
  
}
