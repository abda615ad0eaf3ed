/*
 * Binds the item_driver_transaction_history layout, a RelativeLayout root with one ImageView and
 * four TextViews, to final fields. Callers either inflate the layout through an inflate overload
 * or pass an existing root to bind. bind looks up all five children in a fixed order and stops at
 * the first one that is missing. It then throws an exception with that id's resource name. Every
 * public method wraps its body in a matching AppMethodBeat.i and AppMethodBeat.o pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDriverTransactionHistoryBinding implements ViewBinding {
    /**
     * Private. Callers get it through getRoot, which returns it typed as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAssessment;

    @NonNull
    public final TextView tvAssessment;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so the only way to get an instance is through bind, after all five children have
     * been found.
     */
    private ItemDriverTransactionHistoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivAssessment,
            @NonNull TextView tvAssessment,
            @NonNull TextView tvCity,
            @NonNull TextView tvInfo,
            @NonNull TextView tvTime
    ) {
        this.rootView = rootView;
        this.ivAssessment = ivAssessment;
        this.tvAssessment = tvAssessment;
        this.tvCity = tvCity;
        this.tvInfo = tvInfo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227689);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227689);
        return relativeLayout;
    }

    /**
     * With no parent, the root's XML layout params are dropped and the view is not attached, so
     * the caller must place getRoot into a container.
     */
    @NonNull
    public static ItemDriverTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227686);
        ItemDriverTransactionHistoryBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227686);
        return binding;
    }

    /**
     * A null parent is allowed only when attachToParent is false, because addView is called on
     * parent directly. The inflater is never asked to attach, so it returns the layout root that
     * bind needs.
     */
    @NonNull
    public static ItemDriverTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227687);
        View view = inflater.inflate(R.layout.item_driver_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDriverTransactionHistoryBinding binding = bind(view);
        AppMethodBeat.o(227687);
        return binding;
    }

    /**
     * rootView must be a RelativeLayout for the constructor cast to succeed.
     */
    @NonNull
    public static ItemDriverTransactionHistoryBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227688);
        // The lookup order is iv_assessment, tv_assessment, tv_city, tv_info, then tv_time. For
        // example, if the first three are found but tv_info is not, missingId becomes R.id.tv_info
        // and tv_time is never searched.
        ImageView assessmentIcon = (ImageView) rootView.findViewById(R.id.iv_assessment);
        if (assessmentIcon != null) {
            TextView assessmentView = (TextView) rootView.findViewById(R.id.tv_assessment);
            if (assessmentView != null) {
                TextView cityView = (TextView) rootView.findViewById(R.id.tv_city);
                if (cityView != null) {
                    TextView infoView = (TextView) rootView.findViewById(R.id.tv_info);
                    if (infoView != null) {
                        TextView timeView = (TextView) rootView.findViewById(R.id.tv_time);
                        if (timeView != null) {
                            ItemDriverTransactionHistoryBinding binding = new ItemDriverTransactionHistoryBinding((RelativeLayout) rootView, assessmentIcon, assessmentView, cityView, infoView, timeView);
                            AppMethodBeat.o(227688);
                            return binding;
                        }
                        missingId = R.id.tv_time;
                    } else {
                        missingId = R.id.tv_info;
                    }
                } else {
                    missingId = R.id.tv_city;
                }
            } else {
                missingId = R.id.tv_assessment;
            }
        } else {
            missingId = R.id.iv_assessment;
        }
        // The trace exit is recorded before the throw, so the i call made on entry is closed on
        // this path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227688);
        throw nullPointerException;
    }
}
