/*
 * Inflates or binds the dialog_carriage_notice layout and holds its root LinearLayout and four
 * TextViews as final fields. Both inflate overloads end in bind. bind finds each view by id and
 * either returns a complete instance or throws, so a binding never holds a null view. Each static
 * method and getRoot brackets its body with AppMethodBeat.i and AppMethodBeat.o under one shared
 * number, and closes that bracket before returning or throwing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressWarnings("all")
final public class DialogCarriageNoticeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvCargoInfo;

    public final TextView tvConsignorInfo;

    public final TextView tvLineInfo;

    public final TextView tvStr;

    /**
     * Private, so an instance is only created by bind, after every view has been found.
     */
    private DialogCarriageNoticeBinding(
            final LinearLayout rootView,
            final TextView tvCargoInfo,
            final TextView tvConsignorInfo,
            final TextView tvLineInfo,
            final TextView tvStr
    ) {
        this.rootView = rootView;
        this.tvCargoInfo = tvCargoInfo;
        this.tvConsignorInfo = tvConsignorInfo;
        this.tvLineInfo = tvLineInfo;
        this.tvStr = tvStr;
    }

    @Override
    public LinearLayout getRoot() {
       AppMethodBeat.i(227030);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(227030);
        return root;
    }

    public static DialogCarriageNoticeBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227027);
        DialogCarriageNoticeBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227027);
        return binding;
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only supplies layout
     * params, and the view is added by hand afterwards. parent must be non-null whenever
     * attachToParent is true, or addView throws a NullPointerException.
     */
    public static DialogCarriageNoticeBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227028);
        final View root = inflat.inflate(R.layout.dialog_carriage_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogCarriageNoticeBinding binding = bind(root);
       AppMethodBeat.o(227028);
        return binding;
    }

    public static DialogCarriageNoticeBinding bind(final View rootView) {
       AppMethodBeat.i(227029);
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing one. For example, if tv_cargo_info and tv_consignor_info are found but
        // tv_line_info is not, id ends as R.id.tv_line_info and tv_str is never searched.
        missingId:
        {
            id = R.id.tv_cargo_info;
            final TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_consignor_info;
            final TextView tvConsignorInfo = rootView.findViewById(id);
            if (tvConsignorInfo == null) {
                break missingId;
            }

            id = R.id.tv_line_info;
            final TextView tvLineInfo = rootView.findViewById(id);
            if (tvLineInfo == null) {
                break missingId;
            }

            id = R.id.tv_str;
            final TextView tvStr = rootView.findViewById(id);
            if (tvStr == null) {
                break missingId;
            }

            DialogCarriageNoticeBinding binding = new DialogCarriageNoticeBinding(
                    (LinearLayout) rootView, tvCargoInfo,
                    tvConsignorInfo, tvLineInfo, tvStr);
           AppMethodBeat.o(227029);
            return binding;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       AppMethodBeat.o(227029);
        throw e;
    }

}
