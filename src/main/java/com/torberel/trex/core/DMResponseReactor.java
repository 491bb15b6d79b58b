package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

/**
 * The <code>DMResponseReactor</code> class reacts on the 
 * XML response to a data matrix request.
 * It connects a simple object model (DM) with the XParser.
 */

public class DMResponseReactor {
	private static Location log = Location.getLocation(DMResponseReactor.class.getName()); 
	private TrexReturn _returnForException = null;
	private int _returnCode;
	private String _errorText;
	
	private AttributeValueCount _atv;
	private DMStatistics 		_stat;
	private AttributeDistributionRange _adr;
	private DataMatrix 			_dm;
	private ResultTable			_resultTable;
	private ColSpec				_colSpec;
	
	private int					_tableColCount;
	private int					_tableRowCount;
	
	/**
	 * Creates a reactor for parsing DM responses.
	 */
	public DMResponseReactor() {
		// initialize the variables that collect the results
		_atv =  new AttributeValueCount();
		// Statistics and range start as non-null objects so setters work even before their start
		// tags appear.
		_stat		=  new DMStatistics();
		_adr 		=  new AttributeDistributionRange();
		// The data matrix, result table and column spec stay null until their tags arrive; setters
		// that use them before that fail.
		_dm 		= null;
		_resultTable= null;
		_colSpec	= null;
		
		_tableColCount	= 0;
		_tableRowCount	= 0;

	}
	
	// getting the errors
	protected TrexReturn getExceptionReturn(){
		return _returnForException;
	}
	
	// Method for setting the return used for exceptions
	protected void setErrorCodeForException(TrexReturn ret){   
		_returnForException = ret;
	}
	
	// Method for setting the return used for exceptions
	protected void setErrorCodeForException(int returnCode, String errorText){   
		TrexReturn ret = TrexReturn.createExternalError(returnCode, errorText);
		_returnForException = ret;
	}
	
	// Method for setting the return used for exceptions from the parsed return code and error text
	protected void setErrorCodeForException()
	{   
		// Uses the values parsed so far; a return code that never parsed stays at 0.
		TrexReturn ret = TrexReturn.createExternalError(_returnCode, _errorText);
		_returnForException = ret;
	}
	
	// Helper functions
	
	/**
	 * Sets the return code of a Trex response.
	 * @param code The Trex return code as a string
	 */
	protected void setReturnCode(String code)  {
		try {
			_returnCode = Integer.parseInt(code);
		}
		catch (NumberFormatException e) {
            log.errorT("exception in setReturnCode: " + code + "exception: " + e.toString());
		}
	}
	
	/**
	 * Sets the error text of a Trex return.
	 * @param eText The error text of the Trex return.
	 */
	protected void setErrorText(String eText){
		_errorText = eText;
	}
	
	public AttributeValueCount getAttributeValueCountResponse(){
		return _atv;
	}
    
