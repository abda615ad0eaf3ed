/*
 * Binds the item_intelligen_guide_top layout to typed fields, following the same shape as the
 * bottom variant but with top ids. inflate creates the tree and passes it to bind, which must find
 * tv_btn_top and tv_guide_hint_top or throw. The FrameLayout root doubles as flTopContainer.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ItemIntelligenGuideTopBinding implements ViewBinding {

    /**
     * Shares its instance with rootView; the layout root is also the top container.
     */
    public final FrameLayout flTopContainer;

    private final FrameLayout rootView;

    public final TextView tvBtnTop;

    public final TextView tvGuideHintTop;

    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218936);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(218936);
        return root;
    }

    private ItemIntelligenGuideTopBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout flTopContainer, @NonNull TextView tvBtnTop,
                                          @NonNull TextView tvGuideHintTop) {
        this.rootView = rootView;
        this.flTopContainer = flTopContainer;
        this.tvBtnTop = tvBtnTop;
        this.tvGuideHintTop = tvGuideHintTop;
    }

    /**
     * Lets callers use FrameLayout methods on the root without casting the View that getRoot
     * returns.
     */
    public @NonNull FrameLayout getRoot_2() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's own layout_ attributes have no parent to resolve
     * against, so they are dropped.
     */
    public static @NonNull ItemIntelligenGuideTopBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218933);
        ItemIntelligenGuideTopBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218933);
        return binding;
    }

    public static @NonNull ItemIntelligenGuideTopBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218934);
        View root = inflater.inflate(R.layout.item_intelligen_guide_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemIntelligenGuideTopBinding binding = bind(root);
        AppMethodBeat.o(218934);
        return binding;
    }

    public static @NonNull ItemIntelligenGuideTopBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218935);
        // Casting first means a root of another type fails here with ClassCastException, before
        // any id is checked.
        FrameLayout flTopContainer = (FrameLayout) rootView;
        int id;
        // Labeled block: any null lookup breaks out to the throw below, skipping construction.
        missingId:
        {
            id = R.id.tv_btn_top;
            TextView tvBtnTop = (TextView) rootView.findViewById(id);
            if (tvBtnTop == null) {
                break missingId;
            }

            id = R.id.tv_guide_hint_top;
            TextView tvGuideHintTop = (TextView) rootView.findViewById(id);
            if (tvGuideHintTop == null) {
                break missingId;
            }

            ItemIntelligenGuideTopBinding binding = new ItemIntelligenGuideTopBinding(flTopContainer,
                    flTopContainer, tvBtnTop, tvGuideHintTop);
            AppMethodBeat.o(218935);
            return binding;
        }
        // id still holds the failed lookup; if tv_btn_top is absent, the message names tv_btn_top,
        // and tv_guide_hint_top is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218935);
        throw e;
    }
}
