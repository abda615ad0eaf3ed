/*
 * Binds the view_accurate_priority_grab layout: a LinearLayout root with an ImageView, a nested
 * LinearLayout, two TextViews and a plain View. inflate loads the layout and passes the root to
 * bind, which finds the five children by ID in a fixed order and either returns a binding over
 * them or throws a NullPointerException naming the first ID not found. getRoot and getRoot_2
 * return the same root, typed as View and LinearLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewAccuratePriorityGrabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allowGrab;

  @NonNull
  public final LinearLayout llGrab;

  @NonNull
  public final TextView noGrabTitle;

  /**
   * Held as a plain View, so bind does no cast for it.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTime;

  private ViewAccuratePriorityGrabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allowGrab, @NonNull LinearLayout llGrab, @NonNull TextView noGrabTitle,
      @NonNull View topView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.allowGrab = allowGrab;
    this.llGrab = llGrab;
    this.noGrabTitle = noGrabTitle;
    this.topView = topView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228769);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(228769);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ViewAccuratePriorityGrabBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228766);
    ViewAccuratePriorityGrabBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228766);
    return binding;
  }

  @NonNull
  public static ViewAccuratePriorityGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228767);
    // The inflater never attaches; addView below does, so the returned root is always the inflated
    // layout and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_accurate_priority_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAccuratePriorityGrabBinding binding = bind(root);
    AppMethodBeat.o(228767);
    return binding;
  }

  @NonNull
  public static ViewAccuratePriorityGrabBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228768);
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view; a layout
    // lacking both top_view and tv_time reports only top_view, since checks stop at the first
    // miss.
    missingId: {
      id = R.id.allow_grab;
      ImageView allowGrab = (ImageView) rootView.findViewById(id);
      if (allowGrab == null) {
        break missingId;
      }

      id = R.id.ll_grab;
      LinearLayout llGrab = (LinearLayout) rootView.findViewById(id);
      if (llGrab == null) {
        break missingId;
      }

      id = R.id.no_grab_title;
      TextView noGrabTitle = (TextView) rootView.findViewById(id);
      if (noGrabTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      ViewAccuratePriorityGrabBinding binding = new ViewAccuratePriorityGrabBinding((LinearLayout) rootView,
          allowGrab, llGrab, noGrabTitle, topView, tvTime);
      AppMethodBeat.o(228768);
      return binding;
    }
    // The numeric ID becomes a full resource name for the message, and the exit marker is recorded
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228768);
    throw exception;
  }
}
