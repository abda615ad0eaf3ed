/*
 * A view binding for the activity_attention layout that holds the LinearLayout root, a title bar
 * and a ControllableViewPager. inflate inflates the layout unattached, adds it to the parent only
 * when attachToParent is set, and then calls bind. bind finds the title bar first and the pager
 * second. The first one absent raises a NullPointerException whose message names its resource.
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
import com.fentadex.ymm.widget.ControllableViewPager;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final ControllableViewPager contentViewpager;

  private ActivityAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull ControllableViewPager contentViewpager) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.contentViewpager = contentViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(218752);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(218752);
    return root;
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218749);
    // A null parent means the root's XML layout params are not applied against any container.
    ActivityAttentionBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(218749);
    return binding;
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218750);
    // attachToParent=true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityAttentionBinding binding = bind(root);
    AppMethodBeat.o(218750);
    return binding;
  }

  @NonNull
  public static ActivityAttentionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218751);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the current lookup so the error path can name the missing view.
      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.content_viewpager;
      ControllableViewPager contentViewpager = rootView.findViewById(id);
      if (contentViewpager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      ActivityAttentionBinding binding = new ActivityAttentionBinding((LinearLayout) rootView, commonTitleBar, contentViewpager);
      AppMethodBeat.o(218751);
      return binding;
    }

    // Converts the numeric ID to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218751);
    throw exception;
  }
}
