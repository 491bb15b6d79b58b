/*
 * Native-backed index that loads its library at class initialization. Only optimize and index are
 * supported; each wraps any Exception as 7244 tagged with the operation name. The other four
 * operations throw UnsupportedOperationException.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.JniLoader;

import java.util.List;

class JniIndex extends AbstractIndex
{
  static
  {
    JniLoader.loadImsJniLibrary();
  }


  public void optimize() throws TrexException
  {
     try
     {
       _optimize();
     }
     catch(Exception ex)
     {
       throw new TrexException(7244, "optimize", ex.getMessage(), ex);
     }
  }


  public void index() throws TrexException
  {
    try
    {
      _index(); 
    }
    catch(Exception ex)
    {
      throw new TrexException(7244, "index", ex.getMessage(), ex);
    }
  }
  
  
  /**
   * UnsupportedOperationException is unchecked, so it passes through callers that catch only
   * TrexException.
   */
  public void updateDocumentAttributes(List docAttributes) throws TrexException {
	throw new UnsupportedOperationException("Method updateDocumentAttributes() not yet implemented.");
  }         
  
  public void prepareOptimize() throws TrexException {
  	throw new UnsupportedOperationException("Method prepareOptimize() not yet implemented.");
  }
  
  public void rollback() throws TrexException {
   	throw new UnsupportedOperationException("Method rollback() not yet implemented.");
  }
   
  public void commit() throws TrexException {
  	throw new UnsupportedOperationException("Method commit() not yet implemented.");
  }
   
  

  protected native void _optimize();

  protected native void _index();
}
