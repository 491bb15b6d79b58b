package com.sap.jdsr.writer;

/**
 * Stand-in for outside code: the statistics passport of a call, as the passport library the
 * client was written against hands it out. A ClientPassportManager of the caller supplies it.
 */
public interface DsrIPassport {

  String getUserId();

  byte[] getNetPassport();

  boolean isSATSetInTraceFlag();
}
