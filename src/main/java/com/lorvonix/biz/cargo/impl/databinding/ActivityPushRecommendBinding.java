/*
 * Binds the activity_push_recommend layout: under a LinearLayout root it exposes a fragment
 * container, an image view iv, a title bar and a hint text view. Both inflate overloads converge
 * on bind, which looks the four children up in order, sets id before each lookup so the error path
 * can name the one that failed, and builds the holder only once every one is found. Instances hold
 * references only and never change after construction.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityPushRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * findViewById casts the view under id iv to ImageView on assignment, so any other view class
   * there throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final CargoCommonTitleBar titleBar;

  @NonNull
  public final TextView tvHint;

  private ActivityPushRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView iv,
      @NonNull CargoCommonTitleBar titleBar, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.iv = iv;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226615);
    LinearLayout result = rootView;
    AppMethodBeat.o(226615);
    return result;
  }

  @NonNull
  public static ActivityPushRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226612);
    ActivityPushRecommendBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226612);
    return result;
  }

  @NonNull
  public static ActivityPushRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226613);
    View root = inflater.inflate(R.layout.activity_push_recommend, parent, false);
    // attachToParent true with a null parent throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPushRecommendBinding result = bind(root);
    AppMethodBeat.o(226613);
    return result;
  }

  @NonNull
  public static ActivityPushRecommendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226614);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Runs only if fragment_container resolved; from here a failure reports R.id.iv instead.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CargoCommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Final lookup; with all four found, the method returns before the error block is reached.
      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      AppMethodBeat.o(226614);
      // Arguments follow the constructor's parameter order; the cast assumes the layout's root is
      // a LinearLayout.
      return new ActivityPushRecommendBinding((LinearLayout) rootView, fragmentContainer, iv,
          titleBar, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226614);
    throw e;
  }
}
