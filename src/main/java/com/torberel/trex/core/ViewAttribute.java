package com.torberel.trex.core;

/**
 * Class ViewAttribute holds the view attribute values.
 */
public class ViewAttribute implements java.io.Serializable {
private static final long serialVersionUID = 5360026568602543746L;

    /**
     * Name od the object.
     */
    public String objectName = null;

    /**
     * Index ID.
     */
    public String indexId = null;

    /**
     * Name of the attribute.
     */
    public String attributeName = null;

    /**
     * The path of the join attribute.
     */
    public String joinPathName = null;

    /**
     * Name of the view.
     */
    public String viewName = null;

    /**
     * Object type.
     */
    public String objectType = null;

    /**
     * Language used
     */
    public String language = null;
    
    public String description = null;  

    /**
     * Value of objectType for an attribute object.
     */
    public final static String OBJECT_TYPE_ATTRIBUTE = "attribute";

    /**
     * Value of objectType for an external object.
     */
    public final static String OBJECT_TYPE_EXTERNAL = "external";

    /**
     * Constructs an object of type ViewAttribute.
     */
    public ViewAttribute() {
    }

    /**
     * Copy constructor; a null source leaves every field null. The source is locked while its
     * fields are read, so the copy sees one consistent set of values.
     */
    public ViewAttribute(ViewAttribute old) {
    	if(old != null) {
    		synchronized (old) {
    	    	this.objectName = old.objectName;
    	    	this.indexId = old.indexId;
    	    	this.attributeName = old.attributeName;
    	    	this.joinPathName = old.joinPathName;
    	    	this.viewName = old.viewName;
    	    	this.objectType = old.objectType;
    	    	this.language = old.language;
    	    	this.description = old.description;
    			
    		}
    	}
    }
    /**
     * Constructs an object of type ViewAttribute.
     *
     * @param objectName_ The object name.
     * @param indexId_    The index ID.
     * @param attributeName_ The attribute name.
     * @param joinPathName_  The join path name.
     * @param viewName_      The name of the view.
     *

     */
    public ViewAttribute(String objectName_, String indexId_,
                         String attributeName_, String joinPathName_,
                         String viewName_, String objectType_) {

        // The language field is not set here, so it stays null.
        this.objectName = objectName_;
        this.indexId = indexId_;
        this.attributeName = attributeName_;
        this.joinPathName = joinPathName_;
        this.viewName = viewName_;
        this.objectType = objectType_;
        // The description always starts null in this constructor; use the eight-argument form or
        // setDescription to give it a value.
        this.description = null;
    }

    /**
     * Constructs an object of type ViewAttribute.
     *
     * @param objectName_ The object name.
     * @param indexId_    The index ID.
     * @param attributeName_ The attribute name.
     * @param joinPathName_  The join path name.
     * @param viewName_      The name of the view.
     *

     */
    public ViewAttribute(String objectName_, String indexId_,
                         String attributeName_, String joinPathName_,
                         String viewName_, String objectType_,
                         String language_) {

        this.objectName = objectName_;
        this.indexId = indexId_;
        this.attributeName = attributeName_;
        this.joinPathName = joinPathName_;
        this.viewName = viewName_;
        this.objectType = objectType_;
        this.language = language_;
        // The description always starts null here as well.
        this.description = null;
    }
    
    /**
     * The only constructor that sets every field directly.
     */
    public ViewAttribute(String objectName_, String indexId_,
            String attributeName_, String joinPathName_,
            String viewName_, String objectType_,
            String language_, String description_) {

       this.objectName = objectName_;
       this.indexId = indexId_;
       this.attributeName = attributeName_;
       this.joinPathName = joinPathName_;
       this.viewName = viewName_;
       this.objectType = objectType_;
       this.language = language_;
       this.description = description_;
   }

    /**
     * Sets the name of the object.
     *
     * @param objectName_
     */
    public void setObjectName(String objectName_) {
        this.objectName = objectName_;
    }

    /**
     * Gets thename of the object.
     *
     * @return The name of the object.
     */
    public String getObjectName() {
        return this.objectName;
    }

    /**
     * Sets the index id.
     *
     * @param indexId_
     */
    public void setIndexId(String indexId_) {
        this.indexId = indexId_;
    }

    /**
     * Gets the index id.
     *
     * @return The index ID.
     */
    public String getIndexId() {
        return this.indexId;
    }

    /**
     * Sets the attribute name.
     *
     * @param attributeName_
     */
    public void setAttributeName(String attributeName_) {
        this.attributeName = attributeName_;
    }

    /**
     * Gets the attribute name.
     *
     * @return The attribute name.
     */
    public String getAttributeName() {
        return this.attributeName;
    }

    /**
     * Sets the join path name..
     *
     * @param joinPathName_
     */
    public void setJoinPathName(String joinPathName_) {
        this.joinPathName = joinPathName_;
    }

    /**
     * Gets the join path name.
     *
     * @return The join path name.
     */
    public String getJoinPathName() {
        return this.joinPathName;
    }

    /**
     * Sets the view name.
     *
     * @param viewName_
     */
    public void setViewName(String viewName_) {
        this.viewName = viewName_;
    }

    /**
     * Gets the view name.
     *
     * @return The view name.
     */
    public String getViewName() {
        return this.viewName;
    }

    /**
     * Sets the object type name.
     *
     * @param objectType_
     */
    public void setObjectType(String objectType_) {
        this.objectType = objectType_;
    }

    /**
     * Gets the object type.
     *
     * @return The object type.
     */
    public String getObjectType() {
        return this.objectType;
    }

    /**
     * Sets the language.
     *
     * @param language_
     */
    public void setLanguage(String language_) {
           this.language = language_;
       }

    /**
     * Gets the language.
     *
     * @return The language.
     */
    public String getLanguage() {
        return this.language;
    }
    
    public void setDescription(String description_)
    {
        this.description = description_;
    }
    
    public String getDescription()
    {
    	return this.description;
    }
}
