package com.sap.tc.logging;

/**
 * Stand-in for outside code: the trace formatter of the logging library the client was written
 * against. As a java.util.logging formatter it hands each record to format(LogRecord), which a
 * subclass overrides.
 */
public class TraceFormatter extends java.util.logging.Formatter {

  @Override
  public String format(java.util.logging.LogRecord rec) {
    return format(new LogRecord(rec)) + System.lineSeparator();
  }

  public String format(LogRecord rec) {
    return rec.getMsgClear();
  }

  /**
   * Joins the texts; a text with align 1 is padded on the right to its width.
   */
  protected String align(String[] text, int[] width, int[] align) {
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < text.length; i++) {
      int start = line.length();
      line.append(text[i]);
      if (align[i] == 1)
        while (line.length() - start < width[i])
          line.append(' ');
    }
    return line.toString();
  }
}
