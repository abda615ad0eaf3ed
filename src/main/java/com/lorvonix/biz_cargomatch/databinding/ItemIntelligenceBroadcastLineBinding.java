/*
 * Wraps the item_intelligence_broadcast_line layout, whose root is a RelativeLayout, in a binding
 * with twelve typed child references. inflate builds the tree without attaching it unless asked,
 * then hands it to bind. bind looks the children up one at a time in a fixed order, and the first
 * null aborts with a NullPointerException carrying that view's resource name. Only after every
 * child is found is the root cast and the binding built, so callers get either a complete object
 * or an exception, never a partly filled one.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ItemIntelligenceBroadcastLineBinding implements ViewBinding {

    public final TextView listHistoryMessage;

    public final LinearLayout listenHistoryContainer;

    public final LinearLayout pushMessageContainer;

    public final LinearLayout pushOutContainer;

    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind needs no cast for it and any view class with this id is
     * accepted.
     */
    public final View spaceView;

    /**
     * Found by id anywhere under the root, not necessarily a direct child.
     */
    public final ScrollView svScroll;

    public final ImageView voiceHistoryIcon;

    public final ImageView voiceIcon;

    public final TextView voiceMessage;

    public final LinearLayout voiceStatusContainer;

    public final ImageView voiceStatusIcon;

    public final TextView voiceStatusMessage;

    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218940);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(218940);
        return root;
    }

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private ItemIntelligenceBroadcastLineBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull TextView listHistoryMessage, @NonNull LinearLayout listenHistoryContainer,
                                                 @NonNull LinearLayout pushMessageContainer, @NonNull LinearLayout pushOutContainer,
                                                 @NonNull View spaceView, @NonNull ScrollView svScroll,
                                                 @NonNull ImageView voiceHistoryIcon, @NonNull ImageView voiceIcon, @NonNull TextView voiceMessage,
                                                 @NonNull LinearLayout voiceStatusContainer, @NonNull ImageView voiceStatusIcon,
                                                 @NonNull TextView voiceStatusMessage) {
        this.rootView = rootView;
        this.listHistoryMessage = listHistoryMessage;
        this.listenHistoryContainer = listenHistoryContainer;
        this.pushMessageContainer = pushMessageContainer;
        this.pushOutContainer = pushOutContainer;
        this.spaceView = spaceView;
        this.svScroll = svScroll;
        this.voiceHistoryIcon = voiceHistoryIcon;
        this.voiceIcon = voiceIcon;
        this.voiceMessage = voiceMessage;
        this.voiceStatusContainer = voiceStatusContainer;
        this.voiceStatusIcon = voiceStatusIcon;
        this.voiceStatusMessage = voiceStatusMessage;
    }

    /**
     * getRoot delegates here, so both return the same RelativeLayout.
     */
    public @NonNull RelativeLayout getRoot_2() {
        return rootView;
    }

    public static @NonNull ItemIntelligenceBroadcastLineBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218937);
        ItemIntelligenceBroadcastLineBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218937);
        return binding;
    }

    /**
     * attachToRoot is false on the inflater call even with a parent, so addView below is the only
     * way the root joins the parent; attachToParent true with a null parent fails at addView.
     */
    public static @NonNull ItemIntelligenceBroadcastLineBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218938);
        View root = inflater.inflate(R.layout.item_intelligence_broadcast_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemIntelligenceBroadcastLineBinding binding = bind(root);
        AppMethodBeat.o(218938);
        return binding;
    }

    /**
     * findViewById searches the root and all its descendants; each result is cast to the declared
     * field type, so an id on a view of another class throws ClassCastException rather than the
     * missing-view error.
     */
    public static @NonNull ItemIntelligenceBroadcastLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218939);
        int id;
        // Lookups run in the order listed; if both voice_icon and voice_message are absent, only
        // voice_icon is reported, because the break happens at the first null.
        missingId:
        {
            id = R.id.list_history_message;
            TextView listHistoryMessage = (TextView) rootView.findViewById(id);
            if (listHistoryMessage == null) {
                break missingId;
            }

            id = R.id.listen_history_container;
            LinearLayout listenHistoryContainer = (LinearLayout) rootView.findViewById(id);
            if (listenHistoryContainer == null) {
                break missingId;
            }

            id = R.id.push_message_container;
            LinearLayout pushMessageContainer = (LinearLayout) rootView.findViewById(id);
            if (pushMessageContainer == null) {
                break missingId;
            }

            id = R.id.push_out_container;
            LinearLayout pushOutContainer = (LinearLayout) rootView.findViewById(id);
            if (pushOutContainer == null) {
                break missingId;
            }

            // No cast here, matching the View-typed field.
            id = R.id.space_view;
            View spaceView = rootView.findViewById(id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.sv_scroll;
            ScrollView svScroll = (ScrollView) rootView.findViewById(id);
            if (svScroll == null) {
                break missingId;
            }

            id = R.id.voice_history_icon;
            ImageView voiceHistoryIcon = (ImageView) rootView.findViewById(id);
            if (voiceHistoryIcon == null) {
                break missingId;
            }

            id = R.id.voice_icon;
            ImageView voiceIcon = (ImageView) rootView.findViewById(id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.voice_message;
            TextView voiceMessage = (TextView) rootView.findViewById(id);
            if (voiceMessage == null) {
                break missingId;
            }

            id = R.id.voice_status_container;
            LinearLayout voiceStatusContainer = (LinearLayout) rootView.findViewById(id);
            if (voiceStatusContainer == null) {
                break missingId;
            }

            id = R.id.voice_status_icon;
            ImageView voiceStatusIcon = (ImageView) rootView.findViewById(id);
            if (voiceStatusIcon == null) {
                break missingId;
            }

            id = R.id.voice_status_message;
            TextView voiceStatusMessage = (TextView) rootView.findViewById(id);
            if (voiceStatusMessage == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only at this point, so a wrong root type surfaces
            // only after all twelve children have been found.
            ItemIntelligenceBroadcastLineBinding binding = new ItemIntelligenceBroadcastLineBinding((RelativeLayout) rootView,
                    listHistoryMessage, listenHistoryContainer, pushMessageContainer,
                    pushOutContainer, spaceView, svScroll, voiceHistoryIcon, voiceIcon, voiceMessage,
                    voiceStatusContainer, voiceStatusIcon, voiceStatusMessage);
            AppMethodBeat.o(218939);
            return binding;
        }
        // Runs only when a break fired; id holds the last assigned resource id, which is the
        // missing one.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218939);
        throw e;
    }
}
