package com.torberel.trex;

import com.sap.tc.logging.Location;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Error handling class of the TREX API.<p/> This class
 * supports creating user text to the internal error
 * codes (constants) of TREX. <br/>
 * For some errors it is possible to add additional
 * information; the additional text is inserted in the message
 * at the corresponding place holder &1 to &4.
 **/
@SuppressWarnings("serial")
public class TrexReturn implements Serializable {

  /**
   * The class literal is resolved once through loadClass and cached in trexReturnClass; a missing
   * class surfaces as NoClassDefFoundError during static initialization.
   */
  private static Location log = Location.getLocation((TrexReturn.trexReturnClass == null ? (trexReturnClass = loadClass("com.torberel.trex.TrexReturn")) : TrexReturn.trexReturnClass).getName());

  private int code = 0;  //Error code of TREX
  private String msg = ""; //User-Text with substituted parameter

  private static final String ERROR_MESSAGES = "com.torberel.trex.TrexErrorMessages";
  /**
   * Transient, so a deserialized instance has a null bundle; only code and msg survive
   * serialization, and the setMsg lookups must not run on such an instance.
   */
  private transient ResourceBundle messages = ResourceBundle.getBundle(ERROR_MESSAGES); //resource bundle
  /**
   * Placeholders are this character followed by one digit, so each one is exactly two characters
   * long, e.g. "&1".
   */
  private static char PLACE_HOLDER = '&'; //Placeholder for inserting text	default '&'
  /**
   * Only &1 to &MAX_ARGS are recognized; a text containing "&5" keeps it unchanged.
   */
  private static int MAX_ARGS = 4; //Maximum number of placeholder for inserting text default 4

  private static final boolean CHECK_NUMBER_OF_ARGUMENTS = true;

/**
 * Constructor.<br/>
 * Creates a return object without error: code 0 (NO_ERROR) and an empty message.
 **/
  public TrexReturn() {
  }

/**
 * Constructor.<br/>
 * Copy constructor.
 * @param tr object of failed operation.
 **/
  public TrexReturn(TrexReturn tr) {
    // A null source leaves code 0 (NO_ERROR) and an empty message instead of failing.
    if (tr == null)
      return;
    this.code = tr.getCode();
    this.msg = tr.getMsg();
  }

/**
 * Constructor.<br/>
 * Public constructor used to process placeholders.
 * 4 placeholders &1 (arg1) to &4 (arg4).
 * @param code_ internal error code.
 * @param arg1 placeholder &1.
 * @param arg2 placeholder &2.
 * @param arg3 placeholder &3.
 * @param arg4 placeholder &4.
 **/
  public TrexReturn(int code_, String arg1, String arg2, String arg3, String arg4) {
    this.code = code_;
    setMsg(code_, arg1, arg2, arg3, arg4);
  }

/**
 * Constructor.<br/>
 * Public constructor used to process placeholders.
 * 3 placeholders &1 (arg1) to &3 (arg3).
 * @param code_ internal error code.
 * @param arg1 placeholder &1.
 * @param arg2 placeholder &2.
 * @param arg3 placeholder &3.
 **/
  public TrexReturn(int code_, String arg1, String arg2, String arg3) {
    this.code = code_;
    setMsg(code_, arg1, arg2, arg3);
  }

/**
 * Constructor.<br/>
 * Generally used constructor to process placeholders.
 * 2 placeholders &1 (arg1) and &2 (arg2).
 * @param code_ internal error code.
 * @param arg1 placeholder &1.
 * @param arg2 placeholder &2.
 **/
  public TrexReturn(int code_, String arg1, String arg2) {
    this.code = code_;
    setMsg(code_, arg1, arg2);
  }

/**
 * Constructor.<br/>
 * Generally used constructor to process placeholders.
 * 1 placeholder &1 (arg1).
 * @param code_ internal error code.
 * @param arg1 placeholder &1.
 **/
  public TrexReturn(int code_, String arg1) {
    this.code = code_;
    setMsg(code_, arg1);
  }

/**
 * Constructor.<br/>
 * Generally used constructor.
 * @param code_ internal error code.
 **/
  public TrexReturn(int code_) {
    this.code = code_;
    setMsg(code_);
  }

/**
 * Constructor.<br/> protected constructor.
 * Used by <code>createExternalError</code>.
 * @param code_ internal error code.
 * @param ext_code external error code.
 * @param errorMessage additional information.
 **/
  protected TrexReturn(int code_, int ext_code, String errorMessage) {
    // The stored code is the external one; code_ (EXTERNAL_ERROR) is not kept anywhere, so getCode
    // returns ext_code.
    this.code = ext_code;
    // A null text falls back to the bundle text for ext_code, or to the UNKNOWN_ERROR text when
    // that code has no entry.
    if (errorMessage == null)
      setMsg(ext_code);
    else
      setMsg(errorMessage);
  }

