/*
 * Binds the fragment_driver_multi_subscribe layout, a LinearLayout root with a TabLayout and a
 * ControllableViewPager, to typed final fields. The inflate overloads pass the freshly inflated
 * root to bind. bind looks up tabLayout, then viewpager, and throws NullPointerException naming
 * the first id not found. Only when both exist does it build the binding, so neither field is ever
 * null.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;

public final class FragmentDriverMultiSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ControllableViewPager viewpager;

  /**
   * Private, and reached only from bind once both views are known to be present.
   */
  private FragmentDriverMultiSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ControllableViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227320);
    LinearLayout linearLayout = this.rootView;
    AppMethodBeat.o(227320);
    return linearLayout;
  }

  @NonNull
  public static FragmentDriverMultiSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227317);
    FragmentDriverMultiSubscribeBinding fragmentDriverMultiSubscribeBinding = inflate(inflater, null, false);
    AppMethodBeat.o(227317);
    return fragmentDriverMultiSubscribeBinding;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Inflation
   * itself never attaches, so the returned root stays the LinearLayout that bind expects.
   */
  @NonNull
  public static FragmentDriverMultiSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227318);
    View root = inflater.inflate(R.layout.fragment_driver_multi_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentDriverMultiSubscribeBinding fragmentDriverMultiSubscribeBinding = bind(root);
    AppMethodBeat.o(227318);
    return fragmentDriverMultiSubscribeBinding;
  }

  @NonNull
  public static FragmentDriverMultiSubscribeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227319);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id set to the view not found. For example, if the layout
    // lacked viewpager, the message would end in id/viewpager.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ControllableViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass, so a root of another type
      // fails here with ClassCastException.
      FragmentDriverMultiSubscribeBinding fragmentDriverMultiSubscribeBinding = new FragmentDriverMultiSubscribeBinding((LinearLayout) rootView, tabLayout, viewpager);
      AppMethodBeat.o(227319);
      return fragmentDriverMultiSubscribeBinding;
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227319);
    throw nullPointerException;
  }
}
