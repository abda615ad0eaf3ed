/*
 * Binds the item_broadcast_record_dynamic_short_distance layout, whose root is a RelativeLayout,
 * to typed final fields. Control flows from either inflate overload into bind, which checks ten
 * child ids in order, fails fast on the first missing one, and then passes the found views to the
 * private constructor. The root doubles as the rlItem field, so that field needs no lookup. Each
 * public method pairs AppMethodBeat.i with AppMethodBeat.o under one tag, and the o call precedes
 * every return and every throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemBroadcastRecordDynamicShortDistanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RelativeLayout rlBackground;
    @NonNull
    public final RelativeLayout rlBackgroundColor;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlForeground;
    @NonNull
    public final RelativeLayout rlForegroundLine;
    /**
     * Same object as rootView; bind stores the root here rather than searching for a child.
     */
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvExpired;
    @NonNull
    public final View viewItemSeparator;
    @NonNull
    public final View viewLineBottom;
    @NonNull
    public final View viewLineTop;

    /**
     * Only bind calls this, after every looked-up view has passed its null check, so the fields
     * can be declared non-null without checks here.
     */
    private ItemBroadcastRecordDynamicShortDistanceBinding(@NonNull RelativeLayout rootView,
                                                           @NonNull LinearLayout llContainer,
                                                           @NonNull RelativeLayout rlBackground,
                                                           @NonNull RelativeLayout rlBackgroundColor,
                                                           @NonNull RelativeLayout rlContainer,
                                                           @NonNull RelativeLayout rlForeground,
                                                           @NonNull RelativeLayout rlForegroundLine,
                                                           @NonNull RelativeLayout rlItem, @NonNull TextView tvExpired,
                                                           @NonNull View viewItemSeparator, @NonNull View viewLineBottom,
                                                           @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.rlBackground = rlBackground;
        this.rlBackgroundColor = rlBackgroundColor;
        this.rlContainer = rlContainer;
        this.rlForeground = rlForeground;
        this.rlForegroundLine = rlForegroundLine;
        this.rlItem = rlItem;
        this.tvExpired = tvExpired;
        this.viewItemSeparator = viewItemSeparator;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The tag passed to i and o is the same, so the trace tool can match this method's entry
        // and exit.
        AppMethodBeat.i(227450);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(227450);
        return rootView;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicShortDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227447);
        // Delegates with no parent and no attaching, so the root stays detached until the caller
        // adds getRoot() somewhere.
        ItemBroadcastRecordDynamicShortDistanceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227447);
        return inflate;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicShortDistanceBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        AppMethodBeat.i(227448);
        // attachToRoot is always false here; parent only shapes the root's layout params, and the
        // conditional addView below does the attaching.
        View root = inflater.inflate(R.layout.item_broadcast_record_dynamic_short_distance, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added before bind
        // checks the children, so a missing id still leaves the root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemBroadcastRecordDynamicShortDistanceBinding bind = bind(root);
        AppMethodBeat.o(227448);
        return bind;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicShortDistanceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227449);
        String missingId;
        // Ids are checked in the order the constructor takes them. For example, if both
        // rl_container and tv_expired were absent, the exception would name only rl_container.
        int id = R.id.ll_container;
        LinearLayout llContainer = rootView.findViewById(id);
        if (llContainer == null) {
            // getResourceName gives the id's full package:type/entry name, which is appended to
            // the fixed message.
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            // The trace exit is recorded before throwing, so the entry mark made at the start of
            // bind is still matched.
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.rl_background;
        RelativeLayout rlBackground = rootView.findViewById(id);
        if (rlBackground == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.rl_background_color;
        RelativeLayout rlBackgroundColor = rootView.findViewById(id);
        if (rlBackgroundColor == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.rl_container;
        RelativeLayout rlContainer = rootView.findViewById(id);
        if (rlContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.rl_foreground;
        RelativeLayout rlForeground = rootView.findViewById(id);
        if (rlForeground == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.rl_foreground_line;
        RelativeLayout rlForegroundLine = rootView.findViewById(id);
        if (rlForegroundLine == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        // No lookup for rlItem: it is the root cast to RelativeLayout. A root of any other class
        // fails here, after the six lookups above have succeeded.
        RelativeLayout rlItem = (RelativeLayout) rootView;

        id = R.id.tv_expired;
        TextView tvExpired = rootView.findViewById(id);
        if (tvExpired == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        // viewItemSeparator is a plain View, so the layout may place any view class at this id.
        id = R.id.view_item_separator;
        View viewItemSeparator = rootView.findViewById(id);
        if (viewItemSeparator == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.view_line_bottom;
        View viewLineBottom = rootView.findViewById(id);
        if (viewLineBottom == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        id = R.id.view_line_top;
        View viewLineTop = rootView.findViewById(id);
        if (viewLineTop == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227449);
            throw missingIdException;
        }

        // The root is cast again for rootView, and rlItem holds the same reference, so both fields
        // and getRoot() return one object.
        ItemBroadcastRecordDynamicShortDistanceBinding inflate = new ItemBroadcastRecordDynamicShortDistanceBinding((RelativeLayout) rootView, llContainer, rlBackground, rlBackgroundColor, rlContainer, rlForeground, rlForegroundLine, rlItem, tvExpired, viewItemSeparator, viewLineBottom, viewLineTop);
        AppMethodBeat.o(227449);
        return inflate;
    }
}
