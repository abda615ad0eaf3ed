/*
 * Stand-in for the host app's plug-in framework: answers a plug-in's service once it has loaded.
 */
package com.lorvonix.lib.plugin.service;

public interface OnServiceReadyListener<T> {
    void onServiceReady(T service);
}
