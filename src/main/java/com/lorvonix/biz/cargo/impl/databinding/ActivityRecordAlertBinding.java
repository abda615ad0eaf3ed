/*
 * Wraps the activity_record_alert layout, whose LinearLayout root is the only view the holder
 * exposes, so bind performs no child lookups. inflate creates the tree and passes it to bind, and
 * every method wraps its body in AppMethodBeat.i and o with a shared tag.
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

public final class ActivityRecordAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRecordAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226627);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(226627);
    return root;
  }

  @NonNull
  public static ActivityRecordAlertBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226624);
    ActivityRecordAlertBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226624);
    return binding;
  }

  @NonNull
  public static ActivityRecordAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226625);
    // parent only supplies layout params here. When attachToParent is true the root is added to
    // parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityRecordAlertBinding binding = bind(root);
    AppMethodBeat.o(226625);
    return binding;
  }

  @NonNull
  public static ActivityRecordAlertBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226626);
    // With no child lookups, bind can fail only here or at the cast below. A null root throws a
    // NullPointerException whose message is just "rootView", after the trace tag is closed.
    if (rootView == null) {
        NullPointerException exception = new NullPointerException("rootView");
        AppMethodBeat.o(226626);
        throw exception;
    } else {
      ActivityRecordAlertBinding binding = new ActivityRecordAlertBinding((LinearLayout) rootView);
      AppMethodBeat.o(226626);
      return binding;
    }
  }
}
