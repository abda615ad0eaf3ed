/*
 * Stand-in for the host app's account library bean: the signed-in user's profile.
 */
package com.lorvonix.lib.account.data;

public class UserProfile {
}
