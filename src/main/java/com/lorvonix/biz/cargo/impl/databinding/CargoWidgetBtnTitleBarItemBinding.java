/*
 * Wraps the views of the cargo_widget_btn_title_bar_item layout in one object so callers reach
 * badge, badger, iv, redDot and tv as typed fields. Both inflate overloads inflate the layout and
 * finish in bind. bind checks that each required child exists and casts the root to RelativeLayout
 * before it builds the object. The references are set once in the private constructor, so a
 * binding stays tied to the view tree it was built from.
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

public final class CargoWidgetBtnTitleBarItemBinding implements ViewBinding {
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
     * Only bind calls this, and only after it has found every view, so no field is ever null.
     */
    private CargoWidgetBtnTitleBarItemBinding(@NonNull RelativeLayout rootView,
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
    public static CargoWidgetBtnTitleBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes are not turned into layout params,
        // and the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CargoWidgetBtnTitleBarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is left to
        // the explicit addView below, and a true attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.cargo_widget_btn_title_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CargoWidgetBtnTitleBarItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The first view not found, checked in the order badge, badger, iv, red_dot, tv, decides
        // which id the exception names.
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

            return new CargoWidgetBtnTitleBarItemBinding((RelativeLayout) rootView, badge, badger,
                    iv, redDot, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
