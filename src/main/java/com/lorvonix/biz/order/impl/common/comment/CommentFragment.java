/*
 * Drives a rating page for one order. It builds the screen from a CommentInitResp and a tag list
 * supplied by the ICommentView host, lets the user pick a rating type, tags, free text and
 * pictures, and hands a CommentRequest back to the host for submission. The rating-type bar (ttl)
 * calls onSelect, which moves the tag pager (tsl), and each change to type, tags, text or pictures
 * re-runs enableSubmit against the CommentOtherInfo that matches the current type. Text, tags and
 * type index are saved as a per-order draft in onStop and restored when the view is built. For
 * cancelled orders a second path lets the user abandon rating through a confirm dialog that calls
 * the comment service directly.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnClickListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CancelCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.CommentDraft;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicAdapter;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicDiv;
import com.lorvonix.biz.order.impl.common.comment.ui.view.BlockDriverBar;
import com.lorvonix.biz.order.impl.common.point.PointsTextView;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextLengthFilter;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.biz.order.impl.common.widget.SlideMonitorScrollView;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.util.List;

public class CommentFragment extends Fragment implements View.OnClickListener, TagTypeLayout.Callback,
        TagsLayout.TagSelectedListener, CommentPicAdapter.OnPictureClickListener, SlideMonitorScrollView.OnScrollViewListener{

    /**
     * Log tag for the layout measurements printed in initSlideEvent.
     */
    private static final String TAG = CommentFragment.class.getSimpleName();
    /**
     * Static, so the value is shared by every instance of this fragment; onCreate overwrites it
     * from the page type, and all tracking calls that read PAGE_NAME use whatever the latest
     * onCreate set.
     */
    protected static String PAGE_NAME = "evaluate_page";
    private long mOrderId;

    private EditTextWithScrollView etComment;//评价内容
    private TextView tvSizeHint;//评价内容文字
    private TextView tvSubmit;//提交评价
    private CommentInitResp mCommentInitResp;

    private CommentDraft mCommentDraft;

    private SlideMonitorScrollView mSlideMonitorScrollView;
    private LinearLayout mLlSlideContentTip;
    private TextView mTvShowMore;
    private PointsTextView mPointsTextView;
    private TextView tvCommentPoints;
    private LinearLayout llCommentPoints;

    private LinearLayout llExtraCommentEdit;
    private TextView tvExtraCommentEdit;
    private RelativeLayout rlExtraCommentEdit;
    private CommentPicDiv divCommentPic;
    private TagSelectLayout tsl; //标签Pager
    private TagTypeLayout ttl;
    private ICommentView iCommentView;
    private LinearLayout llUnloadComplete;//卸货完毕打勾
    private CheckBox cbUnloadComplete;
    private TextView tvUnloadComplete;
    private LinearLayout llFollow;//关注
    private CheckBox cbFollow;
    private TextView tvFollow;

    private BlockDriverBar blockDriverBar;
    /**
     * Page type read from the host in onCreate; 1, 2, 4 and 5 show the confirm-status header, 3
     * shows the user info header, and 4 and 5 also pick a different PAGE_NAME.
     */
    private int mConfirmType;
    private TextView tvAbandonCommit;

    /**
     * Returns a bare instance; the caller must still call setCommentView before the fragment
     * reaches onCreate.
     */
    public static CommentFragment getInstance(){
        CommentFragment commentFragment = new CommentFragment();
        return commentFragment;
    }

    /**
     * Host callback that supplies order data and receives loading, submit and success calls;
     * onCreate dereferences it without a null check, so it must be set first.
     */
    public void setCommentView(ICommentView iCommentView) {
        this.iCommentView = iCommentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order id, page type and init response are all copied from the host here, before any view
        // exists, so every later step reads these fields rather than asking the host again.
        mOrderId = iCommentView.getOrderId();
        mConfirmType = iCommentView.getPageType();
        // Page type 4 is the unload-complete page and 5 the receipt-confirm page; any other value,
        // 3 included, falls back to the rating page name.
        if (mConfirmType == 4) {//卸货完毕
            PAGE_NAME = "unload_success_page";
        } else if (mConfirmType == 5) {//确认回单
            PAGE_NAME = "receipt_success_page";
        } else {
            PAGE_NAME = "evaluate_page";
        }
        mCommentInitResp = iCommentView.getCommentInitResp();
    }

    /**
     * Setup steps run in a fixed order: initView must come first because the later steps use the
     * views it looks up, and restoreDraft runs after setInputComment so that setting the draft
     * text fires the text watcher and refreshes the size hint and submit state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        initView(view);
        setTitleBar(view);
        setHeader(view);
        initLittleTips(view);
        centerTitle(view);
        setInputComment();
        lookMore();
        initSlideEvent();
        // Restores type index, tags and text for this order; with no draft the page starts at type
        // index 0 with no tags and empty text.
        restoreDraft();//恢复草稿
        showPointTips();
        return view;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Saves the current state whenever the fragment stops, keyed by order id, so leaving and
        // returning to the page restores it through restoreDraft; pictures are not part of the
        // draft.
        CommentDraftManager.saveDraft(mOrderId,
                tsl.getCurrentIndex(),
                tsl.getSelectedTags(),
                etComment.getText().toString());
    }

    /**
     * Looks up every view and applies the parts of the init response that need no user input; a
     * null mCommentInitResp is tolerated throughout, leaving optional rows hidden and texts empty.
     */
    private void initView(View view) {
        StyleUtil.setImageSrc((ImageView) view.findViewById(R.id.img_paySuccess), R.drawable.cargo_icon_cargo_pay_success_ymm, R.drawable.cargo_icon_cargo_pay_success_hcb);

        mSlideMonitorScrollView = (SlideMonitorScrollView) view.findViewById(R.id.sv_slide_content);
        mSlideMonitorScrollView.setOnScrollViewListener(this);
        mLlSlideContentTip = (LinearLayout) view.findViewById(R.id.ll_slide_content_tip);
        mTvShowMore = (TextView) view.findViewById(R.id.tv_show_more);
        tvCommentPoints = (TextView) view.findViewById(R.id.tv_comment_points);
        llCommentPoints = ((LinearLayout) view.findViewById(R.id.ll_ptv_cmt));
        mPointsTextView = (PointsTextView) view.findViewById(R.id.ptv_cmt);
        llExtraCommentEdit = (LinearLayout) view.findViewById(R.id.ll_extra_comment_edit);
        tvExtraCommentEdit = (TextView) view.findViewById(R.id.tv_extra_comment_edit);
        // Prompt text of the extra-comment row; tapping it goes through onClick to
        // showExtraCommentEdit.
        tvExtraCommentEdit.setText(mCommentInitResp != null ? mCommentInitResp.cmtEditTips : "");
        tvExtraCommentEdit.setOnClickListener(this);
        rlExtraCommentEdit = (RelativeLayout) view.findViewById(R.id.rl_extra_comment_edit);
        divCommentPic = (CommentPicDiv) view.findViewById(R.id.div_comment_pic);
        divCommentPic.setOnPictureClickListener(this);
        ttl = (TagTypeLayout) view.findViewById(R.id.tsl_comment_type);
        tsl = (TagSelectLayout) view.findViewById(R.id.tsl_comment);
        // The tag pager gets the host's tag list and this fragment as TagSelectedListener, so each
        // tag tap reaches onTagSelected.
        tsl.initializePager(iCommentView.getCommentTags(),this);
        tsl.enableScaleMode(true);

        ttl.setCommentOtherInfos(mCommentInitResp);
        etComment = (EditTextWithScrollView) view.findViewById(R.id.et_comment);
        boolean isYmmApp = AppClientUtil.isYMMApp();
        tvSizeHint = (TextView) view.findViewById(R.id.tv_comment_size_hint);
        tvSubmit = (TextView)view.findViewById(R.id.tv_commit_comment);
        if (isYmmApp){
            tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn);
        }else {
            tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn_hcb);
        }
        // A non-zero commentBizType switches the submit button to the alternate background and,
        // when given, to the server's rich-text title; with a null response or type 0 the default
        // background is used.
        if (mCommentInitResp!=null&&mCommentInitResp.commentBizType!=0) {
            if (!TextUtils.isEmpty(mCommentInitResp.commentBtnTitle)) {
                tvSubmit.setText(RichTextUtil.rich(mCommentInitResp.commentBtnTitle));
            }
            tvSubmit.setBackgroundResource(isYmmApp ? R.drawable.bg_comment_submit_btn_for_poi : R.drawable.bg_comment_submit_btn_for_poi_hcb);
        } else {
            tvSubmit.setBackgroundResource(isYmmApp ? R.drawable.bg_comment_submit_btn : R.drawable.bg_comment_submit_btn_hcb);
        }
        tvSubmit.setOnClickListener(this);
        ttl.setCallback(this);
        ttl.setCommentTips(mCommentInitResp!=null?mCommentInitResp.commentTips:null);

        llUnloadComplete = (LinearLayout) view.findViewById(R.id.ll_unload_complete);
        cbUnloadComplete = (CheckBox) view.findViewById(R.id.cb_unload_complete);
        tvUnloadComplete = (TextView) view.findViewById(R.id.tv_unload_complete);
        llFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
        cbFollow = (CheckBox) view.findViewById(R.id.cb_follow);
        if (AppClientUtil.isYMMApp()) {
            cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round);
            cbFollow.setButtonDrawable(R.drawable.sel_ymm_checkbox_round);
        } else {
            cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round_hcb);
            cbFollow.setButtonDrawable(R.drawable.sel_ymm_checkbox_round_hcb);
        }
        // Only logs a tap on the follow checkbox; the checked value itself is read when the
        // request is built. The page name here is fixed to "evaluate_page" rather than PAGE_NAME.
        cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String spm = SpmUtil.spm("evaluate_page", "bottomFunc", "follow_shipper_check");
                YmmLogger.commonLog().page("evaluate_page").elementId("follow_shipper_check").param("spm", spm).tap().enqueue();
            }
        });
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);

        if (mCommentInitResp != null) {
            tvUnloadComplete.setText(RichTextUtil.rich(mCommentInitResp.unLoadCargoTip));
        }
        // The follow row starts visible and checked only when the response sets showSubscribe;
        // onSelect later hides or shows the row by score but leaves the checkbox state as it is.
        if (mCommentInitResp != null && mCommentInitResp.showSubscribe) {
            llFollow.setVisibility(View.VISIBLE);
            cbFollow.setChecked(true);
        } else {
            llFollow.setVisibility(View.GONE);
            cbFollow.setChecked(false);
        }
        tvAbandonCommit = (TextView) view.findViewById(R.id.tv_abandon_commit);
        // The abandon button exists only for cancelled orders, which is why the abandon branch of
        // onClick can read mCommentInitResp without a null check.
        tvAbandonCommit.setVisibility(mCommentInitResp != null && mCommentInitResp.canceledOrder ? View.VISIBLE : View.GONE);
        tvAbandonCommit.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.btn_orange_round_rect_stroke : R.drawable.btn_orange_round_rect_stroke_hcb);
        tvAbandonCommit.setTextColor(AppClientUtil.isYMMApp() ? getResources().getColor(R.color.cargo_common_ob__color_ymm) : getResources().getColor(R.color.cargo_common_ob__color_hcb));
        tvAbandonCommit.setOnClickListener(this);
        if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_comment_show").view().enqueue();
        }
        blockDriverBar = view.findViewById(R.id.block_driver_bar);
        // Passes the shield-driver data, the order id as a string and the value 100 to the bar;
        // the bar receives activity results through onActivityResult below.
        blockDriverBar.setData(getActivity(),mCommentInitResp != null ? mCommentInitResp.shieldDriverInfo : null, String.valueOf(mOrderId),100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the block-driver bar, which decides for itself whether
        // the request code is one it started.
        if (blockDriverBar!=null)blockDriverBar.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the tip banner above the form; the layout depends on commentBizType, and the banner
     * stays hidden when there is nothing to show.
     */
    private void initLittleTips(View view) {
        LinearLayout llCommentLittleTips = view.findViewById(R.id.ll_comment_little_tips);
        // No init response means no banner at all.
        if (mCommentInitResp == null) {
            llCommentLittleTips.setVisibility(View.GONE);
        } else if (mCommentInitResp.commentBizType == 0) {
            if (TextUtils.isEmpty(mCommentInitResp.bannerText)) {
                llCommentLittleTips.setVisibility(View.GONE);
            } else {
                llCommentLittleTips.setVisibility(View.VISIBLE);
                llCommentLittleTips.setGravity(Gravity.CENTER_VERTICAL);
                llCommentLittleTips.setBackgroundResource(R.drawable.bg_comment_little_tips);
                ImageView ivCommentLittleTips = (ImageView) view.findViewById(R.id.iv_comment_little_tips);
                if (!TextUtils.isEmpty(mCommentInitResp.bannerIconUrl)) {
                    ImageLoader.with(getContext()).load(mCommentInitResp.bannerIconUrl).into(ivCommentLittleTips);
                }
                TextView tvCommentLittleTips = (TextView) view.findViewById(R.id.tv_comment_little_tips);
                tvCommentLittleTips.setText(RichTextUtil.rich(mCommentInitResp.bannerText));
            }
        } else {
            // For a non-zero biz type the banner also shows when only pointTips is set; in that
            // case the icon can still load while the text view is hidden, with gravity TOP and a
            // different background than the type-0 case.
            if (TextUtils.isEmpty(mCommentInitResp.bannerText) &&
                    TextUtils.isEmpty(mCommentInitResp.pointTips)) {
                llCommentLittleTips.setVisibility(View.GONE);
            } else {
                llCommentLittleTips.setVisibility(View.VISIBLE);
                llCommentLittleTips.setGravity(Gravity.TOP);
                llCommentLittleTips.setBackgroundResource(R.drawable.bg_comment_little_tips_for_poi);
                ImageView ivCommentLittleTips = (ImageView) view.findViewById(R.id.iv_comment_little_tips);
                if (!TextUtils.isEmpty(mCommentInitResp.bannerIconUrl)) {
                    ImageLoader.with(getContext()).load(mCommentInitResp.bannerIconUrl).into(ivCommentLittleTips);
                }
                TextView tvCommentLittleTips = (TextView) view.findViewById(R.id.tv_comment_little_tips);
                if (TextUtils.isEmpty(mCommentInitResp.bannerText)) {
                    tvCommentLittleTips.setVisibility(View.GONE);
                } else {
                    tvCommentLittleTips.setVisibility(View.VISIBLE);
                    tvCommentLittleTips.setText(RichTextUtil.rich(mCommentInitResp.bannerText));
                }
            }
        }
    }

    /**
     * Shows the rich-text center title only when the response supplies one; otherwise the view is
     * hidden.
     */
    private void centerTitle(View view){
        TextView centerTitle = view.findViewById(R.id.tv_center_title);
        if(mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.commentCenterTitle)){
            centerTitle.setVisibility(View.VISIBLE);
            centerTitle.setText(RichTextUtil.rich(mCommentInitResp.commentCenterTitle));
        } else {
            centerTitle.setVisibility(View.GONE);
        }

    }
    /**
     * 设置标题栏
     * @param view
     */
    private void setTitleBar(View view) {
        // The back arrow calls onBackPressed, so title-bar back gets the same retain and abandon
        // dialogs as the system back path that calls it.
        XwTitlebar xwTitlebar = (XwTitlebar) view.findViewById(R.id.xwtitle);
        boolean isYMM = AppClientUtil.isYMMApp();
        xwTitlebar.setLeftImage(isYMM ? R.drawable.cargo_title_btn_back_light_ymm : R.drawable.cargo_title_btn_back_light_hcb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        xwTitlebar.setBackgroundColor(Color.parseColor(isYMM ? "#FFFFFFFF" : "#FFFFCE26"));
        // The title names the other party: the driver client rates the shipper, the other client
        // rates the driver.
        xwTitlebar.setTitle(ClientUtil.isDriverClient() ? "评价货主" : "评价司机");
    }

    /**
     * Chooses which header block is visible from mConfirmType, fills the payout tip line, and for
     * type 3 fills the counterparty card from commentOrderBean.
     */
    private void setHeader(View view){
        CommentUserInfoDiv commentUserInfoDiv = (CommentUserInfoDiv) view.findViewById(R.id.user_info_container);
        View stateView = view.findViewById(R.id.cl_confirm_status);
        // Types 1, 2, 4 and 5 show only the confirm-status row, and only when confirmStatus is
        // non-empty; type 3 shows the user card; any other type hides both.
        if (mConfirmType == 1 || mConfirmType == 2
                || mConfirmType == 4 || mConfirmType == 5) {
            commentUserInfoDiv.setVisibility(View.GONE);
            if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.confirmStatus)) {
                stateView.setVisibility(View.VISIBLE);
                TextView tvConfirmStatus = (TextView) view.findViewById(R.id.tv_confirm_status);
                tvConfirmStatus.setText(mCommentInitResp.confirmStatus);
            } else {
                stateView.setVisibility(View.GONE);
            }
        } else if (mConfirmType == 3) {
            commentUserInfoDiv.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);
        } else {
            commentUserInfoDiv.setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
        }
        TextView tv_paySuccess_tip = view.findViewById(R.id.tv_status_tips);
        if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.expectDateGainMoney)) {
            tv_paySuccess_tip.setVisibility(View.VISIBLE);
            tv_paySuccess_tip.setText(RichTextUtil.rich(mCommentInitResp.expectDateGainMoney));
        } else {
            tv_paySuccess_tip.setVisibility(View.GONE);
        }


        // Only type 3 with a response and a non-null commentOrderBean reaches the card fill; every
        // other case ends with the card hidden.
        if(mCommentInitResp == null || mConfirmType != 3){
            commentUserInfoDiv.setVisibility(View.GONE);
            return;
        }
        CommentOrderBean commentOrderBean = mCommentInitResp.commentOrderBean;
        if(commentOrderBean == null){
            commentUserInfoDiv.setVisibility(View.GONE);
            return ;
        }
        // Card text is the username, followed by "  |  " and the cargo name when one is present,
        // e.g. a user "A" with cargo "B" gives "A  |  B", and with no cargo just "A".
        StringBuilder cargoInfoBuilder = new StringBuilder();
        cargoInfoBuilder.append(commentOrderBean.username);
        if(!TextUtils.isEmpty(commentOrderBean.cargoName)) {
            cargoInfoBuilder.append("  |  ");
            cargoInfoBuilder.append(commentOrderBean.cargoName);
        }
        // The image field is passed through ConfigUtil.getFileServerUrl before display.
        commentUserInfoDiv.fillData(ConfigUtil.getFileServerUrl(commentOrderBean.imageUrl),
                commentOrderBean.startCity, commentOrderBean.endCity,
                cargoInfoBuilder.toString());
    }

    /**
     * Sets up the text box and the picture grid; the picture grid is only configured when an init
     * response exists.
     */
    private void setInputComment(){

        // SpecialCharFilter runs before the 100-limit TextLengthFilter on each edit; the same 100
        // appears in the counter text built by calcSizeHint.
        etComment.setFilters(new InputFilter[]{new SpecialCharFilter(), new TextLengthFilter(getActivity(), 100)});
        etComment.setLines(6);
        // Only onTextChanged does work: each edit updates the counter and re-checks whether submit
        // is allowed.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calcSizeHint(tvSizeHint);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs only when the field gains focus, not when it loses it.
                if (hasFocus) {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("input_comment").tap().enqueue();
                }
            }
        });
        if (mCommentInitResp != null && divCommentPic != null) {
            // Passes the picture hint and the server's maximum picture count to the picture grid.
            divCommentPic.loadData(mCommentInitResp.addPicTips, mCommentInitResp.maxUploadPictureCount);
        }
    }

    /**
     * Colors the show-more label and puts an 18dp fold icon on its right side, both chosen by
     * AppClientUtil.isYMMApp().
     */
    private void lookMore(){
        mTvShowMore.setTextColor(Color.parseColor(AppClientUtil.isYMMApp() ? "#FA871E" : "#4FA0FB"));
        Drawable drawable = getContext().getResources().getDrawable(AppClientUtil.isYMMApp() ? R.drawable.ymm_icon_fold : R.drawable.hcb_icon_fold);
        // dip2px turns 18dp into pixels so the icon size follows screen density; setBounds is
        // required because setCompoundDrawables uses the drawable's own bounds.
        int dimension = DensityUtil.dip2px(getContext(), 18);
        drawable.setBounds(0, 0, dimension, dimension);
        if (drawable != null) {
            mTvShowMore.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Applies the saved draft to the type bar, tag pager and text box; the type index is applied
     * first so the tag pager is on the saved type before its tags are restored.
     */
    private void restoreDraft() {
        mCommentDraft = CommentDraftManager.restoreDraft(mOrderId);

        ttl.setSelection(mCommentDraft==null?0:mCommentDraft.currentIndex);
        tsl.setSelectedTags(mCommentDraft==null?null:mCommentDraft.getCommentTags());
        etComment.setText(mCommentDraft==null?"":mCommentDraft.draft);
    }

    /**
     * Handles three clicks: submit, opening the extra-comment area, and abandoning rating for a
     * cancelled order.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_commit_comment) {
            // Repeated submit taps within the 1000 interval are dropped, so one tap cannot send
            // two requests.
            if(!ConfigableFastClickUtil.isCanClick(1000))return;
                final String comment = etComment.getText().toString();
                final List<File> uploadData = divCommentPic.getUploadData();

                List<CommentTag> commentTags = tsl.getSelectedTags();
                // Looks up the rules for the current rating type; with no matching info, none of
                // the three required checks below apply and submission goes ahead.
                CommentOtherInfo mCommentOtherInfo = CommentHelper.getCommentOtherInfo(mCommentInitResp == null ? null : mCommentInitResp.commentOtherInfos, tsl.getCommentType());
                // 判断是否满足条件
                if (null != mCommentOtherInfo) {
                    // 如果必选项且未选择标签，则提示不让提交
                    if (CommentHelper.tagMust(mCommentOtherInfo.commentFlag) && CollectionUtil.isEmpty(commentTags)) {
                        UiTools.showToast(getActivity(), "请至少选择一个标签！");
                        return;
                    }
                    // 如果必选项且未输入文字，则提示不让提交
                    if (CommentHelper.extraTextMust(mCommentOtherInfo.commentFlag) && TextUtils.isEmpty(comment)) {
                        UiTools.showToast(getActivity(), "请输入补充意见！");
                        return;
                    }
                    // 如果必选项且未添加图片，则提示不让提交
                    if (CommentHelper.picMust(mCommentOtherInfo.commentFlag) && CollectionUtil.isEmpty(uploadData)) {
                        UiTools.showToast(getActivity(), "请上传图片！");
                        return;
                    }
                }
                if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_submit_comment").tap().enqueue();
                }
                // Without pictures the request is built and sent at once; with pictures they are
                // uploaded first and the request is built only after the upload succeeds.
                if(CollectionUtil.isEmpty(uploadData)){
                    CommentRequest commentRequest = CommentRequest.create(mOrderId, tsl.getCommentType(), comment,
                            tsl.getSelectedTags(), null);
                    // The follow choice is read from the checkbox even when the follow row is
                    // hidden.
                    commentRequest.subscribeConsignor = cbFollow.isChecked();
                    if (mCommentInitResp != null) {
                        commentRequest.setCommentBizType(mCommentInitResp.commentBizType);
                    }

                    // The unload-complete choice comes from CommentHelper reading the unload row
                    // and its checkbox.
                    commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                    iCommentView.showLoading();
                    iCommentView.submitComment(commentRequest);
                }else{
                    // Loading starts before the upload; only the failure callback hides it here,
                    // while the success path leaves it to the host's submitComment handling.
                    iCommentView.showLoading();
                    // The second argument tells the upload whether pictures are required for this
                    // type, false when no rule info matched.
                    CommentHelper.uploadPicture(getActivity(),
                            mCommentOtherInfo==null?false:CommentHelper.picMust(mCommentOtherInfo.commentFlag),
                            uploadData, new CommentHelper.OnUploadSuccessListener() {
                                @Override
                                public void onUploadSuccess(List<FileBean> fileBeans) {
                                    // Runs after the upload, so rating type, selected tags and the
                                    // follow and unload checkboxes are read at that moment, while
                                    // comment and uploadData were captured at tap time.
                                    CommentRequest commentRequest = CommentRequest.create(mOrderId, tsl.getCommentType(), comment,
                                            tsl.getSelectedTags(), fileBeans);
                                    commentRequest.subscribeConsignor = cbFollow.isChecked();
                                    if (mCommentInitResp != null) {
                                        commentRequest.setCommentBizType(mCommentInitResp.commentBizType);
                                    }
                                    commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                                    iCommentView.submitComment(commentRequest);
                                }

                                @Override
                                public void onUploadFail() {
                                    iCommentView.hideLoading();
                                }
                            });
                }
        } else if (i == R.id.tv_extra_comment_edit) {
            String spm = SpmUtil.spm(PAGE_NAME, "evaluateInput", "say_something");
            YmmLogger.commonLog().page(PAGE_NAME).elementId("say_something").param("spm", spm).tap().enqueue();
            showExtraCommentEdit();
        } else if (i == R.id.tv_abandon_commit) {
            // Safe to dereference because this button is only visible when mCommentInitResp is
            // non-null and canceledOrder is set.
            showAbandonDialog(mCommentInitResp.commentRetainPopup);
        }
    }

    /**
     * Asks whether to leave without rating; with no popup data it does nothing, which
     * onBackPressed relies on to fall through to finishing the page.
     */
    private void showAbandonDialog(final RetainPopDlgData commentRetainPopup) {
        if (commentRetainPopup == null) return;
        YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_give_up_comment").tap().enqueue();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_give_up_back_show").param("order_id", mOrderId).view().enqueue();
        // The dialog cannot be dismissed by back or outside touch, so the user must close it with
        // the X or pick one of the two buttons.
        MBCommonDialogHelper.info()
                .isNeedShowX(true)
                .setOnClickCloseXListener(new OnClickListener() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setMaxLines(10)
                .setTitle(commentRetainPopup.title)
                .setContent(commentRetainPopup.message)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "暂不评价";
                    }

                    // "Not now" closes the dialog and finishes the page without telling the server
                    // anything.
                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_give_up_popup_later").param("order_id", mOrderId).tap().enqueue();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "放弃评价";
                    }

                    // "Give up" closes the dialog and asks the server to drop rating for this
                    // order; the page is finished only if that request succeeds.
                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        abandonCommit();
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_give_up_popup_give_up").param("order_id", mOrderId).tap().enqueue();
                    }
                })
                .setCancelable(false)
                .build(ScaleDisplayUtils.createKeepScaledPluginContext(getActivity(), PluginUtil.getPackageName()))
                .show();
    }

    /**
     * Sends the cancel request for the current order through the network service manager; the
     * callback is bound to the activity.
     */
    private void abandonCommit() {
        CommentService commentService = ServiceManager.getService(CommentService.class);
        CancelCommentReq req = new CancelCommentReq();
        req.orderId = mOrderId;
        commentService.abandonComment(req).enqueue(getActivity(), new YmmBizCallback<BaseResponse>(getActivity()) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                // Only a response with isSuccess true counts; the host then gets onCommentSuccess
                // with null, as there is no rating result, and the activity closes. Other
                // responses leave the page open.
                if (baseResponse.isSuccess()) {
                    if (iCommentView != null) {
                        iCommentView.onCommentSuccess(null);
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                // Errors go only to the base callback's own handling; the page stays open.
                super.onError(call, error);
            }
        });
    }

    /**
     * 追加评价和文字
     */
    private void showExtraCommentEdit() {
        // One-way switch: once the prompt row is gone the method returns at once, so repeated
        // calls from onClick and onSelect are harmless.
        if (llExtraCommentEdit.getVisibility() == View.GONE) {
            return;
        }
        // Swaps the prompt row for the edit area, then asks the picture grid to move its tips
        // because the layout above it changed.
        llExtraCommentEdit.setVisibility(View.GONE);
        rlExtraCommentEdit.setVisibility(View.VISIBLE);
        if (divCommentPic != null) {
            divCommentPic.updateTipsLocation();
        }
    }

    /**
     * Enables or disables the submit button by the same three rules onClick checks, so the button
     * state and the toasts agree.
     */
    private void enableSubmit(){
        String comment = etComment.getText().toString();
        List<CommentTag> commentTags = tsl.getSelectedTags();
        // When no rule info matches the current type the button is left in whatever state it
        // already had.
        CommentOtherInfo mCommentOtherInfo = CommentHelper.getCommentOtherInfo(mCommentInitResp == null ? null : mCommentInitResp.commentOtherInfos, tsl.getCommentType());
        // 判断是否满足条件
        if (null != mCommentOtherInfo) {
            // 如果必选项且未选择标签，则提示不让提交
            if (CommentHelper.tagMust(mCommentOtherInfo.commentFlag) && CollectionUtil.isEmpty(commentTags)
                    || CommentHelper.extraTextMust(mCommentOtherInfo.commentFlag) && TextUtils.isEmpty(comment)
                    || CommentHelper.picMust(mCommentOtherInfo.commentFlag) && CollectionUtil.isEmpty(divCommentPic.getUploadData())) {
                // In the condition above && binds tighter than ||, so each required item is paired
                // with its own empty check and any one missing item disables the button.
                CommentHelper.enableSubmit(tvSubmit, false);
            } else {
                CommentHelper.enableSubmit(tvSubmit, true);
            }
        }
    }
    /**
     * Called by the type bar when a rating type is chosen; it syncs the tag pager, hint, scroll
     * tip, submit state, picture grid, extra-comment area, follow row and unload row.
     */
    @Override
    public void onSelect(int position) {
        // The tag pager is moved to the same index so the tags shown match the chosen type.
        tsl.setSelection(position);
        CommentHelper.setHint(position, mCommentInitResp == null ? null : mCommentInitResp.commentOtherInfos, etComment);
        initSlideEvent();
        enableSubmit();
        if (divCommentPic != null) {
            // Pictures are hidden for type index 0 and shown for any other index.
            divCommentPic.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            divCommentPic.updateTipsLocation();
        }
        if (mCommentInitResp != null && CollectionUtil.isNotEmpty(mCommentInitResp.commentOtherInfos)) {
            // Maps the type index to a score: 1 gives 3, 2 gives 1, and 0 or any other index gives
            // 5 through the default branch.
            int score = 1;
            switch (position) {
                default:
                    score = 5;
                    break;
                case 1:
                    score = 3;
                    break;
                case 2:
                    score = 1;
                    break;
            }
            // The first info with a matching score and showCmtEdit set opens the extra-comment
            // area, e.g. index 1 looks for score 3; if none match, the area stays as it was.
            for (CommentOtherInfo commentOtherInfo : mCommentInitResp.commentOtherInfos) {
                if (commentOtherInfo != null) {
                    if (commentOtherInfo.score == score) {
                        if (commentOtherInfo.showCmtEdit) {
                            showExtraCommentEdit();
                            break;
                        }
                    }
                }
            }
            // The follow row shows only for score 5 and only if the server allows subscribing;
            // this whole block is skipped when commentOtherInfos is empty.
            if (score == 5 && mCommentInitResp.showSubscribe) {
                llFollow.setVisibility(View.VISIBLE);
            } else {
                llFollow.setVisibility(View.GONE);
            }
        }
        // Re-checks the unload row because the chosen type can change which tags are selected.
        updateUnloadComplete();
    }

    /**
     * Shows the "scroll for more" tip only while part of the content is below the visible area.
     */
    private void initSlideEvent() {
        if (mSlideMonitorScrollView != null) {
            // Posted so the check runs after the pending layout pass, when heights reflect the
            // current content.
            mSlideMonitorScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int scrollViewMeasuredHeight = mSlideMonitorScrollView.getMeasuredHeight();
                    int scrollViewHeight = mSlideMonitorScrollView.getChildAt(0).getHeight();
                    int scrollY = mSlideMonitorScrollView.getScrollY();
                    Ymmlog.d(TAG, "measuredHeight= " + scrollViewMeasuredHeight + "height= " + scrollViewHeight + "scrollY= " + scrollY);
                    // E.g. a viewport of 800, content of 1200 and scrollY 0 gives 800 < 1200, so
                    // the tip shows; at scrollY 400, 1200 is not below 1200 and the tip hides.
                    if (scrollViewMeasuredHeight + scrollY < scrollViewHeight) {
                        mLlSlideContentTip.setVisibility(View.VISIBLE);
                    } else {
                        mLlSlideContentTip.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Writes the character count as "n/100字", e.g. 12 characters gives "12/100字", then re-checks
     * submit because required text may now be present or gone.
     */
    private void calcSizeHint(TextView sizeHintView) {
        Editable content = etComment.getText();
        if (content != null) {
            String commentText = content.toString();
            // An empty text gets the fixed "0/100字" string instead of the formatted one.
            if (commentText.length() == 0) {
                sizeHintView.setText("0/100字");
            } else {
                sizeHintView.setText(String.format("%s/100字", commentText.length()));
            }
        }
        enableSubmit();
    }

    /**
     * Points tips go in one of two views: biz type 0, or no response, uses the PointsTextView row;
     * a non-zero type uses the plain text view. Either view falls back to the friendly-tips string
     * naming the other party.
     */
    private void showPointTips() {
        if (mCommentInitResp == null || mCommentInitResp.commentBizType == 0) {
            llCommentPoints.setVisibility(View.VISIBLE);
            mPointsTextView.setVisibility(View.VISIBLE);
            tvCommentPoints.setVisibility(View.GONE);
            if (mCommentInitResp == null || TextUtils.isEmpty(mCommentInitResp.pointTips)) {
                mPointsTextView.setText(getString(R.string.comment_friendly_tips, ClientUtil.isDriverClient() ? "货主" : "司机"));
            } else {
                // pointTips is parsed as HTML, unlike most other server texts on this page, which
                // go through RichTextUtil.rich.
                mPointsTextView.setText(Html.fromHtml(mCommentInitResp.pointTips));
            }
        } else {
            llCommentPoints.setVisibility(View.GONE);
            tvCommentPoints.setVisibility(View.VISIBLE);
            if (mCommentInitResp == null || TextUtils.isEmpty(mCommentInitResp.pointTips)) {
                tvCommentPoints.setText(getString(R.string.comment_friendly_tips, ClientUtil.isDriverClient() ? "货主" : "司机"));
            } else {
                tvCommentPoints.setText(Html.fromHtml(mCommentInitResp.pointTips));
            }
        }
    }

    /**
     * Public back handler used by the title bar and reachable from the host; it applies the same
     * 1000 repeated-click guard as submit.
     */
    public void onBackPressed() {
        if(!ConfigableFastClickUtil.isCanClick(1000))return;
        String backSpm = SpmUtil.spm(PAGE_NAME, "topBar", "steps_back_click");
        YmmLogger.commonLog().page(PAGE_NAME).elementId("steps_back_click").param("spm", backSpm).tap().enqueue();
        // For a cancelled order with no retain popup, no dialog shows, so back finishes the page.
        if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_order_back").param("order_id",mOrderId).tap().enqueue();
            showAbandonDialog(mCommentInitResp.commentRetainPopup);
            if (mCommentInitResp.commentRetainPopup != null) return;
        }
        // Any order with popup data, cancelled or not, gets the retain popup instead of leaving;
        // mConfirmType is passed so the popup can depend on the page type.
        if (mCommentInitResp != null && mCommentInitResp.commentRetainPopup != null) {
            CommentHelper.showRetainPop(getActivity(), mCommentInitResp.commentRetainPopup, mConfirmType);
            return;
        }
        // Reached with no popup data at all; getActivity is not null-checked here.
        getActivity().finish();
    }

    /**
     * Scrolling up means the user found the extra content, so the tip is hidden; slideDown does
     * not bring it back, only a later initSlideEvent can.
     */
    @Override
    public void wipeUp() {
        if(mLlSlideContentTip.getVisibility() == View.VISIBLE) {
            mLlSlideContentTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void slideDown() {

    }

    /**
     * A tag change can affect both the required-tag rule and which tags mark unloading complete,
     * so both checks run.
     */
    @Override
    public void onTagSelected(int position) {
        enableSubmit();
        updateUnloadComplete();
    }

    /**
     * Adding or removing a picture can satisfy or break the required-picture rule.
     */
    @Override
    public void onPictureModify() {
        enableSubmit();
    }

    /**
     * Lets CommentHelper decide the unload row from the server's unload tag ids and the currently
     * selected tags; skipped until both the response and the tag pager exist.
     */
    private void updateUnloadComplete() {
        if (mCommentInitResp != null && tsl != null) {
            CommentHelper.updateUnloadComplete(llUnloadComplete, mCommentInitResp.unLoadCargoTagIds, tsl.getSelectedTags());
        }
    }

    /**
     * Only logs the tap; choosing and adding the picture is handled by the picture grid itself.
     */
    @Override
    public void onClickAddPicture() {
        String spm = SpmUtil.spm(PAGE_NAME, "evaluateInput", "upload_photo");
        YmmLogger.commonLog().page(PAGE_NAME).elementId("upload_photo").param("spm", spm).tap().enqueue();
    }
}
