/*
 * Stand-in for the host app's lifecycle library: listens to the lifecycle of every activity or fragment.
 */
package com.lorvonix.lib.lifecycle;

public class Lifecycle {
}
