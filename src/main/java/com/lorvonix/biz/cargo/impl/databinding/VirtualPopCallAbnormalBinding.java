/*
 * Holds typed references to the views of the virtual_pop_call_abnormal layout, whose root is a
 * FrameLayout. inflate creates the view tree and delegates to bind. bind resolves each required
 * child by id and either builds the holder or throws NullPointerException naming the first missing
 * id. The root is exposed twice: through getRoot and through the public rlRoot field, which is the
 * same object rather than a separate lookup. getRoot, inflate and bind each close their
 * AppMethodBeat.i call with a matching o call before returning or throwing.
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

public final class VirtualPopCallAbnormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same instance as rootView; bind takes it from a cast of the root, not from findViewById.
   */
  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final LinearLayout rlRootPop;

  @NonNull
  public final TextView textAdvice;

  @NonNull
  public final TextView textNegative;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView tvCallAbnormalMsg;

  @NonNull
  public final TextView tvCallAbnormalTitle;

  @NonNull
  public final TextView tvNumFirst;

  @NonNull
  public final TextView tvNumSec;

  private VirtualPopCallAbnormalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull FrameLayout rlRoot, @NonNull LinearLayout rlRootPop,
      @NonNull TextView textAdvice, @NonNull TextView textNegative, @NonNull TextView textPositive,
      @NonNull TextView tvCallAbnormalMsg, @NonNull TextView tvCallAbnormalTitle,
      @NonNull TextView tvNumFirst, @NonNull TextView tvNumSec) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rlRoot = rlRoot;
    this.rlRootPop = rlRootPop;
    this.textAdvice = textAdvice;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.tvCallAbnormalMsg = tvCallAbnormalMsg;
    this.tvCallAbnormalTitle = tvCallAbnormalTitle;
    this.tvNumFirst = tvNumFirst;
    this.tvNumSec = tvNumSec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(228973);
    FrameLayout ret = rootView;
    AppMethodBeat.o(228973);
    return ret;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot() into a view tree
   * afterwards.
   */
  @NonNull
  public static VirtualPopCallAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228970);
    VirtualPopCallAbnormalBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228970);
		return ret;
  }

  @NonNull
  public static VirtualPopCallAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228971);
    // Passing the parent with attach false lets it supply layout params, while attachToParent
    // alone decides whether the root is added.
    View root = inflater.inflate(R.layout.virtual_pop_call_abnormal, parent, false);
    // When this flag is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    VirtualPopCallAbnormalBinding ret = bind(root);
    AppMethodBeat.o(228971);
		return ret;
  }

  @NonNull
  public static VirtualPopCallAbnormalBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228972);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // rlRoot is the root itself, so it needs no lookup or null check. Because the cast comes
      // after the img_close check, a missing img_close is reported even when the root has the
      // wrong type; otherwise a non-FrameLayout root throws ClassCastException here.
      FrameLayout rlRoot = (FrameLayout) rootView;

      id = R.id.rl_root_pop;
      LinearLayout rlRootPop = rootView.findViewById(id);
      if (rlRootPop == null) {
        break missingId;
      }

      id = R.id.text_advice;
      TextView textAdvice = rootView.findViewById(id);
      if (textAdvice == null) {
        break missingId;
      }

      id = R.id.text_negative;
      TextView textNegative = rootView.findViewById(id);
      if (textNegative == null) {
        break missingId;
      }

      id = R.id.text_positive;
      TextView textPositive = rootView.findViewById(id);
      if (textPositive == null) {
        break missingId;
      }

      id = R.id.tv_call_abnormal_msg;
      TextView tvCallAbnormalMsg = rootView.findViewById(id);
      if (tvCallAbnormalMsg == null) {
        break missingId;
      }

      id = R.id.tv_call_abnormal_title;
      TextView tvCallAbnormalTitle = rootView.findViewById(id);
      if (tvCallAbnormalTitle == null) {
        break missingId;
      }

      id = R.id.tv_num_first;
      TextView tvNumFirst = rootView.findViewById(id);
      if (tvNumFirst == null) {
        break missingId;
      }

      id = R.id.tv_num_sec;
      TextView tvNumSec = rootView.findViewById(id);
      if (tvNumSec == null) {
        break missingId;
      }

      // This cast repeats the one already done for rlRoot, so it cannot fail at this point.
      VirtualPopCallAbnormalBinding ret = new VirtualPopCallAbnormalBinding((FrameLayout) rootView,
          imgClose, rlRoot, rlRootPop, textAdvice, textNegative, textPositive, tvCallAbnormalMsg,
          tvCallAbnormalTitle, tvNumFirst, tvNumSec);
      AppMethodBeat.o(228972);
      return ret;
    }
    // id holds the last id assigned before the break. For example, if tv_num_first is absent,
    // tv_num_sec is never looked up and the message names tv_num_first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228972);
    throw npe;
  }
}
