/*
 * Parser state for a feature list: for each Feature child, the reactor's getIsAddingFeatures flag
 * selects whether a result feature or a result element is created and later added to the current
 * container. A nested FeatureState parses the child.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class FeatureListState extends TMBaseState {

    private static Hashtable methodTable = null;

    public FeatureListState(TMResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    public Method findMethod(String name_) {
        return (Method)methodTable.get(name_);
    }

    public void start_Feature() throws SAXException {
        if(reactor.getIsAddingFeatures()) {
            reactor.createResultFeature();
        } else {
            reactor.createResultElement();
        }
        begin(new FeatureState(reactor));
    }

    public void end_Feature(Object result_) throws SAXException {
        // The flag is read again here, so it must keep the value it had in start_Feature, or the
        // object added may not be the one just created.
        if(reactor.getIsAddingFeatures()) {
            reactor.addResultFeatureToTextMiningResultContainer();
        } else {
            reactor.addResultElementToTextMiningResultContainer();
        }
    }

    public Object  finish() {
        return null;
    }
}
