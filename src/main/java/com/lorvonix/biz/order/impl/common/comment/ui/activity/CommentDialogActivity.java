/*
 * Shows a dialog-style activity that either collects a review for one order or, when several
 * orders await review, shows a summary that sends the user to the pending-review list. Callers
 * build the launch intent with buildIntent; onCreate checks the parcelable popup model and
 * initView wires one of two layouts. In single-order mode, type selection, tag selection, picture
 * changes and text edits all call enableSubmit, which enables or disables the submit button from
 * the required-input flags of the CommentOtherInfo matching the current type. Submitting re-checks
 * the same flags, uploads any pictures first, then sends a CommentRequest through comment(), which
 * hides the loading state on completion and closes the activity on business success.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.RefreshEvent;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.comment.CommentRequest;
import com.lorvonix.biz.order.impl.common.comment.CommentResp;
import com.lorvonix.biz.order.impl.common.comment.CommentUserInfoDiv;
import com.lorvonix.biz.order.impl.common.comment.TagSelectLayout;
import com.lorvonix.biz.order.impl.common.comment.TagTypeLayout;
import com.lorvonix.biz.order.impl.common.comment.TagsLayout;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicAdapter;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicDiv;
import com.lorvonix.biz.order.impl.common.comment.ui.view.BlockDriverBar;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.ISimplePVTrack;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextLengthFilter;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.biz.order.impl.common.widget.SlideMonitorScrollView;
import com.lorvonix.biz.order.impl.driver.orderlist.PendingCmtListActivity;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, type-layout callback, tag listener and picture listener, so
 * every user action comes back here. It reports page-view tracking through getPageAlias and
 * getTrackValues. AppMethodBeat.i and AppMethodBeat.o are paired around each method body, and
 * every early return calls the exit mark first.
 */
