/*
 * Binds the activity_view_big_pic layout, rooted in a RelativeLayout, to a holder with a title
 * bar, a GuideIndicator and a ViewPager. inflate builds the tree and passes its root to bind. bind
 * looks up the three children in order and either builds the holder or throws naming the first
 * missing id. Each method pairs an AppMethodBeat.i call with an AppMethodBeat.o call on every
 * exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.GuideIndicator;

public final class ActivityViewBigPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final GuideIndicator indicator;

  @NonNull
  public final ViewPager vpPhotos;

  private ActivityViewBigPicBinding(@NonNull RelativeLayout rootView,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull GuideIndicator indicator,
      @NonNull ViewPager vpPhotos) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.indicator = indicator;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
      AppMethodBeat.i(226663);
      RelativeLayout root = rootView;
      AppMethodBeat.o(226663);
      return root;
  }

  @NonNull
  public static ActivityViewBigPicBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(226660);
      ActivityViewBigPicBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(226660);
      return binding;
  }

  @NonNull
  public static ActivityViewBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(226661);
      // The parent only lends layout params; the addView below attaches the root and needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_view_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityViewBigPicBinding bind = bind(root);
      AppMethodBeat.o(226661);
      return bind;
  }

  @NonNull
  public static ActivityViewBigPicBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(226662);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // R.id values are shared by every layout in the module, so this id can also appear in other
      // layouts; findViewById only searches this root's tree, so other screens' views are never
      // matched.
      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      GuideIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_photos;
      ViewPager vpPhotos = rootView.findViewById(id);
      if (vpPhotos == null) {
        break missingId;
      }

        // Reached only when all three lookups succeed; the cast throws ClassCastException if the
        // root is not a RelativeLayout.
        ActivityViewBigPicBinding bind = new ActivityViewBigPicBinding((RelativeLayout) rootView,
                commonTitleBar, indicator, vpPhotos);
        AppMethodBeat.o(226662);
        return bind;
    }
    // For example, if the title bar is found but indicator is absent, id holds R.id.indicator, and
    // vp_photos is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(226662);
      throw e;
  }
}
