package com.torberel.trex.core.admin;

import java.io.Serializable;

/**
 * The trex.core.admin.IndexServerVersionReturn class contain information about the
 * TREX version.
 */
public class IndexServerVersionReturn implements Serializable
{
  private static final long serialVersionUID = -6866851739602938872L;

  private String indexServerVersion;
  private String searchEngineVersion;
  private String classificationEngineVersion;

  public IndexServerVersionReturn()
  {
    super();
  }

  /**
   * Arguments are stored as given, without checks, and any may be null.
   */
  public IndexServerVersionReturn(String indexServerVersion, String searchEngineVersion,
      String classificationEngineVersion)
  {
    this.indexServerVersion = indexServerVersion;
    this.searchEngineVersion = searchEngineVersion;
    this.classificationEngineVersion = classificationEngineVersion;
  }

  /**
   * Set the IndexServerVersion
   * @param indexServerVersion
   */
  protected void setIndexServerVersion(String indexServerVersion)
  {
    this.indexServerVersion = indexServerVersion;
  }


  /**
   * Get the IndexServerVersion
   * @return indexServerVersion
   */
  public String getIndexServerVersion()
  {
    return this.indexServerVersion;
  }


  /**
   * Set the SearchEngineVersion name.
   * @param searchEngineVersion
   */
  protected void setSearchEngineVersion(String searchEngineVersion)
  {
    this.searchEngineVersion = searchEngineVersion;
  }


  /**
   * Get the SearchEngineVersion
   * @return searchEngineVersion
   */
  public String getSearchEngineVersion()
  {
    return this.searchEngineVersion;
  }


  /**
   * Set the ClassificationEngineVersion.
   * @param classificationEngineVersion
   */
  protected void setClassificationEngineVersion(String classificationEngineVersion)
  {
    this.classificationEngineVersion = classificationEngineVersion;
  }


  /**
   * Get the ClassificationEngineVersion
   * @return classificationEngineVersion
   */
  public String getClassificationEngineVersion()
  {
    return this.classificationEngineVersion;
  }


}
