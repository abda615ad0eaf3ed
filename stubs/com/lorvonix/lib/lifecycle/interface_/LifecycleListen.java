/*
 * Stand-in for the host app's lifecycle library: a listener that is listening until it quits.
 */
package com.lorvonix.lib.lifecycle.interface_;

public interface LifecycleListen {
    void quit();
}
