/*
 * Binds the wheel-based next-time dialog layout. Its RelativeLayout root holds a LinearLayout
 * container, two WheelView instances for day and time, a top view, and cancel, confirm and title
 * text views. Either inflate overload leads into bind, which checks seven child ids one after
 * another. bind builds the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first absent id. The class stores references only and sets no
 * content, listeners or wheel data.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView;

public final class LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding implements ViewBinding {
    public final LinearLayout containerTimeItems;
    /**
     * Bound from day_wheel_view. Its sibling timeWheelView has the same type and comes from
     * time_wheel_view, so only the id tells the two apart.
     */
    public final WheelView dayWheelView;
    private final RelativeLayout rootView;
    public final WheelView timeWheelView;
    public final View topView;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTitle;

    public View getRoot() {
        AppMethodBeat.i(218996);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(218996);
        return rootView2;
    }

    /**
     * dayWheelView and timeWheelView share one type, as do the three TextView arguments, so the
     * compiler cannot catch a swap of their positions here or in the call from bind.
     */
    private LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding(RelativeLayout rootView, LinearLayout containerTimeItems, WheelView dayWheelView, WheelView timeWheelView, View topView, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
        this.rootView = rootView;
        this.containerTimeItems = containerTimeItems;
        this.dayWheelView = dayWheelView;
        this.timeWheelView = timeWheelView;
        this.topView = topView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(218993);
        LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218993);
        return inflate;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218994);
        // The parent, if given, affects only layout params during inflation. Attaching depends
        // solely on attachToParent, which needs a non-null viewGroup when true.
        View inflate = layoutInflater.inflate(R.layout.layout_intelligence_broadcast_info_next_time_wheelview_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding bind = bind(inflate);
        AppMethodBeat.o(218994);
        return bind;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding bind(View view) {
        AppMethodBeat.i(218995);
        // Each level of nesting adds one found view and moves id to the next name. If all six
        // earlier children exist but tv_title does not, id ends as R.id.tv_title and the final
        // throw reports it.
        int id = R.id.container_time_items;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.day_wheel_view;
            WheelView wheelView = (WheelView) view.findViewById(id);
            if (wheelView != null) {
                id = R.id.time_wheel_view;
                WheelView wheelView2 = (WheelView) view.findViewById(id);
                if (wheelView2 != null) {
                    id = R.id.top_view;
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        id = R.id.tv_cancel;
                        TextView textView = (TextView) view.findViewById(id);
                        if (textView != null) {
                            id = R.id.tv_confirm;
                            TextView textView2 = (TextView) view.findViewById(id);
                            if (textView2 != null) {
                                id = R.id.tv_title;
                                TextView textView3 = (TextView) view.findViewById(id);
                                if (textView3 != null) {
                                    // The root cast to RelativeLayout comes last. A layout of the
                                    // wrong root type therefore passes all seven lookups and then
                                    // throws ClassCastException here.
                                    LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding layoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding = new LayoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding((RelativeLayout) view, linearLayout, wheelView, wheelView2, findViewById, textView, textView2, textView3);
                                    AppMethodBeat.o(218995);
                                    return layoutIntelligenceBroadcastInfoNextTimeWheelviewDialogBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit marker is recorded before throwing, so the tracing pair closes on the failure
        // path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218995);
        throw nullPointerException;
    }
}
