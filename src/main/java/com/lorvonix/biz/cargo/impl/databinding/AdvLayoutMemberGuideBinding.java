/*
 * Gives typed access to the member guide layout: a RelativeLayout root whose rl_ad child is itself
 * wrapped by AdvLayoutScrollTextBinding. The inflate overloads inflate the layout, optionally
 * attach it, and call bind. bind finds rl_ad, binds it through AdvLayoutScrollTextBinding.bind,
 * and stores that nested binding instead of the raw view. AppMethodBeat.i and AppMethodBeat.o
 * bracket each method under one id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class AdvLayoutMemberGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the nested binding for the rl_ad subtree, so its views are reached through it.
     */
    @NonNull
    public final AdvLayoutScrollTextBinding rlAd;

    private AdvLayoutMemberGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull AdvLayoutScrollTextBinding rlAd) {
        this.rootView = rootView;
        this.rlAd = rlAd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226691);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226691);
        return root;
    }

    @NonNull
    public static AdvLayoutMemberGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226688);
        // A null parent and false give a root that is not attached to any view.
        AdvLayoutMemberGuideBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226688);
        return root;
    }

    @NonNull
    public static AdvLayoutMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226689);
        // attachToRoot false keeps the return value as the layout root. If attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.adv_layout_member_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvLayoutMemberGuideBinding bind = bind(root);
        AppMethodBeat.o(226689);
        return bind;
    }

    @NonNull
    public static AdvLayoutMemberGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226690);
        // A missing required view breaks out with its id to the error below.
        int id;
        // Only rl_ad is checked here. When it is missing, id still holds R.id.rl_ad for the error
        // below.
        missingId: {
            id = R.id.rl_ad;
            View rlAd = rootView.findViewById(id);
            if (rlAd == null) {
                break missingId;
            }
            // Anything the nested bind throws propagates directly out of this method, and the o
            // call below is then skipped.
            AdvLayoutScrollTextBinding binding_rlAd = AdvLayoutScrollTextBinding.bind(rlAd);

            // The cast requires the layout root to be a RelativeLayout.
            AdvLayoutMemberGuideBinding binding = new AdvLayoutMemberGuideBinding((RelativeLayout) rootView, binding_rlAd);
            AppMethodBeat.o(226690);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226690);
        throw e;
    }
}
