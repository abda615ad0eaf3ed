/*
 * Binds the shared-truck state layout: a FrameLayout root with a LinearLayout container, left and
 * right icons, and left and right TextViews. bind fetches these five views by id in order and
 * throws a NullPointerException naming the first one missing. The inflate overloads inflate the
 * layout unattached, attach it when asked, and delegate to bind. Every public method brackets its
 * body with AppMethodBeat.i and o under one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentShareTruckStateBinding implements ViewBinding {
    public final ImageView imgLeftIcon;
    public final ImageView imgRightIcon;
    public final LinearLayout llContainer;
    /**
     * Holds the view passed to bind, cast to FrameLayout, so the layout's top element must be a
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView tvLeft;
    public final TextView tvRight;

    private LayoutDetailComponentShareTruckStateBinding(FrameLayout rootView, ImageView imgLeftIcon, ImageView imgRightIcon, LinearLayout llContainer, TextView tvLeft, TextView tvRight) {
        this.rootView = rootView;
        this.imgLeftIcon = imgLeftIcon;
        this.imgRightIcon = imgRightIcon;
        this.llContainer = llContainer;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    /**
     * Lookup order is img_left_icon, img_right_icon, ll_container, tv_left, tv_right. i is updated
     * before each call, so after a null result it still holds that view's id. For example, a
     * missing tv_left leaves i equal to R.id.tv_left, and tv_right is not looked up.
     */
    public static LayoutDetailComponentShareTruckStateBinding bind(View view) {
        AppMethodBeat.i(228274);
        int i = R.id.img_left_icon;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.img_right_icon;
            ImageView imageView2 = (ImageView) view.findViewById(i);
            if (imageView2 != null) {
                i = R.id.ll_container;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                if (linearLayout != null) {
                    i = R.id.tv_left;
                    TextView textView = (TextView) view.findViewById(i);
                    if (textView != null) {
                        i = R.id.tv_right;
                        TextView textView2 = (TextView) view.findViewById(i);
                        if (textView2 != null) {
                            LayoutDetailComponentShareTruckStateBinding layoutDetailComponentShareTruckStateBinding = new LayoutDetailComponentShareTruckStateBinding((FrameLayout) view, imageView, imageView2, linearLayout, textView, textView2);
                            AppMethodBeat.o(228274);
                            return layoutDetailComponentShareTruckStateBinding;
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its name for the message. AppMethodBeat.o runs
        // first so the i call at the top is matched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228274);
        throw nullPointerException;
    }

    public static LayoutDetailComponentShareTruckStateBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228272);
        LayoutDetailComponentShareTruckStateBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228272);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it after inflating
     * with attachToRoot false.
     */
    public static LayoutDetailComponentShareTruckStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228273);
        // attachToRoot false makes inflate return the inflated root rather than viewGroup. bind
        // needs that root to cast and search.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_share_truck_state, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentShareTruckStateBinding bind = bind(inflate);
        AppMethodBeat.o(228273);
        return bind;
    }

    /**
     * Typed accessor without trace calls. getRoot delegates here.
     */
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228275);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(228275);
        return root;
    }
}
