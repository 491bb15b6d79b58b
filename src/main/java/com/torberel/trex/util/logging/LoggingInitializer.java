package com.torberel.trex.util.logging;

import com.sap.tc.logging.Location;
import com.torberel.trex.util.string.StrUtil;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class LoggingInitializer {

	/**
	 * Singleton reference; the first getInstance call of either overload decides whether an
	 * external path is used.
	 */
	private static LoggingInitializer inst = null;
	private Map confFiles;
	private static String _externalFilePath = null;

	private LoggingInitializer() {
		confFiles = new HashMap();
	}

	/**
	 * Writes the static path, so getDefaultConfigFile sees it for every caller of the shared
	 * instance.
	 */
	private LoggingInitializer(String externalFilePath) {
		_externalFilePath = externalFilePath;
		confFiles = new HashMap();
	}

	public synchronized static LoggingInitializer getInstance() {
		if (inst == null) {
			try {
				// If construction failed, inst stays null and null is returned; the next call
				// tries again.
				inst = new LoggingInitializer();
			} catch (Exception exception) {
				;
			}
		}
		return inst;
	}

	/**
	 * The path is honoured only when no instance exists yet; later calls return the existing
	 * instance and ignore the argument.
	 */
	public synchronized static LoggingInitializer getInstance(String externalFilePath) {
		if (inst == null) {
			try {
				inst = new LoggingInitializer(externalFilePath);
			} catch (Exception exception) {
				;
			}
		}
		return inst;
	}

	public synchronized void registerConfigurationWithDefaultConfigFile() {
		File file = getDefaultConfigFile();
		// A null file is reported on the console only and is not treated as an error.
		if (file == null)
			System.out.println("No configuration file for TREX logging found. Logger might have been initialized before.");
		else {
			System.out.println("Configuration file for TREX logging found: " + file.getAbsolutePath());
			registerConfiguration(file);
		}
	}

	public synchronized void registerConfiguration(File configurationFile) {
		try {
			if (configurationFile == null) {
				throw new IllegalArgumentException("Configuration file may not be null!");
			}
			if (!configurationFile.exists()) {
				throw new IllegalArgumentException("Configuration file does not exist!");
			}
			// only register log configurator, if it is not registered for this
			// configuration file already (singleton)
			if (!confFiles.containsKey(configurationFile)) {
				LoggingConfigurator loggingConfigurator = new LoggingConfigurator(configurationFile);

				// Applies the settings before periodic checking is enabled, so logging is
				// configured from the first moment.
				loggingConfigurator.configure();
				// Makes the configurator recheck the file periodically; 1000 is the value passed
				// to the library's setPeriodicity.
				loggingConfigurator.setPeriodicity(1000);
				// Recorded only after configure() succeeds, so a failed file can be registered
				// again later.
				confFiles.put(configurationFile, loggingConfigurator);
				Location logger = Location.getLocation(LoggingInitializer.class);
				// Logged at fatal severity, apparently so the message appears whatever level the
				// configuration sets; the call stack shows who triggered initialization.
				logger.fatalT("registerConfiguration(<line>)", "Successfully initialized logging based on the configuration file "
						+ configurationFile.getAbsolutePath() + " in: " + LoggingFormatter.extractCallstack(new Exception()));
			} else {
				Location logger = Location.getLocation(LoggingInitializer.class);
				logger.fatalT("registerConfiguration(<line>)", "Ignored logging re-initialization based on the configuration file "
						+ configurationFile.getAbsolutePath() + " in: " + LoggingFormatter.extractCallstack(new Exception()));
			}
		} catch (Error error) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration file " + configurationFile + ": " + LoggingFormatter.extractCallstack(error));
			throw error;
		} catch (RuntimeException runtimeException) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration file " + configurationFile + ": "
					+ LoggingFormatter.extractCallstack(runtimeException));
			throw runtimeException;
		} catch (Throwable throwable) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration file " + configurationFile + ": "
					+ LoggingFormatter.extractCallstack(throwable));
			throw new RuntimeException("Failed" + " to initialize logging by configuration file " + configurationFile + ": "
					+ LoggingFormatter.extractCallstack(throwable));

		}
	}

	public synchronized void registerConfiguration(URL configurationURL) {
		try {
			if (configurationURL == null) {
				throw new IllegalArgumentException("Configuration URL may not be null!");
			}
			// Only file URLs are accepted, since the configuration is read through java.io.File.
			if (!"file".equalsIgnoreCase(configurationURL.getProtocol())) {
				throw new IllegalArgumentException("Configuration URL is not of FILE protocol!");
			}
			// URL.getFile() does not decode percent escapes; the "%20" escape for spaces is undone
			// here so such a path names the existing file.
			registerConfiguration(new File(StrUtil.replace(configurationURL.getFile(), "%20", " ", true)));
		} catch (Error error) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration URL " + configurationURL + ": " + LoggingFormatter.extractCallstack(error));
			throw error;
		} catch (RuntimeException runtimeException) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration URL " + configurationURL + ": "
					+ LoggingFormatter.extractCallstack(runtimeException));
			throw runtimeException;
		} catch (Throwable throwable) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration URL " + configurationURL + ": " + LoggingFormatter.extractCallstack(throwable));
			throw new RuntimeException("Failed" + " to initialize logging by configuration URL " + configurationURL + ": "
					+ LoggingFormatter.extractCallstack(throwable));
		}
	}

	public synchronized void registerConfiguration(String resourceName) {
		try {
			if (resourceName == null) {
				throw new IllegalArgumentException("Resource name may not be null!");
			}
			// A resource not found makes getResource return null; the resulting
			// NullPointerException is caught below, reported and rethrown.
			registerConfiguration(new File(StrUtil.replace(getClass().getResource(resourceName).getFile(), "%20", " ", true)));
		} catch (Error error) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration resource name " + resourceName + ": " + LoggingFormatter.extractCallstack(error));
			throw error;
		} catch (RuntimeException runtimeException) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration resource name " + resourceName + ": "
					+ LoggingFormatter.extractCallstack(runtimeException));
			throw runtimeException;
		} catch (Throwable throwable) {
			// console output despite of failed logging initialization would
			// be helpful for e.g. invalid configuration file
			System.err.println("Failed to initialize logging by configuration resource name " + resourceName + ": "
					+ LoggingFormatter.extractCallstack(throwable));
			throw new RuntimeException("Failed" + " to initialize logging by configuration resource name " + resourceName + ": "
					+ LoggingFormatter.extractCallstack(throwable));
		}
	}

	/**
	 * Returns the logging.properties file in the external directory if one was set, otherwise the
	 * directory found by searching the class path; null if none is found.
	 */
	private File getDefaultConfigFile() {
		String CONFIG_FILE = "logging.properties";
		String path = null;
		if(_externalFilePath != null){
			// An external path is used without checking that the file exists;
			// registerConfiguration performs that check.
			path = new String(_externalFilePath);
		}
		else{
			path = findConfigurationFilePath(getClassPath(getClass()), CONFIG_FILE);
		}
		
		if (path == null)
			return null;
		else
			return new File(path, CONFIG_FILE);
	}

	/**
	 * Returns the location of the jar or directory holding cls, or null when it cannot be
	 * determined.
	 */
	private static String getClassPath(Class cls) {
		try {
			ClassLoader cl = cls.getClassLoader();
			String rsrc = cls.getName().replace('.', '/') + ".class";
			String url = cl.getResource(rsrc).toString();
			if (url.startsWith("jar:file:")) {
				// Strips the 9-character "jar:file:" prefix and the "!/" plus resource name.
				// Example: "jar:file:/a/x.jar!/p/C.class" with rsrc "p/C.class" gives "/a/x.jar".
				return url.substring(9, url.length() - rsrc.length() - 2);
			}
			if (url.startsWith("file:")) {
				// Drops "file:" and keeps the leading slash; the result is the .class file's own
				// path, not a directory.
				return url.substring(5);
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the directory that contains confFile, or null. The class location is checked first,
	 * then each java.class.path entry and its parent directory.
	 */
	private static String findConfigurationFilePath(String classpath, String confFile) {

		boolean found = false;
		String dir = null;
		String path = classpath;
		String file = null;

		// at first look for a file logging.properties in the classpath
		if (path != null) {
			dir = (new File(path)).getParent();
			found = (new File(dir, confFile)).exists();

			if (found)
				return dir;
			else {
				System.out.println("LoggingInitializer before unescaping: dir: " + dir + " confFile : " + confFile);
				// Resource URLs encode spaces as %20; only that escape is undone before trying
				// again.
				dir = StrUtil.replace(dir, "%20", " ", true);
				found = (new File(dir, confFile)).exists();
				System.out.println("LoggingInitializer after unescaping: dir: " + dir + " confFile : " + confFile);
				if (found)
					return dir;
			}
		}

		// when still no file was found: look in java.class.path
		StringTokenizer paths = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
		// The separator is prefixed here; new File(dir, child) tolerates it, so the file lookup
		// still resolves.
		confFile = System.getProperty("file.separator") + confFile;
		while (!found && paths.hasMoreTokens()) {
			path = paths.nextToken();
			found = (new File(path, confFile)).exists();
			if (found)
				return path;

			// A class path entry is often a jar, so its parent directory is checked as well.
			path = (new File(path)).getParent();
			found = (new File(path, confFile)).exists();
			if (found)
				return path;
		}
		return null;
	}

}
