/*
 * Binds the wander_filter_layout layout, a LinearLayout root holding one RecyclerView with id
 * main_filter_container. The inflate overloads create the view tree and call bind. bind looks up
 * that single child and either returns the holder or throws NullPointerException carrying the id's
 * resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class WanderFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only required child. bind sets neither an adapter nor a layout manager on it, so
   * callers configure it after binding.
   */
  @NonNull
  public final RecyclerView mainFilterContainer;

  private WanderFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainFilterContainer) {
    this.rootView = rootView;
    this.mainFilterContainer = mainFilterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228981);
    LinearLayout ret = rootView;
    AppMethodBeat.o(228981);
    return ret;
  }

  @NonNull
  public static WanderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228978);
    WanderFilterLayoutBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228978);
		return ret;
  }

  /**
   * The parent only provides layout params during inflation; attaching is a separate step guarded
   * by attachToParent, and passing true with a null parent throws at addView.
   */
  @NonNull
  public static WanderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228979);
    View root = inflater.inflate(R.layout.wander_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    WanderFilterLayoutBinding ret = bind(root);
    AppMethodBeat.o(228979);
		return ret;
  }

  @NonNull
  public static WanderFilterLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228980);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_filter_container;
      RecyclerView mainFilterContainer = rootView.findViewById(id);
      if (mainFilterContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after the
      // RecyclerView was found.
      WanderFilterLayoutBinding ret = new WanderFilterLayoutBinding((LinearLayout) rootView,
          mainFilterContainer);
      AppMethodBeat.o(228980);
      return ret;
    }
    // With a single lookup, id here is always main_filter_container.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228980);
    throw npe;
  }
}
