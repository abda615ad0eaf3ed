/*
 * Wraps an inflated filter-selector layout rooted at a LinearLayout and holds typed references to
 * its NumberBadger and ImageView children. Both inflate overloads create the view tree and hand it
 * to bind. bind looks up each required child by ID and builds the binding through the private
 * constructor. The inflate, bind and getRoot methods wrap their work in Matrix AppMethodBeat enter
 * and exit calls that share one number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutViewAllNewExtraFilterSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NumberBadger filterTip;

    public final ImageView ivFilterIcon;

    private LayoutViewAllNewExtraFilterSelectorBinding(LinearLayout rootView, NumberBadger filterTip, ImageView ivFilterIcon) {
        this.rootView = rootView;
        this.filterTip = filterTip;
        this.ivFilterIcon = ivFilterIcon;
    }

    /**
     * Returns the root already typed as LinearLayout; getRoot delegates here and widens the result
     * to View.
     */
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(228625);
        LinearLayout rootView = getRoot_2();
        AppMethodBeat.o(228625);
        return rootView;
    }

    public static LayoutViewAllNewExtraFilterSelectorBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228622);
        LayoutViewAllNewExtraFilterSelectorBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228622);
        return inflate;
    }

    /**
     * The parent is passed to the inflater with attaching turned off and addView attaches
     * afterwards, so viewGroup must be non-null whenever attachToParent is true.
     */
    public static LayoutViewAllNewExtraFilterSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228623);
        View inflate = layoutInflater.inflate(R.layout.layout_view_all_new_extra_filter_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutViewAllNewExtraFilterSelectorBinding bind = bind(inflate);
        AppMethodBeat.o(228623);
        return bind;
    }

    public static LayoutViewAllNewExtraFilterSelectorBinding bind(View view) {
        AppMethodBeat.i(228624);
        // id always holds the ID tried last, so the exception below names the view that was
        // missing. For example, a tree with filter_tip but no iv_filter_icon fails with the
        // resource name of iv_filter_icon.
        int id = R.id.filter_tip;
        NumberBadger numberBadger = (NumberBadger) view.findViewById(id);
        if (numberBadger != null) {
            id = R.id.iv_filter_icon;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                // The root is cast to LinearLayout only after both children are found, so a root
                // of another type fails here with a ClassCastException.
                LayoutViewAllNewExtraFilterSelectorBinding layoutViewAllNewExtraFilterSelectorBinding = new LayoutViewAllNewExtraFilterSelectorBinding((LinearLayout) view, numberBadger, imageView);
                AppMethodBeat.o(228624);
                return layoutViewAllNewExtraFilterSelectorBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228624);
        throw nullPointerException;
    }
}
