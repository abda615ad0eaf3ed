/*
 * Binds the driver assign guarantee notice dialog: a LinearLayout root with a title, a message, a
 * negative text, a positive container, positive text and subtitle, and a spacer view. The
 * one-argument inflate forwards to the three-argument inflate, which inflates detached, optionally
 * adds the root to the parent and calls bind. bind resolves all seven children in sequence and
 * throws NullPointerException naming the first one missing. Entry and exit trace markers bracket
 * each static method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogDriverAssignGuaranteeNoticeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; being final, it fixes the root for the binding's lifetime.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llPositive;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvPositiveSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View because bind does not cast it, so any view class may carry the
     * view_margin ID in the layout.
     */
    @NonNull
    public final View viewMargin;

    /**
     * All fields are final and set once here, so a binding never changes which views it refers to.
     */
    private DialogDriverAssignGuaranteeNoticeBinding(@NonNull LinearLayout rootView,
                                                     @NonNull LinearLayout llPositive, @NonNull TextView tvMessage,
                                                     @NonNull TextView tvNegative, @NonNull TextView tvPositive,
                                                     @NonNull TextView tvPositiveSubtitle,
                                                     @NonNull TextView tvTitle, @NonNull View viewMargin) {
        this.rootView = rootView;
        this.llPositive = llPositive;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvPositiveSubtitle = tvPositiveSubtitle;
        this.tvTitle = tvTitle;
        this.viewMargin = viewMargin;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDriverAssignGuaranteeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227063);
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached; callers that need params should use the three-argument form.
        DialogDriverAssignGuaranteeNoticeBinding guaranteeNoticeBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227063);
        return guaranteeNoticeBinding;
    }

    @NonNull
    public static DialogDriverAssignGuaranteeNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227064);
        // false keeps the inflater from attaching while the parent still supplies layout params;
        // with attachToParent true, a null parent makes the addView below throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_driver_assign_guarantee_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDriverAssignGuaranteeNoticeBinding guaranteeNoticeBinding = bind(root);
        AppMethodBeat.o(227064);
        return guaranteeNoticeBinding;
    }

    @NonNull
    public static DialogDriverAssignGuaranteeNoticeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227065);
        int id;
        // Each lookup sets id first, so on the first null the labeled block is left with id naming
        // that view; a layout without tv_positive_subtitle fails with that name after four earlier
        // views were found, and tv_title and view_margin are never searched.
        missingId:
        {
            id = R.id.ll_positive;
            LinearLayout ll_positive = (LinearLayout) rootView.findViewById(id);
            if (ll_positive != null) {
                id = R.id.tv_message;
                TextView tv_message = (TextView) rootView.findViewById(id);
                if (tv_message != null) {
                    id = R.id.tv_negative;
                    TextView tv_negative = (TextView) rootView.findViewById(id);
                    if (tv_negative != null) {
                        id = R.id.tv_positive;
                        TextView tv_positive = (TextView) rootView.findViewById(id);
                        if (tv_positive != null) {
                            id = R.id.tv_positive_subtitle;
                            TextView tv_positive_subtitle = (TextView) rootView.findViewById(id);
                            if (tv_positive_subtitle != null) {
                                id = R.id.tv_title;
                                TextView tv_title = (TextView) rootView.findViewById(id);
                                if (tv_title != null) {
                                    id = R.id.view_margin;
                                    View view_margin = rootView.findViewById(id);
                                    if (view_margin != null) {
                                        // The root cast to LinearLayout throws ClassCastException
                                        // if bind was handed a view of another type.
                                        DialogDriverAssignGuaranteeNoticeBinding guaranteeNoticeBinding = new DialogDriverAssignGuaranteeNoticeBinding(
                                                (LinearLayout) rootView, ll_positive,
                                                tv_message, tv_negative, tv_positive,
                                                tv_positive_subtitle, tv_title, view_margin);
                                        AppMethodBeat.o(227065);
                                        return guaranteeNoticeBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Records the exit before throwing so every entry marker at the top of bind is matched, on
        // success or failure.
        AppMethodBeat.o(227065);
        throw e;
    }

}
