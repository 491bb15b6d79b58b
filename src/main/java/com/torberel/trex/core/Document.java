package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.util.ArrayList;

public class Document  {
   /**
    * This class holds all the relevant information of a Document that has to be sent to the Text Mining Server
    */

	public static final byte DOCUMENT_ACTION_INDEX   = (byte)'I';  
	/**
	 * Action codes are single ASCII characters. Type codes are small integers from 1 to 7, and 0
	 * means no content.
	 */
	public static final byte DOCUMENT_ACTION_DEINDEX = (byte)'D';  
	public static final byte DOCUMENT_TYPE_URL       = (byte)1;  
	public static final byte DOCUMENT_TYPE_ASCII     = (byte)2;  
	public static final byte DOCUMENT_TYPE_BINARY    = (byte)3;  
	public static final byte DOCUMENT_TYPE_FILE      = (byte)4;  
	public static final byte DOCUMENT_TYPE_ANALYSED  = (byte)5;
	public static final byte DOCUMENT_TYPE_SAVED     = (byte)6;  
	public static final byte DOCUMENT_TYPE_DOCID     = (byte)7;  

	private	String                   m_documentKey;
	private	byte		             m_documentType;
	private	String		             m_documentLanguage;
	private	int			             m_documentStatus;
	private	String			         m_url;
	private	String			         m_fileName; 
	private	String			         m_contentString;
    private	byte[]                   m_contentBytes;
	private	String			         m_contentCodePage;  
	private String                   m_mimeType;
	/**
	 * Attributes in insertion order. m_attrCounter is the cursor used by the first/next iteration.
	 */
	private ArrayList                m_attributes = new ArrayList();
	private int   	                 m_attrCounter = 0;
	private TrexReturn             m_return;
	private boolean                  m_classificationRelevant = true;
	private boolean                  m_searchRelevant = true;
	private boolean					 m_skipTextMining = false;

    public Document(){
    }

	/**
	 * Constructor. The implementation creates a copy of the Document.
	 *
	 * @param  doc The Document that has to be copied
	 */
    protected Document(Document doc) {
        if (doc != null) {
            // Holds the source's monitor so that code synchronizing on it cannot interleave with
            // the copy.
            synchronized (doc) {
                this.m_documentKey = doc.getDocumentKey() ;
                this.m_documentType = doc.getDocumentType();
                this.m_documentLanguage = doc.getDocumentLanguage();
                this.m_documentStatus = doc.getDocumentStatus();
                this.m_url = doc.getUrl();
                this.m_fileName = doc.getFileName();
                this.m_contentString = doc.getContentString();
                this.m_contentBytes = doc.getContentBytes();
                this.m_contentCodePage = doc.getContentCodepage();
                this.m_mimeType = doc.getMimeType();
                this.m_attributes = doc.getDocumentAttributes();
                this.m_attrCounter = 0;
                // setLastError wraps the value in a new TrexReturn. getLastError never returns
                // null, so the copy always has one.
                this.setLastError(doc.getLastError());
                this.m_classificationRelevant = doc.getClassificationRelevant();
                this.m_searchRelevant = doc.getSearchRelevant();
                this.m_skipTextMining = doc.getSkipTextMiningFlag();
            }
        }
    }

	// public methods:
   /**
    * This method sets the document key of the document
    * @param  documentKey The key of the document
    * @return void 
    */
	public void setDocumentKey(String documentKey) {
		this.m_documentKey = documentKey;
	}

	/**
	 * This method returns the document key of the document
	 *
	 * @return The key of the Document
	 */
	public String getDocumentKey() {
		return this.m_documentKey;
	}

	/**
	 * This method sets the mimetype of the document
	 *
	 * @param  mimeType The mimetype of the document
	 * @return void 
	 */
	public void setMimeType(String mimeType) {
		this.m_mimeType = mimeType;
	}

