/*
 * Gives typed access to the list and cancel views of the dialog_multiple_call layout, rooted in a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMultipleCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCall;

  @NonNull
  public final TextView tvCancel;

  private DialogMultipleCallBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCall,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvCall = rvCall;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiple_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // rv_call is checked first, so when both views are missing, only rv_call is named.
      id = R.id.rv_call;
      RecyclerView rvCall = rootView.findViewById(id);
      if (rvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a different root type
      // throws ClassCastException here.
      return new DialogMultipleCallBinding((LinearLayout) rootView, rvCall, tvCancel);
    }
    // This is reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
