package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

/**
 * This example demonstrate, how to determine if trex has been configured already. 
 * It's not necessary to adapt this Class.
 * 
 */

public class ExampleIsTREXConfigured {

	public static void main( String[] args ) {
		// A TrexException is swallowed, so a failed check prints nothing at all instead of false.
		try{
			TrexConfigManager trexConfig = TrexFactory.getTrexConfigManager();
			boolean isConfigured = trexConfig.isTREXConfigured();
			System.out.println("TREX is configured=="+isConfigured);
		} catch(TrexException e) {
		}
	}
}
