/*
 * Holds typed references to the root FrameLayout of the item_subscribe_header layout and to ten of
 * its child views, so callers use fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass its root to bind, and a view inflated elsewhere can go to bind directly.
 * bind checks the children in a fixed order and throws on the first one that is absent, so a
 * returned binding has every field set. Each public method wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o with the same number, and o runs on every exit, including the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * The constructor is private, so instances come only from bind, and the final fields keep a
 * binding tied to the same views for its lifetime.
 */
public final class ItemSubscribeHeaderBinding implements ViewBinding {
    /**
     * This is the same object bind received, typed as FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is found under the root by ID in bind and is non-null once the binding
     * exists; if a different view type carries the ID, the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView btnChangeModel;

    @NonNull
    public final ImageView checkSoundBtn;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout rlVoiceContainer;

    @NonNull
    public final SwitchCompat switchVoice;

    @NonNull
    public final TextView tvSubscribeTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView voiceOffAlert;

    @NonNull
    public final ImageView voiceStatusIv;

    @NonNull
    public final TextView voiceStatusTv;

    /**
     * Stores the views and does no checks of its own; bind calls it only after every lookup
     * succeeds.
     */
    private ItemSubscribeHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView btnChangeModel,
                                       @NonNull ImageView checkSoundBtn, @NonNull LinearLayout llContainer,
                                       @NonNull RelativeLayout rlVoiceContainer, @NonNull SwitchCompat switchVoice,
                                       @NonNull TextView tvSubscribeTitle, @NonNull View viewDivider,
                                       @NonNull ImageView voiceOffAlert, @NonNull ImageView voiceStatusIv,
                                       @NonNull TextView voiceStatusTv) {
        this.rootView = rootView;
        this.btnChangeModel = btnChangeModel;
        this.checkSoundBtn = checkSoundBtn;
        this.llContainer = llContainer;
        this.rlVoiceContainer = rlVoiceContainer;
        this.switchVoice = switchVoice;
        this.tvSubscribeTitle = tvSubscribeTitle;
        this.viewDivider = viewDivider;
        this.voiceOffAlert = voiceOffAlert;
        this.voiceStatusIv = voiceStatusIv;
        this.voiceStatusTv = voiceStatusTv;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(227913);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(227913);
        return rootView;
    }

    @NonNull
    public static ItemSubscribeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227910);
        ItemSubscribeHeaderBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227910);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        AppMethodBeat.i(227911);
        // attachToRoot is always false here, so the inflater uses the parent only to build
        // matching LayoutParams and returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_subscribe_header, parent, false);
        // Attaching by hand keeps root pointing at the layout root; attachToParent true needs a
        // non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeHeaderBinding bind = bind(root);
        AppMethodBeat.o(227911);
        return bind;
    }

    @NonNull
    public static ItemSubscribeHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227912);
        // Look up each required child; the first missing one leaves the block with its ID.
        int id;
        missingId:
        {
            // The lookups run in this order, so when several IDs are missing the error names the
            // earliest one: with switch_voice and view_divider both absent, id still holds
            // switch_voice at the break.
            id = R.id.btn_change_model;
            // findViewById also matches the root itself, and assigning to TextView throws
            // ClassCastException if the view with this ID is another type.
            TextView btnChangeModel = rootView.findViewById(id);
            if (btnChangeModel == null) {
                break missingId;
            }

            id = R.id.check_sound_btn;
            ImageView checkSoundBtn = rootView.findViewById(id);
            if (checkSoundBtn == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rl_voice_container;
            RelativeLayout rlVoiceContainer = rootView.findViewById(id);
            if (rlVoiceContainer == null) {
                break missingId;
            }

            id = R.id.switch_voice;
            SwitchCompat switchVoice = rootView.findViewById(id);
            if (switchVoice == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_title;
            TextView tvSubscribeTitle = rootView.findViewById(id);
            if (tvSubscribeTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.voice_off_alert;
            ImageView voiceOffAlert = rootView.findViewById(id);
            if (voiceOffAlert == null) {
                break missingId;
            }

            id = R.id.voice_status_iv;
            ImageView voiceStatusIv = rootView.findViewById(id);
            if (voiceStatusIv == null) {
                break missingId;
            }

            id = R.id.voice_status_tv;
            TextView voiceStatusTv = rootView.findViewById(id);
            if (voiceStatusTv == null) {
                break missingId;
            }

            // This runs only when all ten lookups found a view; the root is cast to FrameLayout
            // only here, so a missing child is reported before a wrong root type would raise
            // ClassCastException.
            ItemSubscribeHeaderBinding binding = new ItemSubscribeHeaderBinding((FrameLayout) rootView, btnChangeModel,
                    checkSoundBtn, llContainer, rlVoiceContainer, switchVoice, tvSubscribeTitle, viewDivider, voiceOffAlert,
                    voiceStatusIv, voiceStatusTv);
            AppMethodBeat.o(227912);
            return binding;
        }
        // This is reached only through a break, with id set to the first absent view;
        // getResourceName gives the full package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227912);
        throw e;
    }
}
