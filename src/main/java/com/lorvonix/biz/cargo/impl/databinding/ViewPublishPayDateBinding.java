/*
 * Gives typed access to the view_publish_pay_date layout: a RelativeLayout root holding an input
 * field and three text labels. The inflate overloads create the view and pass it to bind. bind
 * looks up the four children by ID in a fixed order and throws NullPointerException naming the
 * first missing one. It casts the root only when it builds the binding. Each method brackets its
 * work with a matching AppMethodBeat.i/o pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewPublishPayDateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvRequire;

    /**
     * Private: bind is the only caller, and it passes each argument only after finding it
     * non-null.
     */
    private ViewPublishPayDateBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
                                      @NonNull TextView tvDesc, @NonNull TextView tvLabel,
                                      @NonNull TextView tvRequire) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvDesc = tvDesc;
        this.tvLabel = tvLabel;
        this.tvRequire = tvRequire;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228917);
        RelativeLayout root = rootView;
        AppMethodBeat.o(228917);
        return root;
    }

    @NonNull
    public static ViewPublishPayDateBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228914);
        // Null parent and false: the root is returned detached and without parent LayoutParams.
        ViewPublishPayDateBinding viewPublishPayDateBinding = inflate(inflater, null, false);
        AppMethodBeat.o(228914);
        return viewPublishPayDateBinding;
    }

    @NonNull
    public static ViewPublishPayDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        AppMethodBeat.i(228915);
        // The inflater does not attach; parent only supplies LayoutParams for the root, and the
        // optional addView below does the attaching.
        View root = inflater.inflate(R.layout.view_publish_pay_date, parent, false);
        // attachToParent true with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPublishPayDateBinding viewPublishPayDateBinding = bind(root);
        AppMethodBeat.o(228915);
        return viewPublishPayDateBinding;
    }

    @NonNull
    public static ViewPublishPayDateBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228916);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // These lookups run in order and stop at the first miss, so that view is the one
            // named.
            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_require;
            TextView tvRequire = rootView.findViewById(id);
            if (tvRequire == null) {
                break missingId;
            }

            ViewPublishPayDateBinding viewPublishPayDateBinding = new ViewPublishPayDateBinding(
                    (RelativeLayout) rootView, etInput, tvDesc, tvLabel, tvRequire);
            AppMethodBeat.o(228916);
            return viewPublishPayDateBinding;
        }
        // For example, if et_input and tv_desc are found but tv_label is absent, id is
        // R.id.tv_label, tv_require is never looked up, and the message names tv_label.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // The exit mark precedes the throw so the trace pair closes on this path too.
        AppMethodBeat.o(228916);
        throw nullPointerException;
    }
}
