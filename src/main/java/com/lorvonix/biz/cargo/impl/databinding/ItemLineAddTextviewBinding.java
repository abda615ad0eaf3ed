/*
 * Holds typed references to the views of the item_line_add_textview layout: a RelativeLayout root,
 * three text views and a divider. The inflate overloads pass the inflated root to bind. Bind takes
 * the root itself as rlLineAdd and then finds the other four children by id in order. If any of
 * them is absent, binding stops with a NullPointerException naming the first missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemLineAddTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout instead of looking it up by id,
   * so there is no separate child that could be missing.
   */
  @NonNull
  public final RelativeLayout rlLineAdd;

  @NonNull
  public final TextView tvLineAddStartEnd;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeLabel;

  /**
   * Typed as plain View, so any view type found under view_divder_add_line is accepted.
   */
  @NonNull
  public final View viewDivderAddLine;

  private ItemLineAddTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLineAdd, @NonNull TextView tvLineAddStartEnd,
      @NonNull TextView tvSubscribe, @NonNull TextView tvSubscribeLabel,
      @NonNull View viewDivderAddLine) {
    this.rootView = rootView;
    this.rlLineAdd = rlLineAdd;
    this.tvLineAddStartEnd = tvLineAddStartEnd;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeLabel = tvSubscribeLabel;
    this.viewDivderAddLine = viewDivderAddLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineAddTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineAddTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line_add_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root that is not a RelativeLayout fails with
   * ClassCastException before any lookup; e.g. if tv_subscribe is then missing, id holds
   * R.id.tv_subscribe when the block is left and the message names it.
   */
  @NonNull
  public static ItemLineAddTextviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root rather than by findViewById, so this step can never break out of the
      // block.
      RelativeLayout rlLineAdd = (RelativeLayout) rootView;

      id = R.id.tv_line_add_start_end;
      TextView tvLineAddStartEnd = rootView.findViewById(id);
      if (tvLineAddStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_label;
      TextView tvSubscribeLabel = rootView.findViewById(id);
      if (tvSubscribeLabel == null) {
        break missingId;
      }

      id = R.id.view_divder_add_line;
      View viewDivderAddLine = rootView.findViewById(id);
      if (viewDivderAddLine == null) {
        break missingId;
      }

      // rootView and rlLineAdd are the same instance, passed under both parameters.
      return new ItemLineAddTextviewBinding((RelativeLayout) rootView, rlLineAdd, tvLineAddStartEnd,
          tvSubscribe, tvSubscribeLabel, viewDivderAddLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
