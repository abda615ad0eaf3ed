/*
 * Binds the item_comment layout, whose root view is itself a CheckBox, to a binding whose only
 * child field is that same CheckBox. inflate creates the view from the layout resource and calls
 * bind. bind does no id lookups: it rejects a null root and casts the root directly.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    private final CheckBox rootView;

    @NonNull
    public final CheckBox tvOptional;

    private ItemCommentBinding(@NonNull CheckBox rootView, @NonNull CheckBox tvOptional) {
        this.rootView = rootView;
        this.tvOptional = tvOptional;
    }

    @Override
    @NonNull
    public CheckBox getRoot() {
        AppMethodBeat.i(227589);
        CheckBox rootView = this.rootView;
        AppMethodBeat.o(227589);
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227586);
        // Delegates with a null parent and no attachment, returning a detached CheckBox.
        ItemCommentBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227586);
        return inflate;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227587);
        // attachToRoot is false, so this returns the CheckBox root, not parent; attaching it
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCommentBinding bind = bind(root);
        AppMethodBeat.o(227587);
        return bind;
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227588);
        // Because there is no findViewById call, this explicit check is the only null guard, and
        // it throws a NullPointerException whose message is "rootView".
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(227588);
            throw nullPointerException;
        }

        // The root CheckBox is also the tvOptional view.
        CheckBox checkBox = (CheckBox) rootView;
        // Both fields point to one object, so changing tvOptional also changes getRoot(). A root
        // that is not a CheckBox fails at the cast above with ClassCastException.
        ItemCommentBinding bind = new ItemCommentBinding(checkBox, checkBox);
        AppMethodBeat.o(227588);
        return bind;
    }
}
