/*
 * Binds the activity_cashback_cargo_list layout, giving typed access to its title bar, cashback
 * filter view, fragment container, share button and the share button's RelativeLayout. Callers use
 * the inflate overloads, which delegate to bind, or call bind on an existing root. bind finds the
 * five children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Every public method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls that share a
 * number.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CashbackFilterView;
import com.lorvonix.biz_cargomatch.R;

/**
 * Created only by bind through the private constructor, so each public field refers to a view
 * found under the same LinearLayout root.
 */
public final class ActivityCashbackCargoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final CashbackFilterView cfvFilter;

    /**
     * The FrameLayout found under fragment_container; the binding itself never adds anything to
     * it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final Button shareBtn;

    @NonNull
    public final RelativeLayout shareRela;

    private ActivityCashbackCargoListBinding(@NonNull LinearLayout rootView,
                                             @NonNull CargoCommonTitleBar cctTitlebar,
                                             @NonNull CashbackFilterView cfvFilter,
                                             @NonNull FrameLayout fragmentContainer,
                                             @NonNull Button shareBtn,
                                             @NonNull RelativeLayout shareRela) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.shareBtn = shareBtn;
        this.shareRela = shareRela;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218764);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(218764);
        return linearLayout;
    }

    @NonNull
    public static ActivityCashbackCargoListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218761);
        ActivityCashbackCargoListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218761);
        return inflate;
    }

    /**
     * Inflates without attaching and then adds the root by hand when asked. A true attachToParent
     * with a null parent therefore fails in addView before bind runs.
     */
    @NonNull
    public static ActivityCashbackCargoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218762);
        View root = inflater.inflate(R.layout.activity_cashback_cargo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityCashbackCargoListBinding bind = bind(root);
        AppMethodBeat.o(218762);
        return bind;
    }

    @NonNull
    public static ActivityCashbackCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218763);
        // Ids are checked in this order: cct_titlebar, cfv_filter, fragment_container, share_btn,
        // share_rela. i tracks the one in progress for the error message.
        int i = R.id.cct_titlebar;
        CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(i);
        if (cargoCommonTitleBar != null) {
            i = R.id.cfv_filter;
            CashbackFilterView cashbackFilterView = (CashbackFilterView) rootView.findViewById(i);
            if (cashbackFilterView != null) {
                i = R.id.fragment_container;
                FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
                if (frameLayout != null) {
                    i = R.id.share_btn;
                    Button button = (Button) rootView.findViewById(i);
                    if (button != null) {
                        i = R.id.share_rela;
                        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(i);
                        if (relativeLayout != null) {
                            // The root cast to LinearLayout happens only after all five lookups
                            // succeed, so a root of another class throws ClassCastException at
                            // this step.
                            ActivityCashbackCargoListBinding activityCashbackCargoListBinding = new ActivityCashbackCargoListBinding((LinearLayout) rootView, cargoCommonTitleBar, cashbackFilterView, frameLayout, button, relativeLayout);
                            AppMethodBeat.o(218763);
                            return activityCashbackCargoListBinding;
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup returned null. For example, a layout lacking share_btn
        // reports that id, even though share_rela was never checked.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(218763);
        throw nullPointerException;
    }
}
