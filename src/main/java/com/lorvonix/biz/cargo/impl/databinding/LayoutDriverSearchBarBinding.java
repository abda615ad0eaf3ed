/*
 * Binds the layout_driver_search_bar layout, a RelativeLayout root with an edit field, a clear
 * icon and a search text, to typed fields. inflate builds the view tree and passes its root to
 * bind. bind finds the three views by id in declaration order and throws on the first one missing,
 * naming it by resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDriverSearchBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Text input field; bind requires the view with id et_driver to be assignable to EditText.
     */
    @NonNull
    public final EditText etDriver;

    /**
     * Clear icon found by id iv_clear_content; only its presence and ImageView type are checked
     * here.
     */
    @NonNull
    public final ImageView ivClearContent;

    @NonNull
    public final TextView tvSearch;

    private LayoutDriverSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDriver,
                                         @NonNull ImageView ivClearContent, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etDriver = etDriver;
        this.ivClearContent = ivClearContent;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228341);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228341);
        return root;
    }

    @NonNull
    public static LayoutDriverSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228338);
        LayoutDriverSearchBarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228338);
        return binding;
    }

    @NonNull
    public static LayoutDriverSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(228339);
        // The root takes layout params from parent but stays detached unless attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_driver_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDriverSearchBarBinding binding = bind(root);
        AppMethodBeat.o(228339);
        return binding;
    }

    @NonNull
    public static LayoutDriverSearchBarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228340);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so a missing et_driver is reported ahead of any later missing view.
            id = R.id.et_driver;
            EditText etDriver = rootView.findViewById(id);
            if (etDriver == null) {
                break missingId;
            }

            id = R.id.iv_clear_content;
            ImageView ivClearContent = rootView.findViewById(id);
            if (ivClearContent == null) {
                break missingId;
            }

            // The last lookup. Passing it means all three children were found.
            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            LayoutDriverSearchBarBinding binding = new LayoutDriverSearchBarBinding((RelativeLayout) rootView, etDriver,
                    ivClearContent, tvSearch);
            AppMethodBeat.o(228340);
            return binding;
        }
        // The message is built from the id of the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228340);
        throw exception;
    }
}
