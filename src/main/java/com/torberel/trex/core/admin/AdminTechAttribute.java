package com.torberel.trex.core.admin;

/**
 * A technical attribute of an index to create: its name, its type, the value used when none is
 * set at indexing time and the value used to complete a value that is set.
 */
class AdminTechAttribute {

  /**
   * Public and mutable; the constructor stores the values as given, with no null checks.
   */
  public String name;
  public String type;
  public String defaultValue;
  public String contValue;

  public AdminTechAttribute(String name_, String type_, String defaultValue_, String contValue_)
  {
    name = name_;
    type = type_;
    defaultValue = defaultValue_;
    contValue = contValue_;
  }
}
