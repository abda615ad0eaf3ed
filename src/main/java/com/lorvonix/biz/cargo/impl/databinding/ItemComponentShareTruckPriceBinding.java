/*
 * Binds the two text views of a FrameLayout-rooted layout to public final fields. inflate builds
 * the view tree and delegates to bind. bind looks up tv_key, then tv_value, and stops at the first
 * miss, so only a full set of views reaches the private constructor. Each method brackets its body
 * with matching AppMethodBeat.i and o calls that carry the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemComponentShareTruckPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemComponentShareTruckPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227597);
    FrameLayout root = rootView;
    AppMethodBeat.o(227597);
    return root;
  }

  @NonNull
  public static ItemComponentShareTruckPriceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227594);
    ItemComponentShareTruckPriceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227594);
    return binding;
  }

  @NonNull
  public static ItemComponentShareTruckPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227595);
    // The parent only supplies layout params here. With attachToRoot false the call returns the
    // inflated root, which bind needs, and attachment happens on the next lines.
    View root = inflater.inflate(R.layout.item_component_share_truck_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemComponentShareTruckPriceBinding binding = bind(root);
    AppMethodBeat.o(227595);
    return binding;
  }

  @NonNull
  public static ItemComponentShareTruckPriceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227596);
    int id;
    // If both views are absent, only tv_key is reported, since the block exits at the first null.
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      ItemComponentShareTruckPriceBinding binding =
          new ItemComponentShareTruckPriceBinding((FrameLayout) rootView, tvKey, tvValue);
      AppMethodBeat.o(227596);
      return binding;
    }
    // getResourceName turns the numeric ID into its resource name for the message. The o call runs
    // before the throw, so the trace pair is closed on this path too.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227596);
    throw e;
  }
}
