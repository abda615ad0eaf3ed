/*
 * Binds the item_cold_chain_recommend_title layout, a LinearLayout root with one TextView, to
 * typed fields. inflate builds the view tree and hands its root to bind. With only one child to
 * find, bind uses a single check and throws early rather than nesting lookups. A binding is
 * returned only when that TextView is present.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemColdChainRecommendTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemColdChainRecommendTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227585);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(227585);
        return rootView;
    }

    @NonNull
    public static ItemColdChainRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227582);
        // No parent and no attachment, so the caller receives a detached root.
        ItemColdChainRecommendTitleBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227582);
        return inflate;
    }

    @NonNull
    public static ItemColdChainRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227583);
        // The inflater does not attach, so the layout root is returned, and addView runs only on
        // request; that step needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_cold_chain_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemColdChainRecommendTitleBinding bind = bind(root);
        AppMethodBeat.o(227583);
        return bind;
    }

    @NonNull
    public static ItemColdChainRecommendTitleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227584);
        // With one lookup, id never changes, so a failure always names tv_title.
        int id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The trace exit call comes before the throw, so the entry call made at the start of
            // the method is still matched.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227584);
            throw nullPointerException;
        }

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        ItemColdChainRecommendTitleBinding bind = new ItemColdChainRecommendTitleBinding((LinearLayout) rootView,
                tvTitle);
        AppMethodBeat.o(227584);
        return bind;
    }
}
