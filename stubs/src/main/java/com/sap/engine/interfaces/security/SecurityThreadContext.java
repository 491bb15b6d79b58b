package com.sap.engine.interfaces.security;

import java.security.Principal;

/**
 * Stand-in for outside code: the security context of an application server's thread. Outside
 * such a server no caller is signed in, so there is no principal.
 */
public class SecurityThreadContext {

  public static Principal getCallerPrincipal() {
    return null;
  }
}
