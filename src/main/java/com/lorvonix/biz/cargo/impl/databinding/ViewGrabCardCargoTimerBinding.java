/*
 * Binds view_grab_card_cargo_timer, whose root is a LinearLayout, to fields for an inner
 * LinearLayout, a plain top view and two text views. inflate makes the tree and passes it to bind,
 * which looks up four ids in order and throws, naming the first absent one. getRoot and getRoot_2
 * return the same root.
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

public final class ViewGrabCardCargoTimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llGrab;

    /**
     * Stored as a plain View, so bind accepts any view class under top_view without a cast.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTime;

    @NonNull
    @Override
    public View getRoot() {
        AppMethodBeat.i(228833);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228833);
        return linearLayout;
    }

    private ViewGrabCardCargoTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGrab,
            @NonNull View topView, @NonNull TextView tvDesc, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llGrab = llGrab;
        this.topView = topView;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewGrabCardCargoTimerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228830);
        // A null parent and no attach leave the root detached, without parent layout params.
        ViewGrabCardCargoTimerBinding bind = inflate(inflater, null, false);
        AppMethodBeat.o(228830);
        return bind;
    }

    @NonNull
    public static ViewGrabCardCargoTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228831);
        // Attaching is done by hand after inflation under the flag. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_grab_card_cargo_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGrabCardCargoTimerBinding bind = bind(root);
        AppMethodBeat.o(228831);
        return bind;
    }

    @NonNull
    public static ViewGrabCardCargoTimerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228832);
        // i is reassigned before every lookup. If tv_desc is missing, ll_grab and top_view are
        // found, i stays R.id.tv_desc, and tv_time is never searched.
        int i = R.id.ll_grab;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
        if (linearLayout != null) {
            i = R.id.top_view;
            View findViewById = rootView.findViewById(i);
            if (findViewById != null) {
                i = R.id.tv_desc;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    i = R.id.tv_time;
                    TextView textView2 = (TextView) rootView.findViewById(i);
                    if (textView2 != null) {
                        // The root is cast to LinearLayout only after all four children are found,
                        // so a wrong root type gives ClassCastException, never the missing-view
                        // error.
                        ViewGrabCardCargoTimerBinding viewGrabCardCargoTimerBinding = new ViewGrabCardCargoTimerBinding((LinearLayout) rootView, linearLayout, findViewById, textView, textView2);
                        AppMethodBeat.o(228832);
                        return viewGrabCardCargoTimerBinding;
                    }
                }
            }
        }
        // The message ends with the full resource name, for example "package:id/tv_desc".
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(228832);
        throw exception;
    }
}
