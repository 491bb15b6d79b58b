package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Serializable definition of an index attribute; changing the fields can break reading of
 * previously serialized instances.
 */
public class AttributeDefinition implements Serializable { 
    
  private static final long serialVersionUID = 8010349230739354020L;

  /**
   * Flags are bit values meant to be combined, e.g. SINGLE_VALUED | KEEP_ON_DISK = 1 | 4 = 5.
   */
  public static final int ATTRIBUTE_FLAG_SINGLE_VALUED = 1;   // each document has at most one value
  public static final int ATTRIBUTE_FLAG_NO_SEARCHES   = 2;   // search operators are not allowed in attribute search
  public static final int ATTRIBUTE_FLAG_KEEP_ON_DISK  = 4;   // keep copy of values on disk
  public static final int ATTRIBUTE_FLAG_SENILE        = 8;   // attribute will be ignored (get values always from disk)
  public static final int ATTRIBUTE_FLAG_INDEX         = 16;  // create a separate index just to access this attribute
  public static final int ATTRIBUTE_FLAG_LANGUAGE_SORT = 32;  // sort alphabetically according to default locale

  private String m_name = null;              // name of attribute
  private String m_type = null;
  private boolean m_textMiningRelevant = true;
  /**
   * -1 is the value when no default weight has been set.
   */
  private float m_defaultWeight = -1;

  private int m_flags = 0;                   // flag combination
  private String m_params = null;            // any implementation relevant parameters goes here..
  private String m_group = null;             // group name for attribute grouping

  public AttributeDefinition() {}

  /**
   * Copies under the lock of the source so the fields are read consistently; a null source yields
   * a default definition.
   */
  public AttributeDefinition( AttributeDefinition old ) {
    if( old != null ) {
      synchronized( old ) {
        m_name = old.m_name;
        m_type = old.m_type;
        m_textMiningRelevant = old.m_textMiningRelevant;
        m_defaultWeight = old.m_defaultWeight;
        m_flags = old.m_flags;
        m_params = old.m_params;
        m_group = old.m_group;
      }
    }
  }

  public AttributeDefinition( String name, String type ) {
    m_name = name;
    m_type = type;
  }

  public AttributeDefinition( String name, String type, boolean textMiningRelevant ) {
    m_name = name;
    m_type = type;
    m_textMiningRelevant = textMiningRelevant;
  }

  public void setName( String name ) {
    m_name = name;
  }

  public String getName() {
    return m_name;
  }

  public void setType( String type ) {
    m_type = type;
  }

  public String getType() {
    return m_type;
  }

  public void setTextMiningRelevant( boolean textMiningRelevant ) {
    m_textMiningRelevant = textMiningRelevant;
  }

  public boolean getTextMiningRelevant() {
    return m_textMiningRelevant;
  }

  public void setDefaultWeight( float defaultWeight ) {
    m_defaultWeight = defaultWeight;
  }

  public float getDefaultWeight() {
    return m_defaultWeight;
  }


  /**
   * ORs the bits into the current set, so this can never clear a flag: with flags 5, setting 2
   * gives 7.
   */
  public void setImplementationFlags( int flags ) {
    m_flags |= flags;               // additive
  }

  public int getImplementationFlags() {
    return m_flags;
  }

  public void setImplementationParameters( String params ) {
    m_params = params;
  }

  public String getImplementationParameters() {
    return m_params;
  }

  public void setGroup( String group ) {
    m_group = group;
  }

  public String getGroup() {
    return m_group;
  }

}
