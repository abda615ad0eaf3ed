/*
 * Binds the activity_pre_verify layout, which exposes no child views: bind only wraps the
 * FrameLayout root, and getRoot returns it. inflate builds that root from the layout resource and
 * passes it to bind, optionally adding it to a parent first.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityPreVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPreVerifyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(226611);
    FrameLayout result = rootView;
    AppMethodBeat.o(226611);
    return result;
  }

  @NonNull
  public static ActivityPreVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226608);
    ActivityPreVerifyBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226608);
    return result;
  }

  @NonNull
  public static ActivityPreVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226609);
    View root = inflater.inflate(R.layout.activity_pre_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPreVerifyBinding result = bind(root);
    AppMethodBeat.o(226609);
    return result;
  }

  @NonNull
  public static ActivityPreVerifyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226610);
    // @NonNull is not checked at runtime, so this explicit test makes a null argument fail with a
    // NullPointerException whose message names the parameter, after closing the trace.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(226610);
      throw e;
    }

    // With no lookups, the cast is the only check on the view's shape; a root that is not a
    // FrameLayout throws ClassCastException.
    ActivityPreVerifyBinding result = new ActivityPreVerifyBinding((FrameLayout) rootView);
    AppMethodBeat.o(226610);
    return result;
  }
}
