/*
 * Binds the question list layout, a RelativeLayout holding a title bar and a RecyclerView, to
 * typed fields. inflate builds the tree, and bind checks both children by ID in order, reporting
 * the first one that is missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityCargoDetailQuestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ActivityCargoDetailQuestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull RecyclerView rvQuestion) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.rvQuestion = rvQuestion;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(226551);
    RelativeLayout root = getRoot_2();
    AppMethodBeat.o(226551);
    return root;
  }

  /**
   * Returns the root with its RelativeLayout type; getRoot wraps this between trace calls and
   * returns it as a View.
   */
  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoDetailQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226548);
    ActivityCargoDetailQuestionListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226548);
    return binding;
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is inflated with attach set to
   * false and then added by parent.addView.
   */
  @NonNull
  public static ActivityCargoDetailQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226549);
    View root = inflater.inflate(R.layout.activity_cargo_detail_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityCargoDetailQuestionListBinding binding = bind(root);
    AppMethodBeat.o(226549);
    return binding;
  }

  /**
   * The RelativeLayout cast happens only at construction, so missing children are reported before
   * a root of the wrong type raises ClassCastException.
   */
  @NonNull
  public static ActivityCargoDetailQuestionListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226550);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      ActivityCargoDetailQuestionListBinding binding = new ActivityCargoDetailQuestionListBinding(
          (RelativeLayout) rootView, commonTitleBar, rvQuestion);
      AppMethodBeat.o(226550);
      return binding;
    }
    // If common_title_bar is absent, id still holds its ID here and rv_question is never looked
    // up, so only the title bar appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace bracket before throwing so the entry at the top stays matched.
    AppMethodBeat.o(226550);
    throw e;
  }
}
