package com.torberel.trex.core.util;

/**
 * Ensure correct load of the ims_jni binary file.
 * The static method {@link #loadImsJniLibrary()} loads the ims_jni library.
 * <p>
 * <b>Remarks:</b>
 * <ul>
 *   <li><code>SecurityException</code> - If a security manager exists and its checkLink method doesn't allow loading of the specified family name.
 *   <li><code>UnsatisfiedLinkError</code> - If the library does not exist.
 * </ul>
 *
 */

public class JniLoader {

  private static final String    IMS_JNI_LIBRARY_NAME   = "ims_jni";
 
  static private com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation( JniLoader.class.getName() );

 /**
  * Loads the ims_jni binary file.
  * @return <b>true</b> if successful, <b>false</b> otherwise.
  */
  public static final boolean loadImsJniLibrary()
  {
    try
    {
      // load the platform specific library, the file name is mapped by the JVM
      System.loadLibrary(IMS_JNI_LIBRARY_NAME);
      return true;
    }
    catch (SecurityException se)
    {
      log.fatalT(("Insufficient privileges to load library!"+"'"+IMS_JNI_LIBRARY_NAME+"'"));
    }
    catch (UnsatisfiedLinkError ule)
    {
      log.fatalT(("Library not found: "+"'"+IMS_JNI_LIBRARY_NAME+"'"+"!"));
    }
    return false;
  }
}
