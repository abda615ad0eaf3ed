/*
 * Stand-in for the host app's main tab bean (second version): one tab of the host's main page.
 */
package com.lorvonix.biz.maintab;

public class MainTabEntityV2 {
}
