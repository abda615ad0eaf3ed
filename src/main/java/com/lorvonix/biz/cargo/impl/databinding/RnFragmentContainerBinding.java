/*
 * Binds the rn_fragment_container layout, whose RelativeLayout root must contain two children with
 * the ids btn_back_to_top and container. inflate produces the tree and calls bind. bind returns a
 * binding only when both lookups succeed, and otherwise throws a NullPointerException that names
 * the missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class RnFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBackToTop;

  @NonNull
  public final FrameLayout container;

  private RnFragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBackToTop, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.btnBackToTop = btnBackToTop;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228733);
    
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(228733);
    return relativeLayout;
  }

  @NonNull
  public static RnFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228730);
    RnFragmentContainerBinding rnFragmentContainerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228730);
    return rnFragmentContainerBinding;
  }

  @NonNull
  public static RnFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228731);
    
    // Inflated without attaching so that the layout's own root comes back; parent only shapes the
    // layout params, and attaching happens manually afterwards. attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.rn_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    RnFragmentContainerBinding rnFragmentContainerBinding = bind(root);
    AppMethodBeat.o(228731);
    return rnFragmentContainerBinding;
  }

  @NonNull
  public static RnFragmentContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228732);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order btn_back_to_top then container. If both are missing, only
    // btn_back_to_top is reported, because id still holds it at the first break.
    missingId: {
      id = R.id.btn_back_to_top;
      Button btnBackToTop = rootView.findViewById(id);
      if (btnBackToTop == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException even when both children exist.
      RnFragmentContainerBinding rnFragmentContainerBinding = new RnFragmentContainerBinding((RelativeLayout) rootView,
          btnBackToTop, container);
      AppMethodBeat.o(228732);
      return rnFragmentContainerBinding;
    }
    // Resolves the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228732);
    throw e;
  }
}
