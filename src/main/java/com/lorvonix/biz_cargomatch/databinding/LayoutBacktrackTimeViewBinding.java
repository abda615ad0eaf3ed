/*
 * Wraps layout_backtrack_time_view, a LinearLayout root holding two BetterRecyclerView lists for a
 * left and a right column, and exposes both as fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up both lists and throws a NullPointerException naming the first one
 * missing. Every method pairs AppMethodBeat.i and AppMethodBeat.o with its own number on all exit
 * paths.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutBacktrackTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterRecyclerView backtrackTimeLeft;

  @NonNull
  public final BetterRecyclerView backtrackTimeRight;

  private LayoutBacktrackTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull BetterRecyclerView backtrackTimeLeft,
      @NonNull BetterRecyclerView backtrackTimeRight) {
    this.rootView = rootView;
    this.backtrackTimeLeft = backtrackTimeLeft;
    this.backtrackTimeRight = backtrackTimeRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(218962);
    LinearLayout root = getRootView();
    AppMethodBeat.o(218962);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutBacktrackTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218959);
    // A null parent with false yields a detached root with no parent-derived layout params.
    LayoutBacktrackTimeViewBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218959);
    return tmpBinding;
  }

  @NonNull
  public static LayoutBacktrackTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218960);
    // Passing false keeps the inflater from attaching, and the explicit addView below does it
    // instead. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_backtrack_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutBacktrackTimeViewBinding binding = bind(root);
    AppMethodBeat.o(218960);
    return binding;
  }

  @NonNull
  public static LayoutBacktrackTimeViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218961);
    int id;
    missingId: {
      id = R.id.backtrack_time_left;
      // The cast requires the view at this id to be a BetterRecyclerView; a view of another type
      // throws ClassCastException.
      BetterRecyclerView backtrackTimeLeft = (BetterRecyclerView) rootView.findViewById(id);
      if (backtrackTimeLeft == null) {
        break missingId;
      }

      id = R.id.backtrack_time_right;
      BetterRecyclerView backtrackTimeRight = (BetterRecyclerView) rootView.findViewById(id);
      if (backtrackTimeRight == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind must get this layout's own root, not a parent
      // that merely contains it.
      LayoutBacktrackTimeViewBinding binding = new LayoutBacktrackTimeViewBinding((LinearLayout) rootView,
          backtrackTimeLeft, backtrackTimeRight);
      AppMethodBeat.o(218961);
      return binding;
    }
    // If backtrack_time_left is found but backtrack_time_right is not, id is
    // R.id.backtrack_time_right and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218961);
    throw e;
  }
}
