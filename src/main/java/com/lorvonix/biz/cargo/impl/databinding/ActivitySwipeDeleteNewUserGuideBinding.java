/*
 * Binds the activity_swipe_delete_new_user_guide layout, whose only exposed view is its
 * RelativeLayout root, published both as the root and as rlBackground. inflate builds the tree and
 * passes it to bind, which does no id lookups. bind can therefore fail only on a null or wrongly
 * typed root. AppMethodBeat.i and o with one tag enclose every method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivitySwipeDeleteNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBackground;

  private ActivitySwipeDeleteNewUserGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBackground) {
    this.rootView = rootView;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226643);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(226643);
    return root;
  }

  @NonNull
  public static ActivitySwipeDeleteNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226640);
    ActivitySwipeDeleteNewUserGuideBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226640);
    return binding;
  }

  @NonNull
  public static ActivitySwipeDeleteNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226641);
    // parent only supplies layout params since attach is false. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_swipe_delete_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivitySwipeDeleteNewUserGuideBinding binding = bind(root);
    AppMethodBeat.o(226641);
    return binding;
  }

  @NonNull
  public static ActivitySwipeDeleteNewUserGuideBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226642);
    // A null root throws here with the message "rootView", after the trace tag is closed.
    if (rootView == null) {
        NullPointerException exception = new NullPointerException("rootView");
        AppMethodBeat.o(226642);
        throw exception;
    } else {
      RelativeLayout rlBackground = (RelativeLayout) rootView;
      // The same RelativeLayout is passed for both parameters, so rlBackground and getRoot()
      // return one object.
      ActivitySwipeDeleteNewUserGuideBinding binding = new ActivitySwipeDeleteNewUserGuideBinding(rlBackground, rlBackground);
      AppMethodBeat.o(226642);
      return binding;
    }
  }
}
