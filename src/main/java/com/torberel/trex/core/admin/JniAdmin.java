/*
 * Runs index administration through one native entry point. Each public operation passes a fixed
 * function code to _callFunction, and some also pass a path or destination string; the static
 * initializer loads the native library when the class is first initialized. Operations that change
 * an index or a path go through _callFunction1 or _callFunction2, discard the result and turn any
 * Exception into a TrexException that names the operation. The two path getters use _callFunction3
 * and return the native string without wrapping.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.util.JniLoader;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;

class JniAdmin extends AbstractAdmin {

	static {
		// Runs once when the class is initialized, so the library is loaded before any instance
		// can call _callFunction.
		JniLoader.loadImsJniLibrary();
	}

	/**
	 * Function codes passed as the first argument of _callFunction; changing a value changes the
	 * number the native side receives and so the operation it selects.
	 */
	protected static final int FUNCTION_CREATE_INDEX = 1;
	protected static final int FUNCTION_DELETE_INDEX = 2;
	protected static final int FUNCTION_RESTORE_INDEX = 3;
	protected static final int FUNCTION_BACKUP_INDEX = 4;
	protected static final int FUNCTION_CLEAR_INDEX = 5;
	protected static final int FUNCTION_MOVE_INDEX = 6;
	protected static final int FUNCTION_COPY_INDEX = 7;
	protected static final int FUNCTION_IMPORT_INDEX = 8;
	protected static final int FUNCTION_EXPORT_INDEX = 9;
	protected static final int FUNCTION_SET_DATA_PATH = 10;
	protected static final int FUNCTION_SET_BACKUP_PATH = 11;
	protected static final int FUNCTION_GET_DATA_PATH = 12;
	protected static final int FUNCTION_GET_BACKUP_PATH = 13;
	protected static final int FUNCTION_GET_SEARCH_ENGINE_VERSION = 14;
	protected static final int FUNCTION_GET_API_VERSION = 15;

  /**
   * Every index operation below follows one pattern: call the native function, and on any
   * Exception rethrow a TrexException with the same error number, the method name as text, the
   * original message and the original exception as cause.
   */
  public void createIndex() throws TrexException {
    try {
      _callFunction1(FUNCTION_CREATE_INDEX);
    } catch (Exception ex) {
      // Only Exception subclasses are caught; an Error such as UnsatisfiedLinkError from an
      // unbound native method passes through unwrapped.
      throw new TrexException(
        7240,
        "createIndex",
        ex.getMessage(),
        ex);
    }
  }

  public void deleteIndex() throws TrexException {
    try {
      _callFunction1(FUNCTION_DELETE_INDEX);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "deleteIndex",
        ex.getMessage(),
        ex);
    }
  }

  public void backupIndex() throws TrexException {
    try {
      _callFunction1(FUNCTION_BACKUP_INDEX);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "backupIndex",
        ex.getMessage(),
        ex);
    }
  }
  
  public void clearIndex() throws TrexException {
    try {
      _callFunction1(FUNCTION_CLEAR_INDEX);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "clearIndex",
        ex.getMessage(),
        ex);
    }
  }

  public void restoreIndex() throws TrexException {
    try {
      _callFunction1(FUNCTION_RESTORE_INDEX);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "restoreIndex",
        ex.getMessage(),
        ex);
    }
  }

  /**
   * The destination string goes to the native side unchanged as the call's parameter, and a null
   * destination is passed on as null.
   */
  public void moveIndex(String destination) throws TrexException {
    try {
      _callFunction2(
        FUNCTION_MOVE_INDEX,
        destination);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "moveIndex",
        ex.getMessage(),
        ex);
    }
  }
  
  /**
   * Same shape as moveIndex, differing only in the function code, so the destination is again
   * passed through unchanged.
   */
  public void copyIndex(String destination) throws TrexException {
    try {
      _callFunction2(
        FUNCTION_COPY_INDEX,
        destination);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "copyIndex",
        ex.getMessage(),
        ex);
    }
  }

  public void setDataPath(String dataPath) throws TrexException {
    try {
      _callFunction2(
        FUNCTION_SET_DATA_PATH,
        dataPath);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "setDataPath",
        ex.getMessage(),
        ex);
    }
  }

  /**
   * Unlike the setters it has no try block, so a runtime exception from the native call reaches
   * the caller as is rather than as a TrexException; the result is whatever string the native side
   * returns.
   */
  public String getDataPath() {
    return _callFunction3(FUNCTION_GET_DATA_PATH);
  }

  /**
   * Wrapped like setDataPath: an exception from the native call becomes a TrexException naming
   * setBackupPath.
   */
  public void setBackupPath(String backupPath) throws TrexException {
    try {
      _callFunction2(
        FUNCTION_SET_BACKUP_PATH,
        backupPath);
    } catch (Exception ex) {
      throw new TrexException(
        7240,
        "setBackupPath",
        ex.getMessage(),
        ex);
    }
  }

  /**
   * Same as getDataPath but with FUNCTION_GET_BACKUP_PATH, so it too lets native exceptions
   * through unwrapped.
   */
  public String getBackupPath() {
    return _callFunction3(FUNCTION_GET_BACKUP_PATH);
  }

  public void setPath() throws TrexException {

  }

  public GetPathReturn getPath() throws TrexException {
    return null;
  }

  public AdminIndex showIndex() {
    return null;
  }

  public ServerIndexList getAllIndices() {
    return null;
  }

  public String getTextMiningPath() {
    return null;
  }

  public IndexServerVersionReturn getIndexServerVersion() {
    return null;
  }

  public String getQueueServerVersion() {
    return null;
  }

  public String getHttpServerVersion() {
    return null;
  }

  public TrexVersion getHttpServerVersion2() {
    return null;
  }

  public TrexVersion getTREXVersionInfo(boolean bForHTTPServer) {
    return null;
  }

  public LocationList showIndexServer() {
    return null;
  }

  public LocationList showQueueServer() {
    return null;
  }

  public TrexSettings getSettings() throws TrexException {
    throw new UnsupportedOperationException("Method getSettings() not yet implemented");
  }

  public void setSettings(TrexSettings settings) throws TrexException {
    throw new UnsupportedOperationException("Method setSettings() not yet implemented");
  }

  public void replicateIndices() throws TrexException {
    throw new UnsupportedOperationException("Method replicateIndices() not yet implemented");
  }

  public void deleteReplicatedIndices() throws TrexException {
    throw new UnsupportedOperationException("Method deleteReplicatedIndices() not yet implented");
  }

  public void defineAttribute() throws TrexException {
    throw new UnsupportedOperationException("Mehtod defineAttribute() not yet implemented");
  }

  public ServerInfoList showServers() throws TrexException {
    throw new UnsupportedOperationException("Method  showServers() not yet implemented");
  }

  public void deleteIndexAttribute() throws TrexException {
    throw new UnsupportedOperationException("Method  deleteIndexAttribute() not yet implemented");
  }

	public IndexedLanguagesResult getIndexedLanguages() throws TrexException {
		throw new UnsupportedOperationException("Method  getIndexedLanguages() not yet implemented");
	}
	
	public TNode getTopology() throws TrexException{
		 throw new UnsupportedOperationException("Method getTopology() nocht yet implemented. ");
	}

	public void setIndexProperty() throws TrexException{
		throw new UnsupportedOperationException("Method setIndexProperty() nocht yet implemented. ");
	}
  
  public String modifyIndexReplication (int action, boolean sync) throws TrexException {
    throw new UnsupportedOperationException("Method modifyIndexReplication() not yet implemented. ");
  }
  
  public void exportIndex (String exportPath_) throws TrexException {
    throw new UnsupportedOperationException("Method exportIndex(exportPath) nocht yet implemented. ");
  }  
 
  public void activatePythonExtension (String _extensionName, String _extensionPosition) throws TrexException{
  throw new UnsupportedOperationException("Method activatePythonExtension() not yet implemented. ");
  }
  
  public void deactivatePythonExtension (String  _extensionName) throws TrexException {
    throw new UnsupportedOperationException("Method deactivatePythonExtension() not yet implemented. ");
  }

	public void preloadIndex() throws TrexException{
    throw new UnsupportedOperationException("Method preloadIndex() not yet implemented. ");
  }

  public void unloadIndex() throws TrexException{
    throw new UnsupportedOperationException("Method preloadIndex() not yet implemented. ");
  }

	public StringVec getValidMimeTypes() throws TrexException  {
		throw new UnsupportedOperationException("Method getValidMimeTypes() not yet implemented. ");
	}

	public Attr4IndexList getAttr4Indexes() throws TrexException {
		throw new UnsupportedOperationException("Method getAttr4Indexes() not yet implemented. ");
	}

	public ArrayList<IndexExistsInfo> indexExists() throws TrexException {
		throw new UnsupportedOperationException("Method indexExists() not yet implemented. ");
	}

	public void mergeDeltaIndex() throws TrexException{
		throw new UnsupportedOperationException("Method mergeDeltaIndex() not yet implemented. ");
	}

	public void updateTicket() throws TrexException{
		throw new UnsupportedOperationException("Method updateTicket() not yet implemented. ");
	}

	public void splitIndex() throws TrexException{
		throw new UnsupportedOperationException("Method splitIndex() not yet implemented. ");
	}


	protected String executeCommand(String host, String path, String cmd)	throws TrexException {
		throw new UnsupportedOperationException("Method executeCommand() not yet implemented. ");
	}

	protected void defineConcatAttr(ConcatAttribute ccAttr) throws TrexException {
		throw new UnsupportedOperationException("Method defineConcatAttr() not yet implemented. ");
	}

  /**
   * Single bridge to the native library, bound by the JVM to a function in the library loaded
   * above. The int selects the operation and the string is an optional argument, null when none is
   * needed.
   */
  protected native String _callFunction(int function, String parameter);

  /**
   * For operations with no argument and no result: passes null as the parameter and drops the
   * returned string.
   */
  protected void _callFunction1(int function) {
    _callFunction(
      function,
      null);
  }
  
  /**
   * For operations that take one string argument and give no result; the returned string is
   * dropped.
   */
  protected void _callFunction2(int function, String parameter) {
    _callFunction(
      function,
      parameter);
  }

  /**
   * For queries with no argument: passes null and hands the native result back to the caller.
   */
  protected String _callFunction3(int function) {
    return _callFunction(
      function,
      null);
  }
}
