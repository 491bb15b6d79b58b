package com.torberel.trex.core.admin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.Location;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stores the location, the indexes and the return status of one IndexServer.
 */

public class IndexServer implements Serializable
{

  /**
   * Holds one server's location, index list and return status, plus a cursor over the index list.
   */
  private static final long serialVersionUID = 4173377711375237456L;
  private Location location;
  private ArrayList indexList;
  private TrexReturn trexReturn;
  private int index_counter = 0;

  public IndexServer(Location location, ArrayList indexList, TrexReturn trexReturn)
  {
    this.location = location;
    this.indexList = indexList;
    this.trexReturn = trexReturn;
  }

  /**
   * Empty host, port 0 and return code 0 until the parser sets them.
   */
  public IndexServer()
  {
    location = new Location("",0);
    indexList = new ArrayList();
    trexReturn = new TrexReturn(0);
  }

  /**
   * Changes the location object in place, which may be shared with the caller of the
   * three-argument constructor.
   */
  public void setHost(String host)
  {
    location.setHost(host);
  }

  public String getHost()
  {
    return location.getHost();
  }

  public void setPort(int port)
  {
    location.setPort(port);
  }

  public int getPort()
  {
    return location.getPort();
  }

  /**
   * Set the list of indexes, which are stored in this IndexServer.
   * @param indexList
   */
  protected void setIndexList(ArrayList indexList)
  {
    // Does not reset index_counter, so a walk in progress continues at the old position in the new
    // list.
    this.indexList = indexList;
  }

  /**
   * get the list of indexes, which are stored in this IndexServer.
   * @return  A list containing the indexes, which are stored in this IndexServer.
   */
  public ArrayList getIndexList()
  {
    // Returns the live list; changes by the caller show in this server.
    return indexList;
  }
  
  
  /**
   * returns the first stored adminIndex
   */
  
  public AdminIndex getFirstIndex()
  {
    index_counter = 0;
    return getNextIndex();
  }
  
  /**
   * iterates over the IndexServers stored list of indizes
   * @return
   */
  public AdminIndex getNextIndex()
  {  
    if (index_counter < indexList.size())
      return (AdminIndex) indexList.get(index_counter++);
    
    return null;
  }
  
  public void addIndexToIndexServerList(AdminIndex adminIndex)
  {
   indexList.add(adminIndex); 
  }
  
  /**
   * @return TrexReturn of this IndexServer
   */
  public TrexReturn getTrexReturn()
  {
    return trexReturn;
  }

  protected void setTrexReturn(TrexReturn trexReturn)
  {
    this.trexReturn = trexReturn;
  }
}
