/*
 * Binds the fragment_cargo_history layout to a LinearLayout root and five typed children: an
 * auction floating bar, an empty-state layout, a PullToRefreshView, an XRecyclerView and a tip
 * TextView. Both inflate overloads end in bind, which finds each child by id under the given root.
 * bind returns a fully populated binding, or throws a NullPointerException naming the first id it
 * could not find. Every method pairs an AppMethodBeat i call with an o call using the same number
 * before it returns or throws.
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
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.ui.pulltorefresh.PullToRefreshView;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public final class FragmentCargoHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the five public fields are views found inside this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuctionBlockFloatingBar auctionFloatingBar;

  @NonNull
  public final XwEmptyLayout emptyCargohistory;

  @NonNull
  public final PullToRefreshView loadmoreview;

  @NonNull
  public final XRecyclerView lvCargohistory;

  @NonNull
  public final TextView tvCargohistoryTip;

  /**
   * Only bind calls this, once every child has been found, so none of the five public fields can
   * be null.
   */
  private FragmentCargoHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AuctionBlockFloatingBar auctionFloatingBar, @NonNull XwEmptyLayout emptyCargohistory,
      @NonNull PullToRefreshView loadmoreview, @NonNull XRecyclerView lvCargohistory,
      @NonNull TextView tvCargohistoryTip) {
    this.rootView = rootView;
    this.auctionFloatingBar = auctionFloatingBar;
    this.emptyCargohistory = emptyCargohistory;
    this.loadmoreview = loadmoreview;
    this.lvCargohistory = lvCargohistory;
    this.tvCargohistoryTip = tvCargohistoryTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227292);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(227292);
    return root;
  }

  @NonNull
  public static FragmentCargoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227289);
    // Passes null and false, so the root is not attached and has no parent-derived layout params.
    FragmentCargoHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227289);
    return binding;
  }

  @NonNull
  public static FragmentCargoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227290);
    // The false argument keeps the inflater from attaching the root, so the returned view is the
    // layout root that bind needs. Attaching is done by hand below when asked for.
    View root = inflater.inflate(R.layout.fragment_cargo_history, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentCargoHistoryBinding binding = bind(root);
    AppMethodBeat.o(227290);
    return binding;
  }

  @NonNull
  public static FragmentCargoHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227291);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order: auction_floating_bar first and tv_cargohistory_tip last. If both
      // empty_cargohistory and lv_cargohistory are missing, only empty_cargohistory appears in the
      // error.
      id = R.id.auction_floating_bar;
      AuctionBlockFloatingBar auctionFloatingBar = rootView.findViewById(id);
      if (auctionFloatingBar == null) {
        break missingId;
      }

      id = R.id.empty_cargohistory;
      XwEmptyLayout emptyCargohistory = rootView.findViewById(id);
      if (emptyCargohistory == null) {
        break missingId;
      }

      id = R.id.loadmoreview;
      PullToRefreshView loadmoreview = rootView.findViewById(id);
      if (loadmoreview == null) {
        break missingId;
      }

      id = R.id.lv_cargohistory;
      XRecyclerView lvCargohistory = rootView.findViewById(id);
      if (lvCargohistory == null) {
        break missingId;
      }

      id = R.id.tv_cargohistory_tip;
      TextView tvCargohistoryTip = rootView.findViewById(id);
      if (tvCargohistoryTip == null) {
        break missingId;
      }

      // The cast requires the fragment_cargo_history root to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      FragmentCargoHistoryBinding binding = new FragmentCargoHistoryBinding((LinearLayout) rootView,
          auctionFloatingBar, emptyCargohistory, loadmoreview, lvCargohistory, tvCargohistoryTip);
      AppMethodBeat.o(227291);
      return binding;
    }
    // Turns the id of the missing view into its package:type/entry name; an id that rootView's
    // resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before the throw, since the throw leaves the method without reaching the
    // close in the success path.
    AppMethodBeat.o(227291);
    throw nullPointerException;
  }
}
