/*
 * Stand-in for the host app's A/B test store: the experiment values that the host's config centre
 * fetched.
 */
package com.lorvonix.biz.configcenter.impl;

public class NJABTestPrefManager {
    private static final String PREFIX = "host.ab.";

    private NJABTestPrefManager() {
    }

    /** The value of an A/B switch, from the setting host.ab.<key>, or defaultValue. */
    public static int getValue(String key, int defaultValue) {
        return Integer.getInteger(PREFIX + key, defaultValue);
    }

    /** A value of an experiment, from the setting host.ab.<experiment>.<key>, or defaultValue. */
    public static String getExperimentValue(String experiment, String key, String defaultValue) {
        return System.getProperty(PREFIX + experiment + "." + key, defaultValue);
    }
}
