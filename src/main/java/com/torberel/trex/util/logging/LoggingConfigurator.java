/*
 * Reads logging settings from a properties file or takes a ready Properties object, and hands them
 * to the base properties configurator only when configure() runs.
 */
package com.torberel.trex.util.logging;

import com.sap.tc.logging.PropertiesConfigurator;
import com.torberel.trex.TrexException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

class LoggingConfigurator extends PropertiesConfigurator {

	private Properties loggingConfigurationProperties = new Properties();

	public LoggingConfigurator(File loggingConfigurationFile) {
		// The base class starts with an empty set, so nothing loaded here applies until
		// configure() is called.
		super(new Properties(), LoggingFormatter.class.getClassLoader());
		// get configuration properties
		try {
			FileInputStream loggingConfigurationStream = new FileInputStream(loggingConfigurationFile);
			loggingConfigurationProperties.load(loggingConfigurationStream);
			loggingConfigurationStream.close();
		} catch (Exception exception) {
			// Any read failure becomes an IllegalArgumentException carrying the cause's call stack
			// as text.
			throw new IllegalArgumentException("Configuration file couldn't be read!" + TrexException.extractCallstack(exception));
		}
	}

	public LoggingConfigurator(Properties loggingConfigurationProperties) {
		super(new Properties(), LoggingFormatter.class.getClassLoader());
		this.loggingConfigurationProperties = loggingConfigurationProperties;
	}

	@Override
	public void configure() {
		// The settings must be set before super.configure(), or the base class would apply its
		// empty set.
		setProperties(loggingConfigurationProperties);
		super.configure();
	}

}
