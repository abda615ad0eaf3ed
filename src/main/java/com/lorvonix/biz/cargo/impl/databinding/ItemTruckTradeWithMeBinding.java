/*
 * Gives typed access to the four TextViews of an inflated item_truck_trade_with_me layout whose
 * root is a RelativeLayout. The inflate overloads build the view tree and pass it to bind. bind
 * finds tv_city, tv_info, tv_status and tv_time in that order and builds the binding only if all
 * four exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemTruckTradeWithMeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same argument.
        AppMethodBeat.i(227973);
        RelativeLayout rootView = getRoot_2();
        AppMethodBeat.o(227973);
        return rootView;
    }

    private ItemTruckTradeWithMeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCity, @NonNull TextView tvInfo, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvCity = tvCity;
        this.tvInfo = tvInfo;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemTruckTradeWithMeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227970);
        // Inflates with no parent and never attaches, so the caller must add the returned root to
        // a container itself.
        ItemTruckTradeWithMeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227970);
        return inflate;
    }

    @NonNull
    public static ItemTruckTradeWithMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227971);
        // attachToRoot stays false, so inflate returns the new root itself. When attachToParent is
        // true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_truck_trade_with_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTruckTradeWithMeBinding bind = bind(root);
        AppMethodBeat.o(227971);
        return bind;
    }

    @NonNull
    public static ItemTruckTradeWithMeBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227972);
        TextView tvCity = (TextView) rootView.findViewById(R.id.tv_city);
        if (tvCity != null) {
            TextView tvInfo = (TextView) rootView.findViewById(R.id.tv_info);
            if (tvInfo != null) {
                TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
                if (tvStatus != null) {
                    TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
                    if (tvTime != null) {
                        // The cast requires the layout root to be a RelativeLayout. Any other root
                        // type throws ClassCastException instead of the missing-view error.
                        ItemTruckTradeWithMeBinding itemTruckTradeWithMeBinding = new ItemTruckTradeWithMeBinding((RelativeLayout) rootView, tvCity, tvInfo, tvStatus, tvTime);
                        AppMethodBeat.o(227972);
                        return itemTruckTradeWithMeBinding;
                    }
                    i = R.id.tv_time;
                } else {
                    i = R.id.tv_status;
                }
            } else {
                i = R.id.tv_info;
            }
        } else {
            i = R.id.tv_city;
        }
        // Example: if tv_city is found and tv_info is not, i is R.id.tv_info, and tv_status and
        // tv_time are never looked up.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(227972);
        throw nullPointerException;
    }
}
