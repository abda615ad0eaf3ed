/*
 * Binds the views of the cargo_activity_heat_map layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up seventeen
 * child views by id in a fixed order and hands them, with the root, to the private constructor, so
 * any binding that exists holds every view. If an id is absent, no binding is made and a
 * NullPointerException naming that id is thrown. Each method body sits between AppMethodBeat.i and
 * AppMethodBeat.o calls that share one number, and each exit path calls o before it returns or
 * throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so a
 * binding keeps the same view objects for its whole life.
 */
public final class CargoActivityHeatMapBinding implements ViewBinding {
    /**
     * The root of the inflated layout is exposed only through getRoot; bind casts the view it is
     * given to RelativeLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CargoCommonTitleBar commonTitleBar;

    /**
     * ivLocate and ivRefresh are both held as RelativeLayout; bind casts the views with ids
     * iv_locate and iv_refresh to that type.
     */
    @NonNull
    public final RelativeLayout ivLocate;

    @NonNull
    public final RelativeLayout ivRefresh;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llHeatTime;

    @NonNull
    public final LinearLayout llNavi;

    /**
     * Typed as a FrameLayout; bind casts the view with id mv_select_loc_map_view to that type.
     */
    @NonNull
    public final FrameLayout mvSelectLocMapView;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RelativeLayout rlMapRoot;

    @NonNull
    public final TextView tvDis;

    @NonNull
    public final TextView tvGradle;

    @NonNull
    public final TextView tvLessCargo;

    @NonNull
    public final TextView tvLocateName;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeShort;

    /**
     * Typed as a plain View, this is the only lookup in bind with no cast, so any kind of view
     * with id view_divder is accepted.
     */
    @NonNull
    public final View viewDivder;

    /**
     * Takes the root and the views in the same order in which bind finds them; bind never passes
     * null here, because it checks each view before the call.
     */
    private CargoActivityHeatMapBinding(@NonNull RelativeLayout rootView,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull RelativeLayout ivLocate,
            @NonNull RelativeLayout ivRefresh, @NonNull LinearLayout llEmpty,
            @NonNull LinearLayout llHeatTime, @NonNull LinearLayout llNavi,
            @NonNull FrameLayout mvSelectLocMapView, @NonNull RelativeLayout rlLocation,
            @NonNull RelativeLayout rlMapRoot, @NonNull TextView tvDis, @NonNull TextView tvGradle,
            @NonNull TextView tvLessCargo, @NonNull TextView tvLocateName, @NonNull TextView tvNotice,
            @NonNull TextView tvTime, @NonNull TextView tvTimeShort, @NonNull View viewDivder) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.ivLocate = ivLocate;
        this.ivRefresh = ivRefresh;
        this.llEmpty = llEmpty;
        this.llHeatTime = llHeatTime;
        this.llNavi = llNavi;
        this.mvSelectLocMapView = mvSelectLocMapView;
        this.rlLocation = rlLocation;
        this.rlMapRoot = rlMapRoot;
        this.tvDis = tvDis;
        this.tvGradle = tvGradle;
        this.tvLessCargo = tvLessCargo;
        this.tvLocateName = tvLocateName;
        this.tvNotice = tvNotice;
        this.tvTime = tvTime;
        this.tvTimeShort = tvTimeShort;
        this.viewDivder = viewDivder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // getRoot does no lookup; it returns the root stored by the constructor, which is the same
        // object bind received.
        AppMethodBeat.i(226785);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(226785);
        return relativeLayout;
    }

    @NonNull
    public static CargoActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is inflated without
        // parent layout params and is left unattached.
        AppMethodBeat.i(226782);
        CargoActivityHeatMapBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(226782);
        return inflate;
    }

    @NonNull
    public static CargoActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226783);
        // Inflation always passes false for attaching, so the inflater uses parent only to build
        // layout params; attaching, if asked for, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.cargo_activity_heat_map, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly; the
        // view is added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityHeatMapBinding bind = bind(root);
        AppMethodBeat.o(226783);
        return bind;
    }

    @NonNull
    public static CargoActivityHeatMapBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226784);
        // id is set before each lookup and left unchanged when that lookup fails, so once the
        // nested checks fall through it names the first missing view; lookups run in field order,
        // from common_title_bar to view_divder.
        int id = R.id.common_title_bar;
        // Each cast checks the type of the view found: a view with the right id but a different
        // class raises ClassCastException rather than the missing-view error.
        CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(id);
        if (cargoCommonTitleBar != null) {
            id = R.id.iv_locate;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout != null) {
                id = R.id.iv_refresh;
                RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
                if (relativeLayout2 != null) {
                    id = R.id.ll_empty;
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.ll_heat_time;
                        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
                        if (linearLayout2 != null) {
                            id = R.id.ll_navi;
                            LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
                            if (linearLayout3 != null) {
                                id = R.id.mv_select_loc_map_view;
                                FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
                                if (frameLayout != null) {
                                    id = R.id.rl_location;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(id);
                                    if (relativeLayout3 != null) {
                                        id = R.id.rl_map_root;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) rootView.findViewById(id);
                                        if (relativeLayout4 != null) {
                                            id = R.id.tv_dis;
                                            // Worked case: if the layout lacks tv_dis, the first
                                            // nine lookups succeed, id is left at R.id.tv_dis,
                                            // every inner block is skipped, and the exception
                                            // message ends with the resource name of tv_dis.
                                            TextView textView = (TextView) rootView.findViewById(id);
                                            if (textView != null) {
                                                id = R.id.tv_gradle;
                                                TextView textView2 = (TextView) rootView.findViewById(id);
                                                if (textView2 != null) {
                                                    id = R.id.tv_less_cargo;
                                                    TextView textView3 = (TextView) rootView.findViewById(id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_locate_name;
                                                        TextView textView4 = (TextView) rootView.findViewById(id);
                                                        if (textView4 != null) {
                                                            id = R.id.tv_notice;
                                                            TextView textView5 = (TextView) rootView.findViewById(id);
                                                            if (textView5 != null) {
                                                                id = R.id.tv_time;
                                                                TextView textView6 = (TextView) rootView.findViewById(id);
                                                                if (textView6 != null) {
                                                                    id = R.id.tv_time_short;
                                                                    TextView textView7 = (TextView) rootView.findViewById(id);
                                                                    if (textView7 != null) {
                                                                        id = R.id.view_divder;
                                                                        View findViewById = rootView.findViewById(id);
                                                                        if (findViewById != null) {
                                                                            // This line is reached only when all seventeen
                                                                            // lookups found a view; the root is cast to
                                                                            // RelativeLayout only here, so a missing view is
                                                                            // reported before a wrong root type.
                                                                            CargoActivityHeatMapBinding cargoActivityHeatMapBinding = new CargoActivityHeatMapBinding((RelativeLayout) rootView, cargoCommonTitleBar, relativeLayout, relativeLayout2, linearLayout, linearLayout2, linearLayout3, frameLayout, relativeLayout3, relativeLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, findViewById);
                                                                            AppMethodBeat.o(226784);
                                                                            return cargoActivityHeatMapBinding;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view was not found; id holds the one that is missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The exception is built before o is called and thrown after it, so the trace pair also
        // closes on the failure path.
        AppMethodBeat.o(226784);
        throw nullPointerException;
    }
}