  /**
   * Factory method for creating the TrexReturn object with external error code.<br/>
   * The caller supplies the error number and an error description.
   * The returned object carries the given error code; its message is the given
   * text or, if the text is null, the text looked up for that code.
   * @param code_ external error condition
   * @param text additional information
   **/
  public static TrexReturn createExternalError(int code_, String text) {
    // The caller's code becomes the object's code, e.g. createExternalError(42, "x") gives
    // getCode() 42 and getMsg() "x".
    TrexReturn ret = new TrexReturn(EXTERNAL_ERROR, code_, text);
    return ret;
  }

  /**
   * Method to set the error message.<br/>
   * It looks up the user text to the corresponding
   * error code.
   * @param code_ error code to which the the message shall be looked up
   **/
  private void setMsg(int code_) {

    String msgRaw = null;
    String[] args = null;

    try {
      // Bundle keys are decimal code strings, e.g. code 7203 is looked up under "7203".
      msgRaw = messages.getString(Integer.toString(code_));
    }
    catch (MissingResourceException e) {
      // An unknown code is reported through the UNKNOWN_ERROR text with the missing code as its
      // &1; if that entry is missing too, MissingResourceException propagates from the
      // constructor.
      msgRaw = messages.getString(Integer.toString(UNKNOWN_ERROR));
      args = new String[1];
      args[0] = Integer.toString(code_);
    }

    // args stays null on success, so any placeholders in the found text are replaced by empty
    // strings.
    msg = parseMsg(code_, msgRaw, args);
  }

  /**
   * Set the error message directly.<br/>
   * @param errorMessage additional info for this error code.
   **/
  private void setMsg(String errorMessage) {
    msg = errorMessage;
  }

  /**
   * Method to set the error message.<br/>
   * This method is for one place holder.
   * @param code_ error code for which message shall be looked up
   * @param arg1 value for placeholder &1
   **/
  private void setMsg(int code_, String arg1) {
    String[] args = new String[1];
    args[0] = arg1;
    setMsg(code_, args);
  }

  /**
   * Method to set the error message.<br/>
   * 
   * @param code_ error code for which message shall be looked up
   * @param arg1 value for placeholder &1
   * @param arg2 value for placeholder &2
   **/
  private void setMsg(int code_, String arg1, String arg2) {
    String[] args = new String[2];
    args[0] = arg1;
    args[1] = arg2;
    setMsg(code_, args);
  }

