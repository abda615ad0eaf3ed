/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes six views found under it as
 * typed final fields, so callers reach them without their own lookups. Both inflate overloads
 * funnel into bind, which is the only place an instance is built. bind looks each view up by id in
 * a fixed order and either constructs the holder or throws, naming the first id it could not find.
 * Every public method brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that share
 * one number, for method tracing.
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
import com.lorvonix.biz.cargo.impl.common.view.MBRoundImageView;

public final class LayoutBuyoutButtonDriverSizePopWindowBinding implements ViewBinding {
  /**
   * Root of the inflated tree: bind casts the incoming view to this type, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never null, because
   * bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final FrameLayout driverImages;

  @NonNull
  public final MBRoundImageView iconCenterImage;

  @NonNull
  public final MBRoundImageView iconLeftImage;

  @NonNull
  public final MBRoundImageView iconRightImage;

  @NonNull
  public final ImageView imgClosePop;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutBuyoutButtonDriverSizePopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout driverImages, @NonNull MBRoundImageView iconCenterImage,
      @NonNull MBRoundImageView iconLeftImage, @NonNull MBRoundImageView iconRightImage,
      @NonNull ImageView imgClosePop, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.driverImages = driverImages;
    this.iconCenterImage = iconCenterImage;
    this.iconLeftImage = iconLeftImage;
    this.iconRightImage = iconRightImage;
    this.imgClosePop = imgClosePop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The tracing calls wrap even this plain getter, and the o call comes before the return so the
    // i call is matched.
    AppMethodBeat.i(228071);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(228071);
    return root;
  }

  @NonNull
  public static LayoutBuyoutButtonDriverSizePopWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228068);
    // Delegates with no parent and no attach, so the root gets no layout parameters from a parent
    // and stays detached.
    LayoutBuyoutButtonDriverSizePopWindowBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228068);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutButtonDriverSizePopWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228069);
    // attachToRoot is fixed at false so the parent only supplies layout parameters and the
    // returned View is the layout's own root; with true the inflater would return parent, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_buyout_button_driver_size_pop_window, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutBuyoutButtonDriverSizePopWindowBinding binding = bind(root);
    AppMethodBeat.o(228069);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutButtonDriverSizePopWindowBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228070);
    int id;
    // In this labelled block, id is set before each search, so any break leaves id naming the view
    // that was missing. Views are searched in declaration order, so if both driver_images and
    // tv_content are absent, only driver_images is reported.
    missingId: {
      id = R.id.driver_images;
      FrameLayout driverImages = rootView.findViewById(id);
      if (driverImages == null) {
        break missingId;
      }

      id = R.id.icon_center_image;
      MBRoundImageView iconCenterImage = rootView.findViewById(id);
      if (iconCenterImage == null) {
        break missingId;
      }

      id = R.id.icon_left_image;
      MBRoundImageView iconLeftImage = rootView.findViewById(id);
      if (iconLeftImage == null) {
        break missingId;
      }

      id = R.id.icon_right_image;
      MBRoundImageView iconRightImage = rootView.findViewById(id);
      if (iconRightImage == null) {
        break missingId;
      }

      id = R.id.img_close_pop;
      ImageView imgClosePop = rootView.findViewById(id);
      if (imgClosePop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      LayoutBuyoutButtonDriverSizePopWindowBinding binding = new LayoutBuyoutButtonDriverSizePopWindowBinding((LinearLayout) rootView, driverImages, iconCenterImage, iconLeftImage, iconRightImage, imgClosePop, tvContent);
      AppMethodBeat.o(228070);
      return binding;
    }

    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_content yields a message ending in that full name.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Closes the trace before throwing, so the entry call is still matched on the failure path.
    AppMethodBeat.o(228070);
    throw exception;
  }
}
