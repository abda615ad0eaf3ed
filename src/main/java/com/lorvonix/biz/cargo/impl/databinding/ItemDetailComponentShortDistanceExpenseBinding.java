/*
 * Resolves the item_detail_component_short_distance_expense layout, a RelativeLayout, into six
 * named children: two TextViews, an ImageView and three LinearLayouts, stored as public final
 * fields. The inflate overloads create the layout and hand it to bind, which looks the children up
 * one by one and throws on the first absent id, so every field of a built instance is set. Each
 * method opens and closes an AppMethodBeat trace with the same tag on all exit paths.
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

public final class ItemDetailComponentShortDistanceExpenseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LinearLayout extra;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller, and it supplies views it has already found.
     */
    private ItemDetailComponentShortDistanceExpenseBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView desc, @NonNull LinearLayout extra, @NonNull ImageView icon,
            @NonNull LinearLayout llTips, @NonNull LinearLayout llTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.extra = extra;
        this.icon = icon;
        this.llTips = llTips;
        this.llTitle = llTitle;
        this.title = title;
    }

    /**
     * Covariant override of ViewBinding.getRoot, returning the stored RelativeLayout directly.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227653);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227653);
        return relativeLayout;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    @NonNull
    public static ItemDetailComponentShortDistanceExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227650);
        ItemDetailComponentShortDistanceExpenseBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227650);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227651);
        // The third argument stays false even when attaching, so inflation only borrows the parent
        // for layout params and addView performs the attach; a true flag with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_detail_component_short_distance_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentShortDistanceExpenseBinding bind = bind(root);
        AppMethodBeat.o(227651);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227652);
        // Starting with desc, every lookup stores its id in id first. If desc, extra and icon
        // resolve but ll_tips is absent, the exception names ll_tips and the last two ids are
        // never searched.
        int id = R.id.desc;
        TextView desc = (TextView) rootView.findViewById(id);
        if (desc != null) {
            id = R.id.extra;
            LinearLayout extra = (LinearLayout) rootView.findViewById(id);
            if (extra != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) rootView.findViewById(id);
                if (icon != null) {
                    id = R.id.ll_tips;
                    LinearLayout llTips = (LinearLayout) rootView.findViewById(id);
                    if (llTips != null) {
                        id = R.id.ll_title;
                        LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
                        if (llTitle != null) {
                            id = R.id.title;
                            TextView title = (TextView) rootView.findViewById(id);
                            if (title != null) {
                                // Casting the root to RelativeLayout requires the layout to have
                                // that root type.
                                ItemDetailComponentShortDistanceExpenseBinding itemDetailComponentShortDistanceExpenseBinding = new ItemDetailComponentShortDistanceExpenseBinding((RelativeLayout) rootView, desc, extra, icon, llTips, llTitle, title);
                                AppMethodBeat.o(227652);
                                return itemDetailComponentShortDistanceExpenseBinding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name, which is appended to the
        // fixed prefix.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227652);
        throw nullPointerException;
    }
}
