/*
 * Inflates or binds the fragment_intelligence_goods layout and exposes its RelativeLayout root and
 * sixteen child views as typed final fields. The children include containers for the list, the
 * route table and the errors, along with empty-state and loading views, a swipe-refresh layout, a
 * recycler view, a floating view and a back-to-top view. Both inflate overloads call bind. bind
 * looks up each child in the order the fields are declared and passes them all to the private
 * constructor only if none is missing. Otherwise it throws a NullPointerException naming the first
 * ID not found, and AppMethodBeat.o is called with the matching argument on both the return and
 * the throw paths.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.BetterXRecyclerView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceFloatView;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceRouteTableSelectView;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceRouteTableView;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.widget.loading.MBLottieLoading;

public final class FragmentIntelligenceGoodsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it receives, so the layout's root
     * must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BackToTopView btnBackToTop;

    /**
     * empty and routeLinesEmpty are separate LinearLayouts with their own IDs, empty and
     * route_lines_empty, and neither one is derived from the other.
     */
    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final RelativeLayout errorRela;

    @NonNull
    public final IntelligenceFloatView floatView;

    @NonNull
    public final ImageView guideBackgroundEmpty;

    @NonNull
    public final RelativeLayout listContainer;

    /**
     * loadingLayout and lottieLoading are looked up separately, so either one can be the missing
     * view that bind reports.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final MBLottieLoading lottieLoading;

    @NonNull
    public final BetterXRecyclerView recyclerView;

    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout routeLinesEmpty;

    @NonNull
    public final TextView routeLinesEmptyText;

    @NonNull
    public final IntelligenceRouteTableSelectView routeSelectContainer;

    @NonNull
    public final IntelligenceRouteTableView routeTabContainer;

    @NonNull
    public final RelativeLayout tableListContainer;

    /**
     * Private, with seventeen parameters in the same order bind supplies them. If a view is added
     * or removed, this signature, the fields and the call in bind all have to change together.
     */
    private FragmentIntelligenceGoodsBinding(@NonNull RelativeLayout rootView,
                                             @NonNull BackToTopView btnBackToTop, @NonNull LinearLayout empty,
                                             @NonNull LinearLayout errorLayout, @NonNull RelativeLayout errorRela,
                                             @NonNull IntelligenceFloatView floatView,
                                             @NonNull ImageView guideBackgroundEmpty,
                                             @NonNull RelativeLayout listContainer, @NonNull LinearLayout loadingLayout,
                                             @NonNull MBLottieLoading lottieLoading,
                                             @NonNull BetterXRecyclerView recyclerView,
                                             @NonNull CommonSwipeRefreshLayout refreshLayout,
                                             @NonNull LinearLayout routeLinesEmpty,
                                             @NonNull TextView routeLinesEmptyText,
                                             @NonNull IntelligenceRouteTableSelectView routeSelectContainer,
                                             @NonNull IntelligenceRouteTableView routeTabContainer,
                                             @NonNull RelativeLayout tableListContainer) {
        this.rootView = rootView;
        this.btnBackToTop = btnBackToTop;
        this.empty = empty;
        this.errorLayout = errorLayout;
        this.errorRela = errorRela;
        this.floatView = floatView;
        this.guideBackgroundEmpty = guideBackgroundEmpty;
        this.listContainer = listContainer;
        this.loadingLayout = loadingLayout;
        this.lottieLoading = lottieLoading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.routeLinesEmpty = routeLinesEmpty;
        this.routeLinesEmptyText = routeLinesEmptyText;
        this.routeSelectContainer = routeSelectContainer;
        this.routeTabContainer = routeTabContainer;
        this.tableListContainer = tableListContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(218900);
        RelativeLayout root = rootView;
        AppMethodBeat.o(218900);
        return root;
    }

    @NonNull
    public static FragmentIntelligenceGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218897);
        // Detached result with no parent layout params; the caller attaches getRoot() itself.
        FragmentIntelligenceGoodsBinding fraBind = inflate(inflater, null, false);
        AppMethodBeat.o(218897);
        return fraBind;
    }

    @NonNull
    public static FragmentIntelligenceGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218898);
        // The inflater never attaches. When attachToParent is true, addView does the attaching and
        // throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_intelligence_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentIntelligenceGoodsBinding fraBind = bind(root);
        AppMethodBeat.o(218898);
        return fraBind;
    }

    @NonNull
    public static FragmentIntelligenceGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218899);
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out of this block, leaving id set to the ID that failed, and the
        // code after the block reports it.
        missingId:
        {
            // Lookups run in field order, from btn_back_to_top through table_list_container. Only
            // the first missing ID is reported. For example, if float_view (fifth) and
            // route_tab_container (fifteenth) are both absent, bind stops at float_view and never
            // looks up the later views.
            id = R.id.btn_back_to_top;
            BackToTopView btnBackToTop = rootView.findViewById(id);
            if (btnBackToTop == null) {
                break missingId;
            }

            id = R.id.empty;
            LinearLayout empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_rela;
            RelativeLayout errorRela = rootView.findViewById(id);
            if (errorRela == null) {
                break missingId;
            }

            id = R.id.float_view;
            IntelligenceFloatView floatView = rootView.findViewById(id);
            if (floatView == null) {
                break missingId;
            }

            id = R.id.guide_background_empty;
            ImageView guideBackgroundEmpty = rootView.findViewById(id);
            if (guideBackgroundEmpty == null) {
                break missingId;
            }

            id = R.id.list_container;
            RelativeLayout listContainer = rootView.findViewById(id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            MBLottieLoading lottieLoading = rootView.findViewById(id);
            if (lottieLoading == null) {
                break missingId;
            }

            // The recyclerView and refreshLayout IDs use camelCase, unlike the snake_case IDs
            // around them, and these references must match the layout's IDs exactly.
            id = R.id.recyclerView;
            BetterXRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            CommonSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.route_lines_empty;
            LinearLayout routeLinesEmpty = rootView.findViewById(id);
            if (routeLinesEmpty == null) {
                break missingId;
            }

            id = R.id.route_lines_empty_text;
            TextView routeLinesEmptyText = rootView.findViewById(id);
            if (routeLinesEmptyText == null) {
                break missingId;
            }

            // The select view and the table view have separate IDs, route_select_container and
            // route_tab_container, and each is checked on its own.
            id = R.id.route_select_container;
            IntelligenceRouteTableSelectView routeSelectContainer = rootView.findViewById(id);
            if (routeSelectContainer == null) {
                break missingId;
            }

            id = R.id.route_tab_container;
            IntelligenceRouteTableView routeTabContainer = rootView.findViewById(id);
            if (routeTabContainer == null) {
                break missingId;
            }

            id = R.id.table_list_container;
            RelativeLayout tableListContainer = rootView.findViewById(id);
            if (tableListContainer == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups are non-null. The root is cast to
            // RelativeLayout, and any other root type throws ClassCastException.
            FragmentIntelligenceGoodsBinding fraBind = new FragmentIntelligenceGoodsBinding((RelativeLayout) rootView, btnBackToTop,
                    empty, errorLayout, errorRela, floatView, guideBackgroundEmpty, listContainer, loadingLayout,
                    lottieLoading, recyclerView, refreshLayout, routeLinesEmpty, routeLinesEmptyText, routeSelectContainer,
                    routeTabContainer, tableListContainer);
            AppMethodBeat.o(218899);
            return fraBind;
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218899);
        throw e;
    }
}
