/*
 * Binds a LinearLayout-rooted empty-state layout with a background image and three text views.
 * inflate loads the layout and passes its root to bind. bind looks up bg_img, care, tips and title
 * in that order inside the root and throws NullPointerException naming the first one missing. Only
 * when all four are found does the private constructor receive them, and getRoot then returns the
 * same LinearLayout.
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

public final class CaredCargolistEmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final TextView care;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind after it has shown all four children are non-null.
     */
    private CaredCargolistEmptyLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bgImg, @NonNull TextView care, @NonNull TextView tips,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.care = care;
        this.tips = tips;
        this.title = title;
    }

    /**
     * Worked case: with bg_img and care present and tips absent, id holds R.id.tips when the break
     * fires, so the message names tips and title is never searched. The cast to LinearLayout
     * happens only after all lookups succeed, so a root of another type fails with
     * ClassCastException rather than a missing-view error.
     */
    @NonNull
    public static CaredCargolistEmptyLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226720);
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.bg_img;
            ImageView bgImg = rootView.findViewById(id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.care;
            TextView care = rootView.findViewById(id);
            if (care == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            CaredCargolistEmptyLayoutBinding binding = new CaredCargolistEmptyLayoutBinding((LinearLayout) rootView,
                    bgImg, care, tips, title);
            AppMethodBeat.o(226720);
            return binding;
        }
        // The recorded id becomes its package:type/entry resource name, so the message identifies
        // exactly which child was missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace exit is recorded before the throw, matching the i call at entry.
        AppMethodBeat.o(226720);
        throw nPE;
    }

    /**
     * Delegates with a null parent, so the returned root carries no container layout params and
     * must be attached by the caller.
     */
    @NonNull
    public static CaredCargolistEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226718);
        CaredCargolistEmptyLayoutBinding caredCargolistEmptyLayoutBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226718);
        return caredCargolistEmptyLayoutBinding;
    }

    /**
     * parent only shapes the root's layout params during inflation; the root is added to parent
     * solely by the explicit addView when attachToParent is true.
     */
    @NonNull
    public static CaredCargolistEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226719);
        View root = inflater.inflate(R.layout.cared_cargolist_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CaredCargolistEmptyLayoutBinding bind = bind(root);
        AppMethodBeat.o(226719);
        return bind;
    }

    /**
     * The LinearLayout that bind cast from its argument, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(226721);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(226721);
        return linearLayout;
    }
}
