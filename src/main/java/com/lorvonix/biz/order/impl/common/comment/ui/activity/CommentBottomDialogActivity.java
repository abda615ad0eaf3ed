/*
 * Shows an order comment dialog: it reads the order id, preselected grade and tag ids from the
 * intent, fetches the tag catalog and then the comment init data, and only after both arrive
 * inflates and binds the layout. Picking a grade in the type bar drives the tag pager, input hint,
 * picture area, extra comment box and unload checkbox. Every input change re-checks the per-grade
 * required flags in commentOtherInfos to enable or disable submit. Submitting checks the same
 * flags, uploads pictures first when there are any, then posts the comment and closes. The dialog
 * manager tracker logs view, tap and close under one popup code.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.comment.CommentInitReq;
import com.lorvonix.biz.order.impl.common.comment.CommentInitResp;
import com.lorvonix.biz.order.impl.common.comment.CommentRequest;
import com.lorvonix.biz.order.impl.common.comment.CommentResp;
import com.lorvonix.biz.order.impl.common.comment.TagSelectLayout;
import com.lorvonix.biz.order.impl.common.comment.TagTypeLayout;
import com.lorvonix.biz.order.impl.common.comment.TagsLayout;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicAdapter;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicDiv;
import com.lorvonix.biz.order.impl.common.comment.ui.view.BlockDriverBar;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ISimplePVTrack;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextLengthFilter;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.biz.order.impl.common.widget.SlideMonitorScrollView;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.List;

public class CommentBottomDialogActivity extends CommonOrderActivity implements View.OnClickListener,
        TagTypeLayout.Callback, TagsLayout.TagSelectedListener, CommentPicAdapter.OnPictureClickListener, ISimplePVTrack {

    private static final String TAG = CommentBottomDialogActivity.class.getSimpleName();

    /**
     * Extra keys written by buildIntent and read back by handleIntent; the two must use the same
     * constants.
     */
    public final static String ARG_PAGE_NAME = "arg_page_name";
    public final static String ARG_ORDER_ID = "arg_order_id";
    public final static String ARG_SELECT_GRADE = "arg_select_grade";
    public final static String ARG_SELECT_TAGID = "arg_select_tagid";
    /**
     * Static and mutable, so it is shared by all instances: handleIntent overwrites it on every
     * create, and the last created dialog decides the page name used by logging and getPageAlias.
     */
    public static String PAGE_NAME = "coating_evaluation";

    private TextView tvExtraCommentEdit;
    private LinearLayout llExtraCommentEdit;
    private RelativeLayout rlExtraCommentEdit;
    private CommentPicDiv divCommentPic;
    private EditTextWithScrollView etComment;
    private TagTypeLayout ttl;
    private TagSelectLayout tagSelectLayout;
    private TextView tvSizeHint;
    private TextView tvSubmit;
    private TextView mTvShowMore;
    private SlideMonitorScrollView mSlideMonitorScrollView;
    private LinearLayout mLlSlideContentTip;
    private LinearLayout llUnloadComplete;
    private CheckBox cbUnloadComplete;
    private TextView tvUnloadComplete;
    /**
     * Starts at -1 so the first onSelect always differs from it and triggers initSlideEvent.
     */
    private int selectTab = -1;

    /**
     * Holds -1 when the extra is missing; handleIntent closes the dialog for any non-positive
     * value.
     */
    private long mOrderId;
    private int mSelectGrade;
    /**
     * Passed unchanged to setSelectedTags and may be null when the caller gave no tags.
     */
    private String mSelectTagIds;
    private BlockDriverBar blockDriverBar;

    // 实体类
    private CommentInitResp mCommentInitResp;
    /**
     * May be null when no implementation is registered, so every tracker call below checks it
     * first.
     */
    private DialogManagerService dialogManagerService;
    /**
     * The same code is used for the view, tap and close events, so they are grouped under one
     * popup.
     */
    private static final int popupCode = 200300;


    /**
     * Packs the four values that handleIntent reads; the order id must be positive or the dialog
     * closes itself at once.
     */
    public static Intent buildIntent(Context context, String pageName, long orderId, int selectGrade, String selectTagIds) {
        Intent intent = new Intent(context, CommentBottomDialogActivity.class);
        intent.putExtra(ARG_PAGE_NAME, pageName);
        intent.putExtra(ARG_ORDER_ID, orderId);
        intent.putExtra(ARG_SELECT_GRADE, selectGrade);
        intent.putExtra(ARG_SELECT_TAGID, selectTagIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it acts before the base activity does its own setup.
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);

        // handleIntent may call finish(), but finish only schedules teardown, so asyncData and the
        // view tracking below still run afterward.
        handleIntent();
        asyncData();
        dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService != null) {
            dialogManagerService.tracker().pv(popupCode);
        }

    }

    /**
     * A blank page name falls back to the default; the reset is needed because the static value
     * may still hold another dialog's name.
     */
    private void handleIntent() {
        Intent intent = getIntent();

        String pageName = intent.getStringExtra(ARG_PAGE_NAME);
        if (!TextUtils.isEmpty(pageName)) {
            PAGE_NAME = pageName;
        } else {
            PAGE_NAME = "coating_evaluation";
        }

        mOrderId = intent.getLongExtra(ARG_ORDER_ID, -1);
        mSelectGrade = intent.getIntExtra(ARG_SELECT_GRADE, 0);
        mSelectTagIds = intent.getStringExtra(ARG_SELECT_TAGID);
        Ymmlog.i(TAG, "mOrderId = " + mOrderId + "; mSelectGrade = " + mSelectGrade + "; mSelectTagIds = " + mSelectTagIds);

        // A non-positive id, including the -1 default, shows a toast and closes the dialog.
        if (mOrderId <= 0) {
            UiTools.showToast(this, "订单ID异常");
            finish();
        }
    }

    public String getPageAlias() {
        return PAGE_NAME;
    }

    /**
     * The init request is nested inside the tag callback, so initView gets the tag list and the
     * init response together. The loading spinner appears only after the tags have returned.
     */
    private void asyncData() {
        CommentHelper.doRequestTags(this, new CommentHelper.OnTagsGetListener() {
            @Override
            public void onFinish(final List<CommentTypeModel> tags) {
                Ymmlog.i(TAG, "onFinish():tags = " + tags);

                showLoading();

                CommentApi.getCommentInit(new CommentInitReq(mOrderId, 1, 0))
                         .enqueue(CommentBottomDialogActivity.this, new YmmSilentCallback<CommentInitResp>() {
                             @Override
                             public void onComplete(Call call) {
                                 super.onComplete(call);

                                 hideLoading();
                             }

                             @Override
                             public void onBizSuccess(CommentInitResp commentInitResp) {
                                 super.onBizSuccess(commentInitResp);
                                 Ymmlog.i(TAG, "onBizSuccess(): commentInitResp = " + commentInitResp);

                                 // The activity may have been closed while the request was
                                 // pending; returning early keeps a finishing window from getting
                                 // a layout.
                                 if(!LifecycleUtils.isActive(CommentBottomDialogActivity.this)) {
                                     return;
                                 }

                                 // A null or unsuccessful response closes the dialog, because no
                                 // layout has been set yet and there would be nothing to show.
                                 if (commentInitResp != null && commentInitResp.isSuccess()) {

                                     initView(commentInitResp, tags);

                                 } else {
                                     finish();
                                 }
                             }

                             @Override
                             public void onError(Call call, ErrorInfo error) {
                                 super.onError(call, error);
                                 // A network error also closes the dialog rather than leaving an
                                 // empty window.
                                 finish();
                             }
                         });
            }
        }, 1, "");
    }

    /**
     * Inflates the layout, binds every view and applies the preselection from the intent. The
     * pager must get its tags before setSelectedTags, and initEvent needs the scroll views it
     * checks to be bound first.
     */
    private void initView(CommentInitResp commentInitResp, List<CommentTypeModel> tags) {
        setContentView(R.layout.activity_comment_bottom_dialog);

        // A tap outside the content closes the dialog just as the cancel button does, but no close
        // event is tracked.
        setFinishOnTouchOutside(true);

        if (getWindow() != null) {
            // The window fills the screen so the layout itself places the bottom panel.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.mCommentInitResp = commentInitResp;

        llExtraCommentEdit = findViewById(R.id.ll_extra_comment_edit);
        tvExtraCommentEdit = findViewById(R.id.tv_extra_comment_edit);
        tvExtraCommentEdit.setText(mCommentInitResp != null ? mCommentInitResp.cmtEditTips : "");
        tvExtraCommentEdit.setOnClickListener(this);
        rlExtraCommentEdit = findViewById(R.id.rl_extra_comment_edit);

        divCommentPic = findViewById(R.id.div_comment_pic);
        divCommentPic.setOnPictureClickListener(this);

        mSlideMonitorScrollView = findViewById(R.id.tag_scrollview);
        mLlSlideContentTip = findViewById(R.id.ll_slide_content_tip);
        ((TextView) findViewById(R.id.title)).setText(RichTextUtil.rich(commentInitResp.popTitle));
        TextView tvCommentTips = findViewById(R.id.tv_comment_tips);
        // The subtitle row is hidden when the server sends no text, so no empty gap is left.
        if (TextUtils.isEmpty(commentInitResp.popSubTitle)) {
            tvCommentTips.setVisibility(View.GONE);
        } else {
            tvCommentTips.setVisibility(View.VISIBLE);
            tvCommentTips.setText(RichTextUtil.rich(commentInitResp.popSubTitle));
        }
        etComment = findViewById(R.id.et_comment);
        mTvShowMore = findViewById(R.id.tv_show_more);


        // The icon and text color of the show-more label depend on which host app AppClientUtil
        // reports.
        int foldDrawableId = AppClientUtil.isYMMApp() ? R.drawable.ymm_icon_fold: R.drawable.hcb_icon_fold;
        mTvShowMore.setTextColor(Color.parseColor(AppClientUtil.isYMMApp() ? "#FA871E" : "#4FA0FB"));
        Drawable foldDrawable = getResources().getDrawable(foldDrawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so it is sized here to an
        // 18dp square first.
        foldDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 18));
        if (foldDrawable != null) {
            mTvShowMore.setCompoundDrawables(null, null, foldDrawable, null);
        }
        ttl = findViewById(R.id.tsl_comment_type);
        ttl.setCallback(this);
        ttl.setCommentTips(commentInitResp.commentTips);
        tagSelectLayout = findViewById(R.id.tsl_dlg_comment);
        tvSizeHint = findViewById(R.id.tv_comment_size_hint);
        // The layout holds two submit buttons; only the one for the current host app is shown and
        // wired, and onClick accepts either id.
        if (AppClientUtil.isYMMApp()) {
            tvSubmit = findViewById(R.id.tv_commit_comment);
        } else {
            tvSubmit = findViewById(R.id.tv_commit_comment_hcb);
        }
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.iv_cancel_btn).setOnClickListener(this);

        tagSelectLayout.initializePager(tags, this);

        // Special characters are filtered first, then length is capped at 100, the same limit
        // shown by calcSizeHint.
        etComment.setFilters(new InputFilter[]{new SpecialCharFilter(), new TextLengthFilter(this, 100)});
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refreshes the character counter, which in turn recomputes whether
                // submit is enabled.
                calcSizeHint();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 填久默认图片上传内容
        if (null != mCommentInitResp && divCommentPic != null) {
            // The server sets the picture tip and the maximum number of uploads.
            divCommentPic.loadData(mCommentInitResp.addPicTips, mCommentInitResp.maxUploadPictureCount);
        }

        initEvent();

        // Restores the grade and tags passed in the intent after the pager has its tag data.
        ttl.setSelection(mSelectGrade);
        tagSelectLayout.setSelectedTags(mSelectTagIds);

        llUnloadComplete = findViewById(R.id.ll_unload_complete);
        cbUnloadComplete = findViewById(R.id.cb_unload_complete);
        tvUnloadComplete = findViewById(R.id.tv_unload_complete);
        // The unload views are bound just above, so the row is updated only once they exist.
        updateUnloadComplete();

        // Picks the checkbox background for the current host app.
        StyleUtil.setViewBackgroundResource(
                cbUnloadComplete,
                R.drawable.sel_ymm_checkbox_round,
                R.drawable.sel_ymm_checkbox_round_hcb);
        if (mCommentInitResp != null) {
            tvUnloadComplete.setText(RichTextUtil.rich(mCommentInitResp.unLoadCargoTip));
        }
        blockDriverBar = findViewById(R.id.block_driver_bar);
        // The bar gets the order id and request code 101; onActivityResult forwards results so the
        // bar can handle its own screens.
        blockDriverBar.setData(this, mCommentInitResp.shieldDriverInfo,
                String.valueOf(mOrderId),
                    101);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bar exists only after initView has run, so results that arrive earlier are not
        // forwarded.
        if (blockDriverBar != null) {
            blockDriverBar.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the cancel, submit (either variant) and extra comment prompt buttons.
     */
    @Override
    public void onClick(final View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_cancel_btn) {
            Ymmlog.i(TAG, "onClick(): user cancel.");
            YmmLogger.commonLog().page(PAGE_NAME).elementId("cancel_btn").tap().enqueue();
            if (dialogManagerService != null) {
                dialogManagerService.tracker().close(popupCode, 1);
            }
            finish();

        } else if (viewId == R.id.tv_commit_comment || viewId == R.id.tv_commit_comment_hcb) {
            // Taps that come too soon after the previous one are dropped, so fast taps cannot send
            // duplicate comments.
            if (!ConfigableFastClickUtil.isCanClick(1000)) {
                return;
            }
            Editable editable = etComment.getText();
            final String extraComment = null != editable ? editable.toString() : "";

            final List<File> uploadPictureList = divCommentPic.getUploadData();
            final List<CommentTag> commentTagList = tagSelectLayout.getSelectedTags();
            // Looks up the requirement flags for the grade now selected; when nothing matches,
            // comInfo is null and all three checks are skipped.
            CommentOtherInfo comInfo
                    = CommentHelper.getCommentOtherInfo(null == mCommentInitResp ? null : mCommentInitResp.commentOtherInfos, tagSelectLayout.getCommentType());
            if (comInfo != null) {
                // Checks run in order: tags, then text, then pictures. The first one missing shows
                // its toast and stops the submit.
                if (CommentHelper.tagMust(comInfo.commentFlag) && CollectionUtil.isEmpty(commentTagList)) {
                    UiTools.showToast(getActivity(), "请至少选择一个标签！");
                    return;
                }
                if (CommentHelper.extraTextMust(comInfo.commentFlag) && TextUtils.isEmpty(extraComment)) {
                    UiTools.showToast(getActivity(), "请输入补充意见！");
                    return;
                }
                if (CommentHelper.picMust(comInfo.commentFlag) && CollectionUtil.isEmpty(uploadPictureList)) {
                    UiTools.showToast(getActivity(), "请上传图片！");
                    return;
                }
            }

            YmmLogger.commonLog().page(PAGE_NAME).elementId("evaluate_btn").tap().enqueue();
            if (dialogManagerService != null) {
                dialogManagerService.tracker().tap(popupCode);
            }
            Ymmlog.i(TAG, "comment(): orderId = " + mOrderId + "; score = " + tagSelectLayout.getCommentType());
            // Without pictures the request is sent at once; with pictures they are uploaded first
            // and the returned FileBeans are attached to the request.
            if (CollectionUtil.isEmpty(uploadPictureList)) {//无图片
                CommentRequest commentRequest
                        = CommentRequest.create(mOrderId, tagSelectLayout.getCommentType(), extraComment, tagSelectLayout.getSelectedTags(), null);
                // The unload choice is read from the checkbox row at submit time, not cached.
                commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                showLoading();
                comment(commentRequest);

            } else {
                showLoading();
                // Whether pictures are required is passed to the upload; a missing config counts
                // as not required.
                CommentHelper.uploadPicture(getActivity(), comInfo == null ? false : CommentHelper.picMust(comInfo.commentFlag), uploadPictureList, new CommentHelper.OnUploadSuccessListener() {
                    @Override
                    public void onUploadSuccess(List<FileBean> fileBeans) {
                        CommentRequest commentRequest
                                = CommentRequest.create(mOrderId, tagSelectLayout.getCommentType(), extraComment, tagSelectLayout.getSelectedTags(), fileBeans);
                        commentRequest.setUnLoadCargoChoose(CommentHelper.getUnloadCompleteStatus(llUnloadComplete, cbUnloadComplete));
                        // The spinner shown before the upload stays on; comment() hides it when
                        // the request completes.
                        comment(commentRequest);
                    }

                    @Override
                    public void onUploadFail() {
                        // On upload failure only the spinner is hidden; the dialog stays open so
                        // the user can try again.
                        hideLoading();
                    }
                });
            }

        } else if (viewId == R.id.tv_extra_comment_edit) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("say_something").tap().enqueue();
            showExtraCommentEdit();
        }
    }

    /**
     * A one-way swap from the collapsed prompt to the edit area; once the prompt is gone, later
     * calls return early and change nothing.
     */
    private void showExtraCommentEdit() {
        if (llExtraCommentEdit.getVisibility() == View.GONE) {
            return;
        }
        llExtraCommentEdit.setVisibility(View.GONE);
        rlExtraCommentEdit.setVisibility(View.VISIBLE);
        if (divCommentPic != null) {
            // The edit area changes the layout, so the picture tips are moved again.
            divCommentPic.updateTipsLocation();
        }
    }

    private void initEvent() {
        // All three views must be bound, so this does nothing when called before initView.
        if (mSlideMonitorScrollView != null && mLlSlideContentTip != null && etComment != null) {
            mSlideMonitorScrollView
                    .setOnScrollViewListener(new SlideMonitorScrollView.OnScrollViewListener() {
                        @Override
                        public void slideDown() {

                        }

                        @Override
                        public void wipeUp() {
                            // The first upward swipe hides the "more content" tip; only
                            // initSlideEvent can show it again.
                            if (mLlSlideContentTip.getVisibility() == View.VISIBLE) {
                                mLlSlideContentTip.setVisibility(View.GONE);
                            }
                        }
                    });

            initSlideEvent();
        }
    }


    /**
     * Counts UTF-16 chars, so a 37-character entry shows "37/100字", then re-checks the submit
     * state.
     */
    private void calcSizeHint() {
        Editable editable = etComment.getText();
        if (null != editable) {
            String text = editable.toString();
            if (text.length() == 0) {
                tvSizeHint.setText("0/100字");
            } else {
                tvSizeHint.setText(String.format("%s/100字", text.length()));
            }
        }
        enableSubmit();
    }

    /**
     * On success it shows a thank-you toast, opens the optional follow-up route and closes.
     * finish() runs for any success callback, even when isSuccess is false. An error only logs, so
     * the dialog stays open for another try.
     */
    public void comment(CommentRequest commentRequest) {
        CommentApi.submitComment(commentRequest).enqueue(this, new YmmBizCallback<CommentResp>(this) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                hideLoading();
            }

            @Override
            public void onBizSuccess(CommentResp commentResp) {
                Ymmlog.i(TAG, "comment(): comment success");
                if (null != commentResp && commentResp.isSuccess()) {
                    UiTools.showToast(CommentBottomDialogActivity.this, "感谢您的评价");
                    // The response schema is resolved by Router; when no intent comes back, the
                    // dialog just closes.
                    if (!TextUtils.isEmpty(commentResp.familiarCarSchema)) {
                        Intent familiarCarIntent = Router.route(
                                CommentBottomDialogActivity.this, Uri.parse(commentResp.familiarCarSchema));
                        if (familiarCarIntent != null) {
                            // A failing startActivity is caught and logged, so finish() below
                            // still runs.
                            try {
                                startActivity(familiarCarIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                finish();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                if (error != null) {
                    Ymmlog.i(TAG, "comment(): error_message = " + error.getMessage());
                }
            }
        });
    }

    /**
     * Runs when the grade tab changes and updates every view that depends on the grade. Tabs 0, 1
     * and 2 map to scores 5, 3 and 1, and any other tab keeps 5.
     */
    @Override
    public void onSelect(int tab) {
        tagSelectLayout.setSelection(tab);
        CommentHelper.setHint(tab, null == mCommentInitResp ? null : mCommentInitResp.commentOtherInfos, etComment);

        // The scroll-tip check runs again only when the tab actually changes, because the tag
        // content height changes with it.
        if (this.selectTab != tab) {
            this.selectTab = tab;
            initSlideEvent();
        }

        enableSubmit();

        if (divCommentPic != null) {
            // The picture area is hidden on tab 0, and its tips are moved to match the new layout.
            divCommentPic.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
            divCommentPic.updateTipsLocation();
        }

        // For example, tab 1 gives score 3; if a non-null info has score 3 and showCmtEdit, the
        // extra comment box is expanded and the loop stops at that first match.
        if (mCommentInitResp != null && CollectionUtil.isNotEmpty(mCommentInitResp.commentOtherInfos)) {
            int score = 5;
            switch (tab) {
                case 0:
                    score = 5;
                    break;
                case 1:
                    score = 3;
                    break;
                case 2:
                    score = 1;
                    break;
            }
            for (CommentOtherInfo info : mCommentInitResp.commentOtherInfos) {
                if (info == null || info.score != score || !info.showCmtEdit) {
                    continue;
                }
                showExtraCommentEdit();
                break;
            }
        }

        updateUnloadComplete();
    }

    /**
     * Posted so it runs after layout, when the heights are measured. It scrolls back to the top,
     * then shows the tip only when the content is taller than the visible area. For example, a
     * view 600 high with content 900 and scrollY 0 gives 600 < 900, so the tip is shown.
     */
    private void initSlideEvent() {
        if (null != mSlideMonitorScrollView) {
            mSlideMonitorScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mSlideMonitorScrollView.scrollTo(0, 0);
                    mSlideMonitorScrollView.smoothScrollTo(0, 0);
                    int measuredHeight = mSlideMonitorScrollView.getMeasuredHeight();
                    // The first child is taken as the whole scrollable content, whose height is
                    // compared with the visible area.
                    int height = mSlideMonitorScrollView.getChildAt(0).getHeight();
                    int scrollY = mSlideMonitorScrollView.getScrollY();
                    Ymmlog.d(TAG, "measuredHeight= " + measuredHeight + "height= " + height
                            + "scrollY= " + scrollY);
                    if (measuredHeight + scrollY < height) {
                        mLlSlideContentTip.setVisibility(View.VISIBLE);
                    } else {
                        mLlSlideContentTip.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A tag change can affect both the required-tag check and whether the unload row applies.
     */
    @Override
    public void onTagSelected(int position) {
        enableSubmit();
        updateUnloadComplete();
    }

    /**
     * Adding or removing a picture can change whether the picture requirement is met.
     */
    @Override
    public void onPictureModify() {
        enableSubmit();
    }

    @Override
    public void onClickAddPicture() {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("upload_photo").tap().enqueue();
    }

    // 控制提交按钮
    private void enableSubmit() {
        // Uses the same three checks as the submit handler, but only sets the button state; when
        // no config matches the grade, the button is left as it was.
        String comment = etComment.getText().toString();
        List<CommentTag> tagList = tagSelectLayout.getSelectedTags();
        CommentOtherInfo comInfo
                = CommentHelper.getCommentOtherInfo(null == mCommentInitResp ? null : mCommentInitResp.commentOtherInfos, tagSelectLayout.getCommentType());
        if (comInfo != null) {
            // The button is disabled if any single required input is missing.
            if ((CommentHelper.tagMust(comInfo.commentFlag) && CollectionUtil.isEmpty(tagList))
                    || (CommentHelper.extraTextMust(comInfo.commentFlag) && TextUtils.isEmpty(comment))
                    || (CommentHelper.picMust(comInfo.commentFlag) && CollectionUtil.isEmpty(divCommentPic.getUploadData()))) {
                CommentHelper.enableSubmit(tvSubmit, false);
            } else {
                CommentHelper.enableSubmit(tvSubmit, true);
            }
        }
    }

    /**
     * Guarded because it is reachable before initView has set the response and the tag layout.
     * CommentHelper decides the row's state from the server's unload tag ids and the current tag
     * selection.
     */
    private void updateUnloadComplete() {
        if (mCommentInitResp != null && tagSelectLayout != null) {
            CommentHelper.updateUnloadComplete(llUnloadComplete
                    , mCommentInitResp.unLoadCargoTagIds, tagSelectLayout.getSelectedTags());
        }
    }
}
