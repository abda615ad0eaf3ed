/*
 * Binds the activity_recommend_line layout, whose RelativeLayout root holds a FlowLayout, a
 * FrameLayout for fragments, an AppBarLayout and a CargoCommonTitleBar. inflate builds the view
 * tree and hands it to bind, which resolves the four children in a fixed order. bind stores them
 * with the root in a holder whose fields are final. A missing child stops binding with a
 * NullPointerException, and each method brackets its work with AppMethodBeat.i and o under one
 * tag.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow.FlowLayout;

public final class ActivityRecommendLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppBarLayout title;

  @NonNull
  public final CargoCommonTitleBar titleBar;

  private ActivityRecommendLineBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flow, @NonNull FrameLayout fragmentContainer,
      @NonNull AppBarLayout title, @NonNull CargoCommonTitleBar titleBar) {
    this.rootView = rootView;
    this.flow = flow;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226623);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(226623);
    return root;
  }

  @NonNull
  public static ActivityRecommendLineBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226620);
    ActivityRecommendLineBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226620);
    return binding;
  }

  @NonNull
  public static ActivityRecommendLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226621);
    // parent only supplies layout params because the inflater is told not to attach. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recommend_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityRecommendLineBinding binding = bind(root);
    AppMethodBeat.o(226621);
    return binding;
  }

  @NonNull
  public static ActivityRecommendLineBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226622);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the order flow, fragment_container, title, title_bar, and only the first null
    // is reported because break leaves the block with id set to that view's id. For example, with
    // flow present and fragment_container absent, the message names fragment_container even if
    // title is also absent.
    missingId: {
      id = R.id.flow;
      FlowLayout flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById is generic, so a view with this id that is not an AppBarLayout fails at this
      // assignment with ClassCastException and never reaches the null check.
      AppBarLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CargoCommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      ActivityRecommendLineBinding binding = new ActivityRecommendLineBinding((RelativeLayout) rootView,
          flow, fragmentContainer, title, titleBar);
      AppMethodBeat.o(226622);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226622);
    throw exception;
  }
}
