/*
 * Stand-in for the host app's main tab bean: one tab of the host's main page.
 */
package com.lorvonix.biz.maintab;

public class MainTabEntity {
}
