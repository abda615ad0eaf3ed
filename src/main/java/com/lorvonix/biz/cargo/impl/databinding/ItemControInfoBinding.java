/*
 * Binds a RelativeLayout-rooted layout holding an image view, a second RelativeLayout and three
 * text views. bind resolves each view by ID and stops at the first absent one, throwing a
 * NullPointerException that names it. rlRootContro is not looked up: it is the root itself, so it
 * and getRoot return the same object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemControInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivControGrabs;

  @NonNull
  public final RelativeLayout rlCargoInfo;

  /**
   * Set from a cast of the root, not from a lookup, so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRootContro;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCargoType;

  @NonNull
  public final TextView tvTruckType;

  private ItemControInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivControGrabs, @NonNull RelativeLayout rlCargoInfo,
      @NonNull RelativeLayout rlRootContro, @NonNull TextView tvAddress,
      @NonNull TextView tvCargoType, @NonNull TextView tvTruckType) {
    this.rootView = rootView;
    this.ivControGrabs = ivControGrabs;
    this.rlCargoInfo = rlCargoInfo;
    this.rlRootContro = rlRootContro;
    this.tvAddress = tvAddress;
    this.tvCargoType = tvCargoType;
    this.tvTruckType = tvTruckType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(227613);
    RelativeLayout root = rootView;
    AppMethodBeat.o(227613);
    return root;
  }

  @NonNull
  public static ItemControInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227610);
    ItemControInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227610);
    return binding;
  }

  @NonNull
  public static ItemControInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227611);
    View root = inflater.inflate(R.layout.item_contro_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemControInfoBinding binding = bind(root);
    AppMethodBeat.o(227611);
    return binding;
  }

  @NonNull
  public static ItemControInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227612);
    int id;
    missingId: {
      id = R.id.iv_contro_grabs;
      ImageView ivControGrabs = rootView.findViewById(id);
      if (ivControGrabs == null) {
        break missingId;
      }

      id = R.id.rl_cargo_info;
      RelativeLayout rlCargoInfo = rootView.findViewById(id);
      if (rlCargoInfo == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after iv_contro_grabs and rl_cargo_info were found and before
      // tv_address is tried. No ID is assigned for this step, and the missing-view message is not
      // reached on that path.
      RelativeLayout rlRootContro = (RelativeLayout) rootView;

      // id moves on again here, so a missing tv_address is reported under its own name.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cargo_type;
      TextView tvCargoType = rootView.findViewById(id);
      if (tvCargoType == null) {
        break missingId;
      }

      id = R.id.tv_truck_type;
      TextView tvTruckType = rootView.findViewById(id);
      if (tvTruckType == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once that one has
      // passed.
      ItemControInfoBinding binding = new ItemControInfoBinding((RelativeLayout) rootView,
          ivControGrabs, rlCargoInfo, rlRootContro, tvAddress, tvCargoType, tvTruckType);
      AppMethodBeat.o(227612);
      return binding;
    }
    // getResourceName maps the last ID tried to its resource name. For example, a missing
    // tv_truck_type ends the message with that name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227612);
    throw e;
  }
}
