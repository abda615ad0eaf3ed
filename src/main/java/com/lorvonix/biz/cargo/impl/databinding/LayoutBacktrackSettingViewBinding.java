/*
 * Binds one inflated layout with a LinearLayout root to nine children: five TextViews, two
 * ImageViews and two CheckBoxes, each held in a final field. inflate creates the root and
 * delegates to bind, which looks the children up in a fixed order. bind builds the instance only
 * if all nine exist and otherwise throws NullPointerException with the first missing id. Since
 * bind is the only route to the private constructor, a caller holding an instance can use every
 * field without null checks. Each public method is framed by AppMethodBeat.i and AppMethodBeat.o
 * with a shared number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBacktrackSettingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView along;
    @NonNull
    public final TextView alongSubtxt;
    @NonNull
    public final ImageView alongTip;
    @NonNull
    public final TextView backtrackOk;
    @NonNull
    public final CheckBox cbAlong;
    @NonNull
    public final CheckBox cbSurround;
    @NonNull
    public final TextView surround;
    @NonNull
    public final TextView surroundSubtxt;
    @NonNull
    public final ImageView surroundTip;

    /**
     * Only bind calls this, after its nine null checks, so the argument order here must match the
     * order bind passes them in.
     */
    private LayoutBacktrackSettingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView along, @NonNull TextView alongSubtxt, @NonNull ImageView alongTip, @NonNull TextView backtrackOk, @NonNull CheckBox cbAlong, @NonNull CheckBox cbSurround, @NonNull TextView surround, @NonNull TextView surroundSubtxt, @NonNull ImageView surroundTip) {
        this.rootView = rootView;
        this.along = along;
        this.alongSubtxt = alongSubtxt;
        this.alongTip = alongTip;
        this.backtrackOk = backtrackOk;
        this.cbAlong = cbAlong;
        this.cbSurround = cbSurround;
        this.surround = surround;
        this.surroundSubtxt = surroundSubtxt;
        this.surroundTip = surroundTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228037);
        AppMethodBeat.o(228037);
        return rootView;
    }

    @NonNull
    public static LayoutBacktrackSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228034);
        // A null parent and false leave the root detached, with layout params not resolved against
        // any container; the caller must attach getRoot() itself.
        LayoutBacktrackSettingViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228034);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228035);
        // parent is passed only so the root's layout params fit it; with attachToParent true, a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_backtrack_setting_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutBacktrackSettingViewBinding binding = bind(root);
        AppMethodBeat.o(228035);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228036);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            // The lookup order sets which id is reported: if along and along_subtxt exist but
            // along_tip does not, the break leaves id at R.id.along_tip, and later views such as
            // backtrack_ok are not searched.
            id = R.id.along;
            TextView along = rootView.findViewById(id);
            if (along == null) {
                break missingId;
            }

            id = R.id.along_subtxt;
            TextView alongSubtxt = rootView.findViewById(id);
            if (alongSubtxt == null) {
                break missingId;
            }

            id = R.id.along_tip;
            ImageView alongTip = rootView.findViewById(id);
            if (alongTip == null) {
                break missingId;
            }

            id = R.id.backtrack_ok;
            TextView backtrackOk = rootView.findViewById(id);
            if (backtrackOk == null) {
                break missingId;
            }

            id = R.id.cb_along;
            CheckBox cbAlong = rootView.findViewById(id);
            if (cbAlong == null) {
                break missingId;
            }

            id = R.id.cb_surround;
            CheckBox cbSurround = rootView.findViewById(id);
            if (cbSurround == null) {
                break missingId;
            }

            id = R.id.surround;
            TextView surround = rootView.findViewById(id);
            if (surround == null) {
                break missingId;
            }

            id = R.id.surround_subtxt;
            TextView surroundSubtxt = rootView.findViewById(id);
            if (surroundSubtxt == null) {
                break missingId;
            }

            id = R.id.surround_tip;
            ImageView surroundTip = rootView.findViewById(id);
            if (surroundTip == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views; the cast requires the
            // root to be a LinearLayout, or ClassCastException is thrown instead of the
            // missing-view error.
            LayoutBacktrackSettingViewBinding binding = new LayoutBacktrackSettingViewBinding((LinearLayout) rootView, along, alongSubtxt,
                    alongTip, backtrackOk, cbAlong, cbSurround, surround, surroundSubtxt, surroundTip);
            AppMethodBeat.o(228036);
            return binding;
        }
        // The o marker is recorded before the throw so the i entry for this method is closed on
        // the failing path as well.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228036);
        throw e;
    }
}
