/*
 * Stand-in for the plug-in framework's communication library: a service found by name, whose
 * remote methods are called by their RemoteMethod name.
 */
package com.solnorix.phantom.communication;

public interface IService {
    Object call(String methodName, Object... args) throws MethodNotFoundException;
}
