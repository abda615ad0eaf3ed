/*
 * Binds a FrameLayout-rooted view tree that contains one RecyclerView and exposes it as a non-null
 * field. inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind looks up the single id and either constructs the holder or throws. Calls to AppMethodBeat.i
 * and o with a shared number frame each method body.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBuyoutPriceAlertPpwBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view held; bind's lone lookup decides whether the holder is created at all.
   */
  @NonNull
  public final RecyclerView recyclerViewFreightUnit;

  private LayoutBuyoutPriceAlertPpwBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewFreightUnit) {
    this.rootView = rootView;
    this.recyclerViewFreightUnit = recyclerViewFreightUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(228079);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(228079);
    return root;
  }

  @NonNull
  public static LayoutBuyoutPriceAlertPpwBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228076);
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // parameters.
    LayoutBuyoutPriceAlertPpwBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228076);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutPriceAlertPpwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228077);
    View root = inflater.inflate(R.layout.layout_buyout_price_alert_ppw, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // unchecked. The view is added before binding, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutBuyoutPriceAlertPpwBinding binding = bind(root);
    AppMethodBeat.o(228077);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutPriceAlertPpwBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228078);
    int id;
    // With a single lookup there is one break path, and id is set first so the error can name
    // recyclerView_freight_unit.
    missingId: {
      id = R.id.recyclerView_freight_unit;
      RecyclerView recyclerViewFreightUnit = rootView.findViewById(id);
      if (recyclerViewFreightUnit == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout; a root of another type fails here with ClassCastException
      // rather than with the NullPointerException below.
      LayoutBuyoutPriceAlertPpwBinding binding = new LayoutBuyoutPriceAlertPpwBinding((FrameLayout) rootView, recyclerViewFreightUnit);
      AppMethodBeat.o(228078);
      return binding;
    }

    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(228078);
    throw exception;
  }
}
