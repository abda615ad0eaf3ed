/*
 * Binds the two input views of a complaint block, a text field and a list, which are inflated
 * straight into a parent supplied by the caller. Unlike the other bindings here, inflate requires
 * a parent and has no attach flag. The layout is added into parent and bind searches parent
 * itself, so the binding's root is that parent rather than a view created from the layout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollListView;

public final class BlockComplainCommonBinding implements ViewBinding {
    @NonNull
    public final EditText etComplainContent;

    @NonNull
    public final NoScrollListView listComplainChoice;

    private BlockComplainCommonBinding(@NonNull View rootView,
            @NonNull EditText etComplainContent,
            @NonNull NoScrollListView listComplainChoice) {
        this.rootView = rootView;
        this.etComplainContent = etComplainContent;
        this.listComplainChoice = listComplainChoice;
    }

    /**
     * No cast is applied, so any View can serve as root. et_complain_content is checked before
     * list_complain_choice, and the first one absent is named in the NullPointerException.
     */
    @NonNull
    public static BlockComplainCommonBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226717);
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.et_complain_content;
            EditText etComplainContent = rootView.findViewById(id);
            if (etComplainContent == null) {
                break missingId;
            }

            id = R.id.list_complain_choice;
            NoScrollListView listComplainChoice = rootView.findViewById(id);
            if (listComplainChoice == null) {
                break missingId;
            }

            BlockComplainCommonBinding binding = new BlockComplainCommonBinding(rootView, etComplainContent,
                    listComplainChoice);
            AppMethodBeat.o(226717);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226717);
        throw nPE;
    }

    /**
     * The two-argument inflate attaches the inflated content to parent, and its return value is
     * ignored. bind then runs on parent, so both children must be reachable as descendants of
     * parent, which may already hold other views.
     */
    @NonNull
    public static BlockComplainCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(226716);
        // parent is both the attach target and the root for bind, so null is rejected up front
        // with the message "parent".
        if (parent == null) {
            NullPointerException nPE = new NullPointerException("parent");
            AppMethodBeat.o(226716);
            throw nPE;
        }
        inflater.inflate(R.layout.block_complain_common, parent);
        BlockComplainCommonBinding bind = bind(parent);
        AppMethodBeat.o(226716);
        return bind;
    }

    /**
     * Holds whatever view bind received; after inflate, this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
