/*
 * Binds the view_accurate_priority_float layout, whose root is a TextView also exposed as
 * tvCallOut. inflate loads the layout and passes the root to bind, which rejects null and casts
 * the root to TextView before storing it in both fields.
 */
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

public final class ViewAccuratePriorityFloatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView; bind makes no child lookup for it.
   */
  @NonNull
  public final TextView tvCallOut;

  private ViewAccuratePriorityFloatBinding(@NonNull TextView rootView,
      @NonNull TextView tvCallOut) {
    this.rootView = rootView;
    this.tvCallOut = tvCallOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228765);
    TextView root = getRoot_2();
    AppMethodBeat.o(228765);
    return root;
  }

  @NonNull
  public TextView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ViewAccuratePriorityFloatBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228762);
    ViewAccuratePriorityFloatBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228762);
    return binding;
  }

  @NonNull
  public static ViewAccuratePriorityFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228763);
    // Attaching is left to the addView call below so the returned root is the inflated TextView;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_accurate_priority_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAccuratePriorityFloatBinding binding = bind(root);
    AppMethodBeat.o(228763);
    return binding;
  }

  @NonNull
  public static ViewAccuratePriorityFloatBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228764);
    // Null is rejected with a NullPointerException naming the parameter, with the exit marker
    // recorded first.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(228764);
      throw exception;
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tvCallOut = (TextView) rootView;

    ViewAccuratePriorityFloatBinding binding = new ViewAccuratePriorityFloatBinding((TextView) rootView,
        tvCallOut);
    AppMethodBeat.o(228764);
    return binding;
  }
}
