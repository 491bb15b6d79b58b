/*
 * Loads the native library when the class initializes and delegates createIndex to native code,
 * rethrowing any Exception as 7243 tagged "createIndex".
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.JniLoader;

class JniCreateIndex extends AbstractCreateIndex
{
  static
  {
    JniLoader.loadImsJniLibrary();
  }


  public void createIndex() throws TrexException
  {
    try
    {
      _createIndex(); 
    }
    catch(Exception ex)
    {
      throw new TrexException(7243, "createIndex", ex.getMessage(), ex);
    }
  }


  protected native void _createIndex();
}
