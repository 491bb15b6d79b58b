/*
 * Handles the children of a Return element, passing the text of ReturnCode and ErrorText to the
 * reactor's setReturnCode and setReturnText. The enclosing state builds the return from those
 * values when the element ends. The method table is static, built by the first instance and reused
 * by later ones.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class QueueServerReturnState extends QServerBaseState{
  int code = 0;
  String msg = "";

  public QueueServerReturnState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }
  private static Hashtable methodTable = null;

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }


//elements
/*
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>

*/
  public void start_ReturnCode() throws SAXException {
  }
  public void end_ReturnCode(Object o) throws SAXException {
    reactor.setReturnCode( (String) o);
  }


  public void start_ErrorText() throws SAXException {
  }
  public void end_ErrorText(Object o) throws SAXException {
    reactor.setReturnText((String) o);
  }



  public Object finish() {
	  return null;
  }
}
