/*
 * Binds the shortcut picker layout's clear_btn TextView, container LinearLayout and
 * rl_hint_container RelativeLayout into one object for typed access. inflate attaches the layout
 * to a caller's parent and then binds against that parent. bind searches the ids in order and
 * throws a NullPointerException naming the first missing id. Both static methods call
 * AppMethodBeat.i on entry and AppMethodBeat.o with the same tag on every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewFindGoodsShortcutPickerBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, so getRoot returns the caller's parent rather
     * than a new view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView clearBtn;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout rlHintContainer;

    private ViewFindGoodsShortcutPickerBinding(@NonNull View rootView, @NonNull TextView clearBtn,
            @NonNull LinearLayout container, @NonNull RelativeLayout rlHintContainer) {
        this.rootView = rootView;
        this.clearBtn = clearBtn;
        this.container = container;
        this.rlHintContainer = rlHintContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFindGoodsShortcutPickerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228816);
        // A null parent is rejected with NullPointerException("parent") before inflating.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228816);
            throw e;
        }
        // Attaches the layout to parent, which bind then searches.
        inflater.inflate(R.layout.view_find_goods_shortcut_picker, parent);
        ViewFindGoodsShortcutPickerBinding bind = bind(parent);
        AppMethodBeat.o(228816);
        return bind;
    }

    @NonNull
    public static ViewFindGoodsShortcutPickerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228817);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // findViewById also checks the root itself, so a root with id container would satisfy the
        // second lookup. If clear_btn is missing, its id alone is reported regardless of the
        // others.
        missingId: {
            id = R.id.clear_btn;
            TextView clearBtn = rootView.findViewById(id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rl_hint_container;
            RelativeLayout rlHintContainer = rootView.findViewById(id);
            if (rlHintContainer == null) {
                break missingId;
            }

            ViewFindGoodsShortcutPickerBinding binding = new ViewFindGoodsShortcutPickerBinding(rootView, clearBtn, container, rlHintContainer);
            AppMethodBeat.o(228817);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228817);
        throw e;
    }
}
