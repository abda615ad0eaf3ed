/*
 * Gives typed access to the five views of the dynamic truck length layout. inflate adds the layout
 * under a required parent and binds that parent, while bind looks the views up by ID under a given
 * root. The lookups stop at the first absent view and throw with its resource name, so a returned
 * binding holds no null fields. Entry and exit of both static methods are marked for method
 * tracing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewTruckLengthDynamicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * The binding only exposes this LinearLayout and adds no children to it, so whatever it holds
   * comes from the layout or from callers.
   */
  @NonNull
  public final LinearLayout llDynamicContainer;

  @NonNull
  public final ScrollView scrollView;

  private ViewTruckLengthDynamicBinding(@NonNull View rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView clearBtn, @NonNull Button confirmBtn,
      @NonNull LinearLayout llDynamicContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.llDynamicContainer = llDynamicContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTruckLengthDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    AppMethodBeat.i(228960);
    // A null parent throws at once with the message parent, because the layout's views are added
    // to an existing parent and that parent becomes the root.
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      AppMethodBeat.o(228960);
      throw npe;
    }
    inflater.inflate(R.layout.view_truck_length_dynamic, parent);
    // The returned binding's getRoot is parent itself, and the lookups in bind search all of
    // parent, not only the views just added.
    ViewTruckLengthDynamicBinding binding = ViewTruckLengthDynamicBinding.bind(parent);
    AppMethodBeat.o(228960);
    return binding;
  }

  @NonNull
  public static ViewTruckLengthDynamicBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228961);
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The picker binding also uses bottom_layout, clear_btn, confirm_btn and scrollView. Each
      // binding resolves these IDs only under its own root.
      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_container;
      LinearLayout llDynamicContainer = rootView.findViewById(id);
      if (llDynamicContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      ViewTruckLengthDynamicBinding binding = new ViewTruckLengthDynamicBinding(rootView,
          bottomLayout, clearBtn, confirmBtn, llDynamicContainer, scrollView);
      AppMethodBeat.o(228961);
      return binding;
    }
    // Gives the full resource name of the failed ID, for example package:id/ll_dynamic_container
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228961);
    throw npe;
  }
}
