/*
 * Binds the activity_shortdistance_scan layout: a LinearLayout root, also exposed as modifyLayout,
 * and ten children found by id. The children are TextViews, ImageViews, a FrameLayout, a
 * NestedScrollView, a RecyclerView and a RelativeLayout. Both inflate overloads funnel into bind,
 * which checks the ids in a fixed order and wraps root and children in a holder with final fields.
 * The first id that resolves to null aborts binding with a NullPointerException carrying that id's
 * resource name. AppMethodBeat.i and o share a tag in every method, and o runs before each return
 * and throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityShortdistanceScanBinding implements ViewBinding {
  /**
   * Same object as modifyLayout; bind stores the root view in both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonTitleTvTitle;

  @NonNull
  public final LinearLayout modifyLayout;

  @NonNull
  public final FrameLayout orderScanContentFrameLayout;

  @NonNull
  public final NestedScrollView orderScanNestedScrollView;

  @NonNull
  public final RecyclerView orderScanRecyclerView;

  @NonNull
  public final RelativeLayout orderScanTitle;

  @NonNull
  public final ImageView scanAminal;

  @NonNull
  public final ImageView scanBack;

  @NonNull
  public final ImageView scanCricle;

  @NonNull
  public final TextView scanEnd;

  @NonNull
  public final TextView scanTxt;

  private ActivityShortdistanceScanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonTitleTvTitle, @NonNull LinearLayout modifyLayout,
      @NonNull FrameLayout orderScanContentFrameLayout,
      @NonNull NestedScrollView orderScanNestedScrollView,
      @NonNull RecyclerView orderScanRecyclerView, @NonNull RelativeLayout orderScanTitle,
      @NonNull ImageView scanAminal, @NonNull ImageView scanBack,
      @NonNull ImageView scanCricle, @NonNull TextView scanEnd, @NonNull TextView scanTxt) {
    this.rootView = rootView;
    this.commonTitleTvTitle = commonTitleTvTitle;
    this.modifyLayout = modifyLayout;
    this.orderScanContentFrameLayout = orderScanContentFrameLayout;
    this.orderScanNestedScrollView = orderScanNestedScrollView;
    this.orderScanRecyclerView = orderScanRecyclerView;
    this.orderScanTitle = orderScanTitle;
    this.scanAminal = scanAminal;
    this.scanBack = scanBack;
    this.scanCricle = scanCricle;
    this.scanEnd = scanEnd;
    this.scanTxt = scanTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226635);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(226635);
    return root;
  }

  @NonNull
  public static ActivityShortdistanceScanBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226632);
    ActivityShortdistanceScanBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226632);
    return binding;
  }

  @NonNull
  public static ActivityShortdistanceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226633);
    // The inflater gets parent only for layout params and is told not to attach. When
    // attachToParent is true the addView below does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shortdistance_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityShortdistanceScanBinding binding = bind(root);
    AppMethodBeat.o(226633);
    return binding;
  }

  @NonNull
  public static ActivityShortdistanceScanBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226634);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed check breaks out of this block, so the code after it runs only for a missing
    // view, with id identifying that view. For example, if every view up to order_scan_title is
    // found but scan_aminal is not, id holds R.id.scan_aminal. The message is then "Missing
    // required view with ID: " followed by that id's resource name.
    missingId: {
      id = R.id.common_title_tv_title;
      TextView commonTitleTvTitle = rootView.findViewById(id);
      if (commonTitleTvTitle == null) {
        break missingId;
      }

      // modifyLayout is the root cast, not a lookup, so it sits between checks without touching
      // id. A root other than LinearLayout throws ClassCastException here, after
      // common_title_tv_title has already been checked.
      LinearLayout modifyLayout = (LinearLayout) rootView;

      id = R.id.order_scan_content_frame_layout;
      FrameLayout orderScanContentFrameLayout = rootView.findViewById(id);
      if (orderScanContentFrameLayout == null) {
        break missingId;
      }

      id = R.id.order_scan_nested_scroll_view;
      NestedScrollView orderScanNestedScrollView = rootView.findViewById(id);
      if (orderScanNestedScrollView == null) {
        break missingId;
      }

      id = R.id.order_scan_recycler_view;
      // As with every lookup here, the generic findViewById casts the result. An id bound to a
      // view of another type therefore fails with ClassCastException instead of the missing-view
      // message.
      RecyclerView orderScanRecyclerView = rootView.findViewById(id);
      if (orderScanRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_scan_title;
      RelativeLayout orderScanTitle = rootView.findViewById(id);
      if (orderScanTitle == null) {
        break missingId;
      }

      id = R.id.scan_aminal;
      ImageView scanAminal = rootView.findViewById(id);
      if (scanAminal == null) {
        break missingId;
      }

      id = R.id.scan_back;
      ImageView scanBack = rootView.findViewById(id);
      if (scanBack == null) {
        break missingId;
      }

      id = R.id.scan_cricle;
      ImageView scanCricle = rootView.findViewById(id);
      if (scanCricle == null) {
        break missingId;
      }

      id = R.id.scan_end;
      TextView scanEnd = rootView.findViewById(id);
      if (scanEnd == null) {
        break missingId;
      }

      id = R.id.scan_txt;
      TextView scanTxt = rootView.findViewById(id);
      if (scanTxt == null) {
        break missingId;
      }

      // Arguments must match the constructor's order: the root, then the eleven views in field
      // order. Several share a type, so a swap would still compile but bind the wrong view.
      ActivityShortdistanceScanBinding binding = new ActivityShortdistanceScanBinding((LinearLayout) rootView,
          commonTitleTvTitle, modifyLayout, orderScanContentFrameLayout, orderScanNestedScrollView,
          orderScanRecyclerView, orderScanTitle, scanAminal, scanBack, scanCricle, scanEnd, scanTxt);
      AppMethodBeat.o(226634);
      return binding;
    }
    // getResourceName resolves the id through the root's Resources and returns it in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226634);
    throw exception;
  }
}
