/*
 * An in-process broadcast channel for cargo publish and assign events. Senders call the static
 * notify methods, which put the cargo id, cargo type and quote flag into a local broadcast. A
 * subclass calls register and later unregister on a context, and gets each event through onPublish
 * or onAssign. The two actions use different keys for the cargo id but share the type and quote
 * keys.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class PublishReceiver extends BroadcastReceiver {

    private static final String ACTION_PUBLISH = "ymm.action.cargo.notifyPublish";
    private static final String ACTION_ASSIGN = "ymm.action.cargo.notifyAssign";

    private static final String ACTION_ARG_PUBLISH = "arg_publish";
    private static final String ACTION_ARG_ASSIGN = "arg_assign";
    private static final String ACTION_ARG_IS_QUOTE = "arg_is_quote";

    private static final String ACTION_ARG_CARGO_TYPE = "arg_cargo_type";

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PUBLISH);
        filter.addAction(ACTION_ASSIGN);
        // LocalBroadcastManager keeps delivery inside this app process. Each register call should
        // be paired with unregister, or the manager keeps a reference to this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * Public, while notifyAssign is package-private, so assign events can be sent only from this
     * package.
     */
    public static void notifyPublish(Context context, long cargoId, int cargoType, boolean isQuote) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_PUBLISH)
                .putExtra(ACTION_ARG_PUBLISH, cargoId)
                .putExtra(ACTION_ARG_CARGO_TYPE, cargoType)
                .putExtra(ACTION_ARG_IS_QUOTE, isQuote));
    }

    static void notifyAssign(Context context, long cargoId, int cargoType, boolean isQuote) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ASSIGN)
                .putExtra(ACTION_ARG_ASSIGN, cargoId)
                .putExtra(ACTION_ARG_CARGO_TYPE, cargoType)
                .putExtra(ACTION_ARG_IS_QUOTE, isQuote));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUBLISH.equals(action)) {
            // Missing extras come back as id 0, type 0 and quote false.
            long cargoId = intent.getLongExtra(ACTION_ARG_PUBLISH, 0);
            int cargoType = intent.getIntExtra(ACTION_ARG_CARGO_TYPE, 0);
            onPublish(cargoId, cargoType, intent.getBooleanExtra(ACTION_ARG_IS_QUOTE, false));
        }
        // The two action strings differ, so at most one of these two blocks runs per broadcast.
        if (ACTION_ASSIGN.equals(action)) {
            long cargoId = intent.getLongExtra(ACTION_ARG_ASSIGN, 0);
            int cargoType = intent.getIntExtra(ACTION_ARG_CARGO_TYPE, 0);
            boolean isQuote = intent.getBooleanExtra(ACTION_ARG_IS_QUOTE, false);
            onAssign(cargoId, cargoType, isQuote);
        }
    }

    protected abstract void onPublish(long cargoId, int cargoType, boolean isQuote);

    protected abstract void onAssign(long cargoId, int cargoType, boolean isQuote);
}
