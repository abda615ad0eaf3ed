/*
 * Stand-in for the host app's account library: the signed-in user.
 */
package com.lorvonix.lib.account;

import android.content.Context;
import com.lorvonix.lib.account.data.UserProfile;

public interface AccountService {
    boolean isLogin(Context context);

    /** The signed-in user's id as text, or an empty text when nobody is signed in. */
    String getUserId();

    long getUserIdAsLong();

    String getUserTelephone();

    UserProfile getAccount();
}
