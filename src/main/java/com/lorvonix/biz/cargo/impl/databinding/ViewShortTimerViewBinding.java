/*
 * Binds the view_short_timer_view layout: a LinearLayout root with a header image and three text
 * views, plus llBg, which bind sets to the root itself instead of looking it up by id. Both
 * inflate overloads route into bind, which checks the four looked-up ids in order and throws for
 * the first one missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewShortTimerViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivHeader;

    /**
     * Same object as rootView, so setting its background changes the root's.
     */
    public final LinearLayout llBg;

    public final TextView tvPreinfo;

    public final TextView tvTime;

    public final TextView tvUnit;

    @Override
    public View getRoot() {
        // Delegates to getRoot_2 and widens the result to View for the ViewBinding interface.
        AppMethodBeat.i(228943);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228943);
        return linearLayout;
    }

    private ViewShortTimerViewBinding(LinearLayout rootView, ImageView ivHeader, LinearLayout llBg,
            TextView tvPreinfo, TextView tvTime, TextView tvUnit) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.llBg = llBg;
        this.tvPreinfo = tvPreinfo;
        this.tvTime = tvTime;
        this.tvUnit = tvUnit;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static ViewShortTimerViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228940);
        // No parent and no attach, so the view comes back detached.
        ViewShortTimerViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228940);
        return inflate;
    }

    public static ViewShortTimerViewBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228941);
        // Inflation never attaches here; addView attaches only when asked to, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_short_timer_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewShortTimerViewBinding bind = bind(inflate);
        AppMethodBeat.o(228941);
        return bind;
    }

    public static ViewShortTimerViewBinding bind(View view) {
        AppMethodBeat.i(228942);
        // The root is cast right after this first lookup succeeds, so a root that is not a
        // LinearLayout throws ClassCastException before any text view is checked.
        int id = R.id.iv_header;
        ImageView ivHeader = (ImageView) view.findViewById(id);
        if (ivHeader != null) {
            // The root layout doubles as the background container
            LinearLayout llBg = (LinearLayout) view;
            id = R.id.tv_preinfo;
            TextView tvPreinfo = (TextView) view.findViewById(id);
            if (tvPreinfo != null) {
                id = R.id.tv_time;
                TextView tvTime = (TextView) view.findViewById(id);
                if (tvTime != null) {
                    id = R.id.tv_unit;
                    TextView tvUnit = (TextView) view.findViewById(id);
                    if (tvUnit != null) {
                        // The same llBg reference fills both the root parameter and the llBg
                        // parameter.
                        ViewShortTimerViewBinding viewShortTimerViewBinding = new ViewShortTimerViewBinding(llBg, ivHeader, llBg, tvPreinfo, tvTime, tvUnit);
                        AppMethodBeat.o(228942);
                        return viewShortTimerViewBinding;
                    }
                }
            }
        }
        // The exit trace call runs before the throw to keep the pair matched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228942);
        throw nullPointerException;
    }
}
