/*
 * Binds the item_broadcast_percent_info layout to typed fields, so callers need no repeated
 * lookups. Both inflate overloads end in bind, which finds the bottom_view and tvContent children,
 * throws if either is absent, and wraps them with the LinearLayout root. Each method opens with
 * AppMethodBeat.i and calls AppMethodBeat.o with the same tag before each of its returns and
 * throws, so the two calls stay paired.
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

public final class ItemBroadcastPercentInfoBinding implements ViewBinding {
    @NonNull
    public final View bottomView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;

    private ItemBroadcastPercentInfoBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
                                            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(227442);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(227442);
        return rootView;
    }

    @NonNull
    public static ItemBroadcastPercentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227439);
        // With a null parent and attachToParent false, the root is left detached, and the caller
        // must add getRoot() to a hierarchy itself.
        ItemBroadcastPercentInfoBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227439);
        return inflate;
    }

    @NonNull
    public static ItemBroadcastPercentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227440);
        // The parent is passed with attachToRoot false so the root gets layout params that fit it;
        // attaching happens by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_broadcast_percent_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemBroadcastPercentInfoBinding bind = bind(root);
        AppMethodBeat.o(227440);
        return bind;
    }

    @NonNull
    public static ItemBroadcastPercentInfoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227441);
        String missingId;
        int id = R.id.bottom_view;
        // Lookups run in a fixed order and the first missing id aborts bind, so the message names
        // only that id, as its full resource name.
        View bottomView = rootView.findViewById(id);
        if (bottomView == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227441);
            throw missingIdException;
        }

        id = R.id.tvContent;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227441);
            throw missingIdException;
        }

        // The cast requires the layout's root to be a LinearLayout; another root type fails here,
        // after both children were already found.
        ItemBroadcastPercentInfoBinding inflate = new ItemBroadcastPercentInfoBinding((LinearLayout) rootView, bottomView, tvContent);
        AppMethodBeat.o(227441);
        return inflate;
    }
}
