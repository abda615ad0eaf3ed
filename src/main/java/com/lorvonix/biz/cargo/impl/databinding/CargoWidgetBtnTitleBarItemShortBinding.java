/*
 * Gives typed access to the five child views of the cargo_widget_btn_title_bar_item_short layout,
 * whose root must be a RelativeLayout. A caller either inflates the layout through one of the two
 * inflate overloads, which then pass the new tree to bind, or calls bind directly on a tree it
 * already has. bind resolves each id under the root and returns a binding only when all five are
 * present; otherwise it throws and returns nothing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoWidgetBtnTitleBarItemShortBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final NumberBadger badger;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView redDot;

    @NonNull
    public final TextView tv;

    /**
     * Private, so every instance comes from bind with all five views already verified non-null.
     */
    private CargoWidgetBtnTitleBarItemShortBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView badge,
            @NonNull NumberBadger badger,
            @NonNull ImageView iv,
            @NonNull TextView redDot,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.badge = badge;
        this.badger = badger;
        this.iv = iv;
        this.redDot = redDot;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoWidgetBtnTitleBarItemShortBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the result is unattached and lacks parent-derived layout params
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CargoWidgetBtnTitleBarItemShortBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent fixed to false keeps addView below as the only place the
        // root joins parent; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.cargo_widget_btn_title_bar_item_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CargoWidgetBtnTitleBarItemShortBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // If several ids are absent, only the earliest in badge, badger, iv, red_dot, tv order is
        // reported; for example, missing red_dot and tv yields a message about red_dot.
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.badger;
            NumberBadger badger = (NumberBadger) rootView.findViewById(id);
            if (badger == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.red_dot;
            TextView redDot = (TextView) rootView.findViewById(id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            return new CargoWidgetBtnTitleBarItemShortBinding((RelativeLayout) rootView, badge,
                    badger, iv, redDot, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
