package com.torberel.trex;

import com.torberel.trex.util.logging.LoggingFormatter;

/**
 * Exception of the TREX API.<p/>
 * It carries a TREX error code and the user text to that code, taken from the error messages
 * with the additional information inserted at the place holders &1 to &4 (see
 * <code>TrexReturn</code>), and, where one is given, the exception that caused it.
 **/
@SuppressWarnings("serial")
public class TrexException extends Exception {

  /**
   * The code and the filled-in message text; getCode and getMsg both read from here.
   */
  private final TrexReturn m_return;

  /**
   * Constructor.<br/>
   * Takes code and message of a failed operation.
   * @param tr object of the failed operation.
   **/
  public TrexException(TrexReturn tr) {
    // Builds its own TrexReturn from tr instead of holding the caller's object.
    this(new TrexReturn(tr), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   **/
  public TrexException(int code) {
    // The constructors without an arg leave the placeholders unfilled and pass no cause.
    this(new TrexReturn(code), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param cause the exception that caused this one.
   **/
  public TrexException(int code, Throwable cause) {
    this(new TrexReturn(code), cause);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   **/
  public TrexException(int code, String arg1) {
    this(new TrexReturn(code, arg1), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param cause the exception that caused this one.
   **/
  public TrexException(int code, String arg1, Throwable cause) {
    this(new TrexReturn(code, arg1), cause);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   **/
  public TrexException(int code, String arg1, String arg2) {
    this(new TrexReturn(code, arg1, arg2), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   * @param cause the exception that caused this one.
   **/
  public TrexException(int code, String arg1, String arg2, Throwable cause) {
    this(new TrexReturn(code, arg1, arg2), cause);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   * @param arg3 placeholder &3.
   **/
  public TrexException(int code, String arg1, String arg2, String arg3) {
    this(new TrexReturn(code, arg1, arg2, arg3), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   * @param arg3 placeholder &3.
   * @param cause the exception that caused this one.
   **/
  public TrexException(int code, String arg1, String arg2, String arg3, Throwable cause) {
    this(new TrexReturn(code, arg1, arg2, arg3), cause);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   * @param arg3 placeholder &3.
   * @param arg4 placeholder &4.
   **/
  public TrexException(int code, String arg1, String arg2, String arg3, String arg4) {
    this(new TrexReturn(code, arg1, arg2, arg3, arg4), null);
  }

  /**
   * Constructor.
   * @param code internal error code.
   * @param arg1 placeholder &1.
   * @param arg2 placeholder &2.
   * @param arg3 placeholder &3.
   * @param arg4 placeholder &4.
   * @param cause the exception that caused this one.
   **/
  public TrexException(int code, String arg1, String arg2, String arg3, String arg4, Throwable cause) {
    this(new TrexReturn(code, arg1, arg2, arg3, arg4), cause);
  }

  /**
   * Every public constructor ends here. The filled-in text goes to super, so getMessage() and
   * getMsg() give the same text, fixed when the exception is built.
   */
  private TrexException(TrexReturn tr, Throwable cause) {
    super(tr.getMsg(), cause);
    m_return = tr;
  }

  /**
   * Returns the internal error code.
   * @return int error code
   **/
  public int getCode() {
    // Always the code of the TrexReturn built in the constructor.
    return m_return.getCode();
  }

  /**
   * Returns the text of the error message.
   * @return String with text of the error message.
   **/
  public String getMsg() {
    return m_return.getMsg();
  }

  /**
   * Returns the call stack of this exception, with its causes.
   * @return the call stack as text.
   **/
  public String extractCallstack() {
    // Starts at this exception and takes in its chain of causes.
    return extractCallstack(this);
  }

  /**
   * Returns the call stack of an exception, with its causes.
   * @param t the exception.
   * @return the call stack as text.
   **/
  public static String extractCallstack(Throwable t) {
    // All formatting is done by LoggingFormatter, so the text looks the same as in the log.
    return LoggingFormatter.extractCallstack(t);
  }
}