	/**
	 * This method returns the mimetype of the document
	 *
	 * @return The mimetype of the document
	 */
	public String getMimeType() {
		return this.m_mimeType;
	}

	/**
	 * This method returns the SAP CodePage for streamed content
	 *
	 * @return The String codePage of the document
	 */
	public String getContentCodepage() {
		return this.m_contentCodePage;
	}

	/**
	 * This method sets the SAP CodePage for streamed content
	 *
	 * @param  codePage The String codePage of the document
	 * @return void 
	 */
	public void setContentCodePage(String codePage) throws  TrexException {
	                   this.m_contentCodePage = codePage;
	}

	/**
	 * This method sets a flag that is responsible if the document is handle like in the 
     * whole system.
	 *
	 * @param  relevant The flag is true if the document is handle like in the 
     * whole system
	 * @return void
	 */
	public void setClassificationRelevant(boolean relevant) {
		this.m_classificationRelevant = relevant;
	}

	/**
	 * This method returns the flag that is responsible if the document is handle like 
     in the  whole system
	 *
	 * @return True if the document is handle like  in the whole system
	 */
	public boolean getClassificationRelevant() {
		return this.m_classificationRelevant;
	}	
		
	/**
	 * This method sets a flag that is responsible if the document is handle like in the 
     * whole system.
	 *
	 * @param  relevant The flag is true if the document is handle like in the 
     * whole system
	 * @return void
	 */
	public void setSearchRelevant(boolean relevant) {
		this.m_searchRelevant = relevant;
	}

	/**
	 * This method returns the flag that is responsible if the document is handle like 
     in the  whole system
	 *
	 * @return True if the document is handle like  in the whole system
	 */
	public boolean getSearchRelevant() {
		return this.m_searchRelevant;
	}	

	/**
	 * If enabled, text mining is skipped, classification is realized using stored 
	 * features.
	 *
	 * @param  relevant The flag 
	 * @return void
	 */
	public void setSkipTextMiningFlag(boolean relevant) {
		this.m_skipTextMining = relevant;
	}

	/**
	 * This method returns the flag that is responsible for using feature storage for 
	 * document classification
	 *
	 * @return True if the feature storage should be used for document classification
	 */
	public boolean getSkipTextMiningFlag() {
		return this.m_skipTextMining;
	}	
	
	/**
	 * This method returns the status of the document
	 *
	 * @return The status of the document
	 */
	public	int			getDocumentStatus() {
		return this.m_documentStatus;
	}

	/**
	 * This method sets the status of the document
	 * @param  status The status of the document
	 * @return void 
	 */
	public void	setDocumentStatus(int status)	{
		this.m_documentStatus = status;
	}

	/** 
	 * getLastError returns an instance of the class TrexReturn that holds the last error message for this documemt
	 */
	public TrexReturn getLastError()   {
      // Created lazily with code 0, so callers never receive null.
      if (m_return == null)
        m_return = new TrexReturn(0);
	  return m_return;
	}

	/** 
	 * setLastError initializes the class TrexReturn that holds the last error message for this documemt
	 */
	public void setLastError(TrexReturn ret_)   {
		// Stores a new TrexReturn built from the argument, so later changes to the caller's object
		// do not show here.
		m_return = new TrexReturn(ret_);
	}

	/**
	 * This method sets the URL of the document
	 * @param  url The URL of the document
	 * @return void 
	 */
	public void	setUrl(String  url) throws  TrexException{	
		this.m_url = url;
        this.m_documentType = DOCUMENT_TYPE_URL;
    }

	/**
	 * This method returns the URL of the document
	 *
	 * @return The URL of the document
	 */
	public	String	getUrl() {
		return this.m_url;
	}

	/**
	 * This method sets the FileName of the document
	 * @param fileName name of the File
	 * @return void 
	 */
	public void	setFileName(String  fileName) throws  TrexException{
		this.m_fileName = fileName;
        this.m_documentType = DOCUMENT_TYPE_FILE;
    }

