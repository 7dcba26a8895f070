/*
 * Provides an entry point whose main always throws an Error with a fixed message.
 */
package com.dalvevia;

public class Test {
	public static void main(String[] argv){
		throw new Error("Unresolved compilation problems: \n\tXmlRpcClientLite cannot be resolved to a type\n\tXmlRpcClientLite cannot be resolved to a type\n");
	}
}
