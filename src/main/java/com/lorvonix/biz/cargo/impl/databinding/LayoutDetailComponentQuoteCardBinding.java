/*
 * Gives typed access to the quote-card layout's views, so callers need not look them up by id. The
 * inflate overloads inflate the layout resource, can add the result to a parent, and pass the root
 * to bind. bind looks up six child views and throws if any is absent. Each public method opens
 * with AppMethodBeat.i and closes with AppMethodBeat.o, using the same number for both, and the o
 * call also runs before the throw. Once built, an instance keeps fixed view references, and its
 * root is reachable through getRoot or getRoot_2.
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

public final class LayoutDetailComponentQuoteCardBinding implements ViewBinding {
    public final LinearLayout bidMakeOrderStatusLayout;
    public final ImageView imgQuoteCardBg;
    /**
     * Root of the inflated layout. bind casts the view it is given to FrameLayout, so the layout's
     * top element must be a FrameLayout or a subclass of it.
     */
    private final FrameLayout rootView;
    public final TextView tvBidMakeOrderStatus;
    public final TextView tvPricePrefix;
    public final TextView tvWhoHasOrder;
    public final TextView tvYourBidMoney;

    private LayoutDetailComponentQuoteCardBinding(FrameLayout rootView, LinearLayout bidMakeOrderStatusLayout, ImageView imgQuoteCardBg, TextView tvBidMakeOrderStatus, TextView tvPricePrefix, TextView tvWhoHasOrder, TextView tvYourBidMoney) {
        this.rootView = rootView;
        this.bidMakeOrderStatusLayout = bidMakeOrderStatusLayout;
        this.imgQuoteCardBg = imgQuoteCardBg;
        this.tvBidMakeOrderStatus = tvBidMakeOrderStatus;
        this.tvPricePrefix = tvPricePrefix;
        this.tvWhoHasOrder = tvWhoHasOrder;
        this.tvYourBidMoney = tvYourBidMoney;
    }

    /**
     * Looks up the children in a fixed order and sets i before each lookup, so when a lookup
     * returns null, i still holds the id that failed. The nested ifs then fall through to the
     * exception. For example, if bidMakeOrderStatusLayout is found but img_quote_card_bg is not, i
     * equals R.id.img_quote_card_bg and no later lookups run.
     */
    public static LayoutDetailComponentQuoteCardBinding bind(View view) {
        AppMethodBeat.i(228254);
        int i = R.id.bidMakeOrderStatusLayout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.img_quote_card_bg;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.tvBidMakeOrderStatus;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.tvPricePrefix;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.tvWhoHasOrder;
                        TextView textView3 = (TextView) view.findViewById(i);
                        if (textView3 != null) {
                            i = R.id.tvYourBidMoney;
                            TextView textView4 = (TextView) view.findViewById(i);
                            if (textView4 != null) {
                                LayoutDetailComponentQuoteCardBinding layoutDetailComponentQuoteCardBinding = new LayoutDetailComponentQuoteCardBinding((FrameLayout) view, linearLayout, imageView, textView, textView2, textView3, textView4);
                                AppMethodBeat.o(228254);
                                return layoutDetailComponentQuoteCardBinding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName(i) turns the failing id into its resource name for the message.
        // AppMethodBeat.o runs before the throw so it stays paired with the i call at the top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228254);
        throw nullPointerException;
    }

    public static LayoutDetailComponentQuoteCardBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228252);
        // Passes a null parent and false, so the root is inflated without a parent's layout params
        // and is not attached to anything.
        LayoutDetailComponentQuoteCardBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228252);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static LayoutDetailComponentQuoteCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228253);
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // viewGroup. bind relies on this, because it casts that root and searches under it.
        // Attaching happens separately through addView.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_quote_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentQuoteCardBinding bind = bind(inflate);
        AppMethodBeat.o(228253);
        return bind;
    }

    /**
     * Typed accessor with no trace calls. getRoot delegates to it and widens the result to View.
     */
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228255);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(228255);
        return root;
    }
}
