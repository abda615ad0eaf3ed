/*
 * Binds the view_goods_layout tree, rooted at an AppBarLayout, to typed fields for two frame
 * containers, an entrance widget, a shortcut picker, three subscribe views and two filter text
 * views. inflate builds the tree, optionally attaches it, and calls bind. bind checks nine ids one
 * after another and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first missing id. getRoot returns the root as a View for the ViewBinding interface,
 * and getRoot_2 returns the same object typed as an AppBarLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;

public final class ViewGoodsLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final FrameLayout cargoNearLayout;

    @NonNull
    public final IntelligenceDrainageView intelligenceEntranceWidget;

    @NonNull
    public final CargoShortcutPicker shortcutPicker;

    @NonNull
    public final ImageView subscribeBroadcast;

    @NonNull
    public final RelativeLayout subscribeLayout;

    @NonNull
    public final TextView subscribeTxt;

    @NonNull
    public final DrawableCenterTextView tvOrderFilter;

    @NonNull
    public final DrawableCenterTextView tvTruckLengthAndType;

    @NonNull
    @Override
    public View getRoot() {
        // The AppMethodBeat i and o calls share one number per method. Each exit path, including
        // the throw in bind, makes the matching o call before it leaves.
        AppMethodBeat.i(228825);
        AppBarLayout appBarLayout = getRoot_2();
        AppMethodBeat.o(228825);
        return appBarLayout;
    }

    private ViewGoodsLayoutBinding(@NonNull AppBarLayout rootView, @NonNull FrameLayout adLayout,
            @NonNull FrameLayout cargoNearLayout, @NonNull IntelligenceDrainageView intelligenceEntranceWidget,
            @NonNull CargoShortcutPicker shortcutPicker, @NonNull ImageView subscribeBroadcast,
            @NonNull RelativeLayout subscribeLayout, @NonNull TextView subscribeTxt,
            @NonNull DrawableCenterTextView tvOrderFilter, @NonNull DrawableCenterTextView tvTruckLengthAndType) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.cargoNearLayout = cargoNearLayout;
        this.intelligenceEntranceWidget = intelligenceEntranceWidget;
        this.shortcutPicker = shortcutPicker;
        this.subscribeBroadcast = subscribeBroadcast;
        this.subscribeLayout = subscribeLayout;
        this.subscribeTxt = subscribeTxt;
        this.tvOrderFilter = tvOrderFilter;
        this.tvTruckLengthAndType = tvTruckLengthAndType;
    }

    @NonNull
    public AppBarLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228822);
        // A null parent with attach false means no parent layout params are created for the root.
        // Callers who need them use the three-argument form.
        ViewGoodsLayoutBinding bind = inflate(inflater, null, false);
        AppMethodBeat.o(228822);
        return bind;
    }

    @NonNull
    public static ViewGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228823);
        // The inflater gets the parent only to make layout params, and the view is added
        // afterward. A true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_goods_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown while the root
        // is already inside the parent.
        ViewGoodsLayoutBinding bind = bind(root);
        AppMethodBeat.o(228823);
        return bind;
    }

    @NonNull
    public static ViewGoodsLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228824);
        // Lookups go in declaration order, and i is reassigned before each one. For example, if
        // subscribe_layout is missing, the chain stops after five successful lookups and the error
        // names subscribe_layout.
        int i = R.id.ad_layout;
        // findViewById searches the root and its descendants. Each cast assumes the found view has
        // the declared class, so a mismatch raises ClassCastException instead of the missing-view
        // error.
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
        if (frameLayout != null) {
            i = R.id.cargo_near_layout;
            FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(i);
            if (frameLayout2 != null) {
                i = R.id.intelligence_entrance_widget;
                IntelligenceDrainageView intelligenceDrainageView = (IntelligenceDrainageView) rootView.findViewById(i);
                if (intelligenceDrainageView != null) {
                    i = R.id.shortcut_picker;
                    CargoShortcutPicker cargoShortcutPicker = (CargoShortcutPicker) rootView.findViewById(i);
                    if (cargoShortcutPicker != null) {
                        i = R.id.subscribe_broadcast;
                        ImageView imageView = (ImageView) rootView.findViewById(i);
                        if (imageView != null) {
                            i = R.id.subscribe_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(i);
                            if (relativeLayout != null) {
                                i = R.id.subscribe_txt;
                                TextView textView = (TextView) rootView.findViewById(i);
                                if (textView != null) {
                                    i = R.id.tv_order_filter;
                                    DrawableCenterTextView drawableCenterTextView = (DrawableCenterTextView) rootView.findViewById(i);
                                    if (drawableCenterTextView != null) {
                                        i = R.id.tv_truck_length_and_type;
                                        DrawableCenterTextView drawableCenterTextView2 = (DrawableCenterTextView) rootView.findViewById(i);
                                        if (drawableCenterTextView2 != null) {
                                            // The root is cast to AppBarLayout only here, after
                                            // all nine children are found, so a wrong root type
                                            // shows up only when every child is present.
                                            ViewGoodsLayoutBinding viewGoodsLayoutBinding = new ViewGoodsLayoutBinding((AppBarLayout) rootView, frameLayout, frameLayout2, intelligenceDrainageView, cargoShortcutPicker, imageView, relativeLayout, textView, drawableCenterTextView, drawableCenterTextView2);
                                            AppMethodBeat.o(228824);
                                            return viewGoodsLayoutBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example "package:id/subscribe_layout",
        // and the o call is made before the throw.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(228824);
        throw exception;
    }
}
