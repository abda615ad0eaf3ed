/*
 * Holds typed references to the nine required child views of the dialog_myb_motorcade layout,
 * whose root is a FrameLayout. The inflate overloads inflate the layout and hand its root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first missing one. An instance therefore
 * exists only when all nine views were found.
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

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMybMotorcadeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout llFirstbtn;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llSecbtn;

  @NonNull
  public final TextView mainContent;

  @NonNull
  public final TextView tvFirstbtn;

  @NonNull
  public final TextView tvSecbtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is kept as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewSplit;

  /**
   * The constructor is private and reached only from bind after every lookup has passed.
   */
  private DialogMybMotorcadeBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull LinearLayout llFirstbtn, @NonNull LinearLayout llMainContent,
      @NonNull LinearLayout llSecbtn, @NonNull TextView mainContent, @NonNull TextView tvFirstbtn,
      @NonNull TextView tvSecbtn, @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.llFirstbtn = llFirstbtn;
    this.llMainContent = llMainContent;
    this.llSecbtn = llSecbtn;
    this.mainContent = mainContent;
    this.tvFirstbtn = tvFirstbtn;
    this.tvSecbtn = tvSecbtn;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMybMotorcadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMybMotorcadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned rather than the parent, and addView
    // attaches it only on request; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_myb_motorcade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMybMotorcadeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each break keeps id at the lookup that just failed, and the block's final return means the
    // code after it runs only on a miss.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.ll_firstbtn;
      LinearLayout llFirstbtn = rootView.findViewById(id);
      if (llFirstbtn == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayout llMainContent = rootView.findViewById(id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.ll_secbtn;
      LinearLayout llSecbtn = rootView.findViewById(id);
      if (llSecbtn == null) {
        break missingId;
      }

      id = R.id.main_content;
      TextView mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tv_firstbtn;
      TextView tvFirstbtn = rootView.findViewById(id);
      if (tvFirstbtn == null) {
        break missingId;
      }

      id = R.id.tv_secbtn;
      TextView tvSecbtn = rootView.findViewById(id);
      if (tvSecbtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      // Any view type is accepted for view_split, since the lookup asks only for View.
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type passes every lookup and then
      // throws ClassCastException.
      return new DialogMybMotorcadeBinding((FrameLayout) rootView, buttonClose, llFirstbtn,
          llMainContent, llSecbtn, mainContent, tvFirstbtn, tvSecbtn, tvTitle, viewSplit);
    }
    // For example, if tv_secbtn is missing, the six lookups before it succeed, tv_title and
    // view_split are never checked, and the message names tv_secbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
