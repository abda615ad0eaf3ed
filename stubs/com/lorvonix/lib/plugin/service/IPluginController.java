/*
 * Stand-in for the host app's plug-in framework: the plug-ins that the host has loaded, and starts their activities.
 */
package com.lorvonix.lib.plugin.service;

public interface IPluginController {
}
