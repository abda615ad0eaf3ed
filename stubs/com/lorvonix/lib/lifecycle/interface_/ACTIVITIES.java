/*
 * Stand-in for the host app's lifecycle library: the activity lifecycle events.
 */
package com.lorvonix.lib.lifecycle.interface_;

public interface ACTIVITIES {
}
