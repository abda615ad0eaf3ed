/*
 * Binds three views of layout_express_secret to typed fields: an ImageView and two TextViews.
 * inflate inflates the layout into a parent that must be given and passes that parent to bind, so
 * the parent is the root. bind looks each view up in a fixed order and throws a
 * NullPointerException at the first one that is absent. AppMethodBeat.i and .o calls with a
 * matching number wrap each method, and .o runs before each return and each explicit throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutExpressSecretBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvEndSceret;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, after all three lookups have
     * returned views.
     */
    private LayoutExpressSecretBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
                                       @NonNull TextView tvEndSceret, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvEndSceret = tvEndSceret;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutExpressSecretBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        AppMethodBeat.i(228348);
        // A null parent ends here with a NullPointerException whose message is "parent", because
        // @NonNull is only an annotation.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228348);
            throw e;
        } else {
            // The two-argument inflate attaches the content under parent, which is why bind runs
            // on parent and parent becomes getRoot().
            inflater.inflate(R.layout.layout_express_secret, parent);
            LayoutExpressSecretBinding binding = bind(parent);
            AppMethodBeat.o(228348);
            return binding;
        }
    }

    @NonNull
    public static LayoutExpressSecretBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228349);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            // The lookups run in the order iv_arrow, tv_end_sceret, tv_title, and only the first
            // missing id is reported. For example, if both iv_arrow and tv_title are absent, the
            // message names iv_arrow.
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_end_sceret;
            TextView tvEndSceret = rootView.findViewById(id);
            if (tvEndSceret == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            LayoutExpressSecretBinding binding = new LayoutExpressSecretBinding(rootView, ivArrow, tvEndSceret, tvTitle);
            AppMethodBeat.o(228349);
            return binding;
        }

        // The resource name of the last id tried is put into the message, so the exception points
        // to the layout entry that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228349);
        throw e;
    }
}
