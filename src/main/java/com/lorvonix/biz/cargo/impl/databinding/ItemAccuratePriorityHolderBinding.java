/*
 * Wraps one inflated item_accurate_priority_holder layout, exposing its LinearLayout root and
 * fourteen child views as typed final fields so callers skip their own findViewById calls. Both
 * inflate overloads, with or without a parent, finish in bind. bind checks fourteen ids in a fixed
 * order and builds the binding only when every one is found; the first id not found becomes a
 * NullPointerException naming that resource. The fields are final and set once, so a binding
 * always reflects the views it was bound to. Each public method pairs AppMethodBeat.i and
 * AppMethodBeat.o under one number, closing the span on every return and throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list.AccuratePriorityStatusView;

public final class ItemAccuratePriorityHolderBinding implements ViewBinding {
    /**
     * Private root; getRoot returns it as a View and getRoot_2 as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerMainInformation;

    /**
     * endView, headView and startView are typed as plain View, so any view class carrying that id
     * satisfies the lookup.
     */
    @NonNull
    public final View endView;

    @NonNull
    public final LinearLayout headEdit;

    @NonNull
    public final LinearLayout headNotification;

    @NonNull
    public final TextView headNotificationText;

    @NonNull
    public final TextView headTitle;

    @NonNull
    public final View headView;

    @NonNull
    public final View startView;

    /**
     * Typed as AccuratePriorityStatusView, so the view under R.id.status must be that class, or
     * the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final AccuratePriorityStatusView status;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView tvLoad;

    @NonNull
    public final TextView tvLoadSurround;

    @NonNull
    public final TextView tvUnload;

    @NonNull
    public final TextView tvUnloadSurround;

    /**
     * Called only from bind once all fourteen lookups are non-null, so every field here is set to
     * a real view.
     */
    private ItemAccuratePriorityHolderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerMainInformation, @NonNull View endView, @NonNull LinearLayout headEdit,
            @NonNull LinearLayout headNotification, @NonNull TextView headNotificationText,
            @NonNull TextView headTitle, @NonNull View headView, @NonNull View startView,
            @NonNull AccuratePriorityStatusView status, @NonNull TextView textDesc, @NonNull TextView tvLoad,
            @NonNull TextView tvLoadSurround, @NonNull TextView tvUnload, @NonNull TextView tvUnloadSurround) {
        this.rootView = rootView;
        this.containerMainInformation = containerMainInformation;
        this.endView = endView;
        this.headEdit = headEdit;
        this.headNotification = headNotification;
        this.headNotificationText = headNotificationText;
        this.headTitle = headTitle;
        this.headView = headView;
        this.startView = startView;
        this.status = status;
        this.textDesc = textDesc;
        this.tvLoad = tvLoad;
        this.tvLoadSurround = tvLoadSurround;
        this.tvUnload = tvUnload;
        this.tvUnloadSurround = tvUnloadSurround;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227422);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227422);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates the root detached and without parent layout params; the caller must attach the
     * returned root.
     */
    @NonNull
    public static ItemAccuratePriorityHolderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227419);
        ItemAccuratePriorityHolderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227419);
        return binding;
    }

    /**
     * The inflater is always told not to attach, but it still gets parent so it can create
     * matching layout params. addView attaches the root only when attachToParent is true, which
     * needs a non-null parent.
     */
    @NonNull
    public static ItemAccuratePriorityHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227420);
        View root = inflater.inflate(R.layout.item_accurate_priority_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAccuratePriorityHolderBinding binding = bind(root);
        AppMethodBeat.o(227420);
        return binding;
    }

    /**
     * Each findViewById searches rootView and its descendants. Example: if head_title is missing,
     * the first five lookups succeed, id holds R.id.head_title, and the block is left. The thrown
     * message then ends with that id's resource name, and later ids such as status are never
     * checked.
     */
    @NonNull
    public static ItemAccuratePriorityHolderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227421);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.container_main_information;
            LinearLayout containerMainInformation = rootView.findViewById(id);
            if (containerMainInformation == null) {
                break missingId;
            }

            id = R.id.end_view;
            View endView = rootView.findViewById(id);
            if (endView == null) {
                break missingId;
            }

            id = R.id.head_edit;
            LinearLayout headEdit = rootView.findViewById(id);
            if (headEdit == null) {
                break missingId;
            }

            id = R.id.head_notification;
            LinearLayout headNotification = rootView.findViewById(id);
            if (headNotification == null) {
                break missingId;
            }

            id = R.id.head_notification_text;
            TextView headNotificationText = rootView.findViewById(id);
            if (headNotificationText == null) {
                break missingId;
            }

            id = R.id.head_title;
            TextView headTitle = rootView.findViewById(id);
            if (headTitle == null) {
                break missingId;
            }

            id = R.id.head_view;
            View headView = rootView.findViewById(id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.start_view;
            View startView = rootView.findViewById(id);
            if (startView == null) {
                break missingId;
            }

            id = R.id.status;
            AccuratePriorityStatusView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.text_desc;
            TextView textDesc = rootView.findViewById(id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.tv_load;
            TextView tvLoad = rootView.findViewById(id);
            if (tvLoad == null) {
                break missingId;
            }

            id = R.id.tv_load_surround;
            TextView tvLoadSurround = rootView.findViewById(id);
            if (tvLoadSurround == null) {
                break missingId;
            }

            id = R.id.tv_unload;
            TextView tvUnload = rootView.findViewById(id);
            if (tvUnload == null) {
                break missingId;
            }

            id = R.id.tv_unload_surround;
            TextView tvUnloadSurround = rootView.findViewById(id);
            if (tvUnloadSurround == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout; any other root throws
            // ClassCastException here after all lookups have passed.
            ItemAccuratePriorityHolderBinding binding = new ItemAccuratePriorityHolderBinding((LinearLayout) rootView,
                    containerMainInformation, endView, headEdit, headNotification, headNotificationText, headTitle,
                    headView, startView, status, textDesc, tvLoad, tvLoadSurround, tvUnload, tvUnloadSurround);
            AppMethodBeat.o(227421);
            return binding;
        }
        // Only a break reaches this; o is called before throwing so the traced span is not left
        // open.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227421);
        throw exception;
    }
}
