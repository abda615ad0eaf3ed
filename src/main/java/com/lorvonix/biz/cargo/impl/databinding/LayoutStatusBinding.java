/*
 * Binds the status layout, whose root is a LinearLayout, to two text views and one image view.
 * Both inflate overloads delegate to bind, which looks up the three children in order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so a returned binding never holds null views.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btn;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView img;

    /**
     * Only bind calls this, after all three lookups returned non-null views.
     */
    private LayoutStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
                                @NonNull TextView content, @NonNull ImageView img) {
        this.rootView = rootView;
        this.btn = btn;
        this.content = content;
        this.img = img;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228601);
        LinearLayout root = rootView;
        AppMethodBeat.o(228601);
        return root;
    }

    @NonNull
    public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228598);
        // Delegates with a null parent and false, giving a detached root.
        LayoutStatusBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228598);
        return binding;
    }

    @NonNull
    public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228599);
        // attachToRoot stays false so inflate returns the layout's own LinearLayout root for bind;
        // any parent only provides layout params.
        View root = inflater.inflate(R.layout.layout_status, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutStatusBinding binding = bind(root);
        AppMethodBeat.o(228599);
        return binding;
    }

    @NonNull
    public static LayoutStatusBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228600);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Checked in the order btn, content, img. If content and img are both missing, btn is
            // found, id stays at R.id.content, and the error names content.
            id = R.id.btn;
            // btn is declared a TextView, so the view with this id must be a TextView or the
            // assignment throws ClassCastException.
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            LayoutStatusBinding binding = new LayoutStatusBinding((LinearLayout) rootView, btn, content, img);
            AppMethodBeat.o(228600);
            return binding;
        }
        // getResourceName turns the leftover id into its full name for the exception message, for
        // example content in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228600);
        throw e;
    }
}
