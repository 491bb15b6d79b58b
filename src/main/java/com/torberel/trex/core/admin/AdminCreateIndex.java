package com.torberel.trex.core.admin;

import com.torberel.trex.core.AttributeDefinition;

import java.util.ArrayList;

/**
   This class provides additional parameters necessary for 
   the creation of an index.
   
 */
 
public class AdminCreateIndex  {
    
    /**
     * Holds index creation parameters; the flags are strings such as "YES", "ON" and "OFF" rather
     * than booleans.
     */
    private String indexID;
    private String tmEngineName;
    private String useQueueServerFlag, classificationFlag, description;
    private String queueServerLocationAlias, indexServerLocationAlias;
    private ArrayList docAttrList;
    private ArrayList techAttrList;
    
    /**
     * @param indexID The name of the index
     * @param useQueueServerFlag "YES"used to specify that dataqueues()should be used for indexing
     * @param tmEngineName The name of the used classification engine
     * @param classificationFlag "ON" if automatic classification should be enabled; 
     *  "OFF" ir automatic classification is disabled
     * @param filterFlag ignored
     * @param description An optional short description of the documents located in the index
     * @param queueServerLocationAlias The alias name for the QueueServer location as defined in the landscape configuration
     * @param indexServerLocationAlias The alias name for the IndexServer location as defined in the landscape configuration
     * 
     */
    public AdminCreateIndex(String indexID, String useQueueServerFlag, String tmEngineName, 
                        String classificationFlag, String filterFlag, 
                        String description, String queueServerLocationAlias,
                        String indexServerLocationAlias, ArrayList docAttrList, ArrayList techAttrList)
    {
        this.indexID = indexID;
        this.useQueueServerFlag = useQueueServerFlag;
        this.tmEngineName = tmEngineName;
        this.classificationFlag = classificationFlag;
        this.description = description;
        this.queueServerLocationAlias = queueServerLocationAlias;
        this.indexServerLocationAlias = indexServerLocationAlias;
        // The lists are stored as given, not copied; a null list makes addDocAttr or addTechAttr
        // throw NullPointerException.
        this.docAttrList = docAttrList;
        this.techAttrList = techAttrList;
    }
    
    /**
     * Defaults: the queue server is used, classification is on, the engine is "DRFUZZY", and
     * aliases and description are empty strings, so nothing starts as null except the index id.
     */
    public AdminCreateIndex() {
        this.useQueueServerFlag = "YES";
        this.classificationFlag = "ON";
        this.tmEngineName = "DRFUZZY";
        this.description = "";
        this.queueServerLocationAlias = "";
        this.indexServerLocationAlias = "";
        this.docAttrList = new ArrayList();
        this.techAttrList = new ArrayList();
    }
    
    public void setIndexId(String indexID) {
        this.indexID = indexID;
    }
    
    public String getIndexID() {
        return this.indexID;
    }
    
    public void setUseQueueServerFlag(String useQueueServerFlag) {
        this.useQueueServerFlag = useQueueServerFlag;
    }
    
    public String getUseQueueServerFlag() {
        return this.useQueueServerFlag;
    }
    
    public void setTMEngineName(String tmEngineName) {
        this.tmEngineName = tmEngineName;
    }
    
    public String getTMEngineName() {
        return this.tmEngineName;
    }
    
    public void setClassificationFlag(String classificationFlag) {
        this.classificationFlag = classificationFlag;
    }
    
    public String getClassificationFlag() {
        return this.classificationFlag;
    }
    
    // The filter flag is not part of index creation; setting it has no effect.
    public void setFilterFlag(String filterFlag) {
    }
    
    /**
     * Always "YES", whatever was passed to setFilterFlag or the constructor.
     */
    public String getFilterFlag() {
        return "YES";
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public void setQueueServerLocationAlias(String queueServerLocation) {
        this.queueServerLocationAlias = queueServerLocation;
    }
    
    public String getQueueServerLocationAlias() {
        return this.queueServerLocationAlias;
    }
    
    public void setIndexServerLocationAlias(String indexServerLocation) {
        this.indexServerLocationAlias = indexServerLocation;
    }
    
    public String getIndexServerLocationAlias() {
        return this.indexServerLocationAlias;
    }
    
    public void setDocAttrList(ArrayList docAttrs) {
        this.docAttrList = docAttrs;
    }
    
    public ArrayList getDocAttrList() {
        return this.docAttrList;
    }
    
    public void setTechAttrList(ArrayList techAttrs) {
        this.techAttrList = techAttrs;
    }
    
    public ArrayList getTechAttrList() {
        return this.techAttrList;
    }
    
    /**
     * Adds a document attribute which will be defined while creating the
     * index.
     * @param name The (distinct) identifier of the document attribute
     * @param type The type of the document attribute (STRING, FLOAT, DATE,
     *  VARCHAR ...)
     * @param classifyFlag ignored
     * @param textMiningFlag "true" if the attribute value should be analyzed 
     *  by the text mining feature; "false" otherwise
     */
     // classifyFlag is not passed on; classification stays off
    public void addDocAttr(String name, String type, boolean classifyFlag, 
                            boolean textMiningFlag) {
        // classifyFlag is dropped here; only the name, type and text mining flag reach the
        // definition.
        AttributeDefinition ad = new AttributeDefinition(name, type, textMiningFlag);
        docAttrList.add(ad);
    }
    
    /**
     * Adds a technical attribute which will be defined while creating the
     * index.
     * @param name The (distinct) identifier of the technical attribute
     * @param type The type of the attribute (STRING, FLOAT, DATE, VARCHAR ...)
     * @param defaultValue If no value is set at indexing time, this value is
     *  used as default value
     * @param contValue If a value is set at indexing time, this value is used
     *  to complete the index
     */
    public void addTechAttr(String name, String type, String defaultValue,
                                String contValue) {
        // Entries are appended in call order; duplicate names are not checked.
        AdminTechAttribute ata = new AdminTechAttribute(name, type, defaultValue, contValue);
        techAttrList.add(ata);
    }
    
}
