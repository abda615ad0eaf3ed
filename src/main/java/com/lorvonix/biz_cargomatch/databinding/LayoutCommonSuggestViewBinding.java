/*
 * Wraps layout_common_suggest_view, a ConstraintLayout root holding a delete icon, an action
 * TextView and a title TextView, and exposes them as fields. The inflate overloads produce the
 * root, attach it to a parent only when asked, and pass it to bind. bind finds the three children
 * in order and throws a NullPointerException naming the first one missing. getRoot returns the
 * same ConstraintLayout as getRootView, typed as View for the ViewBinding interface.
 * AppMethodBeat.i and AppMethodBeat.o bracket each method with a matching number.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutCommonSuggestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonSuggestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(218976);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(218976);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSuggestViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218973);
    // A null parent and false return a detached root that the caller must add to a hierarchy
    // itself.
    LayoutCommonSuggestViewBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218973);
    return tmpBinding;
  }

  @NonNull
  public static LayoutCommonSuggestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218974);
    // Attaching is left to the addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_common_suggest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCommonSuggestViewBinding binding = bind(root);
    AppMethodBeat.o(218974);
    return binding;
  }

  @NonNull
  public static LayoutCommonSuggestViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218975);
    int id;
    // Each lookup records its id first so the error path can name whichever child was missing.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; binding a view of another type throws
      // ClassCastException here.
      LayoutCommonSuggestViewBinding binding = new LayoutCommonSuggestViewBinding(
          (ConstraintLayout) rootView, ivDelete, tvAction, tvTitle);
      AppMethodBeat.o(218975);
      return binding;
    }
    // For example, with iv_delete found but tv_action missing, id is R.id.tv_action and the lookup
    // of tv_title never runs.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218975);
    throw e;
  }
}
