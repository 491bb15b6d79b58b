/*
 * Native-backed search that loads its library at class initialization. search wraps any Exception
 * from the native call as 7241 tagged "search"; table search is not supported.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.JniLoader;

class JniSearch extends  AbstractSearch
{
  static
  {
    JniLoader.loadImsJniLibrary();
  }


  public SearchResult search() throws TrexException
  {
    SearchResult result = null;
    // Only Exception is caught, so an Error raised by the native call propagates unwrapped.
    try
    {
      result = _search();
    }
    catch(Exception ex)
    {
      throw new TrexException(7241, "search", ex.getMessage(), ex);
    }
    return result;
  }
  
  public SearchTableResult searchTable() throws TrexException {
	throw new UnsupportedOperationException("Method searchTable() not yet implemented.");
  } 

  protected native SearchResult _search();
}
