/*
 * Binds view_goods_nearby_layout, rooted at an AppBarLayout, to eleven child views found by id,
 * and also exposes the root a second time as appBarLayout. inflate creates the tree, attaches it
 * when asked, and hands it to bind. bind checks the eleven ids in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing one. getRoot and
 * getRoot_2 both return the root, as a View and as an AppBarLayout.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;

public final class ViewGoodsNearbyLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    /**
     * bind passes the cast root for both rootView and this field, so it is a public alias of the
     * root and is not looked up by id.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout cargoNearLayout;

    @NonNull
    public final IntelligenceDrainageView intelligenceEntranceWidget;

    @NonNull
    public final CargoShortcutPicker shortcutPicker;

    @NonNull
    public final LinearLayout subLayout;

    @NonNull
    public final ImageView subscribeBroadcast;

    @NonNull
    public final RelativeLayout subscribeLayout;

    @NonNull
    public final TextView subscribeTxt;

    @NonNull
    public final TextView tvNear;

    @NonNull
    public final DrawableCenterTextView tvOrderFilter;

    @NonNull
    public final DrawableCenterTextView tvTruckLengthAndType;

    @NonNull
    @Override
    public View getRoot() {
        // getRoot must return View to meet ViewBinding, so it delegates to getRoot_2 for the same
        // root object. The AppMethodBeat calls with matching numbers wrap that call.
        AppMethodBeat.i(228829);
        AppBarLayout appBarLayout = getRoot_2();
        AppMethodBeat.o(228829);
        return appBarLayout;
    }

    private ViewGoodsNearbyLayoutBinding(@NonNull AppBarLayout rootView, @NonNull FrameLayout adLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout cargoNearLayout,
            @NonNull IntelligenceDrainageView intelligenceEntranceWidget, @NonNull CargoShortcutPicker shortcutPicker,
            @NonNull LinearLayout subLayout, @NonNull ImageView subscribeBroadcast,
            @NonNull RelativeLayout subscribeLayout, @NonNull TextView subscribeTxt, @NonNull TextView tvNear,
            @NonNull DrawableCenterTextView tvOrderFilter, @NonNull DrawableCenterTextView tvTruckLengthAndType) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.appBarLayout = appBarLayout;
        this.cargoNearLayout = cargoNearLayout;
        this.intelligenceEntranceWidget = intelligenceEntranceWidget;
        this.shortcutPicker = shortcutPicker;
        this.subLayout = subLayout;
        this.subscribeBroadcast = subscribeBroadcast;
        this.subscribeLayout = subscribeLayout;
        this.subscribeTxt = subscribeTxt;
        this.tvNear = tvNear;
        this.tvOrderFilter = tvOrderFilter;
        this.tvTruckLengthAndType = tvTruckLengthAndType;
    }

    @NonNull
    public AppBarLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewGoodsNearbyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228826);
        // Passes no parent and no attach, so the root is left detached and gets no parent layout
        // params.
        ViewGoodsNearbyLayoutBinding bind = inflate(inflater, null, false);
        AppMethodBeat.o(228826);
        return bind;
    }

    @NonNull
    public static ViewGoodsNearbyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228827);
        // The parent only shapes the layout params here, and attaching happens explicitly
        // afterward. attachToParent true with a null parent fails with NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.view_goods_nearby_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because addView has already run, a missing child makes bind throw after the root has
        // been added to the parent.
        ViewGoodsNearbyLayoutBinding bind = bind(root);
        AppMethodBeat.o(228827);
        return bind;
    }

    @NonNull
    public static ViewGoodsNearbyLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228828);
        // Before each lookup, i is set to the id about to be searched, and a failure falls through
        // with that value. For example, if tv_near is absent, the eight earlier lookups succeed, i
        // stays R.id.tv_near, and the two filter views are not searched.
        int i = R.id.ad_layout;
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
        if (frameLayout != null) {
            // This cast sits inside the first success branch. A root that has ad_layout but is not
            // an AppBarLayout raises ClassCastException, while a root without ad_layout gets the
            // missing-view error instead.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            i = R.id.cargo_near_layout;
            FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(i);
            if (frameLayout2 != null) {
                i = R.id.intelligence_entrance_widget;
                IntelligenceDrainageView intelligenceDrainageView = (IntelligenceDrainageView) rootView.findViewById(i);
                if (intelligenceDrainageView != null) {
                    i = R.id.shortcut_picker;
                    CargoShortcutPicker cargoShortcutPicker = (CargoShortcutPicker) rootView.findViewById(i);
                    if (cargoShortcutPicker != null) {
                        i = R.id.sub_layout;
                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                        if (linearLayout != null) {
                            i = R.id.subscribe_broadcast;
                            ImageView imageView = (ImageView) rootView.findViewById(i);
                            if (imageView != null) {
                                i = R.id.subscribe_layout;
                                RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(i);
                                if (relativeLayout != null) {
                                    i = R.id.subscribe_txt;
                                    TextView textView = (TextView) rootView.findViewById(i);
                                    if (textView != null) {
                                        i = R.id.tv_near;
                                        TextView textView2 = (TextView) rootView.findViewById(i);
                                        if (textView2 != null) {
                                            i = R.id.tv_order_filter;
                                            DrawableCenterTextView drawableCenterTextView = (DrawableCenterTextView) rootView.findViewById(i);
                                            if (drawableCenterTextView != null) {
                                                i = R.id.tv_truck_length_and_type;
                                                DrawableCenterTextView drawableCenterTextView2 = (DrawableCenterTextView) rootView.findViewById(i);
                                                if (drawableCenterTextView2 != null) {
                                                    // The same cast root fills both the rootView and
                                                    // appBarLayout parameters, which is why the two
                                                    // fields refer to one object.
                                                    ViewGoodsNearbyLayoutBinding viewGoodsNearbyLayoutBinding = new ViewGoodsNearbyLayoutBinding(appBarLayout, frameLayout, appBarLayout, frameLayout2, intelligenceDrainageView, cargoShortcutPicker, linearLayout, imageView, relativeLayout, textView, textView2, drawableCenterTextView, drawableCenterTextView2);
                                                    AppMethodBeat.o(228828);
                                                    return viewGoodsNearbyLayoutBinding;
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
        // The full resource name, in the form "package:id/tv_near", is appended to the message.
        // The o call is made before the throw, so the trace stays paired.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(228828);
        throw exception;
    }
}
