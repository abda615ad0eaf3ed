/*
 * Binds the item_cold_captain_holder layout, a FrameLayout root with eighteen named children, to
 * typed public fields. Those children are a nested LayoutColdCaptainBubbleViewBinding, a
 * ConstraintLayout header, a LinearLayout container, a SwitchCompat, an ImageView, three plain
 * Views and eleven TextViews. inflate creates the tree from the layout resource and passes its
 * root to bind. bind looks up the children one at a time in a fixed order, each inside the success
 * branch of the one before. The constructor runs only when all of them are found. The first
 * missing id ends the search and is reported in a NullPointerException.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemColdCaptainHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a binding object, not a raw View; it is built from the view with id bubble_view by
     * that class's own bind.
     */
    @NonNull
    public final LayoutColdCaptainBubbleViewBinding bubbleView;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final LinearLayout containerMainInformation;

    /**
     * endView, headView and startView are bound as plain View, so any view type with those ids is
     * accepted.
     */
    @NonNull
    public final View endView;

    /**
     * Typed as SwitchCompat, so the view with id head_notification must be a SwitchCompat or a
     * subclass of it.
     */
    @NonNull
    public final SwitchCompat headNotification;

    @NonNull
    public final TextView headTitle;

    @NonNull
    public final View headView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final View startView;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvLoad;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeHour;

    @NonNull
    public final TextView tvTimeHourStatic;

    @NonNull
    public final TextView tvTimeMin;

    @NonNull
    public final TextView tvTimeMinStatic;

    @NonNull
    public final TextView tvUnload;

    /**
     * Private, so instances come only from bind, which passes non-null views in the declared field
     * order.
     */
    private ItemColdCaptainHolderBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutColdCaptainBubbleViewBinding bubbleView,
            @NonNull ConstraintLayout clHeader, @NonNull LinearLayout containerMainInformation,
            @NonNull View endView, @NonNull SwitchCompat headNotification,
            @NonNull TextView headTitle, @NonNull View headView, @NonNull ImageView ivEdit,
            @NonNull View startView, @NonNull TextView textDesc, @NonNull TextView tvEdit,
            @NonNull TextView tvLoad, @NonNull TextView tvTime, @NonNull TextView tvTimeHour,
            @NonNull TextView tvTimeHourStatic, @NonNull TextView tvTimeMin,
            @NonNull TextView tvTimeMinStatic, @NonNull TextView tvUnload) {
        this.rootView = rootView;
        this.bubbleView = bubbleView;
        this.clHeader = clHeader;
        this.containerMainInformation = containerMainInformation;
        this.endView = endView;
        this.headNotification = headNotification;
        this.headTitle = headTitle;
        this.headView = headView;
        this.ivEdit = ivEdit;
        this.startView = startView;
        this.textDesc = textDesc;
        this.tvEdit = tvEdit;
        this.tvLoad = tvLoad;
        this.tvTime = tvTime;
        this.tvTimeHour = tvTimeHour;
        this.tvTimeHourStatic = tvTimeHourStatic;
        this.tvTimeMin = tvTimeMin;
        this.tvTimeMinStatic = tvTimeMinStatic;
        this.tvUnload = tvUnload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The exit call uses the same number as the entry call, so the trace pairs the two; that
        // also holds in inflate and bind.
        AppMethodBeat.i(227577);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(227577);
        return rootView;
    }

    @NonNull
    public static ItemColdCaptainHolderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227574);
        // Equivalent to inflate(inflater, null, false): the root gets no parent and is returned
        // unattached.
        ItemColdCaptainHolderBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227574);
        return inflate;
    }

    @NonNull
    public static ItemColdCaptainHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227575);
        // Inflating with attachToRoot set to false returns the layout root itself, not parent, and
        // that root is what bind expects. The manual addView runs only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_cold_captain_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemColdCaptainHolderBinding bind = bind(root);
        AppMethodBeat.o(227575);
        return bind;
    }

    @NonNull
    public static ItemColdCaptainHolderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227576);
        // id holds the view being looked up, so a missing one can be named in the error.
        int id = R.id.bubble_view;
        // Only the View for bubble_view is found here; the next line wraps it in its own binding
        // before any other lookup runs.
        View bubbleView = rootView.findViewById(id);
        if (bubbleView != null) {
            // The nested binding is created before the remaining checks, so if a later view is
            // missing it is simply discarded when the exception is thrown.
            LayoutColdCaptainBubbleViewBinding bindingbubbleView = LayoutColdCaptainBubbleViewBinding.bind(bubbleView);
            id = R.id.cl_header;
            // Each typed assignment from findViewById also needs the view to have the declared
            // type; for example, a cl_header that is not a ConstraintLayout raises
            // ClassCastException rather than the missing-view error.
            ConstraintLayout clHeader = rootView.findViewById(id);
            if (clHeader != null) {
                id = R.id.container_main_information;
                LinearLayout containerMainInformation = rootView.findViewById(id);
                if (containerMainInformation != null) {
                    id = R.id.end_view;
                    // Any View type passes here, so only absence can fail this check.
                    View endView = rootView.findViewById(id);
                    if (endView != null) {
                        id = R.id.head_notification;
                        SwitchCompat headNotification = rootView.findViewById(id);
                        if (headNotification != null) {
                            id = R.id.head_title;
                            TextView headTitle = rootView.findViewById(id);
                            if (headTitle != null) {
                                id = R.id.head_view;
                                View headView = rootView.findViewById(id);
                                if (headView != null) {
                                    id = R.id.iv_edit;
                                    // The edit controls are checked in this order: the iv_edit
                                    // ImageView, then start_view and text_desc, then the tv_edit
                                    // TextView.
                                    ImageView ivEdit = rootView.findViewById(id);
                                    if (ivEdit != null) {
                                        id = R.id.start_view;
                                        View startView = rootView.findViewById(id);
                                        if (startView != null) {
                                            id = R.id.text_desc;
                                            TextView textDesc = rootView.findViewById(id);
                                            if (textDesc != null) {
                                                id = R.id.tv_edit;
                                                TextView tvEdit = rootView.findViewById(id);
                                                if (tvEdit != null) {
                                                    // Load and time fields follow: tv_load, tv_time,
                                                    // then the hour and minute pairs, with each value
                                                    // checked before its static label.
                                                    id = R.id.tv_load;
                                                    TextView tvLoad = rootView.findViewById(id);
                                                    if (tvLoad != null) {
                                                        id = R.id.tv_time;
                                                        TextView tvTime = rootView.findViewById(id);
                                                        if (tvTime != null) {
                                                            id = R.id.tv_time_hour;
                                                            TextView tvTimeHour = rootView.findViewById(id);
                                                            if (tvTimeHour != null) {
                                                                id = R.id.tv_time_hour_static;
                                                                TextView tvTimeHourStatic = rootView.findViewById(id);
                                                                if (tvTimeHourStatic != null) {
                                                                    id = R.id.tv_time_min;
                                                                    TextView tvTimeMin = rootView.findViewById(id);
                                                                    if (tvTimeMin != null) {
                                                                        id = R.id.tv_time_min_static;
                                                                        TextView tvTimeMinStatic = rootView.findViewById(id);
                                                                        if (tvTimeMinStatic != null) {
                                                                            // tv_unload is the last lookup; passing it is the
                                                                            // only path that reaches the constructor.
                                                                            id = R.id.tv_unload;
                                                                            TextView tvUnload = rootView.findViewById(id);
                                                                            if (tvUnload != null) {
                                                                                // The argument order must match the constructor's
                                                                                // parameter order, because most arguments share the
                                                                                // TextView or View type and a swap would still
                                                                                // compile. The cast requires the layout root to be a
                                                                                // FrameLayout.
                                                                                ItemColdCaptainHolderBinding bind = new ItemColdCaptainHolderBinding((FrameLayout) rootView,
                                                                                        bindingbubbleView, clHeader, containerMainInformation, endView,
                                                                                        headNotification, headTitle, headView, ivEdit, startView,
                                                                                        textDesc, tvEdit, tvLoad, tvTime, tvTimeHour, tvTimeHourStatic,
                                                                                        tvTimeMin, tvTimeMinStatic, tvUnload);
                                                                                AppMethodBeat.o(227576);
                                                                                return bind;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever check failed first. For example, if every view up to
        // tv_time_hour is found but tv_time_hour_static is missing, id was last set to
        // R.id.tv_time_hour_static and the message names it. Views later in the order are never
        // looked up in that case.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227576);
        throw nullPointerException;
    }
}
