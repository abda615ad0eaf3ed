/*
 * Holds typed references to the views of the activity_fragment_container layout, whose root is a
 * FrameLayout. inflate turns the layout into a view and passes it to bind. bind finds the four
 * required children by id and either returns a binding or throws a NullPointerException naming the
 * first id not found. Unlike the select-place bindings, the root is not also exposed as a public
 * field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final CargoCommonTitleBar title;

  /**
   * Private; bind is the only caller, after all four views are found.
   */
  private ActivityFragmentContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout guideLayout,
      @NonNull CargoCommonTitleBar title) {
    this.rootView = rootView;
    this.close = close;
    this.fragmentContainer = fragmentContainer;
    this.guideLayout = guideLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(226571);
    FrameLayout temp = rootView;
    AppMethodBeat.o(226571);
    return temp;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226568);
    ActivityFragmentContainerBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226568);
    return result;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226569);
    // attachToRoot stays false so inflate returns the layout root; the parent, if any, only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFragmentContainerBinding result = bind(root);
    AppMethodBeat.o(226569);
    return result;
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226570);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      RelativeLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CargoCommonTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups, so a missing id is reported before a root of
      // the wrong class would throw ClassCastException.
      ActivityFragmentContainerBinding result = new ActivityFragmentContainerBinding((FrameLayout) rootView,
          close, fragmentContainer, guideLayout, title);
      AppMethodBeat.o(226570);
      return result;
    }
    // Example: with close present but guide_layout absent, id is R.id.guide_layout here and title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226570);
    throw e;
  }
}
