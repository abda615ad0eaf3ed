/*
 * Binds the activity_upstream_order_detail layout, rooted in a RelativeLayout, to a holder with
 * thirty final child references: a CargoCommonTitleBar, two ImageViews, a
 * ContactsConsignorAndDriverView, two plain Views, seven LinearLayouts and seventeen TextViews.
 * Both inflate overloads end in bind, which runs thirty id lookups in a fixed order. bind builds
 * the holder only if every lookup returns a view; otherwise it throws a NullPointerException
 * naming the first id that was not found. getRoot returns the root stored at bind time.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsConsignorAndDriverView;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

/**
 * Instances cannot be partly bound: the constructor is private and bind calls it only after every
 * lookup has succeeded.
 */
public final class ActivityUpstreamOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivManyunbaoPic;

  @NonNull
  public final ContactsConsignorAndDriverView layoutContacts;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility unless they cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBaseCargoInfo;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCargoDesc;

  @NonNull
  public final LinearLayout llCompanyInfo;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final LinearLayout llManyunbaoDesc;

  @NonNull
  public final TextView middleTv;

  @NonNull
  public final TextView setTruckParamTxt;

  @NonNull
  public final TextView tvAppoint;

  @NonNull
  public final TextView tvCargoInfo;

  @NonNull
  public final TextView tvCompantName;

  @NonNull
  public final TextView tvManyunbaoText;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvNameLoadingInfo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusDesc;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTruckInfo;

  @NonNull
  public final TextView viewMapTv;

  /**
   * The argument order must match the call in bind. Runs of parameters share a type (seven
   * LinearLayouts, then seventeen TextViews), so two swapped arguments would still compile and
   * bind the wrong views.
   */
  private ActivityUpstreamOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull ImageView ivCompanyLogo,
      @NonNull ImageView ivManyunbaoPic, @NonNull ContactsConsignorAndDriverView layoutContacts,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llBaseCargoInfo,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llCargoDesc,
      @NonNull LinearLayout llCompanyInfo, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llExtraInfo, @NonNull LinearLayout llManyunbaoDesc,
      @NonNull TextView middleTv, @NonNull TextView setTruckParamTxt, @NonNull TextView tvAppoint,
      @NonNull TextView tvCargoInfo, @NonNull TextView tvCompantName,
      @NonNull TextView tvManyunbaoText, @NonNull TextView tvMileage,
      @NonNull TextView tvNameLoadingInfo, @NonNull TextView tvNote,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusDesc,
      @NonNull TextView tvPath, @NonNull TextView tvPublish, @NonNull TextView tvPublishTime,
      @NonNull TextView tvRefuse, @NonNull TextView tvTruckInfo, @NonNull TextView viewMapTv) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivManyunbaoPic = ivManyunbaoPic;
    this.layoutContacts = layoutContacts;
    this.line1 = line1;
    this.line2 = line2;
    this.llBaseCargoInfo = llBaseCargoInfo;
    this.llButtons = llButtons;
    this.llCargoDesc = llCargoDesc;
    this.llCompanyInfo = llCompanyInfo;
    this.llDescription = llDescription;
    this.llExtraInfo = llExtraInfo;
    this.llManyunbaoDesc = llManyunbaoDesc;
    this.middleTv = middleTv;
    this.setTruckParamTxt = setTruckParamTxt;
    this.tvAppoint = tvAppoint;
    this.tvCargoInfo = tvCargoInfo;
    this.tvCompantName = tvCompantName;
    this.tvManyunbaoText = tvManyunbaoText;
    this.tvMileage = tvMileage;
    this.tvNameLoadingInfo = tvNameLoadingInfo;
    this.tvNote = tvNote;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusDesc = tvOrderStatusDesc;
    this.tvPath = tvPath;
    this.tvPublish = tvPublish;
    this.tvPublishTime = tvPublishTime;
    this.tvRefuse = tvRefuse;
    this.tvTruckInfo = tvTruckInfo;
    this.viewMapTv = viewMapTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
      // AppMethodBeat.i and AppMethodBeat.o take the same number and bracket the method body; the
      // root is read into a local so the exit call can run before the return.
      AppMethodBeat.i(226659);
      RelativeLayout root = rootView;
      AppMethodBeat.o(226659);
      return root;
  }

  @NonNull
  public static ActivityUpstreamOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(226656);
      // With no parent, the root's layout attributes are not applied and nothing is attached; the
      // caller places the returned root.
      ActivityUpstreamOrderDetailBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(226656);
      return binding;
  }

  @NonNull
  public static ActivityUpstreamOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(226657);
      // attachToRoot is always false here, so the parent only lends layout params; the addView
      // below does the attaching and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_upstream_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      // bind runs after addView, so a missing child throws with the root already attached.
      ActivityUpstreamOrderDetailBinding bind = bind(root);
      AppMethodBeat.o(226657);
      return bind;
  }

  @NonNull
  public static ActivityUpstreamOrderDetailBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(226658);
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches the root and all its descendants; a null result breaks out of the
      // labeled block with id still set to this lookup's id.
      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = rootView.findViewById(id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_manyunbao_pic;
      ImageView ivManyunbaoPic = rootView.findViewById(id);
      if (ivManyunbaoPic == null) {
        break missingId;
      }

      id = R.id.layout_contacts;
      // findViewById is generic, so the assignment compiles for any target type; a view with this
      // id but another class throws ClassCastException here instead of returning null.
      ContactsConsignorAndDriverView layoutContacts = rootView.findViewById(id);
      if (layoutContacts == null) {
        break missingId;
      }

      id = R.id.line_1;
      // Plain View targets accept a view of any class with the id, so only absence can fail this
      // lookup and the next one.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_base_cargo_info;
      LinearLayout llBaseCargoInfo = rootView.findViewById(id);
      if (llBaseCargoInfo == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_cargo_desc;
      LinearLayout llCargoDesc = rootView.findViewById(id);
      if (llCargoDesc == null) {
        break missingId;
      }

      id = R.id.ll_company_info;
      LinearLayout llCompanyInfo = rootView.findViewById(id);
      if (llCompanyInfo == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_extra_info;
      LinearLayout llExtraInfo = rootView.findViewById(id);
      if (llExtraInfo == null) {
        break missingId;
      }

      id = R.id.ll_manyunbao_desc;
      LinearLayout llManyunbaoDesc = rootView.findViewById(id);
      if (llManyunbaoDesc == null) {
        break missingId;
      }

      id = R.id.middle_tv;
      TextView middleTv = rootView.findViewById(id);
      if (middleTv == null) {
        break missingId;
      }

      id = R.id.set_truck_param_txt;
      TextView setTruckParamTxt = rootView.findViewById(id);
      if (setTruckParamTxt == null) {
        break missingId;
      }

      id = R.id.tv_appoint;
      TextView tvAppoint = rootView.findViewById(id);
      if (tvAppoint == null) {
        break missingId;
      }

      id = R.id.tv_cargo_info;
      TextView tvCargoInfo = rootView.findViewById(id);
      if (tvCargoInfo == null) {
        break missingId;
      }

      id = R.id.tv_compant_name;
      TextView tvCompantName = rootView.findViewById(id);
      if (tvCompantName == null) {
        break missingId;
      }

      id = R.id.tv_manyunbao_text;
      TextView tvManyunbaoText = rootView.findViewById(id);
      if (tvManyunbaoText == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = rootView.findViewById(id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_name_loading_info;
      TextView tvNameLoadingInfo = rootView.findViewById(id);
      if (tvNameLoadingInfo == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_desc;
      TextView tvOrderStatusDesc = rootView.findViewById(id);
      if (tvOrderStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_truck_info;
      TextView tvTruckInfo = rootView.findViewById(id);
      if (tvTruckInfo == null) {
        break missingId;
      }

      id = R.id.view_map_tv;
      TextView viewMapTv = rootView.findViewById(id);
      if (viewMapTv == null) {
        break missingId;
      }

        // Reached only after all thirty lookups succeed; the cast throws ClassCastException if the
        // layout root is not a RelativeLayout.
        ActivityUpstreamOrderDetailBinding bind = new ActivityUpstreamOrderDetailBinding((RelativeLayout) rootView,
                commonTitleBar, ivCompanyLogo, ivManyunbaoPic, layoutContacts, line1, line2,
                llBaseCargoInfo, llButtons, llCargoDesc, llCompanyInfo, llDescription, llExtraInfo,
                llManyunbaoDesc, middleTv, setTruckParamTxt, tvAppoint, tvCargoInfo, tvCompantName,
                tvManyunbaoText, tvMileage, tvNameLoadingInfo, tvNote, tvOrderStatus,
                tvOrderStatusDesc, tvPath, tvPublish, tvPublishTime, tvRefuse, tvTruckInfo,
                viewMapTv);
        AppMethodBeat.o(226658);
        return bind;
    }
    // For example, if tv_note, the twenty-second lookup, is absent, the twenty-one before it pass
    // and id holds R.id.tv_note, so the message ends with a name of the form package:id/tv_note.
    // Later lookups never run, so only the first missing view is reported; after that view is
    // restored, the next missing one shows up.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // The exit call runs before the throw so the entry and exit pair stays balanced on the
      // failure path too.
      AppMethodBeat.o(226658);
      throw e;
  }
}
