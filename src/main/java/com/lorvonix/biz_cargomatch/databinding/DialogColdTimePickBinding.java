/*
 * Holds references to the views of the dialog_cold_time_pick layout: a LinearLayout root with a
 * FrameLayout head container, cancel, confirm and title TextViews, and a WheelView. Callers get an
 * instance from either inflate method, which inflates the layout and passes its root to bind, or
 * by calling bind on a tree that is already inflated. bind looks up the five required ids in order
 * and either returns an instance with every field non-null or throws, naming the first id it could
 * not find.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.WheelView;

/**
 * Instances are immutable once built; only bind calls the private constructor, after every
 * required view has been found.
 */
public final class DialogColdTimePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeadContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvTime;

  private DialogColdTimePickBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeadContainer, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull WheelView wvTime) {
    this.rootView = rootView;
    this.flHeadContainer = flHeadContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvTime = wvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(218880);
    LinearLayout root = rootView;
    AppMethodBeat.o(218880);
    return root;
  }

  @NonNull
  public static DialogColdTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218877);
    DialogColdTimePickBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218877);
    return binding;
  }

  @NonNull
  public static DialogColdTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218878);
    // false is passed regardless of attachToParent, so inflate returns the layout's root instead
    // of parent; a given parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_cold_time_pick, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogColdTimePickBinding binding = bind(root);
    AppMethodBeat.o(218878);
    return binding;
  }

  @NonNull
  public static DialogColdTimePickBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218879);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null from any lookup breaks out of the block with id still set to that view's id. For
      // example, if tv_confirm is absent, lookups stop there and tv_title and wv_time are never
      // checked.
      id = R.id.fl_head_container;
      FrameLayout flHeadContainer = rootView.findViewById(id);
      if (flHeadContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_time;
      // WheelView comes from a shared library package; the lookup only requires that the view with
      // id wv_time is of that type.
      WheelView wvTime = rootView.findViewById(id);
      if (wvTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      DialogColdTimePickBinding binding = new DialogColdTimePickBinding((LinearLayout) rootView, flHeadContainer, tvCancel, tvConfirm, tvTitle, wvTime);
      AppMethodBeat.o(218879);
      return binding;
    }
    // The resource name gives the missing view's id in package:id/name form, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call precedes the throw, so Matrix records a matched exit on the failure path
    // too.
    AppMethodBeat.o(218879);
    throw exception;
  }
}
