/*
 * Holds typed references to the three child views of the view_filtr_usually_use layout: a
 * RecyclerView list, a hint label and a title. inflate attaches the layout to a caller's parent
 * and binds against that parent. bind looks up mhrv_list, tv_hint_label and tv_title in that order
 * and throws naming the first one missing. Both static methods pair AppMethodBeat entry and exit
 * calls on each return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewFiltrUsuallyUseBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, which getRoot returns.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView mhrvList;

    @NonNull
    public final TextView tvHintLabel;

    @NonNull
    public final TextView tvTitle;

    private ViewFiltrUsuallyUseBinding(@NonNull View rootView, @NonNull RecyclerView mhrvList,
            @NonNull TextView tvHintLabel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.mhrvList = mhrvList;
        this.tvHintLabel = tvHintLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFiltrUsuallyUseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228814);
        // A null parent throws NullPointerException("parent"), with the exit marker called first.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228814);
            throw e;
        }
        // The two-argument inflate attaches to parent, so parent is the search root for bind.
        inflater.inflate(R.layout.view_filtr_usually_use, parent);
        ViewFiltrUsuallyUseBinding bind = bind(parent);
        AppMethodBeat.o(228814);
        return bind;
    }

    @NonNull
    public static ViewFiltrUsuallyUseBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228815);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // With the list present but tv_hint_label missing, the block is left at the second check,
        // and the message ends with that id's full resource name as given by getResourceName.
        missingId: {
            id = R.id.mhrv_list;
            RecyclerView mhrvList = rootView.findViewById(id);
            if (mhrvList == null) {
                break missingId;
            }

            id = R.id.tv_hint_label;
            TextView tvHintLabel = rootView.findViewById(id);
            if (tvHintLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            ViewFiltrUsuallyUseBinding binding = new ViewFiltrUsuallyUseBinding(rootView, mhrvList, tvHintLabel, tvTitle);
            AppMethodBeat.o(228815);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228815);
        throw e;
    }
}
