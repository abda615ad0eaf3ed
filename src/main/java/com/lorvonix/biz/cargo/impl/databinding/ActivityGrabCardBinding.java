/*
 * Binds the activity_grab_card layout: inflate builds the view tree and hands its root to bind,
 * which looks up the one child with id container and wraps the root and that child in an immutable
 * holder. Every public method wraps its body in AppMethodBeat.i and AppMethodBeat.o calls on the
 * same number, so tracing sees each entry paired with an exit, including the throwing path in
 * bind.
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

public final class ActivityGrabCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityGrabCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(226587);
    FrameLayout result = rootView;
    AppMethodBeat.o(226587);
    return result;
  }

  @NonNull
  public static ActivityGrabCardBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226584);
    ActivityGrabCardBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226584);
    return result;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view by hand when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityGrabCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226585);
    View root = inflater.inflate(R.layout.activity_grab_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGrabCardBinding result = bind(root);
    AppMethodBeat.o(226585);
    return result;
  }

  @NonNull
  public static ActivityGrabCardBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226586);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      AppMethodBeat.o(226586);
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityGrabCardBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226586);
    throw e;
  }
}
