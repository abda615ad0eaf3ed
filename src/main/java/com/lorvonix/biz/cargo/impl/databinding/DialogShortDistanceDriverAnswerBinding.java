/*
 * Inflates dialog_short_distance_driver_answer, or takes a view already inflated from it, and
 * finds six children by ID: an ImageView, four TextViews and a LinearLayout, held as non-null
 * final fields under a FrameLayout root. Both inflate overloads end in bind, so a layout lacking
 * any of these IDs fails immediately with a NullPointerException naming that ID. Each method is
 * bracketed by AppMethodBeat entry and exit markers with one tag, and the exit marker runs before
 * every return or throw.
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

public final class DialogShortDistanceDriverAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final TextView buttonRight;

  @NonNull
  public final LinearLayout layoutDoubleBtn;

  @NonNull
  public final TextView mainContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchecked; bind, its only caller, has already verified each is non-null.
   */
  private DialogShortDistanceDriverAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TextView buttonLeft, @NonNull TextView buttonRight,
      @NonNull LinearLayout layoutDoubleBtn, @NonNull TextView mainContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.layoutDoubleBtn = layoutDoubleBtn;
    this.mainContent = mainContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227222);
    FrameLayout root = rootView;
    AppMethodBeat.o(227222);
    return root;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogShortDistanceDriverAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227219);
    DialogShortDistanceDriverAnswerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227219);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceDriverAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227220);
    // attachToRoot is fixed at false, so a given parent only shapes the root's layout params;
    // attaching happens below.
    View root = inflater.inflate(R.layout.dialog_short_distance_driver_answer, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogShortDistanceDriverAnswerBinding binding = bind(root);
    AppMethodBeat.o(227220);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceDriverAnswerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227221);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // Breaking out of this block skips construction and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.button_close;
      // findViewById infers the type from the assignment, so a view with this ID of another class
      // throws ClassCastException instead of returning null.
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_left;
      TextView buttonLeft = rootView.findViewById(id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      TextView buttonRight = rootView.findViewById(id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.layout_double_btn;
      LinearLayout layoutDoubleBtn = rootView.findViewById(id);
      if (layoutDoubleBtn == null) {
        break missingId;
      }

      id = R.id.main_content;
      TextView mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      DialogShortDistanceDriverAnswerBinding binding = new DialogShortDistanceDriverAnswerBinding((FrameLayout) rootView,
          buttonClose, buttonLeft, buttonRight, layoutDoubleBtn, mainContent, tvTitle);
      AppMethodBeat.o(227221);
      return binding;
    }
    // For example, a layout without tv_title passes the first five lookups, and the message ends
    // with package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227221);
    throw e;
  }
}
