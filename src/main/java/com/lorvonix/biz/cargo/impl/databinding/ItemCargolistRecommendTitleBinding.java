/*
 * Binds the item_cargolist_recommend_title layout to typed fields: a LinearLayout root holding an
 * ImageView and a TextView. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up each child by id and either returns a binding with all
 * three views or throws, naming the first child it could not find. Each method wraps its work in
 * Matrix AppMethodBeat entry and exit calls that share one number, and the exit call runs before
 * the method's own return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargolistRecommendTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemCargolistRecommendTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227565);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(227565);
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227562);
        // With a null parent the inflater has no parent to take layout params from, and nothing is
        // attached.
        ItemCargolistRecommendTitleBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227562);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227563);
        // The inflater is never asked to attach, so the returned View is the layout's own root
        // rather than parent, while a given parent still supplies layout params. Passing
        // attachToParent as true needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_cargolist_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendTitleBinding bind = bind(root);
        AppMethodBeat.o(227563);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendTitleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227564);
        // id holds the view being looked up, so a missing one can be named in the error.
        int id = R.id.iv_icon;
        ImageView ivIcon = rootView.findViewById(id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // fails here with ClassCastException.
                ItemCargolistRecommendTitleBinding bind = new ItemCargolistRecommendTitleBinding((LinearLayout) rootView, ivIcon, tvTitle);
                AppMethodBeat.o(227564);
                return bind;
            }
        }
        // Reached when either lookup returns null. For example, if iv_icon is found but tv_title
        // is not, id was last set to R.id.tv_title, so the message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227564);
        throw nullPointerException;
    }
}
