/*
 * Binds the new history list layout, whose ConstraintLayout root holds a CommonFilterView, a
 * LinearLayout container and a HistoryFillterView. Both inflate methods lead into bind. bind
 * checks the three children by ID in declaration order, stops at the first one it cannot find, and
 * throws a NullPointerException carrying that child's resource name. The references are fixed at
 * construction and exposed as public final fields, and the root is reached through getRoot.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.history.HistoryFillterView;

/**
 * 历史货源页面
 */
public final class FragmentNewHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonFilterView cfvFilter;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final HistoryFillterView historyFillter;

  private FragmentNewHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonFilterView cfvFilter, @NonNull LinearLayout fragmentContainer,
      @NonNull HistoryFillterView historyFillter) {
    this.rootView = rootView;
    this.cfvFilter = cfvFilter;
    this.fragmentContainer = fragmentContainer;
    this.historyFillter = historyFillter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(218908);
    ConstraintLayout result = rootView;
    AppMethodBeat.o(218908);
    return result;
  }

  @NonNull
  public static FragmentNewHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218905);
    // This is the convenience form: it uses no parent and does not attach, so the caller must
    // place the returned root.
    FragmentNewHistoryListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218905);
    return binding;
  }

  @NonNull
  public static FragmentNewHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218906);
    // The layout is inflated with attach set to false, so root is the layout's own
    // ConstraintLayout and not the parent. Attaching afterwards through addView requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentNewHistoryListBinding binding = bind(root);
    AppMethodBeat.o(218906);
    return binding;
  }

  @NonNull
  public static FragmentNewHistoryListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218907);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cfv_filter;
      // findViewById searches rootView and all of its descendants, so the child can sit at any
      // depth in the layout.
      CommonFilterView cfvFilter = rootView.findViewById(id);
      if (cfvFilter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.history_fillter;
      HistoryFillterView historyFillter = rootView.findViewById(id);
      if (historyFillter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and getRoot later returns this
      // same object.
      FragmentNewHistoryListBinding binding = new FragmentNewHistoryListBinding(
          (ConstraintLayout) rootView, cfvFilter, fragmentContainer, historyFillter);
      AppMethodBeat.o(218907);
      return binding;
    }
    // id holds the ID of whichever lookup broke out. For example, when only history_fillter is
    // missing, the message names history_fillter.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218907);
    throw e;
  }
}
