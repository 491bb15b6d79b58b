package com.torberel.trex.core;

import com.torberel.trex.TrexException;

/**
 * Data mining on an index: the data matrix of view attributes and key figures over the documents
 * that match a query, and the value counts of one attribute. The settings are collected here and
 * sent by the get methods.
 */
public class DataMiningManager extends BaseManager
{
  /**
   * One object for the manager's whole life. Settings persist between calls, and view attributes,
   * key figures and query entries keep adding up, because nothing here clears them.
   */
  private HttpDataMining m_dataMining = new HttpDataMining();

  /**
   * @undocumented
   */
  public DataMiningManager()
  {
  }

  /**
   * Sets the index to mine.
   */
  public void setIndexId(String indexId) { m_dataMining.setIndexId(indexId); }

  /**
   * Sets the attribute whose values getAttributeValueCounts counts.
   */
  public void setAttrName(String attrName) { m_dataMining.setAttrName(attrName); }

  /**
   * Sets the maximum number of documents taken into account.
   */
  public void setMaxResults(long maxResults) { m_dataMining.setMaxResults(maxResults); }

  /**
   * Whether the statistics of the attributes are computed as well.
   */
  public void setCalculateStatistics(boolean flag) { m_dataMining.setCalculateStatistics(flag); }

  /**
   * Lower boundary the frequency of an attribute value must exceed to be added into the matrix.
   */
  public void setMinFreq(int minFreq) { m_dataMining.setMinFreq(minFreq); }

  /**
   * Upper boundary for the frequency of an attribute value to be added into the matrix.
   */
  public void setMaxFreq(int maxFreq) { m_dataMining.setMaxFreq(maxFreq); }

  /**
   * Maximal search time.
   */
  public void setMaxTime(int maxTime) { m_dataMining.setMaxTime(maxTime); }

  /**
   * Adds a column of the data matrix.
   */
  public void addViewAttribute(DMViewAttribute va) { m_dataMining.addViewAttribute(va); }

  /**
   * Adds a key figure (an attribute with its aggregation) of the data matrix.
   */
  public void addKeyFigure(DMKeyFigure kf) { m_dataMining.addKeyFigure(kf); }

  /**
   * Adds an entry of the query that selects the documents.
   */
  public void addQueryEntry(QueryEntry qe) { m_dataMining.addQueryEntry(qe); }

  /**
   * Computes the data matrix.
   * @exception com.torberel.trex.TrexException This is the
   * general API exception class, see its description for more details.
   */
  public DataMatrix getDataMatrix() throws TrexException
  {
    // The connection settings are handed on again before each request.
    return getDataMiningObject().getDataMatrix();
  }

  /**
   * Counts the values of the attribute set with setAttrName.
   * @exception com.torberel.trex.TrexException This is the
   * general API exception class, see its description for more details.
   */
  public AttributeValueCount getAttributeValueCounts() throws TrexException
  {
    // The attribute must be set first with setAttrName; until then it is null.
    return getDataMiningObject().getAttributeValueCounts();
  }

  /**
   * Hands the connection settings inherited from BaseManager on to the data mining object.
   */
  private AbstractDataMining getDataMiningObject()
  {
    // This runs on every call, so changes to the BaseManager fields made between calls take effect
    // on the next request.
    m_dataMining.setUseDBProc(m_bUseDBProc);
    m_dataMining.setNameSpace4NameServers(getNameSpace4NameServers());
    m_dataMining.setTicket(m_ticket);
    m_dataMining.setIndexUser(m_indexUser);
    m_dataMining.setSSLData(m_keystore, m_truststore);
    return m_dataMining;
  }
}