  /**
   * Method to set the error message.<br/>
   * 
   * @param code_ error code for which message shall be looked up
   * @param arg1 value for placeholder &1
   * @param arg2 value for placeholder &2
   * @param arg3 value for placeholder &3
   **/
  private void setMsg(int code_, String arg1, String arg2, String arg3) {
    String[] args = new String[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    setMsg(code_, args);
  }

  /**
   * Method to set the error message.<br/>
   * 
   * @param code_ error code for which message shall be looked up
   * @param arg1 value for placeholder &1
   * @param arg2 value for placeholder &2
   * @param arg3 value for placeholder &3
   * @param arg4 value for placeholder &4
   **/
  private void setMsg(int code_, String arg1, String arg2, String arg3, String arg4) {
    String[] args = new String[4];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    args[3] = arg4;
    setMsg(code_, args);
  }

  /**
   * Method to set the error message.<br/>
   * 
   * @param code_ error code for which message shall be looked up
   * @param args the argument values for the place holders are transfered in a array
   **/
  private void setMsg(int code_, String[] args) {
    String msgRaw = null;
    // The caller's arguments are discarded when the code has no text, because the UNKNOWN_ERROR
    // text only takes the code itself.
    String[] args2 = args;

    try {
      msgRaw = messages.getString(Integer.toString(code_));
    }
    catch (MissingResourceException e) {
      msgRaw = messages.getString(Integer.toString(UNKNOWN_ERROR));
      args2 = new String[1];
      args2[0] = Integer.toString(code_);
    }
    msg = parseMsg(code_, msgRaw, args2);
  }

  /**
   * Verifies the number of arguments with the
   * number of argumentholders in the message</br>
   * Mismatches are reported as warnings in the log.
   * 
   * @param code_ internal error code.
   * @param msgRaw payload of the messages which is parsed.
   * @param args the arguments are transfered in a array
   **/
  private void checkNumberOfArguments(int code_, String msgRaw, String[] args) {
    if (!CHECK_NUMBER_OF_ARGUMENTS)
      return;

    // Index 0 is unused so that slot i matches placeholder &i; -1 marks an absent one.
    int[] placeHolder = new int[5];
    for (int i = 1; i <= 4; i++) {
      String pattern = new StringBuffer().append(PLACE_HOLDER).append(Integer.toString(i)).toString();
      int rpos = msgRaw.indexOf(pattern);
      placeHolder[i] = rpos; //store the pstion in a array. if there is no place holder, it becomes '-1'.
    }

    //count the placeholders from '1' until the first one that is '-1', which means the placeholder doesn't exist
    int numOfPlaceholders = 0;
    // Counting stops at the first gap, e.g. a text with &1 and &3 but no &2 counts as one
    // placeholder.
    if (placeHolder[1] != -1) {
      numOfPlaceholders++;
      if (placeHolder[2] != -1) {
        numOfPlaceholders++;
        if (placeHolder[3] != -1) {
          numOfPlaceholders++;
          if (placeHolder[4] != -1) {
            numOfPlaceholders++;
          }
        }
      }
    }

    // Placeholders after a gap are reported; the scan starts one past the gap, since the gap slot
    // itself is known to be -1. With four or three counted, no gap can remain.
    if (numOfPlaceholders < 3) { //if the number of placeholders is < 3, it is checked, if there are placeholders in the text afterwards
      for (int i = numOfPlaceholders + 2; i <= MAX_ARGS; i++) {
        if (placeHolder[i] != -1) {
          log.warningT("unused placeholder in error message; please check the text of error message number " + code_);
        }
      }
    }

    //now compare the number of placeholder with the number of parameters given to the message
    int argumentCount = 0;
    if (args != null)
      argumentCount = args.length;

    // A mismatch is only logged; parsing continues, dropping extra arguments and blanking missing
    // ones.
    if (numOfPlaceholders != argumentCount) {
      log.warningT("wrong number of arguments: " + argumentCount + " argument(s) for " + numOfPlaceholders + " placeholder(s) given; error code: " + code_);
    }
  }

  /**
   * Method to supply the argument values to the message.<br/>
   * The arguments are transfered in a string array and each of the place holders are
   * substituted by a single value from that array.
   * 
   * @param code_ internal error code.
   * @param msgRaw payload of the messages which is parsed.
   * @param args the arguments are transfered in a array
   **/
  private String parseMsg(int code_, String msgRaw, String[] args) {
    String ret = "";
    StringBuffer msg = null;

    // Not reached from the bundle lookups, since getString throws rather than returning null.
    if (msgRaw == null)
      return ret;

    checkNumberOfArguments(code_, msgRaw, args);

    msg = new StringBuffer(msgRaw);
    for (int i = 1; i <= MAX_ARGS; i++) {
      String pattern = new StringBuffer().append(PLACE_HOLDER).append(Integer.toString(i)).toString();
      // Searched afresh each round because earlier replacements shift positions in the buffer.
      String str = new String(msg);
      // Only the first occurrence of each placeholder is replaced; a repeated "&1" stays in the
      // text for the second one.
      int index = str.indexOf(pattern);
      if (index > -1) {
        String message = "";
        // Missing or null arguments become empty strings, so the placeholder disappears from the
        // text.
        if (args != null && args.length >= i) {
          if (args[i - 1] != null) {
            message = args[i - 1];
          }
        }
        // Replaces exactly two characters, which assumes single-digit placeholders as produced by
        // the loop bound MAX_ARGS.
        msg.replace(index, index + 2, message);
      }
    }

    return msg.toString();
  }

/**
 * Sets code and message as given, without looking up a text.
 * @param code_ error code.
 * @param msg_ text of the error message.
 **/
  public void setCodeAndMessageDirectly(int code_, String msg_) {
    this.code = code_;
    setMsg(msg_);
  }

/**
 * Returns the internal error code of the failed operation.
 * @return int error code
 **/
  public int getCode() {
    return code;
  }

/**
 * Returns the TREX message of the failed operation.
 * @return String with text of the error message.
 **/
  public String getMsg() {
    return msg;
  }


  /**
   * Used only by the static initializer of log to obtain this class's name.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


/**
 * Error codes; the texts are looked up in the resource bundle.
 **/
  public static final int
    NO_ERROR = 0,
    CPP_INDEX_ALREADY_EXISTS = 2003,
    CPP_INDEX_DOESNOT_EXIST = 2007,
    CPP_QUEUE_DOESNOT_EXIST = 6002,
    CPP_QUEUE_ALREADY_EXISTS = 6021,
    CPP_FUNCTION_NOT_IMPLEMENTED = 2981,

//				  JTrex specific error numbers
    UNKNOWN_ERROR = 7201,
    EXTERNAL_ERROR = 7202,
    INVALID_PARAMETER = 7203,
    EXTERNAL_ERROR2 = 7204,
    DOCID_TOO_LONG = 7205,
    UNKNOWN_EXCEPTION = 7206,

    ERROR_LOADING_CONFIGURATION = 7210,
    CANNOT_OPEN_CONFIGURATION_FILE = 7211,
    INVALID_ENTRY_IN_CONFIG_FILE = 7213,
    MISSING_ENTRY_IN_CONFIG_FILE = 7214,
    INVALID_ENTRY_IN_NAMESERVER = 7215,
    MISSING_ENTRY_IN_NAMESERVER = 7216,
    NAME_SERVER_NOT_ACCESSABLE = 7217,
    NO_ACTIVE_HTTPSERVER_AT_NAMESERVER = 7218,
    INVALID_HTTP_SERVER_URL_GIVEN = 7219,
    CANNOT_SET_SERVICE_PROPERTY = 7220,
    NAME_SERVER_NOT_CONFIGURED = 7221,

    NO_INDEX_GIVEN = 7230,
    INVALID_ACCESS_MODE = 7231,
    NO_QUEUELIST_GIVEN = 7233,
    NO_QS_LOCATION_GIVEN = 7236,

    ERROR_JNI_ADMIN = 7240,
    ERROR_JNI_SEARCH = 7241,
    ERROR_JNI_TEXT_MINING = 7242,
    ERROR_JNI_CREATE_INDEX = 7243,
    ERROR_JNI_INDEX = 7244,

// external HTTP interface
    XML_PARSE_ERROR = 7260,
    UNKNOWN_CONTENT_TYPE = 7261,
    CANNOT_SEND = 7262,
    URL_NOT_SPECIFIED = 7263,
    BAD_URL = 7264,
    BAD_URL2 = 7265,
    HTTP_SERVER_ERROR = 7266,
    DIFFERENT_DOCUMENT_ACTION = 7267,
    CANNOT_INITIALIZE_PARSER = 7268,
    CANNOT_PARSE_XML = 7269,

// socket errors
    SOCKET_CANNOT_OPEN = 7270,
    SOCKET_CANNOT_SEND = 7271,
    SOCKET_CONNECTION_ERROR = 7272,
    SOCKET_DATA_ERROR = 7273,
    MAX_CHANNELS_REACHED = 7274,

// SSL configuration errors of JTREX
    PATH_OF_SSL_PROPERTIES_FILE_NOT_SET = 7280,
    PATH_OF_SSL_PROPERTIES_FILE_INVALID = 7281,
    SSL_NOT_CONFIGURED_PROPERLY = 7282,
    SYSTEM_PROPERTY_FOR_SSL_NOT_SET = 7283,

//Query deletion errors
    CANNOT_DELETE_QUERY = 7401,
    CANNOT_DELETE_QUERY_ON_DB = 7402,

//Profiling errors of JTREX
    SERVERURL_MISSING = 7501,
    PROFILINGINDEX_MISSING = 7502,
    CONFIGFILE_READ_ERROR = 7503,
    PROFMAN_INIT_ERROR = 7504,
    CONFIGFILE_LOADED = 7505,
    INVALID_DOCUMENT = 7511,
    INVALID_URL = 7512,
    INVALID_OWNERNAME = 7513,
    INVALID_KEYWORD = 7514,
    ATTRIBUTE_MISSING = 7515,
    PROFILE_NOT_INDEXED = 7520,
    SOME_PROFILE_ITEMS_NOT_INDEXED = 7521,
    INCONSISTENCE_ERROR = 7522,
    PROFILE_NOT_DELETED = 7530,
    PROFILE_NOT_SAVED = 7531,
    PROFILEID_NOT_FOUND = 7540,
    PROFILE_NOT_FOUND = 7541,
    INDEX_NOT_CLEARED = 7550,

//Database errors
    DB_EXECUTE_SQL_ERROR = 7600,
    DB_ROLLBACK_ERROR = 7601,
    DB_CLOSE_ERROR = 7602,
    DB_RECORDSET_ACCESS_ERROR = 7603,
    DB_DEQUEUE_ERROR = 7604,
    DB_COMMIT_ERROR = 7605,
    DB_ROLLBACK_SUCCEEDED = 7606,
    DB_ACCESS_INFO = 7607,

//Database connection pool errors
    CONNECTIONPOOL_INIT_ERROR = 7610,
    CONNECTIONPOOL_GET_ERROR = 7611,

    //Errors in Nameserver access
    ERROR_CONNECT_TO_NAMESERVER = 7700,
    ERROR_READING_FROM_NAMESERVER = 7701,
    ERROR_WRITING_TO_NAMESERVER = 7702,
    ERROR_OLD_TREX_6_VERSION = 7703,

//Error because parameter is empty
    EMPTY_PARAMETER_NOT_ALLOWED = 7801;

  /**
   * Set on first use by the initializer of log; null until then.
   */
  static Class trexReturnClass;
}
