/*
 * Binds a CheckBox and a TextView from the item_short_distance_protocol_grab layout to a holder
 * rooted at a LinearLayout. Callers may inflate through either inflate method, which ends in bind,
 * or bind a view they already have; bind returns only when both children are present and otherwise
 * throws a NullPointerException with the missing resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * item_short_distance_protocol_grab.xml
 */
public final class ItemShortDistanceProtocolGrabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.check; the cast in bind throws ClassCastException if the view with that id is
   * not a CheckBox.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView text;

  private ItemShortDistanceProtocolGrabBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox check, @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDistanceProtocolGrabBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227874);
    ItemShortDistanceProtocolGrabBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227874);
    return binding;
  }

  @NonNull
  public static ItemShortDistanceProtocolGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227875);
    // attachToRoot stays false so that bind receives the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_short_distance_protocol_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemShortDistanceProtocolGrabBinding binding = bind(root);
    AppMethodBeat.o(227875);
    return binding;
  }

  @NonNull
  public static ItemShortDistanceProtocolGrabBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227876);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    // check is looked up before text, so if both are missing the message names check.
    missingId: {
      id = R.id.check;
      CheckBox check = (CheckBox) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      ItemShortDistanceProtocolGrabBinding binding = new ItemShortDistanceProtocolGrabBinding((LinearLayout) rootView, check, text);
      AppMethodBeat.o(227876);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227876);
    throw e;
  }
}
