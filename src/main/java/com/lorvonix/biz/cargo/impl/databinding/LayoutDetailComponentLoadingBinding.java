/*
 * Holds typed references to the loading detail layout, including two included sub-layouts that are
 * wrapped in their own binding classes. bind finds the container, medal image and address parent
 * by ID, then hands each included view to the matching binding class's bind, and finally finds the
 * subtitle and title text. inflate creates the view from the layout resource and always ends in
 * bind, and every method pairs AppMethodBeat.i and o with the same number on each exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final ImageView imgMedal;

    public final RelativeLayout rlAddressContainerParent;

    /**
     * Binding for the included short-distance countdown layout, built by bind from the view found
     * under R.id.short_distance_countdown rather than kept as a raw View.
     */
    public final LayoutShortDistanceAddressCountdownBinding shortDistanceCountdown;

    /**
     * Binding for the included suggest-load-time layout, built the same way from the view under
     * R.id.suggestLoadTime.
     */
    public final LayoutDetailComponentSuggestLoadTimeBinding suggestLoadTime;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private LayoutDetailComponentLoadingBinding(LinearLayout rootView, LinearLayout container, ImageView imgMedal, RelativeLayout rlAddressContainerParent, LayoutShortDistanceAddressCountdownBinding shortDistanceCountdown, LayoutDetailComponentSuggestLoadTimeBinding suggestLoadTime, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.imgMedal = imgMedal;
        this.rlAddressContainerParent = rlAddressContainerParent;
        this.shortDistanceCountdown = shortDistanceCountdown;
        this.suggestLoadTime = suggestLoadTime;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228235);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228235);
        return rootView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentLoadingBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228232);
        // Parentless variant: delegates with null and false, so nothing is attached.
        LayoutDetailComponentLoadingBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228232);
        return inflate;
    }

    public static LayoutDetailComponentLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228233);
        // Inflated with attach false; when attachToParent is true, addView below attaches it, and
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentLoadingBinding bind = bind(inflate);
        AppMethodBeat.o(228233);
        return bind;
    }

    public static LayoutDetailComponentLoadingBinding bind(View view) {
        AppMethodBeat.i(228234);
        // Seven IDs are checked in order, with id reassigned before each so the exception reports
        // the first missing one; for example, if the include under R.id.suggestLoadTime is absent,
        // the message names that ID even though the countdown include was already bound.
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.imgMedal;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.rl_address_container_parent;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
                if (relativeLayout != null) {
                    id = R.id.short_distance_countdown;
                    // Looked up as a plain View because it is the root of an include; only after
                    // the null check is it passed to the nested bind.
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        // The nested bind runs before the remaining lookups, so it is called for
                        // the countdown include even if tvSubTitle or tvTitle later turn out to be
                        // missing.
                        LayoutShortDistanceAddressCountdownBinding bind = LayoutShortDistanceAddressCountdownBinding.bind(findViewById);
                        id = R.id.suggestLoadTime;
                        View findViewById2 = view.findViewById(id);
                        if (findViewById2 != null) {
                            LayoutDetailComponentSuggestLoadTimeBinding bind2 = LayoutDetailComponentSuggestLoadTimeBinding.bind(findViewById2);
                            id = R.id.tvSubTitle;
                            TextView textView = (TextView) view.findViewById(id);
                            if (textView != null) {
                                id = R.id.tvTitle;
                                TextView textView2 = (TextView) view.findViewById(id);
                                if (textView2 != null) {
                                    LayoutDetailComponentLoadingBinding layoutDetailComponentLoadingBinding = new LayoutDetailComponentLoadingBinding((LinearLayout) view, linearLayout, imageView, relativeLayout, bind, bind2, textView, textView2);
                                    AppMethodBeat.o(228234);
                                    return layoutDetailComponentLoadingBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228234);
        throw nullPointerException;
    }
}
