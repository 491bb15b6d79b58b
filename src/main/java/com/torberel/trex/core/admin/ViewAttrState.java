/*
 * Gathers one view attribute's eight text fields from the matching end handlers into instance
 * fields: object name, index id, attribute name, join path name, view name, object type, language
 * and description. The start handlers do nothing. When finish runs, all eight fields go to the
 * reactor in a single call and are then cleared, so the values are held only for the length of one
 * attribute.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ViewAttrState extends AdminBaseState {

    private static Hashtable methodTable = null;
    /**
     * Each field stays null unless its entry is seen, so a missing entry reaches the reactor as
     * null.
     */
    private String _objectName = null;
    private String _indexId = null;
    private String _attributeName = null;
    private String _joinPathName = null;
    private String _viewName = null;
    private String _objectType = null;
    private String _language = null;
    private String _description = null;

    public ViewAttrState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_ObjectName() throws SAXException {
    }

    /**
     * If an entry repeats, the later value overwrites the earlier one.
     */
    public void end_ObjectName(Object o) throws SAXException {
        _objectName = (String) o;
    }

    public void start_IndexID() throws SAXException {
    }

    public void end_IndexID(Object o) throws SAXException {
        _indexId = (String) o;
    }

    public void start_AttrName() throws SAXException {
    }

    public void end_AttrName(Object o) throws SAXException {
        _attributeName = (String) o;
    }

    public void start_JoinPathName() throws SAXException {
    }

    public void end_JoinPathName(Object o) throws SAXException {
        _joinPathName = (String) o;
    }

    public void start_ViewName() throws SAXException {
    }

    public void end_ViewName(Object o) throws SAXException {
        _viewName = (String) o;
    }

    public void start_ObjectType() throws SAXException {
    }

    public void end_ObjectType(Object o) throws SAXException {
        _objectType = (String) o;
    }

    public void start_Lang() throws SAXException {
    }

    public void end_Lang(Object o) throws SAXException {
        _language = (String) o;
    }

    public void start_Descr() throws SAXException {
    }

    public void end_Descr(Object o) throws SAXException {
        _description = (String) o;
    }

    public Object finish() {
        // Argument order must match the reactor method's parameters. All eight are Strings, so a
        // swapped pair would still compile and would store values under the wrong fields.
        reactor.add_ViewAttributeToAdminIndex(_objectName,_indexId,_attributeName,
                                              _joinPathName,_viewName,_objectType,
                                              _language,_description);
        // Clearing after the call means a second finish on the same instance passes all nulls
        // instead of adding the earlier attribute again.
        _objectName=null;
        _indexId = null;
        _attributeName=null;
        _joinPathName = null;
        _viewName = null;
        _objectType = null;
        _language = null;
        _description = null;
        return null;
    }
}
