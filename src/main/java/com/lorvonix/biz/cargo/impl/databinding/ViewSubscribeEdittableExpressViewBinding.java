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
 * Holds the root LinearLayout and six descendant views found by ID. bind succeeds only when every
 * one of them is present.
 */
public final class ViewSubscribeEdittableExpressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout nearbyContainer;

  @NonNull
  public final LinearLayout nearbyContainerWrapper;

  @NonNull
  public final FlowLayout selectedPlaceContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDestinationTip;

  @NonNull
  public final TextView tvHint;

  private ViewSubscribeEdittableExpressViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout nearbyContainer, @NonNull LinearLayout nearbyContainerWrapper,
      @NonNull FlowLayout selectedPlaceContainer, @NonNull TextView titleTv,
      @NonNull TextView tvDestinationTip, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.nearbyContainer = nearbyContainer;
    this.nearbyContainerWrapper = nearbyContainerWrapper;
    this.selectedPlaceContainer = selectedPlaceContainer;
    this.titleTv = titleTv;
    this.tvDestinationTip = tvDestinationTip;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228953);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(228953);
    return root;
  }

  /**
   * Inflate a new instance of layout from a {@link ViewSubscribeEdittableExpressViewBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @param parent The ViewGroup the layout is being inflated into
   * @param attachToParent Whether or not the inflated layout is added to the parent ViewGroup
   * @return bound instance of {@code layout ViewSubscribeEdittableExpressViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableExpressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228951);
    // attachToRoot stays false so the inflated view, not the parent, is returned while parent
    // still supplies layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_subscribe_edittable_express_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSubscribeEdittableExpressViewBinding binding = ViewSubscribeEdittableExpressViewBinding.bind(root);
    AppMethodBeat.o(228951);
    return binding;
  }

  /**
   * Inflate a new instance of layout from
   * {@link ViewSubscribeEdittableExpressViewBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @return bound instance of {@code layout ViewSubscribeEdittableExpressViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableExpressViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228950);
    // With no parent, layout_ attributes on the root element are not applied.
    ViewSubscribeEdittableExpressViewBinding binding = ViewSubscribeEdittableExpressViewBinding.inflate(inflater, null, false);
    AppMethodBeat.o(228950);
    return binding;
  }

  /**
   * Binds the supplied root View to a new instance of {@link ViewSubscribeEdittableExpressViewBinding}.
   * @param rootView The root View to bind the new instance of {@code ViewSubscribeEdittableExpressViewBinding}
   * @return bound instance of {@code ViewSubscribeEdittableExpressViewBinding}
   */
  @NonNull
  public static ViewSubscribeEdittableExpressViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228952);
    int id;
    // Each lookup sets id before checking the result, so a break leaves id holding the first
    // missing view's ID. Lookups run in field order, so when several views are missing only the
    // first is reported.
    missingId: {
      id = R.id.nearby_container;
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children.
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

      id = R.id.tv_destination_tip;
      TextView tvDestinationTip = rootView.findViewById(id);
      if (tvDestinationTip == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // succeeded.
      ViewSubscribeEdittableExpressViewBinding binding = new ViewSubscribeEdittableExpressViewBinding((LinearLayout) rootView, nearbyContainer, nearbyContainerWrapper, selectedPlaceContainer, titleTv, tvDestinationTip, tvHint);
      AppMethodBeat.o(228952);
      return binding;
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message, and o runs before the throw to keep the trace marks paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228952);
    throw e;
  }
}
