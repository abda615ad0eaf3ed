/*
 * Wraps the activity_temp layout in a typed holder; the layout's root is a ScrollView holding a
 * CargoListFilterView. Both inflate overloads end in bind, which finds the filter child by id and
 * stores it with the root. Each method opens with AppMethodBeat.i and calls AppMethodBeat.o with
 * the same number before every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.container.CargoListFilterView;

public final class ActivityTempBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CargoListFilterView filter;

  private ActivityTempBinding(@NonNull ScrollView rootView, @NonNull CargoListFilterView filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
      AppMethodBeat.i(226647);
      ScrollView root = rootView;
      AppMethodBeat.o(226647);
      return root;
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(226644);
      // With a null parent the inflater has no container to build layout params from, so the
      // root's own layout attributes are not applied.
      ActivityTempBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(226644);
      return binding;
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(226645);
      // The parent only lends layout params here, and the addView below does the attaching, so
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityTempBinding bind = bind(root);
      AppMethodBeat.o(226645);
      return bind;
  }

  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(226646);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter;
      CargoListFilterView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

        // The cast expects the layout root to be a ScrollView; any other root type throws
        // ClassCastException.
        ActivityTempBinding bind = new ActivityTempBinding((ScrollView) rootView, filter);
        AppMethodBeat.o(226646);
        return bind;
    }
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(226646);
      throw e;
  }
}
