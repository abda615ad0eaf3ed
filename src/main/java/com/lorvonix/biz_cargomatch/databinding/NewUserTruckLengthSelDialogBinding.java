/*
 * Binds the new-user truck length selection dialog layout: a LinearLayout root, a FrameLayout and
 * three text views. Either inflate overload builds the tree and delegates to bind. bind looks up
 * rl_content_view, tv_left, tv_right and tv_title in that order and returns a binding only when
 * all four exist; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class NewUserTruckLengthSelDialogBinding implements ViewBinding {
    /**
     * Declared as a FrameLayout; bind casts the rl_content_view child to that type, so changing
     * the layout's view class requires changing this field too.
     */
    public final FrameLayout rlContentView;
    private final LinearLayout rootView;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final TextView tvTitle;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219062);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219062);
        return rootLayout;
    }

    private NewUserTruckLengthSelDialogBinding(LinearLayout rootView, FrameLayout rlContentView, TextView tvLeft, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.rlContentView = rlContentView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static NewUserTruckLengthSelDialogBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219059);
        // Inflates with no parent and no attachment, leaving the caller to place the returned
        // root.
        NewUserTruckLengthSelDialogBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219059);
        return inflate;
    }

    public static NewUserTruckLengthSelDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219060);
        // attachToRoot is false so the dialog's root, not the parent, comes back for bind;
        // viewGroup only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.new_user_truck_length_sel_dialog, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        NewUserTruckLengthSelDialogBinding bind = bind(inflate);
        AppMethodBeat.o(219060);
        return bind;
    }

    public static NewUserTruckLengthSelDialogBinding bind(View view) {
        AppMethodBeat.i(219061);
        // viewId is updated before each search; if tv_right is missing, the message names tv_right
        // and tv_title is never searched.
        int viewId = R.id.rl_content_view;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(viewId);
        if (frameLayout != null) {
            viewId = R.id.tv_left;
            TextView textView = (TextView) view.findViewById(viewId);
            if (textView != null) {
                viewId = R.id.tv_right;
                TextView textView2 = (TextView) view.findViewById(viewId);
                if (textView2 != null) {
                    viewId = R.id.tv_title;
                    TextView textView3 = (TextView) view.findViewById(viewId);
                    if (textView3 != null) {
                        // Reached only after all four lookups succeed; the bound view must itself
                        // be a LinearLayout for this cast.
                        NewUserTruckLengthSelDialogBinding newUserTruckLengthSelDialogBinding = new NewUserTruckLengthSelDialogBinding((LinearLayout) view, frameLayout, textView, textView2, textView3);
                        AppMethodBeat.o(219061);
                        return newUserTruckLengthSelDialogBinding;
                    }
                }
            }
        }
        // getResourceName converts the failed ID into its resource name for the message, and
        // AppMethodBeat.o is called before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219061);
        throw nullPointerException;
    }
}
