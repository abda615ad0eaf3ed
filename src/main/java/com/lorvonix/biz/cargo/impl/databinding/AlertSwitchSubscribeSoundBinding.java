/*
 * Binds a FrameLayout-rooted alert layout that holds an icon and a message text view. inflate
 * loads the layout and hands its root to bind. bind looks up both children in order and throws
 * NullPointerException naming the first one missing; it builds the binding only when both are
 * found.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class AlertSwitchSubscribeSoundBinding implements ViewBinding {
    @NonNull
    public final ImageView alertIv;

    @NonNull
    public final TextView alertMessageTv;

    private AlertSwitchSubscribeSoundBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView alertIv, @NonNull TextView alertMessageTv) {
        this.rootView = rootView;
        this.alertIv = alertIv;
        this.alertMessageTv = alertMessageTv;
    }

    /**
     * Example: if alert_iv is present but alert_message_tv is absent, id was last set to
     * R.id.alert_message_tv, so the exception names that view. If alert_iv is absent, the second
     * lookup never runs. The root must be a FrameLayout, or the cast in the constructor call
     * throws ClassCastException.
     */
    @NonNull
    public static AlertSwitchSubscribeSoundBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226706);
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.alert_iv;
            ImageView alertIv = rootView.findViewById(id);
            if (alertIv == null) {
                break missingId;
            }

            id = R.id.alert_message_tv;
            TextView alertMessageTv = rootView.findViewById(id);
            if (alertMessageTv == null) {
                break missingId;
            }

            AlertSwitchSubscribeSoundBinding binding = new AlertSwitchSubscribeSoundBinding((FrameLayout) rootView,
                    alertIv, alertMessageTv);
            AppMethodBeat.o(226706);
            return binding;
        }
        // getResourceName turns the recorded id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace exit is recorded before the throw, so entry and exit stay paired.
        AppMethodBeat.o(226706);
        throw nPE;
    }

    @NonNull
    public static AlertSwitchSubscribeSoundBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226704);
        AlertSwitchSubscribeSoundBinding alertSwitchSubscribeSoundBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226704);
        return alertSwitchSubscribeSoundBinding;
    }

    /**
     * parent supplies layout params only. addView puts the root into parent only when
     * attachToParent is true, and either way the binding's root is the inflated view.
     */
    @NonNull
    public static AlertSwitchSubscribeSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226705);
        View root = inflater.inflate(R.layout.alert_switch_subscribe_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AlertSwitchSubscribeSoundBinding bind = bind(root);
        AppMethodBeat.o(226705);
        return bind;
    }

    /**
     * The FrameLayout that bind received, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(226707);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(226707);
        return frameLayout;
    }
}
