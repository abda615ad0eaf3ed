/*
 * Keeps a most-recent-first list of up to eight cargo names, stored as one JSON string under a
 * single key in the default SharedPreferences.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CargoNameStore {
    private static final int MAX_CARGO_NAME_COUNT = 8;

    public static void saveCargoName(Context context, String cargoName) {
        // Null or empty names are not stored.
        if (TextUtils.isEmpty(cargoName)) {
            return;
        }
        List<String> names = getCargoNames(context);
        boolean exist = names.contains(cargoName);
        if (exist) {
            // Move to front: saving C into [A, B, C] gives [C, A, B].
            names.remove(cargoName);
            names.add(0, cargoName);
        } else {
            names.add(0, cargoName);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Only the first eight entries are written. Example: with eight names saved, a new one
        // goes to the front and the oldest, now ninth, is dropped.
        String cargoNames = names.size() > MAX_CARGO_NAME_COUNT ? gson.toJson(names.subList(0, MAX_CARGO_NAME_COUNT)) : gson.toJson(names);
        // apply writes to disk asynchronously, while the in-memory preferences reflect the change
        // at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, cargoNames).apply();
    }

    private static final String KEY = "cargo_names";


    public static List<String> getCargoNames(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String str = defaultSharedPreferences.getString(KEY, "");
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Gson returns null for the empty default string, and the next line turns that into an
        // empty list.
        List<String> cargoNameList = gson.fromJson(str, new TypeToken<List<String>>() {
        }.getType());
        cargoNameList = cargoNameList == null ? new ArrayList<>() : cargoNameList;
        return cargoNameList;
    }
}
