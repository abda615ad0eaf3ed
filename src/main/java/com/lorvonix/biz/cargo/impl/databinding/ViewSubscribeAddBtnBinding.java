package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * Binding for a layout whose root is a single TextView, so the root is the only view it holds and
 * no child lookups are needed.
 */
public final class ViewSubscribeAddBtnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSubscribeAddBtnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(228949);
    TextView root = this.rootView;
    AppMethodBeat.o(228949);
    return root;
  }

  /**
   * Inflate a new instance of layout from a {@link ViewSubscribeAddBtnBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @param parent The ViewGroup the layout is being inflated into
   * @param attachToParent Whether or not the inflated layout is added to the parent ViewGroup
   * @return bound instance of {@code layout ViewSubscribeAddBtnBinding}
   */
  @NonNull
  public static ViewSubscribeAddBtnBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228947);
    // Inflating with attachToRoot false returns the inflated view rather than the parent, while
    // parent still supplies layout params; addView attaches it afterwards. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_subscribe_add_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSubscribeAddBtnBinding binding = ViewSubscribeAddBtnBinding.bind(root);
    AppMethodBeat.o(228947);
    return binding;
  }

  /**
   * Inflate a new instance of layout from
   * {@link ViewSubscribeAddBtnBinding}.
   * @param inflater {@link LayoutInflater} used to inflate the layout file
   * @return bound instance of {@code layout ViewSubscribeAddBtnBinding}
   */
  @NonNull
  public static ViewSubscribeAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228946);
    ViewSubscribeAddBtnBinding binding = ViewSubscribeAddBtnBinding.inflate(inflater, null, false);
    AppMethodBeat.o(228946);
    return binding;
  }

  /**
   * Binds the supplied root View to a new instance of {@link ViewSubscribeAddBtnBinding}.
   * @param rootView The root View to bind the new instance of {@code ViewSubscribeAddBtnBinding}
   * @return bound instance of {@code ViewSubscribeAddBtnBinding}
   */
  @NonNull
  public static ViewSubscribeAddBtnBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228948);
    // @NonNull is not enforced at runtime, so null is rejected here. AppMethodBeat.o runs before
    // the throw so every i call on this path still gets its matching o.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(228948);
      throw e;
    }
    // A root that is not a TextView fails here with ClassCastException.
    ViewSubscribeAddBtnBinding binding = new ViewSubscribeAddBtnBinding((TextView) rootView);
    AppMethodBeat.o(228948);
    return binding;
  }
}
