package com.lorvonix.lib.account.impl;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.account.data.UserProfile;

/**
 * Plain stand-in for the host's account and sign-in (sign-in is not rebuilt): the signed-in user is
 * the one of the settings host.user.id (signed out when unset or 0), host.user.phone,
 * host.user.city and host.user.truck.type, which the host's start sets through signIn. The sign-in
 * pages are the host's, so their Intents name actions of the host.
 */
public class HostAccountService implements AccountService, AccountPageService {
    public static final String ACTION_LOGIN = "com.solnorix.phantom.host.action.LOGIN";
    public static final String ACTION_REGISTER = "com.solnorix.phantom.host.action.REGISTER";
    public static final String EXTRA_REDIRECT = "redirect";
    /** The sign-in method that signIn announces. */
    public static final int METHOD_HOST = 0;

    /** Signs the user in and tells every AccountStateReceiver. */
    public void signIn(long userId, String telephone) {
        System.setProperty("host.user.id", String.valueOf(userId));
        System.setProperty("host.user.phone", telephone == null ? "" : telephone);
        AccountStateReceiver.notifyLogin(this, METHOD_HOST);
    }

    /** Signs the user out and tells every AccountStateReceiver. */
    public void signOut() {
        System.clearProperty("host.user.id");
        System.clearProperty("host.user.phone");
        AccountStateReceiver.notifyLogout(this, METHOD_HOST);
    }

    @Override
    public boolean isLogin(Context context) {
        return getUserIdAsLong() > 0;
    }

    @Override
    public String getUserId() {
        long userId = getUserIdAsLong();
        return userId > 0 ? String.valueOf(userId) : "";
    }

    @Override
    public long getUserIdAsLong() {
        return Long.getLong("host.user.id", 0L);
    }

    @Override
    public String getUserTelephone() {
        return getUserIdAsLong() > 0 ? System.getProperty("host.user.phone", "") : "";
    }

    @Override
    public UserProfile getAccount() {
        long userId = getUserIdAsLong();
        if (userId <= 0) {
            return null;
        }
        return new UserProfile(userId, getUserTelephone(), Integer.getInteger("host.user.city", 0),
                Integer.getInteger("host.user.truck.type", 0));
    }

    @Override
    public Intent loginIntent(Context context) {
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName());
    }

    @Override
    public Intent loginIntent(Context context, String redirectUri) {
        return loginIntent(context).putExtra(EXTRA_REDIRECT, redirectUri);
    }

    @Override
    public Intent registerIntent(Context context) {
        return new Intent(ACTION_REGISTER).setPackage(context.getPackageName());
    }
}
