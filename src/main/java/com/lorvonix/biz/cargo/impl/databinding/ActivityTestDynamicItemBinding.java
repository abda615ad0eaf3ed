/*
 * Holds typed references to the nine required children of the activity_test_dynamic_item layout,
 * whose root is a LinearLayout: a title bar, a swipe-refresh container, a RecyclerView, two
 * LinearLayout containers and four TextViews. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order, then either builds the holder or throws
 * with the name of the first absent id. Every field is final, so a holder keeps the views found
 * when it was bound.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class ActivityTestDynamicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSwipeRefreshLayout csrlListContainer;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llTemplateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTemplateDetail;

  /**
   * Private, so the only caller is bind, which passes each argument only after checking that its
   * lookup was not null.
   */
  private ActivityTestDynamicItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSwipeRefreshLayout csrlListContainer,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTemplateContainer,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvNext, @NonNull TextView tvPage, @NonNull TextView tvPrevious,
      @NonNull TextView tvTemplateDetail) {
    this.rootView = rootView;
    this.csrlListContainer = csrlListContainer;
    this.llBottomContainer = llBottomContainer;
    this.llTemplateContainer = llTemplateContainer;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvPage = tvPage;
    this.tvPrevious = tvPrevious;
    this.tvTemplateDetail = tvTemplateDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
      AppMethodBeat.i(226651);
      LinearLayout root = rootView;
      AppMethodBeat.o(226651);
      return root;
  }

  @NonNull
  public static ActivityTestDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(226648);
      // Delegates with no parent and no attach, so the caller must place the returned root itself,
      // for example with setContentView.
      ActivityTestDynamicItemBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(226648);
      return binding;
  }

  @NonNull
  public static ActivityTestDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(226649);
      // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
      // params; the explicit addView below attaches the root and needs a non-null parent when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.activity_test_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      // bind runs after addView, so if a child is missing the exception is thrown with the root
      // already added to the parent.
      ActivityTestDynamicItemBinding bind = bind(root);
      AppMethodBeat.o(226649);
      return bind;
  }

  @NonNull
  public static ActivityTestDynamicItemBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(226650);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants and returns null when no view has
      // the id, which triggers the labeled break.
      id = R.id.csrl_list_container;
      CommonSwipeRefreshLayout csrlListContainer = rootView.findViewById(id);
      if (csrlListContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_template_container;
      LinearLayout llTemplateContainer = rootView.findViewById(id);
      if (llTemplateContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_template_detail;
      TextView tvTemplateDetail = rootView.findViewById(id);
      if (tvTemplateDetail == null) {
        break missingId;
      }

        // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
        // layout root is not a LinearLayout.
        ActivityTestDynamicItemBinding bind = new ActivityTestDynamicItemBinding((LinearLayout) rootView, csrlListContainer,
                llBottomContainer, llTemplateContainer, recyclerView, titleBar, tvNext, tvPage,
                tvPrevious, tvTemplateDetail);
        AppMethodBeat.o(226650);
        return bind;
    }
    // id still holds the id of the lookup that failed. For example, if tv_page is absent, the six
    // earlier lookups pass and the message ends with a name of the form package:id/tv_page.
    // getResourceName itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(226650);
      throw e;
  }
}
