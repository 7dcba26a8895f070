/*
 * Sends the current version string to an XML-RPC server's version.check method and shows the
 * returned string in an information dialog; any Exception instead shows a fixed error dialog.
 */
package com.seldarex.util;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.xmlrpc.XmlRpcClient;

public class VersionChecker {
	
	public void check(String currentVersion, String url) {
		try {
			XmlRpcClient xmlrpc = new XmlRpcClient(url);
			Vector params = new Vector();
			params.addElement(currentVersion);
			String result = (String) xmlrpc.execute("version.check", params);
			JOptionPane.showMessageDialog(null, result, "Check Succeeded", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "New version check failed. Are you connected to the internet?", "Check Failed", JOptionPane.ERROR_MESSAGE);
		}
	}
}
