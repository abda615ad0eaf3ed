/*
 * Stand-in for the account library's sign-in state receiver: a registered receiver hears each
 * sign-in and sign-out that the host's account service announces.
 */
package com.lorvonix.lib.account;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccountStateReceiver {
    private static final List<AccountStateReceiver> RECEIVERS = new CopyOnWriteArrayList<>();

    public void onLogin(AccountService service, int method) {
    }

    public void onLogout(AccountService service, int method) {
    }

    public void register(Context context) {
        if (!RECEIVERS.contains(this)) {
            RECEIVERS.add(this);
        }
    }

    public void unregister() {
        RECEIVERS.remove(this);
    }

    /** Called by the host's account service when the user signs in. */
    public static void notifyLogin(AccountService service, int method) {
        for (AccountStateReceiver receiver : RECEIVERS) {
            receiver.onLogin(service, method);
        }
    }

    /** Called by the host's account service when the user signs out. */
    public static void notifyLogout(AccountService service, int method) {
        for (AccountStateReceiver receiver : RECEIVERS) {
            receiver.onLogout(service, method);
        }
    }
}
