/*
 * Wraps the count-down timer layout, whose root is a FrameLayout, in an object that exposes its
 * eight child views as typed fields. inflate builds the tree from
 * R.layout.layout_detail_component_count_down_timer and passes the root to bind. bind finds the
 * children one after another and throws a NullPointerException naming the first missing id.
 * Matching AppMethodBeat.i and AppMethodBeat.o calls wrap each inflate and bind body for tracing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentCountDownTimerBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a FrameLayout; any other root type
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout countDownContainer;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final TextView minute;
    @NonNull
    public final TextView second;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView unitMin;
    @NonNull
    public final TextView unitSecond;

    /**
     * Only bind calls this, and only after confirming that all eight views are non-null.
     */
    private LayoutDetailComponentCountDownTimerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout countDownContainer, @NonNull ImageView imgBackground, @NonNull LinearLayout llTime,
            @NonNull TextView minute, @NonNull TextView second, @NonNull TextView text, @NonNull TextView unitMin,
            @NonNull TextView unitSecond) {
        this.rootView = rootView;
        this.countDownContainer = countDownContainer;
        this.imgBackground = imgBackground;
        this.llTime = llTime;
        this.minute = minute;
        this.second = second;
        this.text = text;
        this.unitMin = unitMin;
        this.unitSecond = unitSecond;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentCountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228192);
        // Passes a null parent and no attaching, so the root comes back detached and never reaches
        // the addView branch.
        LayoutDetailComponentCountDownTimerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228192);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentCountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228193);
        // attachToRoot is false so that the returned View stays the layout root, with the parent
        // only shaping its layout params. If attachToParent is true, a non-null parent is
        // required, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_detail_component_count_down_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentCountDownTimerBinding inflate = bind(root);
        AppMethodBeat.o(228193);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentCountDownTimerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228194);
        // Lookups run in the order countDownContainer, imgBackground, llTime, minute, second,
        // text, unitMin, unitSecond. id is updated before each one, so on failure it holds the
        // first id that was not found.
        int id = R.id.countDownContainer;

        LinearLayout countDownContainer = rootView.findViewById(id);
        if (countDownContainer != null) {
            id = R.id.imgBackground;

            ImageView imgBackground = rootView.findViewById(id);
            if (imgBackground != null) {
                id = R.id.ll_time;

                LinearLayout llTime = rootView.findViewById(id);
                if (llTime != null) {
                    id = R.id.minute;

                    TextView minute = rootView.findViewById(id);
                    if (minute != null) {
                        id = R.id.second;

                        TextView second = rootView.findViewById(id);
                        if (second != null) {
                            id = R.id.text;

                            TextView text = rootView.findViewById(id);
                            if (text != null) {
                                id = R.id.unit_min;

                                TextView unitMin = rootView.findViewById(id);
                                if (unitMin != null) {
                                    id = R.id.unit_second;

                                    TextView unitSecond = rootView.findViewById(id);
                                    if (unitSecond != null) {
                                        // All eight lookups succeeded; only now is rootView cast
                                        // to FrameLayout.
                                        LayoutDetailComponentCountDownTimerBinding layoutDetailComponentCountDownTimerBinding = new LayoutDetailComponentCountDownTimerBinding((FrameLayout) rootView, countDownContainer, imgBackground, llTime, minute, second, text, unitMin, unitSecond);
                                        AppMethodBeat.o(228194);
                                        return layoutDetailComponentCountDownTimerBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if minute and second are found but R.id.text is not, id equals R.id.text and
        // the message ends with that id's full resource name. The exception names text and not the
        // later unitMin or unitSecond, which were never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Trace exit is logged before throwing, keeping entry and exit paired even when bind
        // fails.
        AppMethodBeat.o(228194);
        throw nullPointerException;
    }
}
