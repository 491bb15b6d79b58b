/*
 * Passes the fields of one token to the reactor. The constructor tells the reactor that a token
 * starts, and each simple field's end handler forwards its text unchanged as a String, leaving any
 * conversion to the reactor. Nested stems are delegated to stemsState, and finish returns no
 * value.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TokenState extends TMBaseState {
    
    private static Hashtable methodTable = null;
    
    public TokenState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if (methodTable == null) methodTable = makeMethodTable();
        // TokenListState builds this state before calling begin, so this runs before any field
        // handler and the reactor has a token ready to fill.
        reactor.start_Token();
    }
    
    public Method findMethod(String name)
    {
        return (Method)methodTable.get(name);
    }
    
    /**
     * Simple fields need no work at their start; their text arrives as the data argument of the
     * matching end handler.
     */
    public void start_orig() throws SAXException {}
    public void end_orig(Object data) throws SAXException {
        reactor.setOriginalTokenInToken((String)data);
    }
    
    public void start_normal() throws SAXException {}
    public void end_normal(Object data) throws SAXException {
        reactor.setNormalizedTokenInToken((String)data);
    }
    
    public void start_stems() throws SAXException
    {
        begin(new stemsState(reactor));
    }
    public void end_stems(Object data) throws SAXException{}
    
    public void start_tag() throws SAXException {}
    public void end_tag(Object data) throws SAXException {
        reactor.setTagInToken((String)data);
    }
    
    /**
     * The flag fields isUnknown, isEOS, isPunct, hasComps and isComp are passed on as raw strings
     * and are not parsed here.
     */
    public void start_isUnknown() throws SAXException {}
    public void end_isUnknown(Object data) throws SAXException {
        reactor.setIsUnknownInToken((String)data);
    }
    
    public void start_isEOS() throws SAXException {}
    public void end_isEOS(Object data) throws SAXException {
        reactor.setIsEndOfSentenceInToken((String)data);
    }
    
    public void start_isPunct() throws SAXException {}
    public void end_isPunct(Object data) throws SAXException {
        reactor.setIsPunctuationInToken((String)data);
    }
    
    public void start_hasComps() throws SAXException {}
    public void end_hasComps(Object data) throws SAXException {
        reactor.setHasComponentsInToken((String)data);
    }
    
    public void start_isComp() throws SAXException {}
    public void end_isComp(Object data) throws SAXException {
        reactor.setIsComponentInToken((String)data);
    }
    
    public Object finish()
    {
        return null;
    }
    
    
}
