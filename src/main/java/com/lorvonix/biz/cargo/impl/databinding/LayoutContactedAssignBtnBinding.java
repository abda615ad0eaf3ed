/*
 * Gives typed access to a button layout: a RelativeLayout root containing a LinearLayout for the
 * button content and a TextView for a tip. Both inflate methods funnel into bind, and bind can
 * also wrap a root that already exists. bind resolves the two children by id, then casts the root,
 * and throws a NullPointerException naming the first id it cannot find. Each public method is
 * wrapped in a matched pair of AppMethodBeat enter and exit calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutContactedAssignBtnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBtnContent;

    @NonNull
    public final TextView tvDiscountTips;

    @Override
    @NonNull
    public View getRoot() {
        // Goes through getRootView so both accessors hand out the same RelativeLayout instance.
        AppMethodBeat.i(228145);
        RelativeLayout rootView2 = getRootView();
        AppMethodBeat.o(228145);
        return rootView2;
    }

    private LayoutContactedAssignBtnBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtnContent, @NonNull TextView tvDiscountTips) {
        this.rootView = rootView;
        this.llBtnContent = llBtnContent;
        this.tvDiscountTips = tvDiscountTips;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutContactedAssignBtnBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228142);
        // Uses a null parent and no attaching, so the returned root stands alone without container
        // layout parameters.
        LayoutContactedAssignBtnBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228142);
        return inflate;
    }

    @NonNull
    public static LayoutContactedAssignBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228143);
        // The parent supplies only layout parameters here. Attaching is done solely by the addView
        // that follows, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_contacted_assign_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutContactedAssignBtnBinding bind = bind(root);
        AppMethodBeat.o(228143);
        return bind;
    }

    @NonNull
    public static LayoutContactedAssignBtnBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228144);
        // i is updated before each lookup, so the exception message names the id that was searched
        // last. If ll_btn_content is found but tv_discount_tips is not, the message names
        // tv_discount_tips.
        int i = R.id.ll_btn_content;
        LinearLayout llBtnContent2 = (LinearLayout) rootView2.findViewById(i);
        if (llBtnContent2 != null) {
            i = R.id.tv_discount_tips;
            TextView tvDiscountTips2 = (TextView) rootView2.findViewById(i);
            if (tvDiscountTips2 != null) {
                // The cast comes only after both children are found, and it requires the layout
                // root to be a RelativeLayout.
                LayoutContactedAssignBtnBinding layoutContactedAssignBtnBinding = new LayoutContactedAssignBtnBinding((RelativeLayout) rootView2, llBtnContent2, tvDiscountTips2);
                AppMethodBeat.o(228144);
                return layoutContactedAssignBtnBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        AppMethodBeat.o(228144);
        throw nullPointerException;
    }
}
