/*
 * Binds the shared-truck price layout, a LinearLayout root with eight child views: two icons, two
 * containers, three TextViews and a LinearLayout held under tv_type. bind looks them up in a fixed
 * order and stops at the first missing one, throwing with its resource name. The inflate overloads
 * inflate the layout without attaching, add it to a parent on request, and then bind. Each public
 * method pairs AppMethodBeat.i and o under one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentShareTruckPriceBinding implements ViewBinding {
    public final ImageView imgClosePriceDetail;
    public final ImageView imgShowPriceDetail;
    public final LinearLayout layoutExpenseList;
    public final LinearLayout llPriceDetail;
    private final LinearLayout rootView;
    public final TextView tvIncome;
    public final TextView tvTitle;
    /**
     * Typed LinearLayout although the field is named tvType. The cast in bind requires the tv_type
     * element to be a LinearLayout or a subclass of it.
     */
    public final LinearLayout tvType;
    public final TextView tvTypeText;

    private LayoutDetailComponentShareTruckPriceBinding(LinearLayout rootView, ImageView imgClosePriceDetail, ImageView imgShowPriceDetail, LinearLayout layoutExpenseList, LinearLayout llPriceDetail, TextView tvIncome, TextView tvTitle, LinearLayout tvType, TextView tvTypeText) {
        this.rootView = rootView;
        this.imgClosePriceDetail = imgClosePriceDetail;
        this.imgShowPriceDetail = imgShowPriceDetail;
        this.layoutExpenseList = layoutExpenseList;
        this.llPriceDetail = llPriceDetail;
        this.tvIncome = tvIncome;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvTypeText = tvTypeText;
    }

    /**
     * Each lookup sets i first, so i names the failing view when a null falls through the eight
     * nested ifs. For example, if both tv_title and tv_type are absent, the message names only
     * tv_title, because the tv_type lookup is never reached. The cast of the root to LinearLayout
     * happens only after all eight lookups succeed.
     */
    public static LayoutDetailComponentShareTruckPriceBinding bind(View view) {
        AppMethodBeat.i(228270);
        int i = R.id.img_close_price_detail;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.img_show_price_detail;
            ImageView imageView2 = (ImageView) view.findViewById(i);
            if (imageView2 != null) {
                i = R.id.layout_expense_list;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                if (linearLayout != null) {
                    i = R.id.ll_price_detail;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                    if (linearLayout2 != null) {
                        i = R.id.tv_income;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                            i = R.id.tv_title;
                            TextView textView2 = (TextView) view.findViewById(i);
                            if (textView2 != null) {
                                i = R.id.tv_type;
                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                                if (linearLayout3 != null) {
                                    i = R.id.tv_type_text;
                                    TextView textView3 = (TextView) view.findViewById(i);
                                    if (textView3 != null) {
                                        LayoutDetailComponentShareTruckPriceBinding layoutDetailComponentShareTruckPriceBinding = new LayoutDetailComponentShareTruckPriceBinding((LinearLayout) view, imageView, imageView2, linearLayout, linearLayout2, textView, textView2, linearLayout3, textView3);
                                        AppMethodBeat.o(228270);
                                        return layoutDetailComponentShareTruckPriceBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message shows the resource name of the id held in i. The trace pair is closed before
        // the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228270);
        throw nullPointerException;
    }

    public static LayoutDetailComponentShareTruckPriceBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228268);
        LayoutDetailComponentShareTruckPriceBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228268);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static LayoutDetailComponentShareTruckPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228269);
        // With attachToRoot false, the returned view is the layout root that bind casts. addView
        // attaches it afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_share_truck_price, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentShareTruckPriceBinding bind = bind(inflate);
        AppMethodBeat.o(228269);
        return bind;
    }

    /**
     * Typed accessor without trace calls, used by getRoot.
     */
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228271);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228271);
        return root;
    }
}
