/*
 * Wraps an inflated cargo list item rooted at a FrameLayout and holds references to fourteen of
 * its child views, so callers can fill them without repeated lookups. Both inflate overloads build
 * the tree from R.layout.item_off_shelve_cargo and hand the root to bind. bind finds each required
 * child by ID and then calls the private constructor; a caller that already has an inflated view
 * can call bind directly. Every public method wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o calls that carry the same integer, so the Matrix tracer records a matched entry
 * and exit on each return or throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.BlackboardCloseRateTips;
import com.lorvonix.biz.cargo.impl.consignor.cargo.common.CompanyHeader;
import com.lorvonix.biz.cargo.impl.widget.ExpressCargoInfoView;

public final class ItemOffShelveCargoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. Its FrameLayout type comes from the cast in
   * bind, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. None is null, because
   * bind throws before construction when any ID is not found.
   */
  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final TextView btnReSend;

  @NonNull
  public final BlackboardCloseRateTips closeRateTips;

  @NonNull
  public final CompanyHeader companyHeader;

  @NonNull
  public final LinearLayout companyHeaderLayout;

  @NonNull
  public final ExpressCargoInfoView expressCargoView;

  @NonNull
  public final ImageView imgInsurance;

  @NonNull
  public final FrameLayout reasonLayout;

  @NonNull
  public final RelativeLayout rlCollectBtn;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvReasonTag;

  @NonNull
  public final TextView tvShortWayFee;

  @NonNull
  public final TextView tvStartEnd;

  @NonNull
  public final TextView tvTruckCargoPrice;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself does no checks.
   */
  private ItemOffShelveCargoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCollect,
      @NonNull TextView btnReSend, @NonNull BlackboardCloseRateTips closeRateTips,
      @NonNull CompanyHeader companyHeader, @NonNull LinearLayout companyHeaderLayout,
      @NonNull ExpressCargoInfoView expressCargoView, @NonNull ImageView imgInsurance,
      @NonNull FrameLayout reasonLayout, @NonNull RelativeLayout rlCollectBtn,
      @NonNull TextView tvPublishTime, @NonNull TextView tvReasonTag, @NonNull TextView tvShortWayFee,
      @NonNull TextView tvStartEnd, @NonNull TextView tvTruckCargoPrice) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnReSend = btnReSend;
    this.closeRateTips = closeRateTips;
    this.companyHeader = companyHeader;
    this.companyHeaderLayout = companyHeaderLayout;
    this.expressCargoView = expressCargoView;
    this.imgInsurance = imgInsurance;
    this.reasonLayout = reasonLayout;
    this.rlCollectBtn = rlCollectBtn;
    this.tvPublishTime = tvPublishTime;
    this.tvReasonTag = tvReasonTag;
    this.tvShortWayFee = tvShortWayFee;
    this.tvStartEnd = tvStartEnd;
    this.tvTruckCargoPrice = tvTruckCargoPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Reading the field into a local lets the o call run after the read and before the return, so
    // the trace pair spans the whole body.
    AppMethodBeat.i(227797);
    FrameLayout root = rootView;
    AppMethodBeat.o(227797);
    return root;
  }

  @NonNull
  public static ItemOffShelveCargoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227794);
    // Passes no parent and false, so the root gets no layout parameters from a container and the
    // caller must add it to a hierarchy.
    ItemOffShelveCargoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227794);
    return binding;
  }

  @NonNull
  public static ItemOffShelveCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227795);
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent's type while still returning the item root rather than the parent. Attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.item_off_shelve_cargo, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws. The single-argument
    // overload always passes false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child ID is absent the exception is thrown after the
    // root may already sit in the parent.
    ItemOffShelveCargoBinding binding = bind(root);
    AppMethodBeat.o(227795);
    return binding;
  }

  @NonNull
  public static ItemOffShelveCargoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    AppMethodBeat.i(227796);
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed and the code after the block can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if btn_collect is
      // found but btn_re_send is not, id is left at R.id.btn_re_send, and only that name appears
      // in the exception even if later IDs are also absent.
      id = R.id.btn_collect;
      TextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_re_send;
      TextView btnReSend = rootView.findViewById(id);
      if (btnReSend == null) {
        break missingId;
      }

      id = R.id.closeRateTips;
      BlackboardCloseRateTips closeRateTips = rootView.findViewById(id);
      if (closeRateTips == null) {
        break missingId;
      }

      id = R.id.company_header;
      CompanyHeader companyHeader = rootView.findViewById(id);
      if (companyHeader == null) {
        break missingId;
      }

      id = R.id.company_header_layout;
      LinearLayout companyHeaderLayout = rootView.findViewById(id);
      if (companyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.express_cargo_view;
      ExpressCargoInfoView expressCargoView = rootView.findViewById(id);
      if (expressCargoView == null) {
        break missingId;
      }

      id = R.id.imgInsurance;
      ImageView imgInsurance = rootView.findViewById(id);
      if (imgInsurance == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      FrameLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.rl_collect_btn;
      RelativeLayout rlCollectBtn = rootView.findViewById(id);
      if (rlCollectBtn == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvReasonTag;
      TextView tvReasonTag = rootView.findViewById(id);
      if (tvReasonTag == null) {
        break missingId;
      }

      id = R.id.tv_shortWayFee;
      TextView tvShortWayFee = rootView.findViewById(id);
      if (tvShortWayFee == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = rootView.findViewById(id);
      if (tvStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_truck_cargo_price;
      TextView tvTruckCargoPrice = rootView.findViewById(id);
      if (tvTruckCargoPrice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a FrameLayout.
      ItemOffShelveCargoBinding binding = new ItemOffShelveCargoBinding((FrameLayout) rootView,
          btnCollect, btnReSend, closeRateTips, companyHeader, companyHeaderLayout,
          expressCargoView, imgInsurance, reasonLayout, rlCollectBtn, tvPublishTime, tvReasonTag,
          tvShortWayFee, tvStartEnd, tvTruckCargoPrice);
      AppMethodBeat.o(227796);
      return binding;
    }
    // getResourceName turns the failing numeric ID into its package-qualified resource name, which
    // is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call comes before the throw, so the trace entry opened at the top of bind is also
    // closed on the failure path.
    AppMethodBeat.o(227796);
    throw exception;
  }
}
