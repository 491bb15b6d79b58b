/*
 * Checks that TrexException and TrexReturn take their message text from the code. A known code
 * fills its arguments into the text, and an unknown code keeps its number inside an unknown-error
 * text.
 */
package com.torberel.trex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TrexExceptionTest {

  @Test
  void messageIsFilledFromTheBundleWithTheArguments() {
    IOException cause = new IOException("refused");
    // host1 and 30001 fill the host and port in the message. The IOException becomes the cause,
    // and its text appears in the extracted call stack.
    TrexException ex = new TrexException(TrexReturn.SOCKET_CANNOT_OPEN, "host1", "30001", cause);
    assertEquals(7270, ex.getCode());
    assertEquals("Cannot open socket to host1:30001", ex.getMsg());
    assertEquals(ex.getMsg(), ex.getMessage());
    assertSame(cause, ex.getCause());
    assertTrue(ex.extractCallstack().contains("refused"));
  }

  @Test
  void unknownCodeKeepsItsCodeAndNamesItInTheUnknownErrorText() {
    // The message passed in is not used; the text comes from the code alone.
    TrexReturn tr = new TrexReturn(4711, "ignored");
    assertEquals(4711, tr.getCode());
    assertEquals("Unknown error (error code 4711)", tr.getMsg());
    assertEquals(tr.getMsg(), new TrexException(tr).getMsg());
  }
}
