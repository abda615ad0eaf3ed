/*
 * Wraps the push-check footer layout, a LinearLayout root holding one LinearLayout child,
 * check_push_sound_btn. The single-argument inflate calls the three-argument one, which inflates
 * the layout, attaches it only on request, and passes the root to bind. bind alone constructs
 * instances and throws if the child is absent. Paired AppMethodBeat.i and o calls share one
 * argument per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPushCheckFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The child is held as a LinearLayout, and bind returns it with exactly that type.
     */
    @NonNull
    public final LinearLayout checkPushSoundBtn;

    private LayoutPushCheckFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkPushSoundBtn) {
        this.rootView = rootView;
        this.checkPushSoundBtn = checkPushSoundBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPushCheckFooterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228534);
        LayoutPushCheckFooterBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228534);
        return inflate;
    }

    @NonNull
    public static LayoutPushCheckFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228535);
        // Inflation never attaches the view itself. The returned view is the footer, not the
        // parent, and addView does the optional attach.
        View root = inflater.inflate(R.layout.layout_push_check_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutPushCheckFooterBinding bind = bind(root);
        AppMethodBeat.o(228535);
        return bind;
    }

    @NonNull
    public static LayoutPushCheckFooterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228536);
        // With only one child to find, id never changes, so a failure always names
        // check_push_sound_btn.
        int id = R.id.check_push_sound_btn;
        LinearLayout checkPushSoundBtn = rootView.findViewById(R.id.check_push_sound_btn);
        if (checkPushSoundBtn != null) {
            // The root must be a LinearLayout, or this cast fails.
            LayoutPushCheckFooterBinding layoutPushCheckFooterBinding = new LayoutPushCheckFooterBinding((LinearLayout) rootView, checkPushSoundBtn);
            AppMethodBeat.o(228536);
            return layoutPushCheckFooterBinding;
        }
        // AppMethodBeat.o runs before the throw, so the trace pairing holds even on failure.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228536);
        throw nullPointerException;
    }
}
