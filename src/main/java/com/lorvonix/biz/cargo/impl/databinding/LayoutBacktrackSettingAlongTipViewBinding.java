/*
 * Binds one inflated layout with a LinearLayout root to an ImageView and two TextViews, located by
 * id. inflate(inflater) calls the three-argument overload with no parent, which inflates the root
 * and passes it to bind. bind looks up the children in order and either builds the instance or
 * throws NullPointerException naming the first missing id. The private constructor is reached only
 * from bind, so none of the fields is ever null. AppMethodBeat.i and AppMethodBeat.o, with one
 * number per method, bracket each public method.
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

public final class LayoutBacktrackSettingAlongTipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView alongFloatImg;
    @NonNull
    public final TextView alongFloatSubtxt;
    @NonNull
    public final TextView alongFloatText;

    private LayoutBacktrackSettingAlongTipViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView alongFloatImg, @NonNull TextView alongFloatSubtxt, @NonNull TextView alongFloatText) {
        this.rootView = rootView;
        this.alongFloatImg = alongFloatImg;
        this.alongFloatSubtxt = alongFloatSubtxt;
        this.alongFloatText = alongFloatText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228029);
        AppMethodBeat.o(228029);
        return rootView;
    }

    @NonNull
    public static LayoutBacktrackSettingAlongTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228026);
        // Without a parent the root is left detached and its layout params are not resolved
        // against any container, so the caller adds getRoot() itself.
        LayoutBacktrackSettingAlongTipViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228026);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingAlongTipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228027);
        View root = inflater.inflate(R.layout.layout_backtrack_setting_along_tip_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the inflater itself never
            // attaches, since it receives false.
            parent.addView(root);
        }
        LayoutBacktrackSettingAlongTipViewBinding binding = bind(root);
        AppMethodBeat.o(228027);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingAlongTipViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228028);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            id = R.id.along_float_img;
            ImageView alongFloatImg = rootView.findViewById(id);
            if (alongFloatImg == null) {
                break missingId;
            }

            id = R.id.along_float_subtxt;
            TextView alongFloatSubtxt = rootView.findViewById(id);
            if (alongFloatSubtxt == null) {
                break missingId;
            }

            id = R.id.along_float_text;
            TextView alongFloatText = rootView.findViewById(id);
            if (alongFloatText == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null; the cast requires the layout's
            // root to be a LinearLayout.
            LayoutBacktrackSettingAlongTipViewBinding binding = new LayoutBacktrackSettingAlongTipViewBinding((LinearLayout) rootView,
                    alongFloatImg, alongFloatSubtxt, alongFloatText);
            AppMethodBeat.o(228028);
            return binding;
        }
        // o is recorded before the throw so the trace entry from i is closed on the failing path
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228028);
        throw e;
    }
}
