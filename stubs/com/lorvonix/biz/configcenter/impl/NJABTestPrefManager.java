/*
 * Stand-in for the host app's A/B test store: the experiment values that the host's config centre fetched.
 */
package com.lorvonix.biz.configcenter.impl;

public class NJABTestPrefManager {
}
