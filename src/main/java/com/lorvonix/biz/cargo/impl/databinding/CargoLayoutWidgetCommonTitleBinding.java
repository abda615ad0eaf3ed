/*
 * Binds the views of the cargo_layout_widget_common_title layout to typed public fields: the title
 * bar, its left and right button rows, the radio group, the title and subtitle texts, the divider
 * and the HistoryAnimal view. inflate adds the layout's views straight into a caller-supplied
 * parent and then hands that parent to bind, so the parent itself becomes the binding root. bind
 * looks up nine required IDs in a fixed order and builds the binding only when all of them are
 * found.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.history.HistoryAnimal;

public final class CargoLayoutWidgetCommonTitleBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; when the binding comes from inflate, this is the parent
   * ViewGroup and not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout commonTitleLeftBtnsLl;

  @NonNull
  public final RelativeLayout commonTitleMainLayoutTitleBar;

  @NonNull
  public final RadioGroup commonTitleRadioGroup;

  @NonNull
  public final LinearLayout commonTitleRightBtnsLl;

  @NonNull
  public final View commonTitleTitleBarDivider;

  @NonNull
  public final LinearLayout commonTitleTitleLl;

  @NonNull
  public final TextView commonTitleTvSubTitle;

  @NonNull
  public final TextView commonTitleTvTitle;

  @NonNull
  public final HistoryAnimal history;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each public
   * field is set once and is never null.
   */
  private CargoLayoutWidgetCommonTitleBinding(@NonNull View rootView,
      @NonNull LinearLayout commonTitleLeftBtnsLl,
      @NonNull RelativeLayout commonTitleMainLayoutTitleBar,
      @NonNull RadioGroup commonTitleRadioGroup, @NonNull LinearLayout commonTitleRightBtnsLl,
      @NonNull View commonTitleTitleBarDivider, @NonNull LinearLayout commonTitleTitleLl,
      @NonNull TextView commonTitleTvSubTitle, @NonNull TextView commonTitleTvTitle,
      @NonNull HistoryAnimal history) {
    this.rootView = rootView;
    this.commonTitleLeftBtnsLl = commonTitleLeftBtnsLl;
    this.commonTitleMainLayoutTitleBar = commonTitleMainLayoutTitleBar;
    this.commonTitleRadioGroup = commonTitleRadioGroup;
    this.commonTitleRightBtnsLl = commonTitleRightBtnsLl;
    this.commonTitleTitleBarDivider = commonTitleTitleBarDivider;
    this.commonTitleTitleLl = commonTitleTitleLl;
    this.commonTitleTvSubTitle = commonTitleTvSubTitle;
    this.commonTitleTvTitle = commonTitleTvTitle;
    this.history = history;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoLayoutWidgetCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Every i call is matched by an o call with the same number on each exit, including just
    // before the throw, so traced entry and exit stay paired.
    AppMethodBeat.i(226894);
    // The parameter is annotated NonNull, but a null parent is still rejected here, before
    // anything is inflated, with a NullPointerException whose message is "parent".
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(226894);
      throw e;
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent. Its
    // return value is dropped because the views are found through parent on the next line.
    inflater.inflate(R.layout.cargo_layout_widget_common_title, parent);
    CargoLayoutWidgetCommonTitleBinding binding = bind(parent);
    AppMethodBeat.o(226894);
    return binding;
  }

  @NonNull
  public static CargoLayoutWidgetCommonTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226895);
    int id;
    // id is set just before each lookup. When a lookup breaks out of the labeled block, id still
    // holds the ID that was not found, and the code after the block uses it for the message.
    missingId: {
      id = R.id.common_title_left_btns_ll;
      LinearLayout commonTitleLeftBtnsLl = rootView.findViewById(id);
      if (commonTitleLeftBtnsLl == null) {
        break missingId;
      }

      id = R.id.common_title_main_layout_title_bar;
      RelativeLayout commonTitleMainLayoutTitleBar = rootView.findViewById(id);
      if (commonTitleMainLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.common_title_radio_group;
      RadioGroup commonTitleRadioGroup = rootView.findViewById(id);
      if (commonTitleRadioGroup == null) {
        break missingId;
      }

      id = R.id.common_title_right_btns_ll;
      LinearLayout commonTitleRightBtnsLl = rootView.findViewById(id);
      if (commonTitleRightBtnsLl == null) {
        break missingId;
      }

      id = R.id.common_title_title_bar_divider;
      View commonTitleTitleBarDivider = rootView.findViewById(id);
      if (commonTitleTitleBarDivider == null) {
        break missingId;
      }

      id = R.id.common_title_title_ll;
      LinearLayout commonTitleTitleLl = rootView.findViewById(id);
      if (commonTitleTitleLl == null) {
        break missingId;
      }

      id = R.id.common_title_tv_sub_title;
      TextView commonTitleTvSubTitle = rootView.findViewById(id);
      if (commonTitleTvSubTitle == null) {
        break missingId;
      }

      id = R.id.common_title_tv_title;
      TextView commonTitleTvTitle = rootView.findViewById(id);
      if (commonTitleTvTitle == null) {
        break missingId;
      }

      id = R.id.history;
      HistoryAnimal history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      CargoLayoutWidgetCommonTitleBinding binding = new CargoLayoutWidgetCommonTitleBinding(rootView, commonTitleLeftBtnsLl,
          commonTitleMainLayoutTitleBar, commonTitleRadioGroup, commonTitleRightBtnsLl,
          commonTitleTitleBarDivider, commonTitleTitleLl, commonTitleTvSubTitle, commonTitleTvTitle,
          history);
      AppMethodBeat.o(226895);
      return binding;
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // layout element that is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226895);
    throw e;
  }
}
