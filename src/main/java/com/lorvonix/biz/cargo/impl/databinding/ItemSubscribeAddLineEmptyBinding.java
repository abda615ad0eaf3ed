/*
 * Wraps the item_subscribe_add_line_empty layout, a LinearLayout root with one required TextView
 * under btn_add_subscribe. Both inflate overloads end in bind. bind looks the button up under the
 * root and either returns a binding holding root and button or throws a NullPointerException
 * naming the missing id. Each public method except getRootView brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o calls that share one tag, and the o call runs on every exit,
 * including the throw.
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

public final class ItemSubscribeAddLineEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAddSubscribe;

    private ItemSubscribeAddLineEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddSubscribe) {
        this.rootView = rootView;
        this.btnAddSubscribe = btnAddSubscribe;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227893);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227893);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227890);
        // A null parent means the root is not attached and gets no layout params from a parent.
        ItemSubscribeAddLineEmptyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227890);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227891);
        // Always inflates detached so the parent only supplies layout params, then adds the root
        // itself when asked; parent must be non-null if attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_subscribe_add_line_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeAddLineEmptyBinding bind = bind(root);
        AppMethodBeat.o(227891);
        return bind;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227892);
        int id = R.id.btn_add_subscribe;
        TextView btnAddSubscribe = rootView.findViewById(id);
        if (btnAddSubscribe == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(227892);
            throw nullPointerException;
        }
        // The cast requires a LinearLayout root; any other root type throws ClassCastException
        // here.
        ItemSubscribeAddLineEmptyBinding itemSubscribeAddLineEmptyBinding = new ItemSubscribeAddLineEmptyBinding((LinearLayout) rootView, btnAddSubscribe);
        AppMethodBeat.o(227892);
        return itemSubscribeAddLineEmptyBinding;
    }
}