	/**
	 * This method returns the file name of the document
	 *
	 * @return The file name of the document
	 */
	public	String getFileName(){
		return this.m_fileName;
	}
	// content of the	document:
	//************************** Unicode Edition ******************************
	/**
	 * This method sets the (unicode)content of the document
	 * @param  content The String to be set
	 * @return void 
	 */
    public void setContent(String content)
    {
        this.m_contentString = content;
        this.m_contentBytes = null;
        // Type 2 is DOCUMENT_TYPE_ASCII. String and byte content are exclusive: setting one clears
        // the other.
        this.m_documentType = 2;
    }

	/**
	 * This method returns the (unicode)content of the document as String
	 *
	 * @return The content of the document as String
	 */
	public	String	getContentString() {
		return	this.m_contentString;
	}

	// **********************************
	/**
	 * This method sets the content of the document
	 * @param  content The ByteArray to be set
	 * @return void 
	 */
	public void setContent(byte[] content) {
        this.m_contentBytes = content;
        this.m_contentString = null;
        // Type 3 is DOCUMENT_TYPE_BINARY, and the string content is cleared.
        this.m_documentType = 3;
	}

	/**
	 * This method returns the content of the document as byte[]
	 *
	 * @return The content of the document as byte[]
	 */
	public	byte[] getContentBytes() {
		return	this.m_contentBytes;
	}
    //************************** Unicode Edition ******************************
    /**
     * Removes the Document content.
     */
    public void clearDocumentContent() {
        this.m_contentString = null;
        this.m_contentBytes = null;
        // Type 0 matches no constant, so getContentLength reports 0 after this.
        this.m_documentType = 0;
    }

    /**
     * No check is made: any byte is stored, including one that disagrees with the content that is
     * set.
     */
    public void	setDocumentType(byte docType) throws  TrexException {		
		this.m_documentType = docType;
    }
	/**
	 * This method returns the type of the document
	 *
	 * @return The type of the document
	 */
	public	byte getDocumentType() {
		return	this.m_documentType;
	}
	// ************************* Unicode Edition **************************
	/**
	 * This method returns flag if the document content is a byte array
	 *
	 * @return The flag is true if the content is binary, otherwise his false
	 */
	public	boolean	isContentBinary() {
        return(m_contentBytes!=null);
	}

	/**
	 * This method returns flag if the document content is a String
	 *
	 * @return  The flag is true if the content is String, otherwise his false
	 */
	public	boolean	isContentString() {
        return(m_contentString!=null);
	}

	/**
	 * This method returns the size of the document content
	 * If the document has no String or binary content this value is 0.
     * The unit of count is "Character" for Strings and "Byte" for byte arrays!
	 * @return The size of the document.
	 */
	public int		getContentLength() {
        	// Goes by the type, not by which content is set. If the type is set by hand to ASCII
        	// or BINARY while that content is null, this throws NullPointerException. For example,
        	// "abc" gives 3 characters.
        	if (m_documentType == DOCUMENT_TYPE_ASCII)
            		return m_contentString.length();
	        else if (m_documentType == DOCUMENT_TYPE_BINARY)
 	           	return m_contentBytes.length;
		else
			return(0);
	}

	/**
	 * This method adds a attribute to the document
	 *
	 * @param name      The name of the	attribute
	 * @param value1    The first	value of the attribute
	 * @param value2    The second value of the attribute (optional)
	 * @param attrOperator The Operator of the Attribute
	 * @param type      The type	of the attribute
	 * @return          void
	 */
	public void addDocumentAttribute(String name, String value1, String value2, String attrOperator, String type) throws TrexException{
		addDocumentAttribute(name,value1,value2,attrOperator,type,true,true);
	}
	
