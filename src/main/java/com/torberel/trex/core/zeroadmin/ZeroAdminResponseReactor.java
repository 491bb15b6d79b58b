/*
 * Accumulates the values that the ZeroAdmin parse states pass in while they walk a response, and
 * exposes the built result objects and return codes afterwards. GetAlertStatus data is built
 * around a current MonitorCheck and a current details vector. A start method creates a fresh
 * object, setter and add methods fill the current one, and list methods attach it to its parent,
 * so calls must follow the nesting of the elements. Return codes pass through the shared
 * returnCode and returnText fields: each start method resets them, and each end method turns them
 * into a TrexReturn, either the normal return or the one kept for an exception.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.util.string.StringVec;

/**
 * Collects the data of parsed ZeroAdmin responses. This reactor contains the reactor
 * methods for all response types, including CheckResetLandscape responses.
 */
public class ZeroAdminResponseReactor
{
    /**
     * Scratch values shared by both return kinds; a start_ method resets them, the ret_ setters
     * fill them, and an end_ method or storeErrorCodeForException reads them.
     */
    private int returnCode = 0;
    private String returnText = "No Error";
    private TrexReturn returnForException;

    /**
     * Result objects under construction; each stays null until its start_ method runs, so calling
     * a setter or add method before that throws NullPointerException.
     */
    private ResultGetAlertStatus _resGetAlertStatus = null;
    private MonitorCheckList _resultMonCheckList = null;
    private MonitorCheckList _summaryMonCheckList = null;
    private MonitorCheck _monCheck= null;
    private StringVec _details = null;

    /**
     * Returned by getCheckResetLandscapeResult; it stays "0" if no availability value is set.
     */
    private String _trexAvailability = "0";

    private TrexReturn ret;

    /**
     * Create and initialize all objects contained in the result set in a bottom up way
     */
    protected void start_GetAlertStatus()
    {
        _resGetAlertStatus = new ResultGetAlertStatus();
        _resultMonCheckList = new MonitorCheckList();
        _summaryMonCheckList = new MonitorCheckList();
    }

    /**
     * Associate all objects with its parent objects in a bottom up way
     */
    protected void end_GetAlertStatus()
    {
            // The lists attached are whichever instances are current at this point, so lists
            // created by start_MonitorCheckList or start_SummaryList after start_GetAlertStatus
            // replace the initial ones.
            _resGetAlertStatus.setResult(_resultMonCheckList);
            _resGetAlertStatus.setSummary(_summaryMonCheckList);
    }

    protected void start_MonitorCheckList()
    {
          _resultMonCheckList = new MonitorCheckList();
    }

    protected void start_SummaryList()
    {
          _summaryMonCheckList = new MonitorCheckList();
    }

    protected void start_MonitorCheck()
    {
          _monCheck = new MonitorCheck();
    }

    protected void addMonCheckToMonitorCheckList(boolean isSummary)
    {
        // The check is added by reference, so values set on it after this call still show up in
        // the list.
        if(!isSummary)
            _resultMonCheckList.addMonitorCheck(_monCheck);
        else
            _summaryMonCheckList.addMonitorCheck(_monCheck);
    }

    protected void setCheckidInMonCheck(String checkid)
    {
        _monCheck.setCheckid(checkid);
    }

    protected void setTimestampInMonCheck(long timestamp)
    {
        _monCheck.setTimestamp(timestamp);
    }

    protected void setAgeInMonCheck(long age)
    {
        _monCheck.setAge(age);
    }

    protected void setStatusInMonCheck(int status)
    {
        _monCheck.setStatus(status);
    }

    protected void setTextIdInMonCheck(int textid)
    {
        _monCheck.setTextId(textid);
    }

    protected void setDescriptionInMonCheck(String description)
    {
        _monCheck.setDescription(description);
    }

    protected void setActionIdInMonCheck(int actionId)
    {
        _monCheck.setActionId(actionId);
    }

    protected void setActionNameInMonCheck (String actionName)
    {
        _monCheck.setActionName(actionName);
    }

    protected void setActionDescriptionInMonCheck(String action)
    {
        _monCheck.setActionDescription(action);
    }

    protected void addFormatToMonCheck(String format)
    {
        _monCheck.addFormat(format);
    }

    protected void addDetailsListToMonCheck()
    {
        // Hands over the current vector; start_DetailsList later makes a new one, so further
        // details do not reach a check that already has its list.
        _monCheck.addCheckDetails(_details);
    }

    protected void start_DetailsList()
    {
        _details = new StringVec();
    }

    protected void addDetailToDetails(String detail)
    {
        _details.add(detail);
    }

    protected void set_trexAvailability(String trexAvailability)
    {
        _trexAvailability = trexAvailability;
    }


    // set the last error code in a return structure
    public void ret_setCode(int code) {
        returnCode = code;
    }

    // set the last error message in a return structure
    public void ret_setMsg(String msg) {
        returnText = msg;
    }

    // create the return stored for an exception
    public void storeErrorCodeForException() {
        TrexReturn ret = null;
        ret = TrexReturn.createExternalError(returnCode, returnText);
        returnForException = ret;
    }

    /**
     * return the info about last error
     */
    public TrexReturn getExceptionReturn() {
        return returnForException;
    }

    /**
     * return the parsed response
     */
    public TrexReturn getReturn() {
        // If no end_TrexReturn ran during the parse, a return with code 0 is handed out instead of
        // null.
        if (ret == null)
            return new TrexReturn(0);
        else
            return ret;
    }

    public void start_TrexReturn() {
        returnCode = 0;
        returnText = null;
    }

    public void end_TrexReturn() {
        ret = TrexReturn.createExternalError(returnCode, returnText);
    }

    public void start_TrexReturnForException() {
        returnForException = null;
        returnCode         = 0;
        returnText         = null;
    }

    public void end_TrexReturnForException() {
        returnForException = null;
        returnForException = TrexReturn.createExternalError(returnCode, returnText);
    }

    protected ResultGetAlertStatus getGetAlertStatusResult()
    {
        return _resGetAlertStatus;
    }

    protected String getCheckResetLandscapeResult()
    {
        return _trexAvailability;
    }

}
