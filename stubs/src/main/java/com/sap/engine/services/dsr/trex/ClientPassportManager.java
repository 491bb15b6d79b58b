package com.sap.engine.services.dsr.trex;

import com.sap.jdsr.writer.DsrIPassport;

/**
 * Stand-in for outside code: the callback through which an application server is told of each
 * call to the search server. The caller registers one with HttpRequest.registerClientPassportManager.
 */
public interface ClientPassportManager {

  DsrIPassport trexCallStarted(String target, String requestName);

  void trexCallFinished(int sent, int received);
}
