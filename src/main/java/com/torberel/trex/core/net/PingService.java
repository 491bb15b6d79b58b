/*
 * A command-line round-trip tester. main parses -h, -p and -i, and for each iteration the
 * constructor sends the current time over a new "__INT__PING" Request, reads one long back and
 * prints both values. Each iteration opens and closes its own connection.
 */
package com.torberel.trex.core.net;

public class PingService
{
	
	public PingService(String theHost, int thePort, int theIterations)
	{
		try
		{
			// Mutable holders reused for every iteration; write sends the start value and read
			// fills the end value in place.
			SAP_LLONG aStartTime = new SAP_LLONG(0);
			SAP_LLONG anEndTime = new SAP_LLONG(0);
			Communication.initialize();
			for(int i=0; i<theIterations; i++)
			{
				Request aRequest = new Request();
				aRequest.open("__INT__PING", theHost, thePort);
				BufferedOutput anOut = aRequest.out();
				BufferedInput anIn = aRequest.in();
				aStartTime.setValue(System.currentTimeMillis());
				anOut.write(aStartTime);
				anIn.read(anEndTime);
				aRequest.close();
				System.out.println(aStartTime.getValue());
				System.out.println(anEndTime.getValue());
			}
			Communication.exit();
			
		}catch(Exception e){
			System.out.println(e.toString());
		}
	}
	
	public static void printHelp()
	{
	System.out.println("PingService -h <host> -p <port> [-i <iterations>]");
	}
	
	public static void main(String[] args)
	{
		String aHost = null;
		int aPort = 0;
		int anIterCount = 1;
		// Each flag consumes the following argument. A flag at the end with no value, or any
		// unknown argument, prints the usage and stops. A non-numeric port or count throws
		// NumberFormatException from parseInt.
		for(int i=0; i<args.length; i++)
		{
			if(args[i].compareTo("-h") == 0)
			{
				i++;
				if(i < args.length)
					aHost = args[i];
				else
				{
					printHelp();
					return;
				}
			}else if(args[i].compareTo("-p") == 0){
				i++;
				if(i < args.length)
					aPort = Integer.parseInt(args[i]);
				else
				{
					printHelp();
					return;
				}
			}else if(args[i].compareTo("-i") == 0){
				i++;
				if(i < args.length)
					anIterCount = Integer.parseInt(args[i]);
				else
				{
					printHelp();
					return;
				}
			}else{
				printHelp();
				return;
			}
		}
		// Port 0 means -p was not given, so both a host and a non-zero port are required.
		if(aHost != null && aPort != 0)
			new PingService(aHost, aPort, anIterCount);
		else
			printHelp();
	}
}
