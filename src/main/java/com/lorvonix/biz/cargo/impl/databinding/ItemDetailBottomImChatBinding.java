/*
 * Binds the item_detail_bottom_im_chat layout to typed fields; the layout has a FrameLayout root
 * with one ImageView and two TextViews. Both inflate overloads lead into bind, which looks up the
 * three children in a fixed order. bind then either returns a binding holding them or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDetailBottomImChatBinding implements ViewBinding {
    /**
     * FrameLayout root, returned by getRoot with that narrower type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgImIcon;

    @NonNull
    public final TextView tvImMsgSize;

    @NonNull
    public final TextView tvImTitle;

    private ItemDetailBottomImChatBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView imgImIcon, @NonNull TextView tvImMsgSize, @NonNull TextView tvImTitle) {
        this.rootView = rootView;
        this.imgImIcon = imgImIcon;
        this.tvImMsgSize = tvImMsgSize;
        this.tvImTitle = tvImTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(227629);
        FrameLayout root = rootView;
        AppMethodBeat.o(227629);
        return root;
    }

    @NonNull
    public static ItemDetailBottomImChatBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227626);
        ItemDetailBottomImChatBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227626);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomImChatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227627);
        View root = inflater.inflate(R.layout.item_detail_bottom_im_chat, parent, false);
        // Precondition: a non-null parent is needed when attaching, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailBottomImChatBinding binding = bind(root);
        AppMethodBeat.o(227627);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomImChatBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227628);
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Lookups run in the order img_im_icon, tv_im_msg_size, tv_im_title. Because id is set
        // before each call, a break leaves id on the view that came back null. For example, a
        // missing tv_im_msg_size ends the search before tv_im_title is looked up.
        missingId: {
            id = R.id.img_im_icon;
            ImageView imgImIcon = rootView.findViewById(id);
            if (imgImIcon == null) {
                break missingId;
            }

            id = R.id.tv_im_msg_size;
            TextView tvImMsgSize = rootView.findViewById(id);
            if (tvImMsgSize == null) {
                break missingId;
            }

            id = R.id.tv_im_title;
            TextView tvImTitle = rootView.findViewById(id);
            if (tvImTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a tree with a different root type throws
            // ClassCastException even when all three children are present.
            ItemDetailBottomImChatBinding binding = new ItemDetailBottomImChatBinding((FrameLayout) rootView,
                imgImIcon, tvImMsgSize, tvImTitle);
            AppMethodBeat.o(227628);
            return binding;
        }
        // AppMethodBeat.o is called before the throw so the enter/exit pair is balanced on the
        // failure path too.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227628);
        throw exception;
    }
}
