/*
 * Binds the close-rate layout's price TextView. inflate adds the layout's views straight into a
 * required parent, and bind then looks up tv_price under that parent, so the binding's root is the
 * parent that was passed in rather than a newly created view. A missing parent or a missing
 * tv_price stops construction with a NullPointerException.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBlackboardCloseRateBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvPrice;

    private LayoutBlackboardCloseRateBinding(View rootView, TextView tvPrice) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutBlackboardCloseRateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each AppMethodBeat.o call pairs with the i call that uses the same number, and it runs
        // before every return and every throw so the Matrix trace sees the method exit on both
        // paths.
        AppMethodBeat.i(228038);
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.layout_blackboard_close_rate, viewGroup);
            LayoutBlackboardCloseRateBinding bind = bind(viewGroup);
            AppMethodBeat.o(228038);
            return bind;
        }
        // A null parent would leave the inflated views with nowhere to go, so it is rejected with
        // the message "parent" before any inflation.
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(228038);
        throw nullPointerException;
    }

    public static LayoutBlackboardCloseRateBinding bind(View view) {
        AppMethodBeat.i(228039);
        // findViewById searches the given view and its descendants, so when called from inflate
        // this lookup runs over the parent that just received the layout.
        TextView textView = (TextView) view.findViewById(R.id.tv_price);
        if (textView != null) {
            LayoutBlackboardCloseRateBinding layoutBlackboardCloseRateBinding = new LayoutBlackboardCloseRateBinding(view, textView);
            AppMethodBeat.o(228039);
            return layoutBlackboardCloseRateBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_price)));
        AppMethodBeat.o(228039);
        throw nullPointerException;
    }
}
