/*
 * Binds the fragment_driver_search layout, a LinearLayout root holding a DriverSearchBar, a
 * ListView, a TextView and an UnRegisteredDriverEntry, to four final fields. The inflate overloads
 * pass the inflated root to bind. bind looks the views up in the order dsb, list_result,
 * tv_empty_tips, un_reg. It throws NullPointerException naming the first one absent, so a binding
 * that is returned has no null field. AppMethodBeat.i and o bracket each method with a shared
 * number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.DriverSearchBar;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.UnRegisteredDriverEntry;

public final class FragmentDriverSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DriverSearchBar dsb;

  @NonNull
  public final ListView listResult;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final UnRegisteredDriverEntry unReg;

  /**
   * Private, so construction goes through bind, which has already checked that all four views
   * exist.
   */
  private FragmentDriverSearchBinding(@NonNull LinearLayout rootView, @NonNull DriverSearchBar dsb,
      @NonNull ListView listResult, @NonNull TextView tvEmptyTips,
      @NonNull UnRegisteredDriverEntry unReg) {
    this.rootView = rootView;
    this.dsb = dsb;
    this.listResult = listResult;
    this.tvEmptyTips = tvEmptyTips;
    this.unReg = unReg;
  }

  /**
   * Returns the LinearLayout that bind received, with no lookup done here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227324);
    LinearLayout linearLayout = this.rootView;
    AppMethodBeat.o(227324);
    return linearLayout;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentDriverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227321);
    FragmentDriverSearchBinding fragmentDriverSearchBinding = inflate(inflater, null, false);
    AppMethodBeat.o(227321);
    return fragmentDriverSearchBinding;
  }

  /**
   * attachToParent true needs a non-null parent for addView. Inflating with attachToRoot false
   * keeps the result as the layout's own root, which bind then searches.
   */
  @NonNull
  public static FragmentDriverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227322);
    View root = inflater.inflate(R.layout.fragment_driver_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root stays in parent while the
    // exception propagates.
    FragmentDriverSearchBinding fragmentDriverSearchBinding = bind(root);
    AppMethodBeat.o(227322);
    return fragmentDriverSearchBinding;
  }

  @NonNull
  public static FragmentDriverSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227323);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup leaves this block with id holding that view's id. Lookups after the
    // failing one never run.
    missingId: {
      id = R.id.dsb;
      DriverSearchBar dsb = rootView.findViewById(id);
      if (dsb == null) {
        break missingId;
      }

      id = R.id.list_result;
      // The local's type sets the cast. A view under list_result that is not a ListView throws
      // ClassCastException instead of reaching the missing-view message.
      ListView listResult = rootView.findViewById(id);
      if (listResult == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.un_reg;
      UnRegisteredDriverEntry unReg = rootView.findViewById(id);
      if (unReg == null) {
        break missingId;
      }

      // Reached only once all four lookups are non-null. The root's cast to LinearLayout happens
      // here.
      FragmentDriverSearchBinding fragmentDriverSearchBinding = new FragmentDriverSearchBinding((LinearLayout) rootView, dsb, listResult, tvEmptyTips, unReg);
      AppMethodBeat.o(227323);
      return fragmentDriverSearchBinding;
    }
    // Only reached by break. The message carries the full resource name, e.g. ending in id/un_reg
    // if that view was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark precedes the throw so entry and exit stay paired.
    AppMethodBeat.o(227323);
    throw nullPointerException;
  }
}
