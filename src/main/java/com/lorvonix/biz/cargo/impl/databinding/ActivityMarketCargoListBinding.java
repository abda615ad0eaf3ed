/*
 * Gives typed access to the views of the activity_market_cargo_list layout: a fragment container,
 * a MarketFilterView and a title bar under a LinearLayout root. inflate creates the tree and
 * delegates to bind, which must find all three children before it builds the holder; the first
 * missing one aborts with a NullPointerException naming it. The instance only stores references,
 * so the views stay owned by whatever hierarchy holds the root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.market.MarketFilterView;

public final class ActivityMarketCargoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MarketFilterView marketFilter;

  @NonNull
  public final CargoCommonTitleBar marketTitlebar;

  private ActivityMarketCargoListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MarketFilterView marketFilter,
      @NonNull CargoCommonTitleBar marketTitlebar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.marketFilter = marketFilter;
    this.marketTitlebar = marketTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226595);
    LinearLayout result = rootView;
    AppMethodBeat.o(226595);
    return result;
  }

  @NonNull
  public static ActivityMarketCargoListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226592);
    ActivityMarketCargoListBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226592);
    return result;
  }

  /**
   * The parent is passed to the inflater only for layout parameters; attaching is left to the
   * explicit addView below.
   */
  @NonNull
  public static ActivityMarketCargoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226593);
    View root = inflater.inflate(R.layout.activity_market_cargo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMarketCargoListBinding result = bind(root);
    AppMethodBeat.o(226593);
    return result;
  }

  @NonNull
  public static ActivityMarketCargoListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226594);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the success return and falls through to the error path
    // with id set to the view that was not found.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.market_filter;
      MarketFilterView marketFilter = rootView.findViewById(id);
      if (marketFilter == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both the filter and the title bar reports only
      // market_filter.
      id = R.id.market_titlebar;
      CargoCommonTitleBar marketTitlebar = rootView.findViewById(id);
      if (marketTitlebar == null) {
        break missingId;
      }

      AppMethodBeat.o(226594);
      // The LinearLayout cast assumes the layout's root type; a differently typed root throws
      // ClassCastException rather than the missing-view error.
      return new ActivityMarketCargoListBinding((LinearLayout) rootView, fragmentContainer,
          marketFilter, marketTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226594);
    throw e;
  }
}
