/*
 * Binds view_guide_msg, whose root is a LinearLayout, to two arrow images, two text views and a
 * plain line view. The inflate overloads create the tree and hand it to bind. bind resolves five
 * ids in a fixed order and throws with the first missing name, or else builds the binding. getRoot
 * and getRoot_2 both return that same root.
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

public final class ViewGuideMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvGuideHintTop;

    /**
     * Kept as a plain View, so view_line can be any view class; bind does no cast for it.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    @Override
    public View getRoot() {
        AppMethodBeat.i(228837);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228837);
        return linearLayout;
    }

    private ViewGuideMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowDown,
            @NonNull ImageView ivArrowUp, @NonNull TextView tvBtn, @NonNull TextView tvGuideHintTop,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivArrowDown = ivArrowDown;
        this.ivArrowUp = ivArrowUp;
        this.tvBtn = tvBtn;
        this.tvGuideHintTop = tvGuideHintTop;
        this.viewLine = viewLine;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228834);
        // With no parent and attach false, the root stays detached and has no parent layout
        // params.
        ViewGuideMsgBinding bind = inflate(inflater, null, false);
        AppMethodBeat.o(228834);
        return bind;
    }

    @NonNull
    public static ViewGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228835);
        // The parent only supplies layout params to the inflater, and addView attaches the root
        // afterward. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.view_guide_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGuideMsgBinding bind = bind(root);
        AppMethodBeat.o(228835);
        return bind;
    }

    @NonNull
    public static ViewGuideMsgBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228836);
        // Each lookup first sets i to its id. If iv_arrow_up is absent, only iv_arrow_down has
        // been found, and the error names iv_arrow_up.
        int i = R.id.iv_arrow_down;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.iv_arrow_up;
            ImageView imageView2 = (ImageView) rootView.findViewById(i);
            if (imageView2 != null) {
                i = R.id.tv_btn;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    i = R.id.tv_guide_hint_top;
                    TextView textView2 = (TextView) rootView.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.view_line;
                        View findViewById = rootView.findViewById(i);
                        if (findViewById != null) {
                            // The root cast to LinearLayout happens only once all five children
                            // exist, so a wrong root type surfaces as ClassCastException.
                            ViewGuideMsgBinding viewGuideMsgBinding = new ViewGuideMsgBinding((LinearLayout) rootView, imageView, imageView2, textView, textView2, findViewById);
                            AppMethodBeat.o(228836);
                            return viewGuideMsgBinding;
                        }
                    }
                }
            }
        }
        // getResourceName gives a name like "package:id/iv_arrow_up" for the message, and the o
        // call is made before the throw.
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(228836);
        throw exception;
    }
}
