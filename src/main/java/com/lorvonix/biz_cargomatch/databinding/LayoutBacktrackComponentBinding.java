/*
 * Wraps the layout_backtrack_component views, which are inflated straight into a caller's parent
 * and bound from that parent, so the parent itself serves as the root. inflate requires a parent,
 * inflates into it and calls bind(parent). bind finds seven children by id and fails on the first
 * one that is absent. Because the views live inside the parent rather than under their own root,
 * bind searches the parent's tree, and getRoot returns that parent. Each method pairs
 * AppMethodBeat.i with AppMethodBeat.o under one number on every exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutBacktrackComponentBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate it is the caller's parent, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView backtrackDeleted;

  @Nullable
  public final RelativeLayout filterContainer;

  @Nullable
  public final TextView gohome;

  @Nullable
  public final ImageView gohomeimg;

  @Nullable
  public final LinearLayout placeLayout;

  @Nullable
  public final TextView tvBacktrackName;

  @Nullable
  public final TextView tvPlace;

  private LayoutBacktrackComponentBinding(@NonNull View rootView, @Nullable ImageView backtrackDeleted,
      @Nullable RelativeLayout filterContainer, @Nullable TextView gohome,
      @Nullable ImageView gohomeimg, @Nullable LinearLayout placeLayout,
      @Nullable TextView tvBacktrackName, @Nullable TextView tvPlace) {
    this.rootView = rootView;
    this.backtrackDeleted = backtrackDeleted;
    this.filterContainer = filterContainer;
    this.gohome = gohome;
    this.gohomeimg = gohomeimg;
    this.placeLayout = placeLayout;
    this.tvBacktrackName = tvBacktrackName;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBacktrackComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(218957);
    // The explicit check makes a null parent fail with the message "parent" before inflation, not
    // inside the inflater.
    if (parent == null) {
        NullPointerException e = new NullPointerException("parent");
        AppMethodBeat.o(218957);
        throw e;
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its children
    // and no separate root is kept.
    inflater.inflate(R.layout.layout_backtrack_component, parent);
    // bind runs on parent because the layout's views now sit inside it.
    LayoutBacktrackComponentBinding binding = bind(parent);
    AppMethodBeat.o(218957);
    return binding;
  }

  @NonNull
  public static LayoutBacktrackComponentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218958);
    int id;
    // Lookups run in a fixed order and stop at the first null, and id keeps the last id tried, so
    // the error names exactly that child.
    missingId: {
      id = R.id.backtrack_deleted;
      ImageView backtrackDeleted = (ImageView) rootView.findViewById(id);
      if (backtrackDeleted == null) {
        break missingId;
      }

      id = R.id.filter_container;
      RelativeLayout filterContainer = (RelativeLayout) rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.gohome;
      TextView gohome = (TextView) rootView.findViewById(id);
      if (gohome == null) {
        break missingId;
      }

      id = R.id.gohomeimg;
      ImageView gohomeimg = (ImageView) rootView.findViewById(id);
      if (gohomeimg == null) {
        break missingId;
      }

      id = R.id.place_layout;
      LinearLayout placeLayout = (LinearLayout) rootView.findViewById(id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.tv_backtrack_name;
      TextView tvBacktrackName = (TextView) rootView.findViewById(id);
      if (tvBacktrackName == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = (TextView) rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      // No cast is applied to rootView, so a parent of any View type is accepted.
      LayoutBacktrackComponentBinding binding = new LayoutBacktrackComponentBinding(rootView,
          backtrackDeleted, filterContainer, gohome, gohomeimg, placeLayout, tvBacktrackName,
          tvPlace);
      AppMethodBeat.o(218958);
      return binding;
    }
    // For example, if the first six views are found but tv_place is not, id is R.id.tv_place and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before throwing so entry and exit stay paired.
    AppMethodBeat.o(218958);
    throw e;
  }
}
