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
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;

/**
 * Same lookups as the express variant minus the destination tip, and the root is also exposed as
 * llContainer.
 */
public final class ViewSubscribeEdittableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FlowLayout nearbyContainer;

  @NonNull
  public final LinearLayout nearbyContainerWrapper;

  @NonNull
  public final FlowLayout selectedPlaceContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvHint;

  private ViewSubscribeEdittableViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull FlowLayout nearbyContainer,
      @NonNull LinearLayout nearbyContainerWrapper, @NonNull FlowLayout selectedPlaceContainer,
      @NonNull TextView titleTv, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.nearbyContainer = nearbyContainer;
    this.nearbyContainerWrapper = nearbyContainerWrapper;
    this.selectedPlaceContainer = selectedPlaceContainer;
    this.titleTv = titleTv;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228957);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(228957);
    return root;
  }

  /**
   * Inflate a new instance of layout from a {@link ViewSubscribeEdittableViewBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @param parent The ViewGroup the layout is being inflated into
   * @param attachToParent Whether or not the inflated layout is added to the parent ViewGroup
   * @return bound instance of {@code layout ViewSubscribeEdittableViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228955);
    // attachToRoot stays false so the inflated view is returned while parent still supplies layout
    // params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_subscribe_edittable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSubscribeEdittableViewBinding binding = ViewSubscribeEdittableViewBinding.bind(root);
    AppMethodBeat.o(228955);
    return binding;
  }

  /**
   * Inflate a new instance of layout from
   * {@link ViewSubscribeEdittableViewBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @return bound instance of {@code layout ViewSubscribeEdittableViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228954);
    ViewSubscribeEdittableViewBinding binding = ViewSubscribeEdittableViewBinding.inflate(inflater, null, false);
    AppMethodBeat.o(228954);
    return binding;
  }

  /**
   * Binds the supplied root View to a new instance of {@link ViewSubscribeEdittableViewBinding}.
   * @param rootView The root View to bind the new instance of {@code ViewSubscribeEdittableViewBinding}
   * @return bound instance of {@code ViewSubscribeEdittableViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228956);
    int id;
    missingId: {
      // llContainer is the root itself, not a looked-up child, so it and getRoot() are the same
      // object. A root that is not a LinearLayout fails with ClassCastException here, before any
      // lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      // A break leaves id holding the first missing view's ID, and lookups run in field order, so
      // only the first missing view is reported.
      id = R.id.nearby_container;
      FlowLayout nearbyContainer = rootView.findViewById(id);
      if (nearbyContainer == null) {
        break missingId;
      }

      id = R.id.nearby_container_wrapper;
      LinearLayout nearbyContainerWrapper = rootView.findViewById(id);
      if (nearbyContainerWrapper == null) {
        break missingId;
      }

      id = R.id.selected_place_container;
      FlowLayout selectedPlaceContainer = rootView.findViewById(id);
      if (selectedPlaceContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      ViewSubscribeEdittableViewBinding binding = new ViewSubscribeEdittableViewBinding((LinearLayout) rootView, llContainer, nearbyContainer, nearbyContainerWrapper, selectedPlaceContainer, titleTv, tvHint);
      AppMethodBeat.o(228956);
      return binding;
    }
    // Reached only through a break. The resource name of the missing ID goes into the message, and
    // o runs before the throw so the trace marks stay paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228956);
    throw e;
  }
}
