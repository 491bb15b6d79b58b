package com.torberel.trex.core.admin;

import com.torberel.trex.core.AttributeDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is a helper class for returning the attributes of an index.
 * It holds the index ID and a list of AttributeDefinition objects
 *  that are defined for that index.
 */
public class Attr4Index implements Serializable {

	  private static final long serialVersionUID = -5841208964494985574L;
	  private String _indexID = null;
	  private ArrayList<AttributeDefinition> _attrDefList = null;

	  /**
	   * Starts with an empty list, so getIterator4AttrDef never returns null here.
	   */
	  public Attr4Index() {
		  _attrDefList = new ArrayList<AttributeDefinition> ();
	  }

	  /**
	   * Deep copy: each AttributeDefinition is copied as well, while old is locked; a null old
	   * gives an empty instance.
	   */
	  public  Attr4Index(Attr4Index old) {
		  if (old != null) {
			  synchronized (old) {
		          _indexID = old._indexID;
		  		  _attrDefList = new ArrayList<AttributeDefinition> ();
		  		  Iterator<AttributeDefinition> it = old.getIterator4AttrDef();
		  		  while (it.hasNext()) {
		  			  _attrDefList.add(new AttributeDefinition(it.next()));
		  		  }
			  }
		  } else {
			  _indexID = null;
	  		  _attrDefList = new ArrayList<AttributeDefinition> ();
		  }
	  }
	  
	  public void setIndexID(String indexID) {
		  _indexID = indexID;
	  }

	  public String getIndexID() {
		  return _indexID;
	  }
	  
  	  /**
  	   * Null or duplicate entries are stored as given; nothing checks them.
  	   */
  	  public void addAttributeDefinition(AttributeDefinition ad) {
		  _attrDefList.add(ad);
 	  }
  	  
  	  public Iterator<AttributeDefinition> getIterator4AttrDef() {
		  return _attrDefList.iterator();
  	  }
	  
  	  /**
  	   * Untyped version of getIterator4AttrDef over the same list.
  	   */
  	  public Iterator getIterator4Attr_old() {
		  return _attrDefList.iterator();
  	  }
}
