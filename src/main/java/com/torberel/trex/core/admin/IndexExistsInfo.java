/*
 * Serializable holder for one index-existence result: the host and port, the index name and a
 * status return. Fields start as a new Location, an empty name and a new TrexReturn, so the
 * getters return non-null values until a setter stores null. Setters store the given reference
 * without any check.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.Location;

import java.io.Serializable;

public class IndexExistsInfo
  implements Serializable
{
  private static final long serialVersionUID = 8611792047892033949L;
  private Location _hostAndPort = new Location();
  private String _indexName = "";
  private TrexReturn _status = new TrexReturn();

  public Location getHostAndPort()
  {
    return this._hostAndPort;
  }

  public String getIndexName()
  {
    return this._indexName;
  }

  public TrexReturn getStatus()
  {
    return this._status;
  }

  public void setHostAndPort(Location theHost)
  {
    this._hostAndPort = theHost;
  }

  public void setIndexName(String theName)
  {
    this._indexName = theName;
  }

  public void setStatus(TrexReturn theError)
  {
    this._status = theError;
  }
}
