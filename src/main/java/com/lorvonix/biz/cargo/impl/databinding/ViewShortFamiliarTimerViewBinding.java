/*
 * Binds the view_short_familiar_timer_view layout, a RelativeLayout that holds a header image and
 * three text views. Both inflate overloads funnel into bind, which checks the four children in
 * order. It either returns a fully populated binding or throws for the first missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewShortFamiliarTimerViewBinding implements ViewBinding {
    /**
     * Must be the layout's root, since bind casts the view it is given to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView ivHeader;

    public final TextView tvPreinfo;

    public final TextView tvTime;

    public final TextView tvUnit;

    @Override
    public View getRoot() {
        // Same object as getRoot_2, widened to View for the ViewBinding interface.
        AppMethodBeat.i(228939);
        RelativeLayout relativeLayout = getRoot_2();
        AppMethodBeat.o(228939);
        return relativeLayout;
    }

    private ViewShortFamiliarTimerViewBinding(RelativeLayout rootView, ImageView ivHeader,
            TextView tvPreinfo, TextView tvTime, TextView tvUnit) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.tvPreinfo = tvPreinfo;
        this.tvTime = tvTime;
        this.tvUnit = tvUnit;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static ViewShortFamiliarTimerViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228936);
        // No parent and no attach, so the view is returned detached.
        ViewShortFamiliarTimerViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228936);
        return inflate;
    }

    public static ViewShortFamiliarTimerViewBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228937);
        // Inflation never attaches here; addView attaches only when asked to, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_short_familiar_timer_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewShortFamiliarTimerViewBinding bind = bind(inflate);
        AppMethodBeat.o(228937);
        return bind;
    }

    public static ViewShortFamiliarTimerViewBinding bind(View view) {
        AppMethodBeat.i(228938);
        // id follows each lookup. For example, if iv_header and tv_preinfo are found but tv_time
        // is not, the exception names tv_time.
        int id = R.id.iv_header;
        ImageView ivHeader = (ImageView) view.findViewById(id);
        if (ivHeader != null) {
            id = R.id.tv_preinfo;
            TextView tvPreinfo = (TextView) view.findViewById(id);
            if (tvPreinfo != null) {
                id = R.id.tv_time;
                TextView tvTime = (TextView) view.findViewById(id);
                if (tvTime != null) {
                    id = R.id.tv_unit;
                    TextView tvUnit = (TextView) view.findViewById(id);
                    if (tvUnit != null) {
                        // Reached only after all four lookups succeed. The cast to RelativeLayout
                        // throws ClassCastException for any other root type.
                        ViewShortFamiliarTimerViewBinding viewShortFamiliarTimerViewBinding = new ViewShortFamiliarTimerViewBinding(
                                (RelativeLayout) view, ivHeader, tvPreinfo, tvTime, tvUnit);
                        AppMethodBeat.o(228938);
                        return viewShortFamiliarTimerViewBinding;
                    }
                }
            }
        }
        // The exit trace call runs before the throw to keep the pair matched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228938);
        throw nullPointerException;
    }
}
