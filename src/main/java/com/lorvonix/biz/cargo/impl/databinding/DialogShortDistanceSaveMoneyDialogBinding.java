/*
 * Inflates dialog_short_distance_save_money_dialog, or takes a view already inflated from it, and
 * finds two ImageViews and three TextViews by ID, holding them as non-null final fields under a
 * FrameLayout root. Both inflate overloads end in bind, so a layout missing any listed ID fails
 * when the binding is built. Every method is bracketed by AppMethodBeat entry and exit markers
 * with one tag per method, and the result is kept in a local so the exit marker comes before the
 * return.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogShortDistanceSaveMoneyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final TextView mainContent;

  @NonNull
  public final TextView tvDialogComfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns fields; bind is its sole caller and has already rejected null views.
   */
  private DialogShortDistanceSaveMoneyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView imgContent,
      @NonNull TextView mainContent, @NonNull TextView tvDialogComfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imgContent = imgContent;
    this.mainContent = mainContent;
    this.tvDialogComfirm = tvDialogComfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Hands back the stored FrameLayout; the same instance is returned on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227230);
    FrameLayout root = rootView;
    AppMethodBeat.o(227230);
    return root;
  }

  @NonNull
  public static DialogShortDistanceSaveMoneyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227227);
    DialogShortDistanceSaveMoneyDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227227);
    return binding;
  }

  /**
   * Used directly when a parent is known; the one-argument overload calls it with a null parent
   * and false.
   */
  @NonNull
  public static DialogShortDistanceSaveMoneyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227228);
    // attachToRoot stays false so attaching is controlled only by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_short_distance_save_money_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogShortDistanceSaveMoneyDialogBinding binding = bind(root);
    AppMethodBeat.o(227228);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceSaveMoneyDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227229);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // The labeled block ends in a return, so the code after it runs only after a break on a
    // missing view.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.main_content;
      TextView mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // The ID is looked up as tv_dialog_comfirm exactly, so the layout must use that spelling.
      id = R.id.tv_dialog_comfirm;
      TextView tvDialogComfirm = rootView.findViewById(id);
      if (tvDialogComfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      DialogShortDistanceSaveMoneyDialogBinding binding = new DialogShortDistanceSaveMoneyDialogBinding((FrameLayout) rootView,
          buttonClose, imgContent, mainContent, tvDialogComfirm, tvTitle);
      AppMethodBeat.o(227229);
      return binding;
    }
    // If img_content is absent, button_close is found first, and the message ends with
    // package:id/img_content.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227229);
    throw e;
  }
}
