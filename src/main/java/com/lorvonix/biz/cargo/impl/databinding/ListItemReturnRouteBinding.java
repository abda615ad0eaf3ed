/*
 * Binds list_item_return_route to typed fields: eight children found by ID, plus the root
 * LinearLayout, held both as rootView and as the public container field. inflate inflates the
 * layout detached, adds it to parent when asked and passes the result to bind. bind checks each ID
 * in turn and throws a NullPointerException naming the first one absent. Only when all are found
 * does it build an instance through the private constructor.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class ListItemReturnRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backHomeBtn;

  @NonNull
  public final NumberBadger backHomeRoutineCargoTip;

  /**
   * Same object as rootView: bind casts the root and passes it for both constructor arguments,
   * without an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final LinearLayout layoutLin;

  @NonNull
  public final TextView returnRouteHint;

  @NonNull
  public final ImageView returnRouteIcon;

  @NonNull
  public final TextView returnRouteText;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Private; bind supplies every argument after its null checks, and the root arrives twice.
   */
  private ListItemReturnRouteBinding(@NonNull LinearLayout rootView, @NonNull Button backHomeBtn,
      @NonNull NumberBadger backHomeRoutineCargoTip, @NonNull LinearLayout container,
      @NonNull ImageView ivBroadcast, @NonNull LinearLayout layoutLin,
      @NonNull TextView returnRouteHint, @NonNull ImageView returnRouteIcon,
      @NonNull TextView returnRouteText, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.backHomeBtn = backHomeBtn;
    this.backHomeRoutineCargoTip = backHomeRoutineCargoTip;
    this.container = container;
    this.ivBroadcast = ivBroadcast;
    this.layoutLin = layoutLin;
    this.returnRouteHint = returnRouteHint;
    this.returnRouteIcon = returnRouteIcon;
    this.returnRouteText = returnRouteText;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228655);
    LinearLayout root = rootView;
    AppMethodBeat.o(228655);
    return root;
  }

  @NonNull
  public static ListItemReturnRouteBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228652);
    // No parent is given, so the root's XML layout_ attributes are not applied as LayoutParams and
    // the view stays unattached.
    ListItemReturnRouteBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228652);
    return binding;
  }

  @NonNull
  public static ListItemReturnRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228653);
    View root = inflater.inflate(R.layout.list_item_return_route, parent, false);
    // Needs a non-null parent when true; the inflate call above never attaches, so this is the
    // only place the view is added.
    if (attachToParent) {
      parent.addView(root);
    }
    ListItemReturnRouteBinding binding = bind(root);
    AppMethodBeat.o(228653);
    return binding;
  }

  @NonNull
  public static ListItemReturnRouteBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228654);
    // Every child view is required; the first missing ID is reported.
    int id;
    // A failed lookup breaks out here with id still naming that view; finishing the block means
    // every lookup found its view.
    missingId: {
      id = R.id.back_home_btn;
      Button backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.back_home_routine_cargo_tip;
      NumberBadger backHomeRoutineCargoTip = rootView.findViewById(id);
      if (backHomeRoutineCargoTip == null) {
        break missingId;
      }

      // The cast does not change id; a root that is not a LinearLayout throws ClassCastException
      // here, after the first two lookups succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = rootView.findViewById(id);
      if (ivBroadcast == null) {
        break missingId;
      }

      id = R.id.layout_lin;
      LinearLayout layoutLin = rootView.findViewById(id);
      if (layoutLin == null) {
        break missingId;
      }

      id = R.id.return_route_hint;
      TextView returnRouteHint = rootView.findViewById(id);
      if (returnRouteHint == null) {
        break missingId;
      }

      id = R.id.return_route_icon;
      ImageView returnRouteIcon = rootView.findViewById(id);
      if (returnRouteIcon == null) {
        break missingId;
      }

      id = R.id.return_route_text;
      TextView returnRouteText = rootView.findViewById(id);
      if (returnRouteText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // container is passed as both rootView and the container field, so the two always agree.
      ListItemReturnRouteBinding binding = new ListItemReturnRouteBinding(container, backHomeBtn,
          backHomeRoutineCargoTip, container, ivBroadcast, layoutLin, returnRouteHint,
          returnRouteIcon, returnRouteText, rightLayout);
      AppMethodBeat.o(228654);
      return binding;
    }
    // If return_route_icon is missing, the five lookups before it pass and the message names it in
    // package:id/return_route_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228654);
    throw e;
  }
}
