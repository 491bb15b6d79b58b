/*
 * Holds one sort criterion: an attribute name, a direction and a weight, optionally qualified by
 * an index name and a join path.
 */
package com.torberel.trex.core;

public class SortAttribute {
  private String name;
  private boolean sortAscending = true;
  /**
   * Stays null, like _joinPath, when the three-argument constructor is used.
   */
  private IndexName _indexName= null;
  private String _joinPath = null;
  private float _weight = 1;

  public SortAttribute(String name, boolean sortAscending, float weight) {
    this.name = name;
    this.sortAscending = sortAscending;
    _weight = weight;
  }

  public SortAttribute(IndexName indexName,String attr, String joinPath, boolean sortAscending, float weight) {
    _indexName = indexName;
    this.name = attr;
    _joinPath = joinPath;
    this.sortAscending = sortAscending;
    _weight = weight;
  }

  public String getName() {
    return name;
  }

  public boolean isSortedAscending() {
    return sortAscending;
  }

  public IndexName getIndexName() {
    return _indexName;
  }

  public String getJoinPath() {
    return _joinPath;
  }
  public void setWeight(float weight) {
    _weight = weight;
  }

  /**
   * The weight is stored as a float and widened to double on return, so 0.5f comes back as 0.5.
   */
  public double getWeight() {
    return _weight;
  }

}