	/**
	 * This method adds a attribute to the document
	 *
	 * @param name      The name of the	attribute
	 * @param value1    The first	value of the attribute
	 * @param value2    The second value of the attribute (optional)
	 * @param attrOperator    The Operator of the Attribute
	 * @param type      The type	of the attribute
	 * @param TextMiningRelevant  The flag is true if this attribute is relevant for the text mining
	 * @param ClassificationRelevant      The flag is true if this attribute is relevant for the classification
	 * @return          void
	 */
  public void addDocumentAttribute(String  name, String  value1, String  value2, String  attrOperator, String  type, boolean TextMiningRelevant, boolean ClassificationRelevant) throws TrexException{
    // name, value1, attrOperator and type are required. A missing value2 becomes an empty string.
    // The error reports IndexDocument as its class.
    if(name==null) throw new TrexException(7203,"name",name,"addDocumentAttribute",IndexDocument.class.getName());				
    if(value1==null) throw new TrexException(7203,"value1",value1,"addDocumentAttribute",IndexDocument.class.getName());				
	if(value2==null) value2="";				
	if(attrOperator==null) throw new TrexException(7203,"attrOperator",attrOperator,"addDocumentAttribute",IndexDocument.class.getName());				
	if(type==null) throw new TrexException(7203,"type",type,"addDocumentAttribute",IndexDocument.class.getName());				
	m_attributes.add(new DocAttribute(	name,	value1,	value2,	attrOperator, type, TextMiningRelevant, ClassificationRelevant));
	}

	/**
	 * Not validated: null or incomplete attributes are stored as given.
	 */
	public void addDocumentAttribute(DocAttribute attr) {
		m_attributes.add(attr);
	}

    /**
     * Replaces the list rather than appending, and keeps the caller's list object.
     */
    protected void addDocumentAttributes(ArrayList attrs) {
        this.m_attributes = attrs;
    }

	/**
	 * This method removes all document attributes of the index of the document
	 *
	 * @return          void
	 */
    public void clearDocumentAttributes() {
        // Does not reset the cursor. The next getNextDocumentAttribute then returns null until
        // getFirstDocumentAttribute is called.
        this.m_attributes = new ArrayList();
    }

	/**
	 * This method returns the number of all attributes of the document
	 *
	 * @return          The number of attributes
	 */
    public int countDocumentAttributes(){
    	return this.m_attributes.size();
    }

  	/**
	 * This method returns the first attribute in list
	 * @return The first attribute in the list. If there is no Attribute the methode returns null
	 */
    public DocAttribute getFirstDocumentAttribute(){
		// Resets the shared cursor. Only one iteration at a time per document is meaningful.
		m_attrCounter = 0;
    	return getNextDocumentAttribute();
    }

	public DocAttribute getFirstDocAttribute() {
		return getFirstDocumentAttribute();
	}

    /**
     * Returns null once the cursor reaches the end. The cursor is not moved by add or clear.
     */
    public DocAttribute getNextDocumentAttribute(){
   		if (m_attrCounter<m_attributes.size()) {
			DocAttribute attr = (DocAttribute)m_attributes.get(m_attrCounter);
	   		m_attrCounter++;
	   		return attr;	  
	   	}
    	return null;
    }

	public DocAttribute getNextDocAttribute() {
		return getNextDocumentAttribute();
	}

    /**
     * Returns the live list. Changes through it are seen by the document, and copies made with the
     * copy constructor share it.
     */
    protected ArrayList getDocumentAttributes(){
      return this.m_attributes;
    }

	protected ArrayList getDocAttributes() {
        return this.m_attributes;
    }

	/**
	 * Returns the Language of the document
	 *
	 * @return The Language of the document
	 */
	public	String	getDocumentLanguage() {
		return this.m_documentLanguage;
	}

	/**
	 * This method sets the Language of the Document
	 * @param  documentLanguage The Language of the document
	 * @return void 
	 */
	public void	setDocumentLanguage(String  documentLanguage) {
		this.m_documentLanguage = documentLanguage;
	}
}
