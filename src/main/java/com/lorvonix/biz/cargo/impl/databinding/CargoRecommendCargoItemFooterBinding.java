/*
 * Binds the cargo_recommend_cargo_item_footer layout, whose LinearLayout root holds a back-to-top
 * TextView. inflate creates the root, optionally adds it to a parent and calls bind. bind needs
 * only the back_to_top_tv lookup to succeed; otherwise it throws a NullPointerException naming
 * that ID.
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

public final class CargoRecommendCargoItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToTopTv;

  /**
   * Refers to the same object as the private root, exposed publicly under its own name.
   */
  @NonNull
  public final LinearLayout recommendCargoFooter;

  private CargoRecommendCargoItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToTopTv, @NonNull LinearLayout recommendCargoFooter) {
    this.rootView = rootView;
    this.backToTopTv = backToTopTv;
    this.recommendCargoFooter = recommendCargoFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoRecommendCargoItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226900);
    CargoRecommendCargoItemFooterBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226900);
    return binding;
  }

  @NonNull
  public static CargoRecommendCargoItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226901);
    // Inflating with attachToRoot false returns the layout root rather than parent. Attaching
    // happens afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.cargo_recommend_cargo_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoRecommendCargoItemFooterBinding binding = bind(root);
    AppMethodBeat.o(226901);
    return binding;
  }

  @NonNull
  public static CargoRecommendCargoItemFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226902);
    int id;
    missingId: {
      id = R.id.back_to_top_tv;
      TextView backToTopTv = rootView.findViewById(id);
      if (backToTopTv == null) {
        break missingId;
      }

      // The footer is the root view itself, obtained by a cast instead of a lookup, so no ID check
      // guards it. A root that is not a LinearLayout makes the cast throw ClassCastException.
      LinearLayout recommendCargoFooter = (LinearLayout) rootView;

      CargoRecommendCargoItemFooterBinding binding = new CargoRecommendCargoItemFooterBinding(recommendCargoFooter, backToTopTv,
          recommendCargoFooter);
      AppMethodBeat.o(226902);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226902);
    throw e;
  }
}
