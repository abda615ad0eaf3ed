/*
 * Binds a layout rooted in a RelativeLayout that contains a GridLayout of time items, a top view
 * and a cancel text. inflate inflates it detached, adds it to a parent only when asked, and then
 * hands the root to bind. bind resolves the three ids in a fixed order, throws a
 * NullPointerException naming the first one that is missing, and otherwise builds the binding
 * around the root cast to RelativeLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a GridLayout, so the view with this id in the layout has to be a GridLayout or the
   * lookup assignment fails.
   */
  @NonNull
  public final GridLayout containerTimeItems;

  /**
   * Plain View, so any view type under top_view satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCancel;

  private LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull GridLayout containerTimeItems, @NonNull View topView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.containerTimeItems = containerTimeItems;
    this.topView = topView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228621);
    // Delegates to getRootView; both return the same instance, with trace markers around this
    // call.
    RelativeLayout relativeLayout = getRootView();
    AppMethodBeat.o(228621);
    return relativeLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228618);
    // Detached form: no parent, so no layout params come from a container and nothing is attached.
    LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228618);
    return inflate;
  }

  @NonNull
  public static LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228619);
    // Inflating with attach false makes the returned view the layout's own root, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.layout_trucora_broadcast_next_open_time_info_dialog, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding bind = bind(root);
    AppMethodBeat.o(228619);
    return bind;
  }

  @NonNull
  public static LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228620);
    int id = R.id.container_time_items;
    // Each missing view breaks out with its id set, so the error below can name it.
    missingId: {
      // Checked first; if both the grid and tv_cancel are absent, the message names
      // container_time_items only.
      GridLayout containerTimeItems = rootView.findViewById(id);
      if (containerTimeItems == null) {
        break missingId;
      }

      id = R.id.top_view;
      // For example, if the grid is found but top_view is missing, the break leaves id at top_view
      // and tv_cancel is never looked up.
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root handed to bind
      // is not a RelativeLayout.
      LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding layoutTrucoraBroadcastNextOpenTimeInfoDialogBinding = new LayoutTrucoraBroadcastNextOpenTimeInfoDialogBinding((RelativeLayout) rootView, containerTimeItems, topView, tvCancel);
      AppMethodBeat.o(228620);
      return layoutTrucoraBroadcastNextOpenTimeInfoDialogBinding;
    }
    // Only reached through a break, so id holds the resource id of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    // The trace exit is recorded before the throw so the markers stay paired.
    AppMethodBeat.o(228620);
    throw nullPointerException;
  }
}
