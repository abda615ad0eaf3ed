/*
 * Binds the new-user list layout, a ConstraintLayout root with a LinearLayout container and a
 * NewUserListFilter child. Inflation goes through bind, which requires both children, looking up
 * fragment_container first and new_user_filter second. If either is absent, bind throws a
 * NullPointerException naming the first one not found. The resulting binding holds final
 * references, so binding a different view tree means calling bind again.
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
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.NewUserListFilter;

/**
 * 新人货源列表页面
 */
public final class FragmentNewUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final NewUserListFilter newUserFilter;

  private FragmentNewUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull NewUserListFilter newUserFilter) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.newUserFilter = newUserFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(218912);
    ConstraintLayout result = rootView;
    AppMethodBeat.o(218912);
    return result;
  }

  @NonNull
  public static FragmentNewUserListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218909);
    // This is the same as calling inflate(inflater, null, false): the view is left detached and
    // gets no layout params from a parent.
    FragmentNewUserListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218909);
    return binding;
  }

  @NonNull
  public static FragmentNewUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218910);
    // The layout is inflated detached. When attachToParent is true the root is then added to
    // parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_new_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentNewUserListBinding binding = bind(root);
    AppMethodBeat.o(218910);
    return binding;
  }

  @NonNull
  public static FragmentNewUserListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218911);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // fragment_container is checked before new_user_filter, so if both are missing, the
      // exception names fragment_container.
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.new_user_filter;
      NewUserListFilter newUserFilter = rootView.findViewById(id);
      if (newUserFilter == null) {
        break missingId;
      }

      // Both children were found at this point. The cast requires the layout root to be a
      // ConstraintLayout.
      FragmentNewUserListBinding binding = new FragmentNewUserListBinding(
          (ConstraintLayout) rootView, fragmentContainer, newUserFilter);
      AppMethodBeat.o(218911);
      return binding;
    }
    // The numeric ID is turned into its resource name so the message identifies which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218911);
    throw e;
  }
}
