/*
 * Dispatches the children of a meta model element. Each list element goes to its own list state
 * through begin, sharing this reactor, and its end handler does nothing. DefaultView and the three
 * Property name elements are simple text values sent straight to reactor setters at end. The state
 * keeps no data and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class MetaModelState extends AdminBaseState {
    /**
     * Built once, on the first construction, then shared by every instance.
     */
    private static Hashtable methodTable = null;

    public MetaModelState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (MetaModelState.methodTable == null) {
            MetaModelState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)MetaModelState.methodTable.get(methodName);
    }

    public void start_JoinIndexList() throws SAXException {
        // The list states receive the same reactor, so the entries they parse are recorded through
        // it rather than here, and end_JoinIndexList has nothing left to do.
        begin(new JoinIndexListState(reactor));
    }

    public void end_JoinIndexList(Object data) throws SAXException {
    }

    public void start_StaticJoinConditionList() throws SAXException {
        begin(new StaticJoinConditionListState(reactor));
    }

    public void end_StaticJoinConditionList(Object data) throws SAXException {
    }

    public void start_AttributeMappingList() throws SAXException {
        begin(new AttributeMappingListState(reactor));
    }

    public void end_AttributeMappingList(Object data) throws SAXException {
    }

    public void start_ViewAttributeList() throws SAXException {
        begin(new ViewAttributeListState(reactor));
    }

    public void end_ViewAttributeList(Object data) throws SAXException {
    }

    public void start_DefaultView() throws SAXException {
    }

    public void end_DefaultView(Object data) throws SAXException {
        // Text elements need no child state: start is empty and the whole value arrives as data at
        // end, cast to String, so data of any other type throws ClassCastException.
        reactor.setDefaultViewInAdminIndex((String)data);
    }

    public void start_SemRelList() throws SAXException {
        begin(new SemRelListState(reactor));
    }

    public void end_SemRelList(Object data) throws SAXException {
    }

    public void start_BOViewList() throws SAXException {
        begin(new BOViewListState(reactor));
    }

    public void end_BOViewList(Object data) throws SAXException {
    }

    public void start_JoinPathList() throws SAXException {
        begin(new JoinPathListState(reactor));
    }

    public void end_JoinPathList(Object data) throws SAXException {
    }

    public void start_KeyFigureList() throws SAXException {
        begin(new KeyFigureListState(reactor));
    }

    public void end_KeyFigureList(Object data) throws SAXException {
    }

    public void start_IndexAliasList() throws SAXException {
        begin(new IndexAliasListState(reactor));
    }

    public void end_IndexAliasList(Object data) throws SAXException {
    }

    public void start_ConstraintList() throws SAXException {
        begin(new ConstraintListState(reactor));
    }

    public void end_ConstraintList(Object data) throws SAXException {
    }

    /**
     * Object keys arrive as a list, and PropertyObjectKeyListState adds them to the reactor one at
     * a time.
     */
    public void start_PropertyObjectKeyList() throws SAXException {
        begin(new PropertyObjectKeyListState(reactor));
    }

    public void end_PropertyObjectKeyList(Object data) throws SAXException {
    }

    /**
     * PropertyPropName, PropertyValueName and PropertyUnitConversionIndex each go to a distinct
     * reactor setter; swapping any of these calls would store the value under the wrong property
     * field.
     */
    public void start_PropertyPropName() throws SAXException {
    }

    public void end_PropertyPropName(Object data) throws SAXException {
        reactor.setPropertyPropertyNameInAdminIndex((String)data);
    }

    public void start_PropertyValueName() throws SAXException {
    }

    public void end_PropertyValueName(Object data) throws SAXException {
        reactor.setPropertyValueNameInAdminIndex((String)data);
    }

    public void start_PropertyUnitConversionIndex() throws SAXException {
    }

    public void end_PropertyUnitConversionIndex(Object data) throws SAXException {
        reactor.setPropertyUnitConvIndexInAdminIndex((String)data);
    }

    public Object finish() {
        return null;
    }
}
