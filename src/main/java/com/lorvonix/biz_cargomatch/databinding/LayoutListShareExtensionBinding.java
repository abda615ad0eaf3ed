/*
 * Binds the layout_list_share_extension layout: a RelativeLayout root with an ImageView close_iv,
 * a plain View lin_v and a TextView return_tv. inflate loads the layout and passes its root to
 * bind, which looks up close_iv, lin_v and return_tv in that order. When all three exist, bind
 * returns them in a binding. The first absent view ends the lookups and raises a
 * NullPointerException whose message carries its resource name.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutListShareExtensionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeIv;

    /**
     * Held as a plain View, so the lookup accepts whatever widget type the layout gives lin_v,
     * without any cast check.
     */
    @NonNull
    public final View linV;

    @NonNull
    public final TextView returnTv;

    private LayoutListShareExtensionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
            @NonNull View linV, @NonNull TextView returnTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.linV = linV;
        this.returnTv = returnTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListShareExtensionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219033);
        LayoutListShareExtensionBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219033);
        return binding;
    }

    @NonNull
    public static LayoutListShareExtensionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219034);
        // attachToRoot false makes inflate return the layout's root instead of parent, and bind
        // needs that root to find the three children.
        View root = inflater.inflate(R.layout.layout_list_share_extension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutListShareExtensionBinding binding = bind(root);
        AppMethodBeat.o(219034);
        return binding;
    }

    @NonNull
    public static LayoutListShareExtensionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219035);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.lin_v;
            View linV = rootView.findViewById(id);
            if (linV == null) {
                break missingId;
            }

            id = R.id.return_tv;
            TextView returnTv = rootView.findViewById(id);
            if (returnTv == null) {
                break missingId;
            }

            LayoutListShareExtensionBinding binding = new LayoutListShareExtensionBinding((RelativeLayout) rootView,
                    closeIv, linV, returnTv);
            AppMethodBeat.o(219035);
            return binding;
        }
        // Converts the numeric id to its resource name, so a missing return_tv yields a message
        // ending in id/return_tv after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219035);
        throw exception;
    }
}
