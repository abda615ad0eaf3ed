package com.lorvonix.lib.common_service.impl;

import com.lorvonix.lib.common_service.IEnvironmentService;

/**
 * Stand-in for the host's environment: the environment of the setting host.env ("release" unless
 * set) and the file, static and web servers of host.url.file, host.url.static and host.url.web,
 * each the network's base URL (network.baseUrl, without its last slash) unless set.
 */
public class HostEnvironmentService implements IEnvironmentService {
    private static String baseUrl() {
        String base = System.getProperty("network.baseUrl", "http://localhost/");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashBase = base.endsWith("/");
        boolean slashPath = path.startsWith("/");
        if (slashBase && slashPath) {
            return base + path.substring(1);
        }
        return slashBase || slashPath ? base + path : base + "/" + path;
    }

    @Override
    public String getCurrentEnv() {
        return System.getProperty("host.env", "release");
    }

    @Override
    public String getFileUrl() {
        return System.getProperty("host.url.file", baseUrl());
    }

    @Override
    public String getFullFileUrl(String path) {
        return join(getFileUrl(), path);
    }

    @Override
    public String getStaticUrl() {
        return System.getProperty("host.url.static", baseUrl());
    }

    @Override
    public String getFullStaticUrl(String path) {
        return join(getStaticUrl(), path);
    }

    @Override
    public String getWebUrl() {
        return System.getProperty("host.url.web", baseUrl());
    }
}
