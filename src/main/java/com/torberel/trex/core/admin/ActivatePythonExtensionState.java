/*
 * Reads the server's reply to a Python extension activation request. Only Return has handlers. Its
 * opening signals the reactor and hands the content to a nested ReturnState, and its closing
 * signals the reactor again. finish returns null, so this state yields no value.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ActivatePythonExtensionState extends AdminBaseState {
       private static Hashtable methodTable = null;
       
       
       public ActivatePythonExtensionState(AdminResponseReactor reactor_) {
              super(reactor_);
            if (methodTable == null) methodTable = makeMethodTable();
          }
       
       public Method findMethod(String name) {
              return (Method) methodTable.get(name);
            }
       
       
       
          /*  <!ELEMENT Return (#PCDATA)>
         */
         
         
          public void start_Return() throws SAXException {
                  // The reactor is notified before the nested state begins, so its start and end
                  // calls enclose everything ReturnState reads.
                  reactor.start_TrexReturnForException();
                 begin(new ReturnState(reactor));
                }
                
                public void end_Return(Object data) throws SAXException { 
                      reactor.end_TrexReturnForException();  
                }
       
             
             public Object finish() {
                      return null;
                }
       
    }
