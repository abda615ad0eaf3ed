/*
 * Stand-in for the plug-in framework's communication library: the service has no remote method of
 * that name that takes the given arguments.
 */
package com.solnorix.phantom.communication;

public class MethodNotFoundException extends Exception {
    public MethodNotFoundException(String message) {
        super(message);
    }
}
