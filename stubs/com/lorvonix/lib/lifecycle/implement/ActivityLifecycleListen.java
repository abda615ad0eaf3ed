/*
 * Stand-in for the host app's lifecycle library: a listener of every activity's lifecycle.
 */
package com.lorvonix.lib.lifecycle.implement;

public class ActivityLifecycleListen {
}
