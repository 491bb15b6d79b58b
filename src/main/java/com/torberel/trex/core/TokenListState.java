/*
 * Handles a list of Token entries: each Token start hands control to a new TokenState, and each
 * Token end makes the reactor add the finished token through addToken2Part.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TokenListState extends TMBaseState {
    
    private static Hashtable methodTable = null;
    
    public TokenListState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if (methodTable == null) methodTable = makeMethodTable();
    }
    
    public Method findMethod(String name)
    {
        return (Method)methodTable.get(name);
    }
    
    public void start_Token()
    throws SAXException {
        begin(new TokenState(reactor));
    }
    public void end_Token(Object data)
    throws SAXException {
        reactor.addToken2Part();    }
        
        /**
         * Returns no value, because each token has already been handed to the reactor when it
         * ended.
         */
        public Object finish()
        {
            return null;
        }
        
        
        }
