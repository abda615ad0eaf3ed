/*
 * Records when each of three history views was last used and picks the one used most recently.
 * Each save method writes a long timestamp under its own key in one private SharedPreferences
 * file. getLastUsePos reads all three back through getLastUseTime and returns 0 for the
 * cargo-detail key, 1 for the call-log key and 2 for the quote key, whichever is newest. Every
 * method brackets its body with Matrix AppMethodBeat.i/o calls that share one id, so each return
 * path needs its own matching o call.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public class MyHistoryLastUseUtil {
    private static final String PREF_MY_HISTORY = "pref_my_history_last_use";

    private static final String PARAM_LAST_CARGO_DETAIL = "param_last_use_cargo_detail";
    private static final String PARAM_LAST_USE_CALL_LOG = "param_last_use_call_log";
    private static final String PARAM_LAST_USE_QUOTE = "param_last_use_quote";


    public static void saveLastCallTime(long timestamp) {
        AppMethodBeat.i(207485);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // getLastUseTime sees the new value right away even before it is persisted.
        SharedPreferences sharedPreferences = ContextUtil.get().getSharedPreferences(PREF_MY_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(PARAM_LAST_USE_CALL_LOG, timestamp);
        editor.apply();
        AppMethodBeat.o(207485);
    }

    public static void saveLastQuoteTime(long timestamp) {
        AppMethodBeat.i(207486);
        SharedPreferences sharedPreferences = ContextUtil.get().getSharedPreferences(PREF_MY_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(PARAM_LAST_USE_QUOTE, timestamp);
        editor.apply();
        AppMethodBeat.o(207486);
    }

    public static void saveLastSeeCargoTime(long timestamp) {
        AppMethodBeat.i(207487);
        SharedPreferences sharedPreferences = ContextUtil.get().getSharedPreferences(PREF_MY_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(PARAM_LAST_CARGO_DETAIL, timestamp);
        editor.apply();
        AppMethodBeat.o(207487);
    }

    /**
     * A key that was never saved reads as 0, so an unused view loses to any saved timestamp.
     */
    private static long getLastUseTime(String param) {
        AppMethodBeat.i(207488);
        SharedPreferences sharedPreferences = ContextUtil.get().getSharedPreferences(PREF_MY_HISTORY, Context.MODE_PRIVATE);
        long result = sharedPreferences.getLong(param, 0L);
        AppMethodBeat.o(207488);
        return result;
    }

    public static int getLastUsePos(){
        AppMethodBeat.i(207489);
        long lastUseCargoTime = getLastUseTime(PARAM_LAST_CARGO_DETAIL);
        long lastUseCallLogTime = getLastUseTime(PARAM_LAST_USE_CALL_LOG);
        long lastUseQuoteTime = getLastUseTime(PARAM_LAST_USE_QUOTE);

        // The checks run in order, so cargo detail wins ties and call log wins the next ones; with
        // nothing saved all three are 0 and the result is 0. Example: cargo 100, call log 200,
        // quote 200 fails here, then the next branch returns 1.
        if (lastUseCargoTime >= lastUseCallLogTime && lastUseCargoTime >= lastUseQuoteTime){
            AppMethodBeat.o(207489);
            return 0;
        }else if(lastUseCallLogTime >= lastUseCargoTime && lastUseCallLogTime >= lastUseQuoteTime){
            AppMethodBeat.o(207489);
            return 1;
        }else if(lastUseQuoteTime >= lastUseCallLogTime && lastUseQuoteTime >= lastUseCargoTime){
            AppMethodBeat.o(207489);
            return 2;
        }
        AppMethodBeat.o(207489);
        return 0;
    }
}
