/*
 * Gathers the definition of a join index before the abstract createJoinIndex runs. The definition
 * covers the id, logical type, description, joined indexes, join conditions, attribute mappings,
 * views, semantic relations, join paths, key figures, aliases and constraints. It also holds
 * template settings, property settings and weighted free-style search attributes. Every setter
 * stores the caller's object directly, replacing the current value.
 */
package com.torberel.trex.core;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractJoinIndexCreate extends BaseManager
{
 protected boolean m_httpserverManuallySet;
 protected java.net.URL m_httpserverurl;

 /**
  * Creates empty lists for nine of the list fields. _constraintList, _fSSAttrList2 and
  * _propObjectKeyList are not created here and stay null until set.
  */
 protected AbstractJoinIndexCreate()
 {
 	_indexId= null;
 	_description = null;
	_joinIndexList = new ArrayList();
	_staticJoinConditionList =new ArrayList();
	_attributeMappingList = new ArrayList();
	_viewAttributeList = new ArrayList();
	_semanticRelationList = new ArrayList();
	_businessObjectViewList = new ArrayList();
	_joinPathList = new ArrayList();
	_keyFigureList = new ArrayList();
	_indexAliasList = new ArrayList();
	_defaultView = null;
 }
  
 public abstract void createJoinIndex() throws com.torberel.trex.TrexException; 
 
 public void setIndexId(String _indexId){
	this._indexId = _indexId;
 }

 public String getIndexId(){
	return _indexId;
 }
  
 /**
  * setIndexType writes _logicalIndexType, and getIndexType reads the same field; for example,
  * setIndexType(3) then getIndexType() returns 3.
  */
 public void setIndexType(int _indexType){	 
	 _logicalIndexType =_indexType;	 
 }

 public int getIndexType(){
	 return _logicalIndexType;
 }
	  
 public void setDescription(String _description){	 
	 this._description =_description;
 }
	 
 protected String _indexId;
 protected int _logicalIndexType;
 protected String _description;
	 
 protected List _joinIndexList;
 protected List _staticJoinConditionList;
 protected List _attributeMappingList;
 protected List _viewAttributeList;
 protected List _semanticRelationList;
 protected List _businessObjectViewList;
 protected List _joinPathList;
 protected List _keyFigureList;
 protected List _indexAliasList;
 protected String _defaultView;
 /**
  * Starts null because the constructor does not create it; setConstraintList is the only place it
  * is assigned.
  */
 protected List _constraintList;
 protected String _templateIndex;
 protected String _newFactTable;
 /**
  * Holds PropWeight entries for free-style search and is read only through
  * getIterator4FreeStyleSearchAttributes.
  */
 protected ArrayList<PropWeight> _fSSAttrList2;
 protected boolean _allAttrsFreeStyleRelevant;
 protected ArrayList<String> _propObjectKeyList;
 protected String _propPropName;
 protected String _propValueName;
 protected String _propUnitConversionIndex;
  
 public  void setJoinIndexList(List joinIndexList) throws com.torberel.trex.TrexException {
 	_joinIndexList = joinIndexList;	 
 }
 
 public void setStaticJoinConditionList(List joinConditionList) throws com.torberel.trex.TrexException {
 	_staticJoinConditionList = joinConditionList;
 }
 
 public void setAttributeMappingList(List attributeMappingList)throws com.torberel.trex.TrexException{
 	_attributeMappingList = attributeMappingList;
 }
  
 public void setViewAttributeList(List viewAttributeList)throws com.torberel.trex.TrexException{
 	_viewAttributeList = viewAttributeList;
 }
  
 public void setDefaultView(String defaultView) {
 	_defaultView = defaultView;
 }
   
 public void setSemanticRelationList(List semanticRelationList)throws com.torberel.trex.TrexException{	
 	_semanticRelationList = semanticRelationList;
 }
  
 public void setBusinessObjectViewList(List businessObjectViewList) {
 	_businessObjectViewList = businessObjectViewList;
 }
  
 public void setJoinPathList(List joinPathList) {
 	_joinPathList = joinPathList;
 }
  
 public void setKeyFigureList(List keyFigureList) {
 	_keyFigureList = keyFigureList;
 }

 public void setIndexAliasList(List indexAliasList) {
 	_indexAliasList = indexAliasList;
 }

 public void setConstraintList(List constraintList) {
 	_constraintList = constraintList;
 }

 public void setTemplateIndex(String templateIndex) {
 	_templateIndex = templateIndex;
 }

 public void setNewFactTableForTemplateCreation(String newFactTable) {
 	_newFactTable = newFactTable;
 }

 public void setFSSAttrList2(ArrayList<PropWeight> fSSAttrList2) {
 	_fSSAttrList2 = fSSAttrList2;
 }

 /**
  * Requires a prior call to setFSSAttrList2, because the field starts null and calling iterator()
  * on null throws NullPointerException. The iterator runs over the caller's own list.
  */
 public Iterator getIterator4FreeStyleSearchAttributes() {
 	return _fSSAttrList2.iterator();
 }

 public void setAllAttrsFreeStylerelevant(boolean flag) {
 	_allAttrsFreeStyleRelevant = flag;
 }

 public void setPropertyObjectKeylist(ArrayList<String> propObjectKeyList) {
 	_propObjectKeyList = propObjectKeyList;
 }

 public void setPropertyPropertyName(String propPropName) {
 	_propPropName = propPropName;
 }

 public void setPropertyValueName(String propValueName) {
 	_propValueName = propValueName;
 }

 public void setPropertyUnitConversionIndex(String propUnitConversionIndex) {
 	_propUnitConversionIndex = propUnitConversionIndex;
 }


	public void setHttpServerManuallySet(boolean ht){m_httpserverManuallySet=ht;
}
	/**
	 * Stores the URL and also sets the manual flag to true, so one call is enough. A later
	 * setHttpServerManuallySet(false) clears the flag again while the URL stays.
	 */
	public void setURL(URL u){m_httpserverurl=u;m_httpserverManuallySet=true;
}




}
