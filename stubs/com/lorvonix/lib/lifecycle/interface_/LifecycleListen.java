/*
 * Stand-in for the host app's lifecycle library: a listener of lifecycle events.
 */
package com.lorvonix.lib.lifecycle.interface_;

public interface LifecycleListen {
}
