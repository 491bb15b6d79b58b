package com.torberel.trex.core;

/**
 * A simple holder of an attribute name, a type and two values.
 */
class MetaIndexAttribute {

  public String name;
  public String type;
  public String value1;
  public String value2;

  /**
   * MetaIndexAttribute
   *
   * @param name_ String
   * @param type_ String
   * @param value1_ String
   * @param value2_ String
   */
  public MetaIndexAttribute(String name_, String type_, String value1_, String value2_)
  {
    name = name_;
    type = type_;
    value1 = value1_;
    value2 = value2_;
  }
}
