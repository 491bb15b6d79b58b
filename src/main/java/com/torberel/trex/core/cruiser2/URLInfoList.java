/*
 * Collects URLInfo references in insertion order without copying them; getIterator walks the
 * stored list, so adding during a walk makes the iterator throw ConcurrentModificationException.
 */
package com.torberel.trex.core.cruiser2;

import java.util.ArrayList;
import java.util.Iterator;

public class URLInfoList {

  //Attributes -------------------------------------------------------------

  private ArrayList<URLInfo> _urlInfoList  = new ArrayList<URLInfo>();

  //Methods ----------------------------------------------------------------

  public void addURLInfo(URLInfo urlInfo) {
    _urlInfoList.add(urlInfo);
  }

  public Iterator<URLInfo> getIterator() {
    return(_urlInfoList.iterator());
  }

} //end of URLInfoList
