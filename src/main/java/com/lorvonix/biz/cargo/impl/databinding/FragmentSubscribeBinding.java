/*
 * Binds R.layout.fragment_subscribe. inflate creates the tree and can attach it to a parent. bind
 * finds four required children by ID, throwing NullPointerException with the missing resource name
 * if any is absent. The root must be a RelativeLayout. getRoot, both inflate methods and bind each
 * pair AppMethodBeat.i with AppMethodBeat.o.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.BetterXRecyclerView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

/**
 * Views are public final fields set once, and the root stays private behind getRoot.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnBackToTop;

    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    /**
     * The field name follows its ID, subscibe_list, as it stands. Renaming the ID in the layout
     * means changing the lookup in bind to match.
     */
    @NonNull
    public final BetterXRecyclerView subscibeList;

    @NonNull
    public final TextView tvToast;

    private FragmentSubscribeBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnBackToTop, @NonNull CommonSwipeRefreshLayout refreshLayout,
            @NonNull BetterXRecyclerView subscibeList, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.btnBackToTop = btnBackToTop;
        this.refreshLayout = refreshLayout;
        this.subscibeList = subscibeList;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227376);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227376);
        return root;
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227373);
        // Null parent and false: the returned root is detached and has no parent-derived layout
        // params.
        FragmentSubscribeBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227373);
        return binding;
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227374);
        // The parent only informs layout params, since attachToRoot is false. Attaching is done by
        // the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentSubscribeBinding binding = bind(root);
        AppMethodBeat.o(227374);
        return binding;
    }

    /**
     * Resolves btn_back_to_top, refreshLayout, subscibe_list and tv_toast in that order and stops
     * at the first null. Example: if tv_toast is missing, the first three succeed, id holds
     * R.id.tv_toast, and the exception names it.
     */
    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227375);
        int id;
        missingId:
        {
            id = R.id.btn_back_to_top;
            Button btnBackToTop = rootView.findViewById(id);
            if (btnBackToTop == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            CommonSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.subscibe_list;
            BetterXRecyclerView subscibeList = rootView.findViewById(id);
            if (subscibeList == null) {
                break missingId;
            }

            id = R.id.tv_toast;
            TextView tvToast = rootView.findViewById(id);
            if (tvToast == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. A root that is not a
            // RelativeLayout throws ClassCastException here.
            FragmentSubscribeBinding binding = new FragmentSubscribeBinding((RelativeLayout) rootView, btnBackToTop, refreshLayout,
                    subscibeList, tvToast);
            AppMethodBeat.o(227375);
            return binding;
        }
        // getResourceName gives the package:type/entry form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before throwing so the i made at the top of bind is closed on the failure
        // path as well.
        AppMethodBeat.o(227375);
        throw e;
    }
}