    public DataMatrix getDataMatrixResponse(){
		return _dm;
	}
    
    
    // Method for parsing the float parameters of XML tags.
	private float parseFloat(String param, float defaultVal, String methodName ) {
		// The parse helpers below all follow one rule: bad input is logged and the given default
		// is returned, so a malformed value never stops parsing.
		float ret = defaultVal;
		try {
			ret = Float.parseFloat(param);
		}
		catch ( NumberFormatException e ) {
            log.errorT("exception in parseFloat: " + param + " in method: " +  methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " +  TrexException.extractCallstack(e));
		}
		return ret;
	}
	
	// Method for parsing the double parameters of XML tags.
	private double parseDouble(String param, double defaultVal, String methodName ) {
		double ret = defaultVal;
		try {
			ret=Double.parseDouble(param);
		}
		catch ( NumberFormatException e ) {
            log.errorT("exception in parseDouble: " + param + " in method: " +  methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}
	
	// Method for parsing the byte parameters of XML tags.
	private byte parseByte(String param, byte defaultVal, String methodName ) {
		byte ret = defaultVal;
		try {
			ret=Byte.parseByte(param);
		}
		catch ( NumberFormatException e ) {
			log.errorT("exception in parseByte: " + param + " in method: " +  methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}
	
	// Method for parsing the int parameters of XML tags.
	private int parseInt(String param, int defaultVal, String methodName ) {
		int ret = defaultVal;
		try {
			ret=Integer.parseInt(param);
		}
		catch ( NumberFormatException e ) {
            log.errorT("exception in parseInt: " + param + " in method: " +  methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}
    
    // Method for parsing the long parameters of XML tags.
	private long parseLong(String param, long defaultVal, String methodName ) {
		long ret = defaultVal;
		try {
			ret=Long.parseLong(param);
		}
		catch ( NumberFormatException e ) {
            log.errorT("exception in parseLong: " + param + " in method: " +  methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}

    
    
    protected void newDataMatrix() {
		//  initialize the variable that collect the results
		_dm =new DataMatrix();
	}

	protected void setInfoInDataMatrix(String info) {
		_dm.setInfo(info);
	}

	protected void createNewDMStatistic() {
		// A new object for each statistic, so earlier ones already added to the matrix are not
		// overwritten.
		_stat= new DMStatistics();
	}

	protected void addStatistic2DataMatrix() {
		_dm.addDMStatistic(_stat);
	}
    
    protected void setTableRowCount(String param) {
		_tableRowCount = parseInt(param, 0, "setTableRows");
    }

    protected void setTableColCount(String param) {
		_tableColCount = parseInt(param, 0, "setTableCols");
    }

    /**
     * Row and column counts must be set before this call; they are read only once, when the table
     * is first built.
     */
    protected void createResultTable() { // the result table is created only once
		if( _resultTable==null ) {
			_resultTable =new ResultTable(_tableRowCount,_tableColCount);
		}
    }

    protected void createNewColSpec() {
    	_colSpec = new ColSpec();
    }

    protected void setColTypeInColSpec(String param) {
    	_colSpec.setColType(parseInt( param, 0, "setColTypeInColSpec" ));
    }

    protected void setColNameInColSpec(String param) {
    		_colSpec.setColName(param);
    }

    protected void addColSpec2ResultTable() {
    	_resultTable.addColSpec(_colSpec);
    }
    
    //  Start of methods regarding result table content
	protected void setResultTableValue(int row, int col, String value) {
    	_resultTable.set(row, col, value);
	}
    
	protected void setResultTableInDataMatrix(){
        _dm.setResultTable(_resultTable);
	}

	protected void setStatisticsInAttributeValueCount() {
		_atv.setStatistic(_stat);
	}
	

	protected void addADR2AttributeValueCount() {
		_atv.addAttributeDistributionRange(_adr);
	}
    
    // Methods for getting statistics values in responses
	protected void setAttrTypeInStat(String param) {
		if( param!=null )  {
			// Missing attribute type keeps the existing value; an unparsable one becomes the code
			// for 'S'.
			_stat.setAttrType(parseByte(param,(byte)'S',"setAttrTypeInStat"));
		}
	}

	protected void setCountInStat(String param) {
		_stat.setCount(parseLong( param, 0, "setCountInStat" ));
	}

	protected void setMaximumInStat(String param) {
		_stat.setMaximum(param);
	}

	protected void setMinimumInStat(String param) {
		_stat.setMinimum(param);
	}

	protected void setMeanInStat(String param) {
		_stat.setMean(parseDouble( param, 0, "setMeanInStat" ));
	}

	protected void setMedianInStat(String param) {
		_stat.setMedian(param);
	}

	protected void setModulusInStat(String param) {
		_stat.setModulus(param);
	}

	protected void setModulusCountInStat(String param) {
		_stat.setModulusCount(parseLong(param, 0, "setModulusCountInStat" ));
	}

	protected void setSumInStat(String param) {
		_stat.setSum(parseDouble( param, 0, "setSumInStat" ));
	}

	protected void setNumValuesInStat(String param) {
		_stat.setNumValues(parseLong( param, 0, "setNumValuesInStat" ));
	}

    // Methods for AttrValueCount responses
	protected void start_AttrValueCount() {
		// A new range object per entry, so ranges already added to the count are not changed
		// later.
		_adr= new AttributeDistributionRange();
	}

	protected void setFromInADR(String param) {
		_adr.setGroupNameFrom(param);
	}

	protected void setToInADR(String param) {
		_adr.setGroupNameTo(param);
	}

	protected void setCountInADR(String param) {
		// A count that is not an integer is logged and stored as 0.
		_adr.setNumberOfDocumentsInThisRange(parseInt(param, 0, "setCountInADR" ));
	}

}
