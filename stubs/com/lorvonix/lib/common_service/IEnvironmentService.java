/*
 * Stand-in for the host app's common services: the server environment and its URLs.
 */
package com.lorvonix.lib.common_service;

public interface IEnvironmentService {
    /** "release", "qa" or "dev". */
    String getCurrentEnv();

    String getFileUrl();

    String getFullFileUrl(String path);

    String getStaticUrl();

    String getFullStaticUrl(String path);

    String getWebUrl();
}
