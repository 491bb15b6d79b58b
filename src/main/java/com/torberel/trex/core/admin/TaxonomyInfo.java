/*
 * Serializable pair of a taxonomy name and a language, with plain accessors and a copy
 * constructor.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;

public class TaxonomyInfo
  implements Serializable
{
  private static final long serialVersionUID = 8968154748106452691L;
  private String m_taxonomy_name;
  private String m_language;
  
  public TaxonomyInfo(TaxonomyInfo old)
  {
    // A null source leaves both fields null; otherwise both are read under the source's lock, so
    // they pair up against other code that locks on that object.
    if (old != null) {
      synchronized (old)
      {
        this.m_taxonomy_name = old.m_taxonomy_name;
        this.m_language = old.m_language;
      }
    }
  }
  
  public TaxonomyInfo(String taxonomyName, String language)
  {
    this.m_taxonomy_name = taxonomyName;
    this.m_language = language;
  }
  
  public void setTaxonomyName(String taxonomyName)
  {
    this.m_taxonomy_name = taxonomyName;
  }
  
  public String getTaxonomyName()
  {
    return this.m_taxonomy_name;
  }
  
  public void setLanguage(String language)
  {
    this.m_language = language;
  }
  
  public String getLanguage()
  {
    return this.m_language;
  }
}
