/*
 * Wraps the item_detail_component_short_distance_expense_child layout: a RelativeLayout root with
 * desc, icon, llTitle, status and title kept as public final fields. Callers inflate the layout,
 * optionally attach it to a parent, and receive the result of bind. bind checks each of the five
 * ids in turn and throws on the first one that findViewById cannot locate. AppMethodBeat.i and
 * AppMethodBeat.o wrap each method with matching tags, closing before every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDetailComponentShortDistanceExpenseChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    /**
     * Reachable only through bind, which passes the root and five non-null children.
     */
    private ItemDetailComponentShortDistanceExpenseChildBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView desc, @NonNull ImageView icon, @NonNull LinearLayout llTitle,
            @NonNull TextView status, @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.llTitle = llTitle;
        this.status = status;
        this.title = title;
    }

    /**
     * Returns the root already typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227657);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227657);
        return relativeLayout;
    }

    /**
     * No parent is passed, so the root's layout_ attributes are not applied against any container.
     */
    @NonNull
    public static ItemDetailComponentShortDistanceExpenseChildBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227654);
        ItemDetailComponentShortDistanceExpenseChildBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227654);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227655);
        // attachToParent is applied by the explicit addView below rather than by inflate, which
        // still receives parent for layout params; true requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_detail_component_short_distance_expense_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentShortDistanceExpenseChildBinding bind = bind(root);
        AppMethodBeat.o(227655);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseChildBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227656);
        // id tracks the lookup under way: if desc, icon and ll_title resolve but status does not,
        // the thrown message names status and title is never looked up.
        int id = R.id.desc;
        TextView desc = (TextView) rootView.findViewById(id);
        if (desc != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon != null) {
                id = R.id.ll_title;
                LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
                if (llTitle != null) {
                    id = R.id.status;
                    TextView status = (TextView) rootView.findViewById(id);
                    if (status != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(id);
                        if (title != null) {
                            // Assumes the root view is a RelativeLayout, as the constructor
                            // requires.
                            ItemDetailComponentShortDistanceExpenseChildBinding itemDetailComponentShortDistanceExpenseChildBinding = new ItemDetailComponentShortDistanceExpenseChildBinding((RelativeLayout) rootView, desc, icon, llTitle, status, title);
                            AppMethodBeat.o(227656);
                            return itemDetailComponentShortDistanceExpenseChildBinding;
                        }
                    }
                }
            }
        }
        // Builds the message from the id left by the failed lookup, expanded to its resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227656);
        throw nullPointerException;
    }
}
