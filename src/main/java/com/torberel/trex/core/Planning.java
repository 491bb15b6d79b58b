/*
 * Holds the settings of a planning request and writes them as a Planning XML element through
 * format. The settings are the planning and reference attributes, a sum of planning key figure, a
 * disaggregation method, digits after the decimal point, a currency attribute and SID, a requid
 * attribute and value, and a new fact table name. Setters store values unchecked, except
 * setDisaggregationMethod, which falls back to equal distribution for any value outside 1 to 3.
 */
package com.torberel.trex.core;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

public class Planning
{
    /**
     * These three values are contiguous from 1 to 3, which the range test in
     * setDisaggregationMethod relies on.
     */
    public static final int DISAGGREGATION_METHOD_EQUAL_DISTRIBUTION = 1;
    public static final int DISAGGREGATION_METHOD_REFERENCE_COLUMN_DISTRIBUTION = 2;
    public static final int DISAGGREGATION_METHOD_SELF_REFERENCE_DISTRIBUTION = 3;
    
    private String  _planningAttribute      = null;
    private String  _referenceAttribute     = null;
    private String  _sumOfPlanningKeyFigure = null;
    private int     _disAggregationMethod   = DISAGGREGATION_METHOD_EQUAL_DISTRIBUTION;
    private int     _noOfAfterKommaDigits   = 0;
    private String  _currencyAttribute      = null;
    private int     _newCurrencySID         = 0;
    private String  _requidAttribute        = null;
    private int     _requidValue            = 0;
    private String  _newFactTableName       = null;
    
    public Planning() 
    {
    }
    
    public void setPlanningAttribute(String name)
    {
        _planningAttribute = name;
    }
    public String getPlanningAttribute()
    {
        return _planningAttribute;        
    }
    
    public void setReferenceAttribute(String name)
    {
        _referenceAttribute = name;
    }
    public String getReferenceAttribute()
    {
        return _referenceAttribute;        
    }

    public void setSumOfPlanningKeyFigure(String sum)
    {
        _sumOfPlanningKeyFigure = sum;
    }
    public String getSumOfPlanningKeyFigure()
    {
        return _sumOfPlanningKeyFigure;        
    }
    
    
    /**
     * Accepts 1, 2 or 3. Any other value, for example 0 or 4, becomes 1, equal distribution,
     * without an error being raised.
     */
    public void setDisaggregationMethod(int disaggrMethod)
    {
        if (0 < disaggrMethod && disaggrMethod <= DISAGGREGATION_METHOD_SELF_REFERENCE_DISTRIBUTION)
        {
            _disAggregationMethod = disaggrMethod;           
        }
        else
        {
            _disAggregationMethod = DISAGGREGATION_METHOD_EQUAL_DISTRIBUTION;
        }
    }
    public int getDisaggregationMethod()
    {
        return _disAggregationMethod;        
    }
        
    /**
     * Stored unchecked, so a negative value is written to the XML as it is.
     */
    public void setNoOfAfterKommaDigits(int digits)
    {
        _noOfAfterKommaDigits = digits;
    }
    public int getNoOfAfterKommaDigits()
    {
        return _noOfAfterKommaDigits;        
    }
        
    public void setCurrencyAttribute(String cur)
    {
        _currencyAttribute = cur;
    }
    public String getCurrencyAttribute()
    {
        return _currencyAttribute;        
    }
    public void setCurrencySID(int sid)
    {
        _newCurrencySID = sid;
    }
    public int getCurrencySID()
    {
        return _newCurrencySID;        
    }
        
    public void setRequidAttribute(String attr)
    {
        _requidAttribute = attr;
    }
    public String getRequidAttribute()
    {
        return _requidAttribute;        
    }
    public void setRequidValue(int value)
    {
        _requidValue = value;
    }
    public int getRequidValue()
    {
        return _requidValue;        
    }
        
    public void setNewFactTableName(String name)
    {
        _newFactTableName = name;
    }
    public String getNewFactTableName()
    {
        return _newFactTableName;        
    }
    
    /**
     * Writes a Planning element whose children follow a fixed order: planAttr, refAttr,
     * sumOfPlanKeyFigure, disAggrMethod, noOfAfterKommaDigits, currencyAttribute, newCurrencySID,
     * requidAttribute, requidValue and newFactTableName. Null strings are left out and numbers are
     * written in decimal, so a fresh object yields only disAggrMethod 1, noOfAfterKommaDigits 0,
     * newCurrencySID 0 and requidValue 0.
     */
    protected void format(XMLWriter w) throws SAXException, IOException
    {
        
        w.startElement("Planning");
        
        if (_planningAttribute != null)
        {
            w.dataElement("planAttr", _planningAttribute);    
        }
        if (_referenceAttribute != null)
        {
            w.dataElement("refAttr", _referenceAttribute);    
        }
        if (_sumOfPlanningKeyFigure != null)
        {
            w.dataElement("sumOfPlanKeyFigure", _sumOfPlanningKeyFigure);    
        }
        // The numeric children are always written, because their fields cannot be null.
        w.dataElement("disAggrMethod", String.valueOf(_disAggregationMethod));    
        w.dataElement("noOfAfterKommaDigits", String.valueOf(_noOfAfterKommaDigits));    
        if (_currencyAttribute != null)
        {
            w.dataElement("currencyAttribute", _currencyAttribute);    
        }
        w.dataElement("newCurrencySID", String.valueOf(_newCurrencySID));    
        if (_requidAttribute != null)
        {
            w.dataElement("requidAttribute", _requidAttribute);    
        }
        w.dataElement("requidValue", String.valueOf(_requidValue));    
        if (_newFactTableName != null)
        {
            w.dataElement("newFactTableName", _newFactTableName);    
        }

        w.endElement("Planning");
    }
    
}
