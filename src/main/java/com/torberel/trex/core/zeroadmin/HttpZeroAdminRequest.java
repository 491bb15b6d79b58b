/*
 * Base for zero admin HTTP requests. It holds the HttpZeroAdmin whose format methods subclasses
 * call, copies that object's name space and DB setting onto the request, and parses the response
 * with a new ZeroAdminResponseParser.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

import org.xml.sax.InputSource;

abstract class HttpZeroAdminRequest extends HttpRequest
{
   protected HttpZeroAdmin zeroAdmin;
   private TrexReturn ret = null;
   private ZeroAdminResponseParser parser;
   
   public void setHttpZeroAdmin(HttpZeroAdmin zeroAdmin_)
   {
      zeroAdmin = zeroAdmin_;
      setNameSpace(zeroAdmin.getNameSpace4NameServers());
      setUseDBProv(zeroAdmin.getUseDBProc());
   }
   
   public void parseResponse(InputSource inputSource) throws Exception
   {
      parser = new ZeroAdminResponseParser();
      parser.parse(inputSource);
      ret = parser.getExceptionReturn();
      // The exception return is used only when it exists and its code is nonzero. For example, if
      // the exception return has code 0, getReturn supplies the result instead.
      if ((ret == null) || (ret.getCode() == 0))
         ret = parser.getReturn();
   }
   
   public ZeroAdminResponseParser getParser()
   {
      return parser;
   }
   
   public TrexReturn getReturn()
   {
      return ret;
   }
}
