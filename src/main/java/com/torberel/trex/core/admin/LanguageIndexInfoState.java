/*
 * Fills one LanguageIndexInfo from an entry's child elements. Each instance makes a fresh object,
 * and every end_ handler copies its text into the matching setter. Language and the two TST_
 * values are kept as strings; every other value is parsed with Integer.valueOf. The start_
 * handlers do nothing, so only the text delivered at end matters, and finish passes the filled
 * object to the reactor's setLanguageIndexInfo.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LanguageIndexInfoState extends AdminBaseState {
    /**
     * Shared by all instances and built only when it is still null at construction.
     */
    private static Hashtable methodTable = null;
    /**
     * Created anew in the constructor, so each instance starts from a default LanguageIndexInfo,
     * and fields whose elements never arrive keep whatever that constructor sets.
     */
    private LanguageIndexInfo m_LanguageIndexInfo = null;

    public LanguageIndexInfoState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (LanguageIndexInfoState.methodTable == null) {
            LanguageIndexInfoState.methodTable = makeMethodTable();
        }
        this.m_LanguageIndexInfo = new LanguageIndexInfo();
    }

    public Method findMethod(String methodName) {
        return (Method)LanguageIndexInfoState.methodTable.get(methodName);
    }

    public void start_Language() throws SAXException {
    }

    public void end_Language(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setLanguage((String)data);
    }

    public void start_IndexedDocs() throws SAXException {
    }

    public void end_IndexedDocs(Object data) throws SAXException {
        // The text must be a plain decimal int, so "42" becomes 42. Text that is null, blank,
        // padded with spaces or out of int range, such as "3000000000", makes Integer.valueOf
        // throw NumberFormatException, which is not a SAXException, and the field stays unset.
        // Data that is not a String throws ClassCastException.
        this.m_LanguageIndexInfo.setIndexedDocs(Integer.valueOf((String)data));
    }

    public void start_DeletedDocs() throws SAXException {
    }

    public void end_DeletedDocs(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setDeletedDocs(Integer.valueOf((String)data));
    }

    public void start_UpdatetedDocs() throws SAXException {
    }

    public void end_UpdatetedDocs(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setUpdatedDocs(Integer.valueOf((String)data));
    }

    public void start_OptimizedDocs() throws SAXException {
    }

    public void end_OptimizedDocs(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setOptimizedDocs(Integer.valueOf((String)data));
    }

    public void start_InvalidatedDocs() throws SAXException {
    }

    public void end_InvalidatedDocs(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setInvalidatedDocs(Integer.valueOf((String)data));
    }

    public void start_SETerms() throws SAXException {
    }

    public void end_SETerms(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setSETerms(Integer.valueOf((String)data));
    }

    public void start_SEDiscSize() throws SAXException {
    }

    public void end_SEDiscSize(Object data) throws SAXException {
        // Sizes are parsed as int as well, so a size above 2147483647 throws instead of being
        // stored.
        this.m_LanguageIndexInfo.setSEDiscSize(Integer.valueOf((String)data));
    }

    public void start_AEDiscSize() throws SAXException {
    }

    public void end_AEDiscSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setAEDiscSize(Integer.valueOf((String)data));
    }

    public void start_TMDiscSize() throws SAXException {
    }

    public void end_TMDiscSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setTMDiscSize(Integer.valueOf((String)data));
    }

    public void start_DeltaSEDiscSize() throws SAXException {
    }

    public void end_DeltaSEDiscSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setDeltaSEDiscSize(Integer.valueOf((String)data));
    }

    public void start_DeltaAEDiscSize() throws SAXException {
    }

    public void end_DeltaAEDiscSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setDeltaAEDiscSize(Integer.valueOf((String)data));
    }

    public void start_DeltaTMDiscSize() throws SAXException {
    }

    public void end_DeltaTMDiscSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setDeltaTMDiscSize(Integer.valueOf((String)data));
    }

    public void start_SEMemSize() throws SAXException {
    }

    public void end_SEMemSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setSEMemSize(Integer.valueOf((String)data));
    }

    public void start_AEMemSize() throws SAXException {
    }

    public void end_AEMemSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setAEMemSize(Integer.valueOf((String)data));
    }

    public void start_TMMemSize() throws SAXException {
    }

    public void end_TMMemSize(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setTMMemSize(Integer.valueOf((String)data));
    }

    public void start_TST_LastOptimize() throws SAXException {
    }

    public void end_TST_LastOptimize(Object data) throws SAXException {
        // The TST_ values are stored as the raw text, with no parsing or format check, so any
        // string is accepted.
        this.m_LanguageIndexInfo.setLastOptimize((String)data);
    }

    public void start_TST_LastIndexing() throws SAXException {
    }

    public void end_TST_LastIndexing(Object data) throws SAXException {
        this.m_LanguageIndexInfo.setLastIndexing((String)data);
    }

    public void start_DeltaIndexDocs() throws SAXException {
    }

    public void end_DeltaIndexDocs(Object data) throws SAXException {
        // DeltaIndexDocs follows the same int parsing rule as the other counts.
        this.m_LanguageIndexInfo.setDeltaIndexDocs(Integer.valueOf((String)data));
    }

    public Object finish() {
        // The object is handed over only here, so the reactor receives it after whichever setters
        // have run; returning null gives the caller no result value.
        reactor.setLanguageIndexInfo(m_LanguageIndexInfo);
        return null;
    }
}
