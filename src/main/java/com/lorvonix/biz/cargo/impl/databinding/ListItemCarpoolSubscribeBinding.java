/*
 * Binds the list_item_carpool_subscribe layout to typed fields so a caller gets each child view
 * without doing its own lookups. inflate inflates the layout detached, optionally adds it to the
 * given parent and passes the root to bind. bind finds nine children by ID in declaration order
 * and builds an instance only once all are found. A missing child ends bind with a
 * NullPointerException naming that ID, and the root is reached only through getRoot.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class ListItemCarpoolSubscribeBinding implements ViewBinding {
  /**
   * Not exposed as a public field; getRoot returns it, and it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View diverView;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final LinearLayout llLineCarpool;

  @NonNull
  public final NumberBadger netTip;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView tvCarpoolHead;

  @NonNull
  public final TextView tvStartEnd;

  @NonNull
  public final TextView tvTruckLengthAndType;

  /**
   * Found through view_divider, a different ID from diver_view, so this field and diverView always
   * hold distinct views.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Receives views bind has already checked for null and stores them unchanged.
   */
  private ListItemCarpoolSubscribeBinding(@NonNull LinearLayout rootView, @NonNull View diverView,
      @NonNull ImageView ivBroadcast, @NonNull LinearLayout llLineCarpool,
      @NonNull NumberBadger netTip, @NonNull LinearLayout rightLayout,
      @NonNull TextView tvCarpoolHead, @NonNull TextView tvStartEnd,
      @NonNull TextView tvTruckLengthAndType, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.diverView = diverView;
    this.ivBroadcast = ivBroadcast;
    this.llLineCarpool = llLineCarpool;
    this.netTip = netTip;
    this.rightLayout = rightLayout;
    this.tvCarpoolHead = tvCarpoolHead;
    this.tvStartEnd = tvStartEnd;
    this.tvTruckLengthAndType = tvTruckLengthAndType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228647);
    LinearLayout root = rootView;
    AppMethodBeat.o(228647);
    return root;
  }

  @NonNull
  public static ListItemCarpoolSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228644);
    // With no parent, the root's XML layout_ attributes are not turned into LayoutParams, and the
    // view is never attached.
    ListItemCarpoolSubscribeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228644);
    return binding;
  }

  @NonNull
  public static ListItemCarpoolSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228645);
    View root = inflater.inflate(R.layout.list_item_carpool_subscribe, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; when the flag is
    // false the parent is used only for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    ListItemCarpoolSubscribeBinding binding = bind(root);
    AppMethodBeat.o(228645);
    return binding;
  }

  @NonNull
  public static ListItemCarpoolSubscribeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228646);
    // Every child view is required; the first missing ID is reported.
    int id;
    // Each failed lookup breaks here to the error path with id still set to the ID that failed;
    // reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.diver_view;
      View diverView = rootView.findViewById(id);
      if (diverView == null) {
        break missingId;
      }

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = rootView.findViewById(id);
      if (ivBroadcast == null) {
        break missingId;
      }

      id = R.id.ll_line_carpool;
      LinearLayout llLineCarpool = rootView.findViewById(id);
      if (llLineCarpool == null) {
        break missingId;
      }

      id = R.id.net_tip;
      // findViewById is generic, so a view with this ID but of another type throws
      // ClassCastException at this assignment rather than taking the null path.
      NumberBadger netTip = rootView.findViewById(id);
      if (netTip == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_carpool_head;
      TextView tvCarpoolHead = rootView.findViewById(id);
      if (tvCarpoolHead == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = rootView.findViewById(id);
      if (tvStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_truck_length_and_type;
      TextView tvTruckLengthAndType = rootView.findViewById(id);
      if (tvTruckLengthAndType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another type throws
      // ClassCastException only once all nine children were found.
      ListItemCarpoolSubscribeBinding binding = new ListItemCarpoolSubscribeBinding(
          (LinearLayout) rootView, diverView, ivBroadcast, llLineCarpool, netTip, rightLayout,
          tvCarpoolHead, tvStartEnd, tvTruckLengthAndType, viewDivider);
      AppMethodBeat.o(228646);
      return binding;
    }
    // If only view_divider is missing, the eight earlier lookups pass and the message reads
    // Missing required view with ID: followed by its package:id/view_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228646);
    throw e;
  }
}
