package com.torberel.trex.util.config;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.util.config.file.PropertyStoreFile;
import com.torberel.trex.util.config.service.ServicePropertyStore;
import com.torberel.trex.util.string.StrUtil;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class returns the property store. First it looks if some properties
 * files are available. If this was the case, it loads the file property store.
 * Otherwise it loads the service property store.
 */
public class PropertyStoreFactory {
  /** the factory */
  private static PropertyStoreFactory m_factory = new PropertyStoreFactory();

  /** the property store */
  private static IPropertyStore m_store = null;

  private static String CONFIG_FILE = "trexjavaclient.properties";
  private static Location log = Location.getLocation(PropertyStoreFactory.class.getName());
  private static String _externalFilePath = null;

   
  /**
   * private constructor because the object is only created via getInstance()
   * method
   */
  private PropertyStoreFactory() {
  }

  /**
   * get the Factory instance
   * 
   * @return PropertyStoreFactory
   */
  public static PropertyStoreFactory getInstance() {
    return m_factory;
  }
  
  /**
   * get the Factory instance with external properties data path
   * 
   * @param externalFilePath path to external properties data
   * 
   */
  public static PropertyStoreFactory getInstance(String externalFilePath) {
    // This changes static state shared by every user of the factory. Resetting the store makes the
    // next getPropertyStore call rebuild it from the new path.
    _externalFilePath = externalFilePath;
    m_store = null;
    return m_factory;
  }

  /**
   * create the property store if necessary and return it
   * 
   * @return property store
   */
  public synchronized IPropertyStore getPropertyStore() throws TrexException {
    // The store is built once and cached. Only getInstance(String) clears it, so later calls
    // return the same store.
    if (m_store != null)
      return m_store;
    boolean useFileSystem = false;
    String path = null;
  if (_externalFilePath != null) { 
    	path = _externalFilePath;
    }
    else {	
    path = findConfigurationFilePath(getClassPath(this.getClass()), CONFIG_FILE);
    }
    File f;
    if (path != null) 
       f = new File(new File(path), CONFIG_FILE);    
    else
    	f = new File(CONFIG_FILE);
    // The store type depends only on whether the config file exists. When it is missing, the
    // service-based store is used and no error is raised.
    if (f.exists()) 
    	useFileSystem = true;
    if (useFileSystem) {
      if (_externalFilePath != null) 
        m_store = PropertyStoreFile.getInstance(_externalFilePath);        
      else
    	m_store = PropertyStoreFile.getInstance();
    } else
      m_store = new ServicePropertyStore();
    return m_store;
  }

  
  /**
   * Turns the URL of this class's own .class resource into a file-system path, or null when the
   * class was not loaded from a file or jar. Lookup failures are logged and reported as null
   * rather than thrown.
   */
  private static String getClassPath(Class cls) {
    try {
      ClassLoader cl = cls.getClassLoader();
      String rsrc = cls.getName().replace('.', '/') + ".class";
      String url = cl.getResource(rsrc).toString();
      // check for jar
      if (url.startsWith("jar:file:")) {
        // the path is absolute but it starts with "jar:file:" and ends with
        // "!/..." so cut out this part
        return url.substring("jar:file:".length(), url.length()
            - rsrc.length() - 2);
      } else if (!url.startsWith("file:")) {
        // not a file
        return null;
      } else
        return url.substring("file:".length());
    } catch (Exception e) {
      log.errorT(e.toString() + TrexException.extractCallstack(e));
      return null;
    }
  }

  
  private static String findConfigurationFilePath(String classpath, String confFile) {
		boolean found = false;
		String path = classpath;
		String file = null;						
		
		if(path != null){
			File pathFile = new File(path);
			String dir = pathFile.getParent();
			found = new File(dir, confFile).exists(); 

			if (found)
				return dir;
			
			// The path comes from a URL, so spaces may appear as "%20". A second lookup with them
			// decoded finds directories whose names contain spaces.
			dir = StrUtil.replace(dir, "%20", " ", true);
			
			found = new File(dir, confFile).exists(); 
			if (found)
				return dir;
		}
		
		// The classpath fallback checks each entry both as a directory and through its parent,
		// which covers config files placed next to a jar. The first hit wins.
		StringTokenizer paths = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
		confFile = System.getProperty("file.separator")+confFile;
		while (!found && paths.hasMoreTokens()){
			path = paths.nextToken();
			found = new File(path,confFile).exists();			
			if (found){
				System.out.println("PropertyStoreFactory: path: "+path+" confFile found: "+confFile);
				return path;
			}
			
			path = new File(path).getParent();	
			found = new File(path,confFile).exists();
			
			if (found)
				return path;
		}
		return null;
	}

}
