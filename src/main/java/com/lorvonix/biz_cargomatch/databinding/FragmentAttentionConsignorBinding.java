/*
 * Wraps the fragment_attention_consignor layout, whose root is a LinearLayout and which exposes no
 * child views. The inflate overloads feed into bind, which only checks for null and casts the
 * root. Each method pairs AppMethodBeat.i and AppMethodBeat.o with the same argument on every
 * exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class FragmentAttentionConsignorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; bind is the only caller.
     */
    private FragmentAttentionConsignorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218892);
        LinearLayout root = rootView;
        AppMethodBeat.o(218892);
        return root;
    }

    @NonNull
    public static FragmentAttentionConsignorBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218889);
        FragmentAttentionConsignorBinding fraBind = inflate(inflater, null, false);
        AppMethodBeat.o(218889);
        return fraBind;
    }

    @NonNull
    public static FragmentAttentionConsignorBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218890);
        // Attach is always false here; the optional attachment is done by addView, which throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_attention_consignor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentAttentionConsignorBinding fraBind = bind(root);
        AppMethodBeat.o(218890);
        return fraBind;
    }

    @NonNull
    public static FragmentAttentionConsignorBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218891);
        // There are no children to look up, so the only check is an explicit null test despite the
        // annotation. The test fails with the message "rootView" before the cast is reached.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(218891);
            throw e;
        }
        // Any root type other than LinearLayout throws ClassCastException at this cast.
        FragmentAttentionConsignorBinding fraBind = new FragmentAttentionConsignorBinding((LinearLayout) rootView);
        AppMethodBeat.o(218891);
        return fraBind;
    }
}
