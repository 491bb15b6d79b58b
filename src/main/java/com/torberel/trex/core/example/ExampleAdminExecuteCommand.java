package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;

/**
 * Execute a command on the hosting TREX server.
 *
 * the service user must have sufficient permissions for the corresponding command.
 *
 */

public class ExampleAdminExecuteCommand
{

  public static void main(String args[]) throws TrexException
  {
    // Sends the same working directory to the host each time, so each command's relative paths
    // resolve from python_support; the service user's rights limit what runs.
    AdminManager admin = TrexFactory.getAdminManager();
    String response = admin.executeCommand("trex-d.example", "c:\\usr\\sap\\W30\\TRX00\\exe\\python_support", "dir ..\\..\\");
    System.out.println("response = " + response);
    response = admin.executeCommand("trex-d.example", "c:\\usr\\sap\\W30\\TRX00\\exe\\python_support", "python listIndexes.py");
    System.out.println("response = " + response);
    // A command text that is not a valid command still goes to the server, so the response shows
    // how the server reports a failure.
    response = admin.executeCommand("trex-d.example", "c:\\usr\\sap\\W30\\TRX00\\exe\\python_support", "\u00fctzwurst fahre memphis");
    System.out.println("response = " + response);
  }

}
