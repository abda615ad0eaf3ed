package com.lorvonix.biz.membership.impl;

import android.content.Context;

import com.lorvonix.biz.membership.MembershipStoreService;

import java.util.Arrays;

/**
 * Stand-in for the host's membership store (its server is not rebuilt): the user's level is the one
 * of the setting host.membership.level (empty unless set), and the rights are the codes of
 * host.membership.rights, separated by commas.
 */
public class HostMembershipStoreService implements MembershipStoreService {
    @Override
    public boolean checkRights(Context context, String rightCode) {
        String rights = System.getProperty("host.membership.rights", "");
        return !rights.isEmpty() && Arrays.asList(rights.split("\\s*,\\s*")).contains(rightCode);
    }

    @Override
    public String getMembershipLevel() {
        return System.getProperty("host.membership.level", "");
    }
}
