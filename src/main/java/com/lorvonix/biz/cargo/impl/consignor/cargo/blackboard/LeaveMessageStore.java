/*
 * Keeps up to three recent leave messages as a JSON string array under one key in the default
 * shared preferences, newest first.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaveMessageStore {

    private static final int MAX_LEAVE_MESSAGE_COUNT = 3;

    private static final String KEY = "leave_message";

    public static void saveLeaveMessage(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // A repeated message is swapped with the head rather than moved, e.g. saving c into [a, b,
        // c] gives [c, b, a]; a new one is inserted at the front.
        List<String> list = getLeaveMessages(context);
        if (list.contains(message)) {
            Collections.swap(list, 0, list.indexOf(message));
        } else {
            list.add(0, message);
        }

        Gson gson = new GsonBuilder().create();
        String messages;
        // Only the first three entries are written, so the oldest drops off when a fourth distinct
        // message is saved.
        if (list.size() > MAX_LEAVE_MESSAGE_COUNT) {
            messages = gson.toJson(list.subList(0, MAX_LEAVE_MESSAGE_COUNT));
        } else {
            messages = gson.toJson(list);
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY, messages)
                .apply();
    }

    public static List<String> getLeaveMessages(Context context) {
        String messages = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY, "");

        Gson gson = new GsonBuilder().create();
        // With nothing stored, the empty default parses to null, which becomes an empty mutable
        // list that saveLeaveMessage can insert into.
        List<String> list = gson.fromJson(messages, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }
}
