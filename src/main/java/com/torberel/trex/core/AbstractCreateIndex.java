/*
 * Gathers every setting needed to create an index before the abstract createIndex runs. These
 * settings are the id, language, search engine, feature flags, attribute and index lists, server
 * locations, delta size, import, partition, union, range and concatenation options. Each setter
 * stores its argument as given, with no checks. The list setters replace the current list with the
 * caller's object, so later changes the caller makes to it show up here. The fields are protected
 * so that subclasses can read them.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.Location;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

abstract class AbstractCreateIndex extends BaseManager {
 protected  String indexId;
 protected String language=null;
 protected  String searchEngine;
 protected  boolean miningFlag;
 protected boolean queueServerFlag;
 protected boolean classificationFlag;
 protected boolean autoCreateLanguages = true;
 protected boolean autoReplication;
 protected boolean isSearchable;
 protected boolean keepContent;
 protected boolean precalculatedFeatures;
 protected boolean duplicateDetectionFlag;
 protected boolean memoryIndexFlag;
 /**
  * Both index type fields stay 0 until setIndexType or setLogicalIndexType assigns them.
  */
 protected int indexType=0; 
 protected int logicalIndexType=0;
 protected boolean isPublic;
 /**
  * The delta size is kept in two forms, and each overload of setSizeForDeltaIndex fills only its
  * own field. For example, setSizeForDeltaIndex("100") leaves sizeForDeltaIndex at 0, and
  * setSizeForDeltaIndex(100) leaves this field null.
  */
 protected int  sizeForDeltaIndex=0;
 protected String strSizeForDeltaIndex=null;
 protected boolean multiLangDocs; 
 protected List docAttributeList;
 protected ArrayList physicalIndexList;
 protected ArrayList languageIndexList;
  protected List extensionList;
  protected List keyAttributeList;
 /**
  * useExternalKey, autoCreateLanguages and _docsChangeLanguage default to true; the other boolean
  * settings default to false.
  */
 protected boolean useExternalKey = true;
 protected boolean _fastPreprocessing = false;
 protected boolean _docsChangeLanguage = true;  
 /**
  * Defaults to 2 until setAnalyzer stores another value.
  */
 protected int _analyzerType =2;
   
 protected  List techAttributeList;
 protected String description = null;
 protected Location qServerLocation = null;
 protected Location indexServerLocation = null;
 protected boolean m_httpserverManuallySet;
 protected URL m_httpserverurl;
 protected List fssAttrList;
 protected String importPath;
 protected boolean directUse;
 protected boolean importWritable;
 protected String _templateIndex = null;
 protected boolean _useTemporaryDeltaIndexes = false;
 protected boolean _bInsertOnlyMode = false;
 protected boolean _allAttrsFreeStyleRelevant = false;
 protected int _noPhysicalIndexes = 0;
 /**
  * The partition list is not built by the constructor, so it stays null until
  * setPartitionAttributeList runs.
  */
 protected List _partitionAttributeList;
 protected String _partitionSpec = null;
 protected boolean _bUseAEOnly = false;
 /**
  * The union, range and concatenation lists start null, not empty, unlike the lists built in the
  * constructor. Code reading them must handle null when their setters were never called.
  */
 protected ArrayList<String> _unionList = null;
 protected ArrayList<RangeAttr> _rangeAttrList = null;
 protected ArrayList<ConcatAttribute> _concatAttrList = null;
 
  /**
   * Builds empty lists so that addDocumentAttribute and addTechnicalAttribute can append at once
   * without null checks. It also sets importPath to null, directUse to false and importWritable to
   * true.
   */
  protected AbstractCreateIndex() {
 	  docAttributeList = new ArrayList();
 	  techAttributeList = new ArrayList();
 	  physicalIndexList = new ArrayList();
 	  languageIndexList = new ArrayList();
 	  extensionList = new ArrayList();
 	  keyAttributeList = new ArrayList();
 	  fssAttrList = new ArrayList();
 	 importPath = null; 
 	directUse = false;
 	importWritable = true;
   }

  public void setIndexId(String indexId) throws TrexException {		
   		this.indexId = indexId;
   	  }
  public String getIndexId() throws TrexException {		
 		return this.indexId;
 }
  /**
   * Appends to the list made by the constructor; duplicates are not checked, so adding the same
   * definition twice stores it twice.
   */
  public void addDocumentAttribute(AttributeDefinition def) throws TrexException {
	docAttributeList.add(def);
  }
  
  /**
   * Appends like addDocumentAttribute; no setter replaces this list, so entries accumulate across
   * calls.
   */
  public void addTechnicalAttribute(MetaIndexAttribute m) {
 	 techAttributeList.add(m);
  }
  /**
   * The list setters replace the constructor's empty list with the caller's list; passing null
   * leaves the field null.
   */
  protected void setExtensionList(List extensionList) {this.extensionList = extensionList;}
  protected void setKeyAttributeList(List keyAttributeList) {this.keyAttributeList = keyAttributeList;}
  protected void setFreeStyleSearchAttributeList (List fssAttrList) {this.fssAttrList = fssAttrList;}
   protected void setPhysicalIndexList(ArrayList physicalIndexList_) {physicalIndexList=physicalIndexList_;}
  protected void setLanguageIndexList(ArrayList languageIndexList_) {languageIndexList=languageIndexList_;}
  public void setUseExternalKey(boolean useExternalKey) {this.useExternalKey = useExternalKey;}
  protected void setFastPreprocessing(boolean fastPreprocessing) {_fastPreprocessing = fastPreprocessing;}
 
  
  public void  setLanguage(String language) throws TrexException {
	this.language = language;;
  }
  
  public void setSearchEngine(String searchEngine) throws TrexException {
	this.searchEngine = searchEngine;
   }	
   public void setMiningFlag(boolean miningFlag) throws TrexException {
	this.miningFlag = miningFlag;
	}	
   	   
   public void setAutoCreateLanguagesFlag(boolean autoCreateLanguages) throws TrexException {		
		this.autoCreateLanguages = autoCreateLanguages;
  }
   public void setIsPublic(boolean isPublic) {
 		this.isPublic = isPublic;
   }
	public void setAutoReplication(boolean autoReplication) {
		this.autoReplication = autoReplication;
   }
   public void setIsSearchable(boolean isSearchable) {
 		this.isSearchable = isSearchable;
  }
  public void setKeepContent(boolean keepContent) {
 		this.keepContent = keepContent;
   }
  
  public void setPrecalculateFeatures(boolean precalculatedFeatures) {
  	this.precalculatedFeatures = precalculatedFeatures;
    }
  public void setDuplicateDetectionFlag(boolean duplicateDetectionFlag) {
   	this.duplicateDetectionFlag = duplicateDetectionFlag;
    }
  public void setMemoryIndexFlag(boolean memoryIndexFlag) {
     	this.memoryIndexFlag = memoryIndexFlag;
      }
  public void setIndexType(int indexType) {
   	this.indexType = indexType;
  }
  public void setLogicalIndexType(int logicalIndexType) {
     	this.logicalIndexType = logicalIndexType;
    }
  public void useQueueServer(boolean queueServerFlag) throws TrexException {
 			this.queueServerFlag = queueServerFlag;
   }

  public String getSearchEngine(){
		return searchEngine;
  }  
  
  public void setClassificationFlag(boolean classificationFlag) throws TrexException{
     this.classificationFlag = classificationFlag;
  }
   
  public void setDescription(String description_){
	description=description_;
  }
  
  public void setQServerLocation(Location qServerLocation_){
	qServerLocation=qServerLocation_;	
  }
  
  public void setIndexServerLocation(Location indexServerLocation_){
	indexServerLocation=indexServerLocation_;	
  }
  public abstract void createIndex() throws TrexException;
  public void setSizeForDeltaIndex(int size){
	sizeForDeltaIndex=size;
  }
  /**
   * The String overload stores the size text unparsed, in a separate field from the int overload.
   */
  public void setSizeForDeltaIndex(String size) {strSizeForDeltaIndex = size;
}
  public void setMultiLangDocs(boolean m) {multiLangDocs = m;
}
  public void setHttpServerManuallySet(boolean h){m_httpserverManuallySet=h;
}
  /**
   * Stores only the URL; m_httpserverManuallySet changes only through setHttpServerManuallySet.
   */
  public void setUrl(URL u){m_httpserverurl=u;
}

  public void setImportPath(String importPath) {this.importPath = importPath;
}
  public void setDirectUseFlag(boolean directUse) {this.directUse = directUse;
}
  public void setImportWritableFlag(boolean importWritable) {this.importWritable = importWritable;
}
  public void setDocsChangeLanguage(boolean yesNo){_docsChangeLanguage=yesNo;
}
  public void setAnalyzer(int analyzerType){_analyzerType=analyzerType;
}
  public void setTemplateIndex(String templateIndex){_templateIndex=templateIndex;
}
  public void setUseTemporaryDeltaIndexes(boolean flag){_useTemporaryDeltaIndexes=flag;
}
  public void setInsertOnlyMode(boolean yesno){_bInsertOnlyMode=yesno;
}
  public void setAllAttrsFreeStyleRelevant(boolean flag){_allAttrsFreeStyleRelevant=flag;
}
  public void setNoPhysicalIndexesToBeCreated(int noPhysicalIndexes){_noPhysicalIndexes=noPhysicalIndexes;
}
  /**
   * Takes an ArrayList but stores it in a List field; the caller's list object is kept, not
   * copied.
   */
  public void setPartitionAttributeList(ArrayList partitionAttributeList){_partitionAttributeList=partitionAttributeList;
}
  public void setPartitionSpec(String partitionSpec){_partitionSpec=partitionSpec;
}
  public void setUseAEOnly(boolean flag){_bUseAEOnly=flag;
}
  public void setUnionIndexes(ArrayList<String> unionList){_unionList=unionList;
}
  public void setRangeAttrList(ArrayList<RangeAttr> rangeAttrList){_rangeAttrList=rangeAttrList;
}
  public void setConcatAttrList(ArrayList<ConcatAttribute> concatAttrList){_concatAttrList=concatAttrList;
}

}
