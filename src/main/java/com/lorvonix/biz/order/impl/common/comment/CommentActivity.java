/*
 * Hosts the order-comment screen. It reads the order and page settings from the launching Intent,
 * asks CommentHelper for the comment tags, and only in that callback asks the singleton
 * CommentPresenter to load the comment page data. The presenter answers through initFragmentView,
 * which stores the response and swaps a CommentFragment into the layout. The fragment is given
 * this activity as its ICommentView, whose getters expose the tags, order id and init data.
 * Submission goes through the presenter; on success the activity returns RESULT_OK and closes.
 * Back presses and activity results go to the fragment once it exists.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ISimplePVTrack;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommentActivity extends CommonOrderActivity implements ICommentView, ISimplePVTrack {
    protected static final String TAG = CommentActivity.class.getSimpleName();

    protected static final String ARG_ORDER_ID = "order_id";
    protected static final String ARG_CMT_PAGE_TYPE = "cmtPageType";
    protected static final String ARG_COMMENT_SOURCE = "commentSource";
    protected static final String ARG_REFER_SPM = "referSpm";
    protected static final String ARG_PAGE_JUMP_CONTROL_FLAG = "pageJumpControlFlag";

    /**
     * Static, so the value is shared by every instance of this class and its subclasses. initView
     * rewrites it from the page type each time, and getPageAlias returns whatever was written
     * last.
     */
    protected static String PAGE_NAME = "evaluate_page";

    /**
     * 值是评论触发来源
     */
    protected String mReferPage = "";

    protected long mOrderId;
    protected int mPageType;
    protected int mCommentSource;
    protected String mReferSpm;
    protected int mPageJumpControlFlag;
    private CommentFragment commentFragment;
    protected CommentPresenter mCommentPresenter;
    protected CommentInitResp mCommentInitResp;
    /**
     * Starts as an empty list, so getCommentTags has a list to return before the tags arrive or
     * when the tag request brings back nothing.
     */
    private List<CommentTypeModel> tagModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }

    public String getPageAlias() {
        return PAGE_NAME;
    }

    @Override
    public Map<String, ?> getTrackValues() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderId);
        return map;
    }

    private void initView() {
        mOrderId = getIntent().getLongExtra(ARG_ORDER_ID, 0);
        // A missing extra defaults to 0, so an intent without an order id ends here. The activity
        // closes before the presenter is attached or any request is made.
        if (mOrderId <= 0) {
            UiTools.showToast(this, "错误的订单信息");
            finish();
            return;
        }

        String page = ReferTool.getPage(getIntent());
        mReferPage = TextUtils.isEmpty(page) ? "" : page;
        mPageType = getIntent().getIntExtra(ARG_CMT_PAGE_TYPE, 0);
        // Defaults when extras are absent: page type 0, comment source 1, jump flag 0.
        mCommentSource = getIntent().getIntExtra(ARG_COMMENT_SOURCE, 1);
        mReferSpm = getIntent().getStringExtra(ARG_REFER_SPM);
        mPageJumpControlFlag = getIntent().getIntExtra(ARG_PAGE_JUMP_CONTROL_FLAG, 0);
        // The page type picks the page alias. 4 gives unload_success_page, 5 gives
        // receipt_success_page, and anything else, including the default 0, gives evaluate_page.
        if (mPageType == 4) {
            PAGE_NAME = "unload_success_page";
        } else if (mPageType == 5) {
            PAGE_NAME = "receipt_success_page";
        } else {
            PAGE_NAME = "evaluate_page";
        }

        // attach comes before initComment, which is reached only from the tag callback below.
        this.mCommentPresenter = CommentPresenter.getInstance();
        this.mCommentPresenter.attach(this);
        CommentHelper.doRequestTags(this, new CommentHelper.OnTagsGetListener() {
            @Override
            public void onFinish(List<CommentTypeModel> commentTypes) {
                if (CollectionUtil.isNotEmpty(commentTypes)) {
                    //数据有效情况下才进行存储
                    tagModelList = commentTypes;
                }
                // Runs whether or not tags came back, so the page still loads without them. The
                // comment source is used only for the tag request.
                mCommentPresenter.initComment(CommentActivity.this, mOrderId, mPageType, mPageJumpControlFlag);

            }

        }, mCommentSource, String.valueOf(this.getOrderId()));


    }

    @Override
    public void initFragmentView(CommentInitResp resp) {
        // Stored before the destroyed check, so getCommentInitResp returns this response even when
        // no fragment gets shown.
        mCommentInitResp = resp;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        this.commentFragment = CommentFragment.getInstance();
        commentFragment.setCommentView(this);
        fm.beginTransaction()
                .replace(R.id.root_comment, commentFragment)
                .commitAllowingStateLoss();
        reportPageView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before initFragmentView has created the fragment are not forwarded.
        if (this.commentFragment != null) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public List<CommentTypeModel> getCommentTags() {
        return tagModelList;
    }

    @Override
    public void submitComment(CommentRequest request) {
        Ymmlog.i(TAG, "submitComment(): " + "mOrderId = " + mOrderId);
        reportTapClick();
        mCommentPresenter.submitComment(this, request);
    }


    @Override
    public void onCommentSuccess(CommentResp data) {
        // The refresh notice goes out first. RESULT_OK is then set before finish so that the
        // caller of startActivityForResult receives it.
        mCommentPresenter.notifyRefresh();
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void showPointsTip(String text) {
        // Empty text shows a plain success toast. Otherwise the text is parsed as HTML so that any
        // markup in it is rendered.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, Html.fromHtml(text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Once the fragment exists it alone handles back, and the default back behaviour is
        // skipped. Before that, back works as usual.
        if (commentFragment != null) {
            commentFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public long getOrderId() {
        return mOrderId;
    }

    @Override
    public int getPageType() {
        return mPageType;
    }

    @Override
    public CommentInitResp getCommentInitResp() {
        return mCommentInitResp;
    }

    /**
     * Subclasses can override this hook to report the page view, which initFragmentView triggers
     * after the fragment is added.
     */
    @Override
    public void reportPageView() {
    }

    @Override
    public void reportTapClick() {
    }

    @Override
    public Resources getResources() {
        // Every resource lookup goes through the scale proxy built over the default Resources.
        return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
    }
}