public class CommentDialogActivity extends CommonOrderActivity implements View.OnClickListener,
        TagTypeLayout.Callback, TagsLayout.TagSelectedListener, CommentPicAdapter.OnPictureClickListener, ISimplePVTrack {

    /**
     * Extra key for the parcelable CommentsPopupModel. onCreate closes the activity when this
     * extra is absent.
     */
    public static final String ARG_COMMENTS_POPUP_MODEL = "comments_popup_model";

    /**
     * Optional extra key for the tracking page name. onCreate falls back to "evaluate_dialog" when
     * the value is missing or empty.
     */
    public static final String ARG_PAGE_NAME = "arg_page_name";

    private static final String TAG = "CommentDialogActivity";

    /**
     * Builds a launch intent that carries only the popup model, so PAGE_NAME resets to its default
     * in onCreate.
     */
    public static Intent buildIntent(Context context, CommentsPopupModel commentsPopupModel) {
        AppMethodBeat.i(201063);
        Intent intent = new Intent(context, CommentDialogActivity.class);
        intent.putExtra(ARG_COMMENTS_POPUP_MODEL, commentsPopupModel);
        AppMethodBeat.o(201063);
        return intent;
    }

    /**
     * Same as the two-argument builder, but also passes a page name that every log call in this
     * activity will use.
     */
    public static Intent buildIntent(Context context, CommentsPopupModel commentsPopupModel, String pageName) {
        AppMethodBeat.i(201064);
        Intent intent = new Intent(context, CommentDialogActivity.class);
        intent.putExtra(ARG_COMMENTS_POPUP_MODEL, commentsPopupModel);
        intent.putExtra(ARG_PAGE_NAME, pageName);
        AppMethodBeat.o(201064);
        return intent;
    }

    /**
     * Drives the whole screen: it holds the order id, the pending count that chooses the layout,
     * the per-score rules, tag lists and tip texts.
     */
    private CommentsPopupModel mCommentsPopupModel;

    private TextView tvSizeHint;
    private EditTextWithScrollView etComment;
    private SlideMonitorScrollView tagScrollview;
    private LinearLayout llExtraCommentEdit;
    private RelativeLayout rlExtraCommentEdit;
    private TextView tvExtraCommentEdit;
    private CommentPicDiv divCommentPic;
    private TextView mTvShowMore;
    private TagTypeLayout ttl;
    private TagSelectLayout tsl;
    private TextView tvSubmit;
    private LinearLayout mLlSlideContentTip;
    private LinearLayout llUnloadComplete;
    private CheckBox cbUnloadComplete;
    private TextView tvUnloadComplete;
    private BlockDriverBar blockDriverBar;
    /**
     * Last comment type handled by onSelect. The initial -1 differs from any non-negative type, so
     * the first selection always re-measures the tag scroll tip.
     */
    private int selectTab = -1;
    /**
     * Static, so it is shared by all instances and overwritten by each onCreate. Tracking and log
     * calls read it.
     */
    public static String PAGE_NAME = "evaluate_dialog";

    /**
     * Makes the window full-screen and lets an outside touch close it. It then ends early when the
     * intent or the model is missing, so initView always runs with a non-null model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(201065);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_dialog);
        setFinishOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        Intent intent = getIntent();
        if (null == intent) {
            finish();
        } else {
            mCommentsPopupModel = intent.getParcelableExtra(ARG_COMMENTS_POPUP_MODEL);
            // getStringExtra returns null when the key is absent, and the empty check that follows
            // maps that case back to the default name.
            PAGE_NAME = intent.getStringExtra(ARG_PAGE_NAME);
            if (TextUtils.isEmpty(PAGE_NAME)) {
                PAGE_NAME = "evaluate_dialog";
            }

            if (mCommentsPopupModel == null) {
                finish();
            } else {
                initView();
            }
        }
        AppMethodBeat.o(201065);
    }

    /**
     * Page alias for page-view tracking. It returns the value resolved in onCreate.
     */
    public String getPageAlias() {
        return PAGE_NAME;
    }

    /**
     * Returns null when no model was loaded. Otherwise dialog_type is 0 for one pending order and
     * 1 for several, matching the values sent by the cancel click.
     */
    @Override
    public Map<String, ?> getTrackValues() {
        AppMethodBeat.i(201066);
        if (mCommentsPopupModel != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_id", mCommentsPopupModel.orderId);
            hashMap.put("dialog_type", mCommentsPopupModel.commentNum <= 1 ? 0 : 1);
            AppMethodBeat.o(201066);
            return hashMap;
        }
        AppMethodBeat.o(201066);
        return null;
    }

    /**
     * Picks the layout by commentNum. Above 1 it shows only the summary with skip and go-to-list
     * buttons. Otherwise it builds the full single-order form. Fields used only by the form stay
     * null in summary mode, which initEvent checks for.
     */
    private void initView() {
        AppMethodBeat.i(201067);
        if (mCommentsPopupModel.commentNum > 1) {
            findViewById(R.id.ll_orders_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_not_comment).setOnClickListener(this);
            findViewById(R.id.tv_submit_comment).setOnClickListener(this);
            TextView tv = findViewById(R.id.tv_submit_comment);
            tv.setTextColor(StyleUtil.getDlgOkBtnTextColor());
            // Builds text meaning "You have N new orders awaiting review".
            String defaultStr = String.format("您有%s条新增的待评价订单", mCommentsPopupModel.commentNum);
            SpannableString ss = new SpannableString(defaultStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(StyleUtil.getOrderColorPrimary());
            // Colors just the count, which starts at index 2 after the two leading characters.
            // With commentNum 12 the count text is "12", so the span covers indices 2 up to 4.
            ss.setSpan(colorSpan, 2, (mCommentsPopupModel.commentNum + "").length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView tvTitle = findViewById(R.id.tv_comments_dlg_title);
            tvTitle.setText(ss);
        } else {
            // In this branch commentNum is at most 1, so the container is always made visible.
            findViewById(R.id.ll_order_comment).setVisibility(mCommentsPopupModel.commentNum > 1 ? View.GONE : View.VISIBLE);

            llExtraCommentEdit = (LinearLayout) findViewById(R.id.ll_extra_comment_edit);
            tvExtraCommentEdit = (TextView) findViewById(R.id.tv_extra_comment_edit);
            tvExtraCommentEdit.setText(null != mCommentsPopupModel ? mCommentsPopupModel.cmtEditTips : "");
            tvExtraCommentEdit.setOnClickListener(this);
            rlExtraCommentEdit = (RelativeLayout) findViewById(R.id.rl_extra_comment_edit);


            divCommentPic = (CommentPicDiv) findViewById(R.id.div_comment_pic);
            divCommentPic.setOnPictureClickListener(this);

            tvSizeHint = (TextView) findViewById(R.id.tv_comment_size_hint);
            mLlSlideContentTip = findViewById(R.id.ll_slide_content_tip);
            etComment = (EditTextWithScrollView) findViewById(R.id.et_comment);
            TextView tvCommentTips = (TextView) findViewById(R.id.tv_comment_tips);
            // Server-supplied pointTips are rendered as HTML. Without them, a string resource is
            // filled with the counterpart role: shipper on the driver client, driver otherwise.
            if (TextUtils.isEmpty(mCommentsPopupModel.pointTips)) {
                tvCommentTips.setText(getString(R.string.comment_friendly_tips, ClientUtil.isDriverClient() ? "货主" : "司机"));
            } else {
                tvCommentTips.setText(Html.fromHtml(mCommentsPopupModel.pointTips));
            }
            ttl = (TagTypeLayout) findViewById(R.id.tsl_comment_type);
            ttl.setCallback(this);
            ttl.setCommentTips(mCommentsPopupModel.commentTips);
            tagScrollview = (SlideMonitorScrollView) findViewById(R.id.tag_scrollview);
            tsl = (TagSelectLayout) findViewById(R.id.tsl_dlg_comment);

            // The submit view depends on the app flavor. Only the chosen one is shown and given
            // the click listener.
            if (AppClientUtil.isYMMApp()) {
                tvSubmit = (TextView) findViewById(R.id.tv_commit_comment);
            } else {
                tvSubmit = (TextView) findViewById(R.id.tv_commit_comment_hcb);
            }

            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setOnClickListener(this);

            mTvShowMore = (TextView) findViewById(R.id.tv_show_more);
            int resId = AppClientUtil.isYMMApp() ? R.drawable.ymm_icon_fold : R.drawable.hcb_icon_fold;
            mTvShowMore.setTextColor(Color.parseColor(AppClientUtil.isYMMApp() ? "#FA871E" : "#4FA0FB"));
            // The fold icon is scaled to 18dp by 18dp and placed at the end of the show-more text.
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 18));
            if (null != drawable) {
                mTvShowMore.setCompoundDrawables(null, null, drawable, null);
            }

            findViewById(R.id.iv_cancel_btn).setOnClickListener(this);
            // The score pager gets its score list before the type layout is preselected below, and
            // tag callbacks come back to onTagSelected.
            tsl.initializePager(mCommentsPopupModel.scoreList, this);
            // The header, the input filters, the text watcher and the picture grid are set up only
            // when at least one order bean exists. Only the first bean is shown.
            if (null != mCommentsPopupModel.commentOrderInfoList && 0 != mCommentsPopupModel.commentOrderInfoList.size()) {
                CommentOrderBean commentOrderBean = mCommentsPopupModel.commentOrderInfoList.get(0);
                if (commentOrderBean != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(ClientUtil.isDriverClient() ? "货主：" : "司机：");
                    builder.append(commentOrderBean.username);

                    // createTime is treated as epoch milliseconds and shown as a day only,
                    // followed by the waybill-created label.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateText = format.format(new Date(commentOrderBean.createTime));
                    if (!TextUtils.isEmpty(dateText)) {
                        builder.append("  |  ");
                        builder.append(dateText);
                        builder.append(" 生成运单");
                    }
                    CommentUserInfoDiv div = findViewById(R.id.user_info_container);
                    div.fillData(ConfigUtil.getFileServerUrl(commentOrderBean.imageUrl),
                            commentOrderBean.startCity, commentOrderBean.endCity,
                            builder.toString());
                }
                // The special-character filter and the 100-character length filter keep input
                // within the "/100" count shown by calcSizeHint.
                etComment.setFilters(new InputFilter[]{
                        new SpecialCharFilter(),
                        new TextLengthFilter(this, 100)
                });
                // Each text change refreshes the counter, and through it the submit button state.
                etComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        AppMethodBeat.i(201054);
                        calcSizeHint();
                        AppMethodBeat.o(201054);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Passes the add-picture tip and the maximum picture count from the model to the
                // picture grid.
                if (mCommentsPopupModel != null && divCommentPic != null) {
                    divCommentPic.loadData(mCommentsPopupModel.addPicTips, mCommentsPopupModel.maxUploadPictureCount);
                }
            }
            // Preselects type 0. onSelect treats type 0 as a score of 5 and hides the picture
            // area.
            ttl.setSelection(0);

            llUnloadComplete = findViewById(R.id.ll_unload_complete);
            cbUnloadComplete = findViewById(R.id.cb_unload_complete);
            tvUnloadComplete = findViewById(R.id.tv_unload_complete);
            if (mCommentsPopupModel != null) {
                // The unload tip is rich text from the model. Whether its row is shown is decided
                // later by updateUnloadComplete from the selected tags.
                tvUnloadComplete.setText(RichTextUtil.rich(mCommentsPopupModel.unLoadCargoTip));
            }

            if (AppClientUtil.isYMMApp()) {
                cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round);
            } else {
                cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round_hcb);
            }
            //拉黑司机
            blockDriverBar = findViewById(R.id.block_driver_bar);
            // Hands the block bar the model's shield info and order id. Its results come back
            // through onActivityResult.
            blockDriverBar.setData(this, mCommentsPopupModel.shieldDriverInfo, mCommentsPopupModel.orderId, 102);
        }
        initEvent();
        AppMethodBeat.o(201067);
    }

    /**
     * Registers scroll handling only when the form views exist. In summary mode tagScrollview is
     * null, so nothing is registered.
     */
    private void initEvent() {
        AppMethodBeat.i(201068);
        if (tagScrollview != null && mLlSlideContentTip != null && etComment != null) {
            tagScrollview.setOnScrollViewListener(new SlideMonitorScrollView.OnScrollViewListener() {
                @Override
                public void slideDown() {
                }

                @Override
                public void wipeUp() {
                    AppMethodBeat.i(201055);
                    if (mLlSlideContentTip.getVisibility() == View.VISIBLE) {
                        mLlSlideContentTip.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(201055);
                }
            });
            initSlideEvent();
        }
        AppMethodBeat.o(201068);
    }

    /**
     * Forwards every result to the block bar, which handles the screen it launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(201069);
        super.onActivityResult(requestCode, resultCode, data);
        if (blockDriverBar != null) {
            blockDriverBar.onActivityResult(requestCode, resultCode, data);
        }
        AppMethodBeat.o(201069);
    }

    /**
     * Dispatches by view id: cancel, open the pending list, submit the review, or expand the
     * extra-comment box.
     */
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(201070);
        int viewid = v.getId();
        // The skip button in summary mode and the close icon in form mode both log a cancel tap
        // and close the activity.
        if (viewid == R.id.tv_not_comment || viewid == R.id.iv_cancel_btn) {
            Ymmlog.i(TAG, "onClick(): user cancel.");
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("cancel_btn")
                    .tap()
                    .param("order_id", mCommentsPopupModel.orderId)
                    .param("dialog_type", mCommentsPopupModel.commentNum > 1 ? 1 : 0)
                    .enqueue();
            finish();
        } else if (viewid == R.id.tv_submit_comment) {
            Ymmlog.i(TAG, "onClick(): go to pending comment list.");
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("evaluate_btn")
                    .tap()
                    .param("order_id", mCommentsPopupModel.orderId)
                    .param("dialog_type", 1)
                    .enqueue();
            // NEW_TASK is added before the list screen starts, and this dialog finishes right
            // after.
            Intent intent = new Intent(this, PendingCmtListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (viewid == R.id.tv_commit_comment || viewid == R.id.tv_commit_comment_hcb) {
            // Ignores repeated submit taps within 1000 ms, so at most one upload or request starts
            // per burst.
            if (!ConfigableFastClickUtil.isCanClick(1000)) {
                AppMethodBeat.o(201070);
                return;
            }

            Editable text = etComment.getText();
            final String extraComment = text != null ? text.toString() : "";

            List<File> pictureFiles = divCommentPic.getUploadData();
            List<CommentTag> selectedTags = tsl.getSelectedTags();
            // Looks up the rules for the current comment type. When none match, all required-input
            // checks are skipped.
            CommentOtherInfo otherInfo = CommentHelper.getCommentOtherInfo(mCommentsPopupModel == null ? null : mCommentsPopupModel.commentOtherInfos, tsl.getCommentType());
            if (otherInfo != null) {
                // Checks run in a fixed order: tags, then extra text, then pictures. Only the
                // first missing input is reported, and nothing is sent.
                if (CommentHelper.tagMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(selectedTags)) {
                    UiTools.showToast(this.getActivity(), "请至少选择一个标签！");
                    AppMethodBeat.o(201070);
                    return;
                }
                if (CommentHelper.extraTextMust(otherInfo.commentFlag) && TextUtils.isEmpty(extraComment)) {
                    UiTools.showToast(this.getActivity(), "请输入补充意见！");
                    AppMethodBeat.o(201070);
                    return;
                }
                if (CommentHelper.picMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(pictureFiles)) {
                    UiTools.showToast(this.getActivity(), "请上传图片！");
                    AppMethodBeat.o(201070);
                    return;
                }
            }
            // Logs the submit tap with dialog_type 0, which marks the single-order form.
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("evaluate_btn")
                    .tap()
                    .param("order_id", mCommentsPopupModel.orderId)
                    .param("dialog_type", 0)
                    .enqueue();

            Ymmlog.i(TAG, "comment(): orderId = " + mCommentsPopupModel.orderId + "; score = " + tsl.getCommentType());
            // Without pictures the request is built at once with a null image list. With pictures,
            // the upload has to finish first so its returned FileBeans can go into the request.
            if (CollectionUtil.isEmpty(pictureFiles)) {
                // The order id string is parsed to a long. The unload choice is read from the
                // checkbox row at submit time.
                CommentRequest commentRequest = CommentRequest.create(Long.parseLong(mCommentsPopupModel.orderId), tsl.getCommentType(), extraComment, tsl.getSelectedTags(), null);
                commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                showLoading();
                comment(commentRequest);
            } else {
                // Loading is shown before the upload. It is hidden in onUploadFail, or in
                // comment()'s onComplete after the request.
                showLoading();

                // The required flag for pictures is passed to the uploader, which is false when no
                // rules matched. The text is captured as a final local, but the type and tags are
                // read again when the upload succeeds.
                CommentHelper.uploadPicture(getActivity(), otherInfo != null ? CommentHelper.picMust(otherInfo.commentFlag) : false, pictureFiles, new CommentHelper.OnUploadSuccessListener() {
                    @Override
                    public void onUploadSuccess(List<FileBean> imgArr) {
                        AppMethodBeat.i(201056);
                        CommentRequest commentRequest = CommentRequest.create(Long.parseLong(mCommentsPopupModel.orderId), tsl.getCommentType(), extraComment, tsl.getSelectedTags(), imgArr);
                        commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                        comment(commentRequest);
                        AppMethodBeat.o(201056);
                    }

                    @Override
                    public void onUploadFail() {
                        AppMethodBeat.i(201057);
                        hideLoading();
                        AppMethodBeat.o(201057);
                    }
                });
            }
        } else if (viewid == R.id.tv_extra_comment_edit) {
            // Logs the tap, then swaps the collapsed prompt for the full edit area.
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("say_something")
                    .tap()
                    .enqueue();
            showExtraCommentEdit();
        }
        AppMethodBeat.o(201070);
    }

    /**
     * Runs at most once in effect: after the prompt row is gone, later calls return right away.
     */
    private void showExtraCommentEdit() {
        AppMethodBeat.i(201071);
        if (llExtraCommentEdit.getVisibility() == View.GONE) {
            AppMethodBeat.o(201071);
            return;
        }
        // The picture tips are repositioned because the layout above them changed height.
        llExtraCommentEdit.setVisibility(View.GONE);
        rlExtraCommentEdit.setVisibility(View.VISIBLE);
        if (divCommentPic != null) {
            divCommentPic.updateTipsLocation();
        }
        AppMethodBeat.o(201071);
    }


    /**
     * 计算评价字数limit
     */
    private void calcSizeHint() {
        AppMethodBeat.i(201072);
        Editable cs = etComment.getText();
        if (cs != null) {
            String text = cs.toString();

            // Shows the current length out of 100. For example, 37 characters gives "37/100字", and
            // empty text gives "0/100字".
            int textLen = text.length();
            if (textLen == 0) {
                tvSizeHint.setText("0/100字");
            } else {
                tvSizeHint.setText(String.format("%s/100字",
                        String.valueOf(text.length())));
            }
        }
        // Re-evaluates the submit button on every text change, since required text may now be
        // present.
        enableSubmit();
        AppMethodBeat.o(201072);
    }

    /**
     * Sends the request asynchronously, tied to this activity. onComplete hides loading for both
     * success and failure.
     */
    public void comment(CommentRequest request) {
        AppMethodBeat.i(201073);
        CommentApi.submitComment(request).enqueue(this, new YmmBizCallback<CommentResp>(this) {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(201058);
                super.onComplete(call);
                hideLoading();
                AppMethodBeat.o(201058);
            }

            @Override
            public void onBizSuccess(CommentResp resp) {
                AppMethodBeat.i(201059);
                // Only a successful response shows the thank-you toast, posts a refresh event and
                // may open a follow-up screen. The activity then finishes even when the response
                // reports no success.
                if (resp != null && resp.isSuccess()) {
                    Ymmlog.i(TAG, "comment(): comment success");
                    Toast.makeText(CommentDialogActivity.this, "感谢您的评价", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent(1003));
                    // When the response carries a route, it is resolved through Router. Any
                    // exception from starting the routed screen is caught, so the dialog still
                    // finishes.
                    if (!TextUtils.isEmpty(resp.familiarCarSchema)) {
                        Intent intent = Router.route(CommentDialogActivity.this, Uri.parse(resp.familiarCarSchema));
                        if (intent != null) {
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                finish();
                AppMethodBeat.o(201059);
            }

            // On a network or business error the activity stays open so the user can retry. The
            // message is only logged here after the base handling.
            @Override
            public void onError(Call<CommentResp> call, ErrorInfo error) {
                AppMethodBeat.i(201060);
                super.onError(call, error);
                if (error != null) {
                    Ymmlog.i(TAG, "comment(): error_message = " + error.getMessage());
                }
                AppMethodBeat.o(201060);
            }
        });
        AppMethodBeat.o(201073);
    }

    /**
     * Closing the dialog also notifies MBDialogBizDataCallback with this fixed path key, whichever
     * way the activity ended.
     */
    @Override
    protected void onDestroy() {
        AppMethodBeat.i(201074);
        super.onDestroy();
        MBDialogBizDataCallback.closeDialog("/comment-app/newcomment/notcommentinfo");
        AppMethodBeat.o(201074);
    }

    /**
     * Called when a comment type is chosen. It updates the tag pager, the input hint, the picture
     * area, the extra-comment box and the unload row for that type.
     */
    @Override
    public void onSelect(int commentType) {
        AppMethodBeat.i(201075);
        tagScrollview.setVisibility(View.VISIBLE);
        tsl.setSelection(commentType);
        CommentHelper.setHint(commentType, mCommentsPopupModel.commentOtherInfos, etComment);
        // The scroll tip is recomputed only when the type really changes, because the tag content
        // height depends on the type.
        if (selectTab != commentType) {
            initSlideEvent();
            selectTab = commentType;
        }
        enableSubmit();
        if (divCommentPic != null) {
            // Pictures are hidden for type 0 and shown for any other type.
            divCommentPic.setVisibility(commentType == 0 ? View.GONE : View.VISIBLE);
            divCommentPic.updateTipsLocation();
        }
        if (mCommentsPopupModel != null && CollectionUtil.isNotEmpty(mCommentsPopupModel.commentOtherInfos)) {
            int score;
            // Maps the type to the score used by the rule list: type 1 gives 3, type 2 gives 1,
            // and type 0 or any other value gives 5. For example, choosing type 2 looks for a rule
            // with score 1.
            switch (commentType) {
                case 1:
                    score = 3;
                    break;
                case 2:
                    score = 1;
                    break;
                default:
                    score = 5;
                    break;
            }
            // The first non-null rule with the matching score and showCmtEdit set expands the edit
            // box. The loop stops after that match.
            for (CommentOtherInfo otherInfo : mCommentsPopupModel.commentOtherInfos) {
                if (otherInfo != null && otherInfo.score == score && otherInfo.showCmtEdit) {
                    showExtraCommentEdit();
                    break;
                }
            }
        }
        // Called last so the unload row reflects the tags selected for the new type.
        updateUnloadComplete();
        AppMethodBeat.o(201075);
    }

    /**
     * Resets the tag list to the top after the next layout pass and shows the "more content" tip
     * only when the content is taller than the viewport.
     */
    private void initSlideEvent() {
        AppMethodBeat.i(201076);
        if (tagScrollview != null) {
            tagScrollview.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(201062);
                    tagScrollview.scrollTo(0, 0);
                    tagScrollview.smoothScrollTo(0, 0);
                    int measuredHeight = tagScrollview.getMeasuredHeight();
                    int height = tagScrollview.getChildAt(0).getHeight();
                    int scrollY = tagScrollview.getScrollY();
                    Ymmlog.d(TAG, "measuredHeight= " + measuredHeight + "height= " + height + "scrollY= " + scrollY);

                    // With a viewport height of 400, content height of 600 and scrollY 0, 400 is
                    // less than 600, so the tip shows. With content height 300 it is hidden.
                    if (measuredHeight + scrollY < height) {
                        mLlSlideContentTip.setVisibility(View.VISIBLE);
                    } else {
                        mLlSlideContentTip.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(201062);
                }
            });
        }
        AppMethodBeat.o(201076);
    }

    /**
     * Any tag change may satisfy or break the tag requirement and may change which tags control
     * the unload row.
     */
    @Override
    public void onTagSelected(int commentType) {
        AppMethodBeat.i(201077);
        enableSubmit();
        updateUnloadComplete();
        AppMethodBeat.o(201077);
    }

    /**
     * Adding or removing a picture can change whether the picture requirement is met.
     */
    @Override
    public void onPictureModify() {
        AppMethodBeat.i(201078);
        enableSubmit();
        AppMethodBeat.o(201078);
    }

    /**
     * Only logs the tap. Picking the picture is handled by the picture grid.
     */
    @Override
    public void onClickAddPicture() {
        AppMethodBeat.i(201079);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("upload_photo")
                .tap()
                .enqueue();
        AppMethodBeat.o(201079);
    }


    /**
     * Mirrors the submit-time checks so the button state matches what submit would accept.
     */
    private void enableSubmit() {
        AppMethodBeat.i(201080);
        String cs = etComment.getText().toString();
        List<CommentTag> selectedTags = tsl.getSelectedTags();
        CommentOtherInfo otherInfo = CommentHelper.getCommentOtherInfo(mCommentsPopupModel == null ? null : mCommentsPopupModel.commentOtherInfos, tsl.getCommentType());
        // When no rule matches the current type, the button keeps its previous state.
        if (otherInfo != null) {
            boolean unableClick = false;
            // The tag check comes first, then text, then pictures. One unmet requirement is enough
            // to disable submit. For example, a rule requiring tags with none selected disables
            // the button whatever the text says.
            if (CommentHelper.tagMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(selectedTags)) {
                unableClick = true;
            } else if (CommentHelper.extraTextMust(otherInfo.commentFlag) && TextUtils.isEmpty(cs)) {
                unableClick = true;
            } else if (CommentHelper.picMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(divCommentPic.getUploadData())) {
                unableClick = true;
            }
            if (unableClick) {
                CommentHelper.enableSubmit(tvSubmit, false);
            } else {
                CommentHelper.enableSubmit(tvSubmit, true);
            }
        }
        AppMethodBeat.o(201080);
    }

    /**
     * Passes the row, the model's unload tag ids and the current selection to CommentHelper, which
     * decides whether the row shows. It does nothing before tsl exists, which is always the case
     * in summary mode.
     */
    private void updateUnloadComplete() {
        AppMethodBeat.i(201081);
        if (mCommentsPopupModel != null && tsl != null) {
            CommentHelper.updateUnloadComplete(llUnloadComplete, mCommentsPopupModel.unLoadCargoTagIds, tsl.getSelectedTags());
        }
        AppMethodBeat.o(201081);
    }
}
