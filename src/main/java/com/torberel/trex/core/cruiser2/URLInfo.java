/*
 * Carries what is known about one crawled URL: its raw and normalized address, language, parent
 * and seed URLs, visit and modification dates, and robots rule. It also holds error and retry
 * counts, depth, permission strings, a list of document attributes, and int codes for directory
 * kind and stored status. The status code is read as a bitmask by getUrlIsStoredNew,
 * getUrlIsDeleted and getUrlIsProtected, while getUrlIsStored and setUrlIsStored pass the raw int.
 * The copy constructor gives the new instance its own list of newly constructed DocAttribute
 * objects.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.core.DocAttribute;

import java.util.ArrayList;
import java.util.Iterator;

public class URLInfo {

  //Constants --------------------------------------------------------------

  private static final int     DIRECTORY_FLAG_IS_UNKNOWN                   = 0;
  /**
   * Directory kind codes: 0 until set, 1 for a directory URL, 2 for one that is not;
   * setUrlIsDirectory stores any int.
   */
  private static final int     DIRECTORY_FLAG_URL_IS_DIRECTORY             = 1;
  private static final int     DIRECTORY_FLAG_URL_IS_NOT_DIRECTORY         = 2;

  /**
   * Status values 1, 2 and 4 are separate bits that can be combined. A flag of 5 reads as stored
   * and protected but not deleted, and the default 0 reads false for all three.
   */
  private static final int     DOCUMENT_STATUS_DEFAULT                     = 0;
  private static final int     DOCUMENT_STATUS_STORED                      = 1;
  private static final int     DOCUMENT_STATUS_DELETED                     = 2;

  private static final int     DOCUMENT_STATUS_PROTECTED                   = 4;






  //Attributes -------------------------------------------------------------

  private String               _url                       = null;
  private String               _normalizedUrl             = null;
  private String               _language                  = null;
  private String               _parentUrl                 = null;
  private String               _seedUrl                   = null;
  private String               _lastVisitedDate           = null;
  private String               _lastModifiedDate          = null;
  private String               _robotsRule                = null;
  private int                  _errorCode                 = 0;
  private int                  _retryCount                = 0;
  private ArrayList<DocAttribute> _docAttrList               = new ArrayList<DocAttribute>();
  private int      	           _isDirectoryFlag           = DIRECTORY_FLAG_IS_UNKNOWN;
  private int                  _statusFlag                = DOCUMENT_STATUS_DEFAULT;
  private int                  _depth                     = 0;
  private String               _allowedPerm               = null;
  private String               _deniedPerm                = null;

  //Methods ----------------------------------------------------------------

  public URLInfo() {
  }

  /**
   * A null argument leaves every field at its default. Otherwise the fields are read while holding
   * old's lock, so code that also synchronizes on old cannot change it mid-copy. String and int
   * fields are taken over directly.
   */
  public URLInfo(URLInfo old) {
  	if(old != null){
	    synchronized(old) {
		      _url 			          = old.getURL();
		      _normalizedUrl        = old.getNormalizedURL();
		      _language             = old.getLanguage();
		      _parentUrl            = old.getParentUrl();
		      _seedUrl              = old.getSeedUrl();
		      _lastVisitedDate      = old.getLastVisitedDate();
		      _lastModifiedDate     = old.getLastModifiedDate();
			  _robotsRule			= old.getRobotsRule();
		      _errorCode            = old.getErrorCode();
		      _retryCount           = old.getRetryCount();
		      // A new list replaces the default one, so the copy and the source never share an
		      // ArrayList, and each attribute is rebuilt through the DocAttribute constructor.
		      _docAttrList          = new ArrayList<DocAttribute>();
		      Iterator<DocAttribute> it         = old.getIterator4DocAttrList();
		      while(it.hasNext()) {
		        _docAttrList.add(new DocAttribute(it.next()));
		      }
		      _isDirectoryFlag      = old.getUrlIsDirectory();
		      _statusFlag           = old.getUrlIsStored();
		      _depth                = old.getDepth();
		}
    }
  }

  public void setURL(String url) {
    _url 			    = url;
  }

  public String getURL() {
    return(_url);
  }
  
  public void setNormalizedUrl(String normalizedUrl) {
  	_normalizedUrl		= normalizedUrl;
  }
  
  public String getNormalizedURL() {
  	return (_normalizedUrl);
  }

  public void setLanguage(String language) {
  	_language = language;
  }
  
  public String getLanguage() {
  	return (_language);
  }
  
  public void setParentUrl(String parentUrl) {
  	_parentUrl = parentUrl;
  }
  
  public String getParentUrl() {
  	return (_parentUrl);
  }

  public void setSeedUrl(String seedUrl) {
  	_seedUrl = seedUrl;
  }

  public String getSeedUrl() {
  	return (_seedUrl);
  }
  
  public void setLastVisitedDate(String lastVisited) {
  	_lastVisitedDate = lastVisited;
  }
  
  public String getLastVisitedDate() {
  	return(_lastVisitedDate);
  }

  public void setLastModifiedDate(String lastModified) {
  	_lastModifiedDate = lastModified;
  }
  
  public String getLastModifiedDate() {
  	return(_lastModifiedDate);
  }
  
  public void setRobotsRule(String robotsRule) {
  	_robotsRule      = robotsRule;
  }
  
  public String getRobotsRule() {
  	return(_robotsRule);
  }

  public void setErrorCode(int errorCode) {
  	_errorCode = errorCode;
  }

  public int getErrorCode() {
  	return(_errorCode);
  }  
  
  public void setRetryCount(int retryCount) {
  	_retryCount = retryCount;
  }

  public int getRetryCount() {
  	return(_retryCount);
  }  

  /**
   * Stores the caller's object itself, unlike the copy constructor, so later changes to it show up
   * in this list.
   */
  public void addDocAttr(DocAttribute docAttr) {
    _docAttrList.add(docAttr);
  }

  public Iterator<DocAttribute> getIterator4DocAttrList() {
  	if (_docAttrList != null)
    return(_docAttrList.iterator());
  	else
  	  return (null);
  }
  
  /**
   * Returns the attribute list size as a long, 0 when nothing was added.
   */
  public long countAttributes(){
    long ret = 0;
    if(_docAttrList != null){
      ret += _docAttrList.size();
    }
    return(ret);
  }

  public void setUrlIsDirectory(int isDirectory) {
  	_isDirectoryFlag = isDirectory;
  }

  public int getUrlIsDirectory() {
  	return(_isDirectoryFlag);
  }

  /**
   * setUrlStatusFlag and setUrlIsStored both overwrite the whole value rather than setting one
   * bit, so setting 2 after 1 leaves only the deleted bit.
   */
  protected void setUrlStatusFlag(int statusFlag) {
  	_statusFlag = statusFlag;
  }

  public int getUrlStatusFlag() {
  	return(_statusFlag);
  }  
  
  public void setUrlIsStored(int statusFlag) {
  	_statusFlag = statusFlag;
  }

  public int getUrlIsStored() {
  	return(_statusFlag);
  }  

   /**
    * True when bit 1 is set, whatever the other bits hold; for example, 5 gives true and 2 gives
    * false.
    */
   public boolean getUrlIsStoredNew() {
  	return ((_statusFlag & DOCUMENT_STATUS_STORED) == DOCUMENT_STATUS_STORED );
  }

  public boolean getUrlIsDeleted() {
  	return ((_statusFlag & DOCUMENT_STATUS_DELETED) == DOCUMENT_STATUS_DELETED );
  }
  
  public boolean getUrlIsProtected() {
  	return ((_statusFlag & DOCUMENT_STATUS_PROTECTED) == DOCUMENT_STATUS_PROTECTED );
  }
  
      
  public void setDepth(int depth) {
  	_depth = depth;
  }

  public int getDepth() {
  	return(_depth);
  }
  /**
   * Both permission strings can be set only from this package or a subclass; callers elsewhere can
   * only read them.
   */
  protected void setAllowedPermissionString(String permString) {
    _allowedPerm = permString; 
  } 
  public String getAllowedPermissionString() {
    return(_allowedPerm); 
  }  
  protected void setDeniedPermissionString(String permString) {
    _deniedPerm = permString; 
  } 
  
  public String getDeniedPermissionString() {
	    return(_deniedPerm); 
	} 
  
} //end of URLInfo
