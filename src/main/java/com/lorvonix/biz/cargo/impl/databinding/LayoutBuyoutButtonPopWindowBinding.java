/*
 * Holds a LinearLayout-rooted view tree together with one ImageView and two TextViews found inside
 * it. Instances are built only through bind, after either inflate overload has created the tree.
 * bind checks the three ids in order and throws a NullPointerException naming the first one it
 * cannot find, so a returned holder has every field non-null. Each method pairs AppMethodBeat.i
 * and AppMethodBeat.o with the same number around its body.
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
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBuyoutButtonPopWindowBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the ViewBinding accessor; its value is the argument
   * that bind cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvPopwindowContent;

  @NonNull
  public final TextView tvPopwindowTitle;

  /**
   * Takes views that bind has already checked for null; nothing here validates them again.
   */
  private LayoutBuyoutButtonPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRight, @NonNull TextView tvPopwindowContent,
      @NonNull TextView tvPopwindowTitle) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.tvPopwindowContent = tvPopwindowContent;
    this.tvPopwindowTitle = tvPopwindowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228075);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(228075);
    return root;
  }

  @NonNull
  public static LayoutBuyoutButtonPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228072);
    // Convenience form with no parent, so the returned root is detached and has no parent-derived
    // layout parameters.
    LayoutBuyoutButtonPopWindowBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228072);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutButtonPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228073);
    // Passing false keeps the returned View as this layout's root. With true the inflater would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_buyout_button_pop_window, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent because addView is
      // called without a check.
      parent.addView(root);
    }
    LayoutBuyoutButtonPopWindowBinding binding = bind(root);
    AppMethodBeat.o(228073);
    return binding;
  }

  @NonNull
  public static LayoutBuyoutButtonPopWindowBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228074);
    int id;
    // Each id is written before its lookup, so after a break id holds the missing one. If
    // img_right is present but tv_popwindow_content is absent, the message names
    // tv_popwindow_content and the title is never looked up.
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tv_popwindow_content;
      TextView tvPopwindowContent = rootView.findViewById(id);
      if (tvPopwindowContent == null) {
        break missingId;
      }

      id = R.id.tv_popwindow_title;
      TextView tvPopwindowTitle = rootView.findViewById(id);
      if (tvPopwindowTitle == null) {
        break missingId;
      }

      LayoutBuyoutButtonPopWindowBinding binding = new LayoutBuyoutButtonPopWindowBinding((LinearLayout) rootView, imgRight, tvPopwindowContent, tvPopwindowTitle);
      AppMethodBeat.o(228074);
      return binding;
    }

    // Throws instead of returning null, so callers never receive a partly bound holder.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(228074);
    throw exception;
  }
}
