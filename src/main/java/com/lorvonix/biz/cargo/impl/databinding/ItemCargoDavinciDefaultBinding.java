/*
 * Wraps item_cargo_davinci_default, a layout with a LinearLayout root, exposing its thirteen child
 * views as final fields. inflate builds the tree, optionally adds it to a parent and hands it to
 * bind, while bind can also take a tree inflated elsewhere. bind finds each required id in a fixed
 * order and builds the binding only when all are present; otherwise it throws, naming the first
 * absent id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargoDavinciDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view class for bottomspaceid; bind only checks
   * that it exists.
   */
  @NonNull
  public final View bottomspaceid;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llShipper;

  @NonNull
  public final TextView tvCargoInfo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExpectFreight;

  @NonNull
  public final TextView tvShipperDes;

  @NonNull
  public final TextView tvShipperName;

  @NonNull
  public final TextView tvStartEnd;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTruckInfo;

  /**
   * Only bind calls this constructor, after all lookups pass; most parameters are TextViews, so
   * the argument order must match the field list exactly or fields silently point at the wrong
   * views.
   */
  private ItemCargoDavinciDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomspaceid, @NonNull ImageView imgBottom, @NonNull ImageView imgHead,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llShipper,
      @NonNull TextView tvCargoInfo, @NonNull TextView tvDistance,
      @NonNull TextView tvExpectFreight, @NonNull TextView tvShipperDes,
      @NonNull TextView tvShipperName, @NonNull TextView tvStartEnd, @NonNull TextView tvTime,
      @NonNull TextView tvTruckInfo) {
    this.rootView = rootView;
    this.bottomspaceid = bottomspaceid;
    this.imgBottom = imgBottom;
    this.imgHead = imgHead;
    this.llContent = llContent;
    this.llShipper = llShipper;
    this.tvCargoInfo = tvCargoInfo;
    this.tvDistance = tvDistance;
    this.tvExpectFreight = tvExpectFreight;
    this.tvShipperDes = tvShipperDes;
    this.tvShipperName = tvShipperName;
    this.tvStartEnd = tvStartEnd;
    this.tvTime = tvTime;
    this.tvTruckInfo = tvTruckInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates so getRoot and getRootLayout return one object; the trace id opened here is closed
    // before returning.
    AppMethodBeat.i(227494);
    LinearLayout temp = getRootLayout();
    AppMethodBeat.o(227494);
    return temp;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemCargoDavinciDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no parent params and the view stays
    // detached until the caller adds it.
    AppMethodBeat.i(227491);
    ItemCargoDavinciDefaultBinding temp = inflate(inflater, null, false);
    AppMethodBeat.o(227491);
    return temp;
  }

  @NonNull
  public static ItemCargoDavinciDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it.
    AppMethodBeat.i(227492);
    View root = inflater.inflate(R.layout.item_cargo_davinci_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching is done by hand above, bind receives the item root itself even when a
    // parent was given.
    ItemCargoDavinciDefaultBinding temp = bind(root);
    AppMethodBeat.o(227492);
    return temp;
  }

  @NonNull
  public static ItemCargoDavinciDefaultBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227493);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Lookups follow this order; with both tv_time and tv_truck_info absent, the error names
      // tv_time because it is tried first.
      id = R.id.bottomspaceid;
      View bottomspaceid = rootView.findViewById(id);
      if (bottomspaceid == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = rootView.findViewById(id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_shipper;
      LinearLayout llShipper = rootView.findViewById(id);
      if (llShipper == null) {
        break missingId;
      }

      id = R.id.tv_cargo_info;
      TextView tvCargoInfo = rootView.findViewById(id);
      if (tvCargoInfo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_expect_freight;
      TextView tvExpectFreight = rootView.findViewById(id);
      if (tvExpectFreight == null) {
        break missingId;
      }

      id = R.id.tv_shipper_des;
      TextView tvShipperDes = rootView.findViewById(id);
      if (tvShipperDes == null) {
        break missingId;
      }

      id = R.id.tv_shipper_name;
      TextView tvShipperName = rootView.findViewById(id);
      if (tvShipperName == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = rootView.findViewById(id);
      if (tvStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_truck_info;
      TextView tvTruckInfo = rootView.findViewById(id);
      if (tvTruckInfo == null) {
        break missingId;
      }

      // The root cast requires the layout's root to stay a LinearLayout; otherwise this throws
      // ClassCastException instead of the missing-view error.
      ItemCargoDavinciDefaultBinding temp = new ItemCargoDavinciDefaultBinding((LinearLayout) rootView,
          bottomspaceid, imgBottom, imgHead, llContent, llShipper, tvCargoInfo, tvDistance,
          tvExpectFreight, tvShipperDes, tvShipperName, tvStartEnd, tvTime, tvTruckInfo);
      AppMethodBeat.o(227493);
      return temp;
    }
    // id holds the value set just before the failed lookup; its resource name fills the message,
    // and the trace bracket closes before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227493);
    throw e;
  }
}
