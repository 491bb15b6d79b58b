/*
 * Serializable holder pairing an index ID with one laiso string; the constructor sets both, either
 * can be replaced through its setter, and nothing checks for null or empty values.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;

public class IndexLaiso implements Serializable
{

  private static final long serialVersionUID = 8586679351237302035L;

  private String m_indexId;
  private String m_laiso;

  /**
   * Creates a object of the IndexLaiso
   * @param indexId
   * @param laiso
   */
  public IndexLaiso(String indexId, String laiso)
  {
    m_indexId = indexId;
    m_laiso = laiso;
  }

  public void setIndexId(String indexId)
  {
    m_indexId = indexId;
  }

  public String getIndexId()
  {
    return m_indexId;
  }

  public void setLaiso(String laiso)
  {
    m_laiso = laiso;
  }

  public String getLaiso()
  {
    return m_laiso;
  }
}
