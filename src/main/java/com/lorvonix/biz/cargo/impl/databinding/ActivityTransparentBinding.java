/*
 * Wraps the activity_transparent layout, a LinearLayout root with no bound children, in a typed
 * holder. inflate builds the tree and hands the root to bind, which checks only for null and
 * casts; getRoot returns the stored root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityTransparentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      AppMethodBeat.i(226655);
      LinearLayout root = rootView;
      AppMethodBeat.o(226655);
      return root;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(226652);
      ActivityTransparentBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(226652);
      return binding;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(226653);
      // The parent, if given, only supplies layout params, and the addView below attaches the
      // root, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityTransparentBinding bind = bind(root);
      AppMethodBeat.o(226653);
      return bind;
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(226654);
      // This layout has no required children to look up, so a null root is the only failure,
      // reported with the message rootView.
      if (rootView == null) {
          NullPointerException e = new NullPointerException("rootView");
          AppMethodBeat.o(226654);
          throw e;
      }

      // Throws ClassCastException if the view is not a LinearLayout.
      ActivityTransparentBinding bind = new ActivityTransparentBinding((LinearLayout) rootView);
      AppMethodBeat.o(226654);
      return bind;
  }
}
