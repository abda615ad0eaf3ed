/*
 * Wraps the inflated intelligence wrap layout in an object holding typed references to its
 * RelativeLayout root and five child views: three DrawableCenterTextViews, a LinearLayout and a
 * ViewPager. Both inflate overloads lead into bind. bind looks up each required child by ID in a
 * fixed order, then either builds the binding or throws an exception naming the first ID it could
 * not find. The fields are final and set once in the private constructor, so a binding always
 * reflects the view tree it was bound to. Each method wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o calls that share one tag, with o running before every return or throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;

/**
 * 智能推荐外层包裹布局
 */
public final class FragmentIntelligenceWrapBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns the concrete
   * RelativeLayout type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableCenterTextView changeCardStyle;

  @NonNull
  public final DrawableCenterTextView findGoodsHistory;

  @NonNull
  public final LinearLayout itemSelections;

  @NonNull
  public final DrawableCenterTextView pushHistoryList;

  @NonNull
  public final ViewPager viewPager;

  private FragmentIntelligenceWrapBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterTextView changeCardStyle,
      @NonNull DrawableCenterTextView findGoodsHistory, @NonNull LinearLayout itemSelections,
      @NonNull DrawableCenterTextView pushHistoryList, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.changeCardStyle = changeCardStyle;
    this.findGoodsHistory = findGoodsHistory;
    this.itemSelections = itemSelections;
    this.pushHistoryList = pushHistoryList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The result is read between the i and o calls so that the exit marker is recorded before the
    // value is returned.
    AppMethodBeat.i(218904);
    RelativeLayout result = rootView;
    AppMethodBeat.o(218904);
    return result;
  }

  @NonNull
  public static FragmentIntelligenceWrapBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218901);
    // This passes a null parent and false, so the view is inflated with no layout params from a
    // parent and is left detached; the caller must add getRoot() to a hierarchy itself.
    FragmentIntelligenceWrapBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218901);
    return binding;
  }

  @NonNull
  public static FragmentIntelligenceWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218902);
    // Attaching is always false here, so the inflater returns the layout root itself rather than
    // the parent, and the binding wraps that root. When attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intelligence_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentIntelligenceWrapBinding binding = bind(root);
    AppMethodBeat.o(218902);
    return binding;
  }

  @NonNull
  public static FragmentIntelligenceWrapBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218903);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before it searches, so when a check breaks out, id still holds the ID
      // that was not found. For example, if change_card_style is found but find_goods_history is
      // absent, id ends as R.id.find_goods_history.
      id = R.id.change_card_style;
      DrawableCenterTextView changeCardStyle = rootView.findViewById(id);
      if (changeCardStyle == null) {
        break missingId;
      }

      id = R.id.find_goods_history;
      DrawableCenterTextView findGoodsHistory = rootView.findViewById(id);
      if (findGoodsHistory == null) {
        break missingId;
      }

      id = R.id.item_selections;
      LinearLayout itemSelections = rootView.findViewById(id);
      if (itemSelections == null) {
        break missingId;
      }

      id = R.id.push_history_list;
      DrawableCenterTextView pushHistoryList = rootView.findViewById(id);
      if (pushHistoryList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The cast requires the layout root
      // to be a RelativeLayout; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      FragmentIntelligenceWrapBinding binding = new FragmentIntelligenceWrapBinding(
          (RelativeLayout) rootView, changeCardStyle, findGoodsHistory, itemSelections,
          pushHistoryList, viewPager);
      AppMethodBeat.o(218903);
      return binding;
    }
    // getResourceName turns the numeric ID into a name in package:type/entry form, which reads
    // better in the exception message than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before the throw so that the trace exit is also recorded on the failure path.
    AppMethodBeat.o(218903);
    throw e;
  }
}
