/*
 * Binds the share-sheet bottom agreement layout: a FrameLayout root with a CheckBox, a FrameLayout
 * named fl_cb_agreement, and an agreement TextView. inflate creates the view tree and bind
 * resolves the three children in order, so a binding exists only when all three are present.
 * Callers outside reach instances only through inflate or bind. Each method pairs AppMethodBeat.i
 * with AppMethodBeat.o, including on the throwing path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShareBottomAgreementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbAgreement;

    /**
     * This is a separate child found by its own id, and it has the same FrameLayout type as the
     * root.
     */
    @NonNull
    public final FrameLayout flCbAgreement;

    @NonNull
    public final TextView tvAgreement;

    private LayoutShareBottomAgreementBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgreement, @NonNull FrameLayout flCbAgreement, @NonNull TextView tvAgreement) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.flCbAgreement = flCbAgreement;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareBottomAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228554);
        // Delegates with a null parent and false, giving an unattached view.
        LayoutShareBottomAgreementBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228554);
        return inflate;
    }

    @NonNull
    public static LayoutShareBottomAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228555);
        // attachToRoot is false, so the returned view is the agreement layout. addView attaches it
        // to the parent only when the caller asks.
        View root = inflater.inflate(R.layout.layout_share_bottom_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShareBottomAgreementBinding bind = bind(root);
        AppMethodBeat.o(228555);
        return bind;
    }

    @NonNull
    public static LayoutShareBottomAgreementBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228556);
        // The order is cb_agreement, fl_cb_agreement, tv_agreement, and id is reassigned before
        // each lookup. If the checkbox exists but fl_cb_agreement does not, the exception names
        // fl_cb_agreement and tv_agreement is never looked up.
        int id = R.id.cb_agreement;
        CheckBox cbAgreement = rootView.findViewById(R.id.cb_agreement);
        if (cbAgreement != null) {
            id = R.id.fl_cb_agreement;
            FrameLayout flCbAgreement = rootView.findViewById(R.id.fl_cb_agreement);
            if (flCbAgreement != null) {
                id = R.id.tv_agreement;
                TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
                if (tvAgreement != null) {
                    // The cast requires the root to be a FrameLayout.
                    LayoutShareBottomAgreementBinding layoutShareBottomAgreementBinding = new LayoutShareBottomAgreementBinding((FrameLayout) rootView, cbAgreement, flCbAgreement, tvAgreement);
                    AppMethodBeat.o(228556);
                    return layoutShareBottomAgreementBinding;
                }
            }
        }
        // The message carries the full resource name of the first missing child, not the raw
        // integer id.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228556);
        throw nullPointerException;
    }
}
