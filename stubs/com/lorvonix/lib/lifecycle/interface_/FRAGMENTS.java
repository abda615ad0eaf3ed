/*
 * Stand-in for the host app's lifecycle library: the fragment lifecycle events.
 */
package com.lorvonix.lib.lifecycle.interface_;

public interface FRAGMENTS {
}
