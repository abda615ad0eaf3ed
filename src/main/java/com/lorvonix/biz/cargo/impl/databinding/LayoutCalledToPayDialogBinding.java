/*
 * Binds a FrameLayout-rooted view tree and exposes nine views from it: three ImageViews, five
 * TextViews and one LinearLayout. The inflate overloads build R.layout.layout_called_to_pay_dialog
 * and pass the inflated root to bind, which is the only place instances are created. bind checks
 * the nine ids in declaration order and throws a NullPointerException naming the first one
 * missing, so a successful return means all nine fields are non-null. Each method is framed by
 * AppMethodBeat.i and o calls that share a number.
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

public final class LayoutCalledToPayDialogBinding implements ViewBinding {
  /**
   * The inflated root, cast from View in bind; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCalledToPayTitle;

  @NonNull
  public final ImageView imgDialogCloseBtn;

  @NonNull
  public final ImageView ivCalledToPayPopArrow;

  /**
   * Typed as a TextView, and its lookup in bind assigns it with that type.
   */
  @NonNull
  public final TextView ivCalledToPayPopContent;

  /**
   * A LinearLayout found inside the root; it is a separate view from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout llCalledToPayLayout;

  @NonNull
  public final TextView tvCalledToPayLeftBtn;

  @NonNull
  public final TextView tvCalledToPayRightBtn;

  @NonNull
  public final TextView tvCargoInfo;

  @NonNull
  public final TextView tvStartCity;

  /**
   * Ten parameters: the root first, then the nine views in the same order that bind looks them up.
   */
  private LayoutCalledToPayDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCalledToPayTitle, @NonNull ImageView imgDialogCloseBtn,
      @NonNull ImageView ivCalledToPayPopArrow, @NonNull TextView ivCalledToPayPopContent,
      @NonNull LinearLayout llCalledToPayLayout, @NonNull TextView tvCalledToPayLeftBtn,
      @NonNull TextView tvCalledToPayRightBtn, @NonNull TextView tvCargoInfo,
      @NonNull TextView tvStartCity) {
    this.rootView = rootView;
    this.imgCalledToPayTitle = imgCalledToPayTitle;
    this.imgDialogCloseBtn = imgDialogCloseBtn;
    this.ivCalledToPayPopArrow = ivCalledToPayPopArrow;
    this.ivCalledToPayPopContent = ivCalledToPayPopContent;
    this.llCalledToPayLayout = llCalledToPayLayout;
    this.tvCalledToPayLeftBtn = tvCalledToPayLeftBtn;
    this.tvCalledToPayRightBtn = tvCalledToPayRightBtn;
    this.tvCargoInfo = tvCargoInfo;
    this.tvStartCity = tvStartCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(228087);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(228087);
    return root;
  }

  @NonNull
  public static LayoutCalledToPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228084);
    // Delegates with a null parent and false, so the result is unattached and gets no parent
    // layout parameters.
    LayoutCalledToPayDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228084);
    return binding;
  }

  @NonNull
  public static LayoutCalledToPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228085);
    // attachToRoot is fixed at false so the inflater returns the dialog's own root. With true it
    // would return parent, which bind would then cast to FrameLayout.
    View root = inflater.inflate(R.layout.layout_called_to_pay_dialog, parent, false);
    // If attachToParent is true the parent must not be null, since addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCalledToPayDialogBinding binding = bind(root);
    AppMethodBeat.o(228085);
    return binding;
  }

  @NonNull
  public static LayoutCalledToPayDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228086);
    int id;
    // The labelled block lets any failed lookup jump straight to the throw while id still holds
    // the failing resource id. For example, if ll_called_to_pay_layout is missing, the four views
    // before it are found, the four after it are never searched, and the message names
    // ll_called_to_pay_layout.
    missingId: {
      id = R.id.img_called_to_pay_title;
      ImageView imgCalledToPayTitle = rootView.findViewById(id);
      if (imgCalledToPayTitle == null) {
        break missingId;
      }

      id = R.id.img_dialog_close_btn;
      ImageView imgDialogCloseBtn = rootView.findViewById(id);
      if (imgDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_called_to_pay_pop_arrow;
      ImageView ivCalledToPayPopArrow = rootView.findViewById(id);
      if (ivCalledToPayPopArrow == null) {
        break missingId;
      }

      id = R.id.iv_called_to_pay_pop_content;
      // findViewById returns its generic type, so a view with this id that is not a TextView fails
      // here with ClassCastException instead of reaching the null check.
      TextView ivCalledToPayPopContent = rootView.findViewById(id);
      if (ivCalledToPayPopContent == null) {
        break missingId;
      }

      id = R.id.ll_called_to_pay_layout;
      LinearLayout llCalledToPayLayout = rootView.findViewById(id);
      if (llCalledToPayLayout == null) {
        break missingId;
      }

      id = R.id.tv_called_to_pay_left_btn;
      TextView tvCalledToPayLeftBtn = rootView.findViewById(id);
      if (tvCalledToPayLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_called_to_pay_right_btn;
      TextView tvCalledToPayRightBtn = rootView.findViewById(id);
      if (tvCalledToPayRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_cargo_info;
      TextView tvCargoInfo = rootView.findViewById(id);
      if (tvCargoInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_city;
      TextView tvStartCity = rootView.findViewById(id);
      if (tvStartCity == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point, so the holder never carries a null view.
      LayoutCalledToPayDialogBinding binding = new LayoutCalledToPayDialogBinding((FrameLayout) rootView, imgCalledToPayTitle, imgDialogCloseBtn, ivCalledToPayPopArrow, ivCalledToPayPopContent, llCalledToPayLayout, tvCalledToPayLeftBtn, tvCalledToPayRightBtn, tvCargoInfo, tvStartCity);
      AppMethodBeat.o(228086);
      return binding;
    }

    // Resolves id to its resource name for the message; AppMethodBeat.o follows, so the trace
    // closes before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(228086);
    throw exception;
  }
}
