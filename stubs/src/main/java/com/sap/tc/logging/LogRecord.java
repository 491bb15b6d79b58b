package com.sap.tc.logging;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for outside code: one record handed to a formatter of the logging library the client
 * was written against, read from a java.util.logging record.
 */
public class LogRecord {

  private final java.util.logging.LogRecord rec;

  public LogRecord(java.util.logging.LogRecord rec) {
    this.rec = rec;
  }

  public Date getTime() {
    return new Date(rec.getMillis());
  }

  /** Location that wrote the record, "pkg.Cls", with ".subloc" where one was given. */
  public String getLocation() {
    String subloc = rec.getSourceMethodName();
    return subloc == null ? rec.getSourceClassName() : rec.getSourceClassName() + "." + subloc;
  }

  public long getThread() {
    return rec.getLongThreadID();
  }

  public int getSeverity() {
    return rec.getLevel().intValue();
  }

  /** 0: plain text, 1: text with arguments. */
  public int getMsgType() {
    return rec.getParameters() == null ? 0 : 1;
  }

  public String getMsgClear() {
    return rec.getMessage();
  }

  public List getArgs() {
    return rec.getParameters() == null ? Collections.EMPTY_LIST : Arrays.asList(rec.getParameters());
  }
}
