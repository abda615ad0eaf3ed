/*
 * Holds typed references to the views of the layout_yunlala_banner layout so callers read them as
 * fields instead of looking each one up. Both inflate overloads inflate the layout detached and
 * hand the new view to bind. bind finds each required child by ID in a fixed order and creates the
 * instance through the private constructor. It throws a NullPointerException naming the first
 * child it cannot find, so an instance exists only when every field is non-null.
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
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortFamiliarTimerView;
import com.lorvonix.lib.appbanner.CustomLinearLayout;

/**
 * Every field is final and set once by the private constructor, so an instance keeps pointing at
 * the views it was bound to.
 */
public final class LayoutYunlalaBannerBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout cargoInfo;

  @NonNull
  public final TextView freight;

  @NonNull
  public final ImageView ivPush;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * arguments, so this field and getRoot return one view.
   */
  @NonNull
  public final CustomLinearLayout root;

  @NonNull
  public final ShortFamiliarTimerView shortFamiliarTimerView;

  @NonNull
  public final FrameLayout timerShortDistance;

  @NonNull
  public final TextView tvCargoDistance;

  @NonNull
  public final TextView tvCargoInfo;

  @NonNull
  public final TextView tvCargoTag;

  @NonNull
  public final TextView tvTruckInfo;

  /**
   * Private, so bind is the only way to get an instance; it stores the views as given and does no
   * checks of its own.
   */
  private LayoutYunlalaBannerBinding(@NonNull CustomLinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout cargoInfo,
      @NonNull TextView freight, @NonNull ImageView ivPush, @NonNull CustomLinearLayout root,
      @NonNull ShortFamiliarTimerView shortFamiliarTimerView,
      @NonNull FrameLayout timerShortDistance, @NonNull TextView tvCargoDistance,
      @NonNull TextView tvCargoInfo, @NonNull TextView tvCargoTag, @NonNull TextView tvTruckInfo) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.cargoInfo = cargoInfo;
    this.freight = freight;
    this.ivPush = ivPush;
    this.root = root;
    this.shortFamiliarTimerView = shortFamiliarTimerView;
    this.timerShortDistance = timerShortDistance;
    this.tvCargoDistance = tvCargoDistance;
    this.tvCargoInfo = tvCargoInfo;
    this.tvCargoTag = tvCargoTag;
    this.tvTruckInfo = tvTruckInfo;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    AppMethodBeat.i(228643);
    CustomLinearLayout root = rootView;
    AppMethodBeat.o(228643);
    return root;
  }

  @NonNull
  public static LayoutYunlalaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228640);
    LayoutYunlalaBannerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228640);
    return binding;
  }

  @NonNull
  public static LayoutYunlalaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228641);
    // attachToRoot is always false here, so parent only supplies the root's LayoutParams; whether
    // the view is added is decided by the check below.
    View root = inflater.inflate(R.layout.layout_yunlala_banner, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the exception leaves the root already
    // added to parent.
    LayoutYunlalaBannerBinding binding = bind(root);
    AppMethodBeat.o(228641);
    return binding;
  }

  @NonNull
  public static LayoutYunlalaBannerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228642);
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cargoInfo;
      LinearLayout cargoInfo = rootView.findViewById(id);
      if (cargoInfo == null) {
        break missingId;
      }

      id = R.id.freight;
      TextView freight = rootView.findViewById(id);
      if (freight == null) {
        break missingId;
      }

      id = R.id.iv_push;
      ImageView ivPush = rootView.findViewById(id);
      if (ivPush == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is left alone; a root that is not a
      // CustomLinearLayout throws ClassCastException here, after the first four children were
      // found.
      CustomLinearLayout root = (CustomLinearLayout) rootView;

      id = R.id.short_familiar_timer_view;
      ShortFamiliarTimerView shortFamiliarTimerView = rootView.findViewById(id);
      if (shortFamiliarTimerView == null) {
        break missingId;
      }

      id = R.id.timer_short_distance;
      FrameLayout timerShortDistance = rootView.findViewById(id);
      if (timerShortDistance == null) {
        break missingId;
      }

      id = R.id.tvCargoDistance;
      TextView tvCargoDistance = rootView.findViewById(id);
      if (tvCargoDistance == null) {
        break missingId;
      }

      id = R.id.tvCargoInfo;
      TextView tvCargoInfo = rootView.findViewById(id);
      if (tvCargoInfo == null) {
        break missingId;
      }

      id = R.id.tvCargoTag;
      TextView tvCargoTag = rootView.findViewById(id);
      if (tvCargoTag == null) {
        break missingId;
      }

      id = R.id.tvTruckInfo;
      TextView tvTruckInfo = rootView.findViewById(id);
      if (tvTruckInfo == null) {
        break missingId;
      }

      LayoutYunlalaBannerBinding binding = new LayoutYunlalaBannerBinding(root, addressLayout,
          cargoInfo, freight, ivPush, root, shortFamiliarTimerView, timerShortDistance,
          tvCargoDistance, tvCargoInfo, tvCargoTag, tvTruckInfo);
      AppMethodBeat.o(228642);
      return binding;
    }
    // If tvCargoTag is absent, the eight lookups before it succeed, id still equals
    // R.id.tvCargoTag, and the message ends with its name in package:id/tvCargoTag form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228642);
    throw e;
  }
}
