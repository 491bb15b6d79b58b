/*
 * Base for admin HTTP requests. setHttpAdmin attaches the admin object that subclasses use to
 * format their request body, and copies its namespace and DB-procedure flag into the request.
 * parseResponse parses the reply and chooses which return status to expose.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

import org.xml.sax.InputSource;

abstract class HttpAdminRequest extends HttpRequest
{
  protected HttpAdmin admin;
  private TrexReturn ret = null;

  private AdminResponseParser parser;

  public void setHttpAdmin(HttpAdmin admin_)
  {
    this.admin = admin_;
    setNameSpace(this.admin.getNameSpace4NameServers());
    setUseDBProv(this.admin.getUseDBProc());
  }

  public void parseResponse(InputSource inputSource) throws Exception {
    // A fresh parser is made for each call, so getParser reflects only the latest response and
    // returns null before the first one.
    this.parser = new AdminResponseParser();

    this.parser.parse(inputSource);

    this.ret = this.parser.getExceptionReturn();
    // An exception return with a nonzero code wins: code 3 is kept, while a null return or code 0
    // falls back to the normal return.
    if ((this.ret == null) || (this.ret.getCode() == 0)) this.ret = this.parser.getReturn();
  }

  public AdminResponseParser getParser() {
    return this.parser;
  }

  public TrexReturn getReturn() {
    return this.ret;
  }
}
