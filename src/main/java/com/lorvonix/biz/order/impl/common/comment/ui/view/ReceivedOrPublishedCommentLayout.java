/*
 * Renders one comment record as a vertical block: fillData takes a ReceivedOrPublishedCommentInfo
 * and a timestamp, then shows or hides the title, grade image, extra text, tag flow, date,
 * complaint link and a column of action buttons. It rebuilds the tag and button children on every
 * non-empty call, so a reused view keeps no stale entries. Each button tap is throttled, logged,
 * then handed to RemoteActionHelper.exeBtnAction. When that helper calls back for button types 9
 * or 10, a CommentService request is sent with the stored comment id, and on business success the
 * stored CommentListRefresh is told to refresh. This class sets mInfo and mCommentListRefresh only
 * in fillData, so those requests depend on an earlier non-empty fillData call.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.Constant;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.ChangeScoreCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.CommentSuperButton;
import com.lorvonix.biz.order.impl.common.comment.model.DeleteCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.ReceivedOrPublishedCommentInfo;
import com.lorvonix.biz.order.impl.common.comment.ui.interfaces.CommentListRefresh;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewUtils;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReceivedOrPublishedCommentLayout extends LinearLayout {
    //来自我的评价：最顶部标题栏
    public TextView tvTitle;
    //来自我的评价结尾栏目
    private final RelativeLayout rlCommentDetail;
    //来自我的评价结尾栏目
    public LinearLayout llCommentInfo;
    //来自我的评价结尾栏目
    public ImageView ivCommentGrade;
    //来自我的评价：中间评价内容：extra_comment
    public TextView tvExtraComment;
    //来自我的评价，即中间评价标签
    public FlowLayout flowLayout;
    //来自我的评价：最底部操作栏
    public LinearLayout llCommentButtons;
    //来自我的评价：显示评价时间
    public TextView tvCommentTime;
    //来自我的评价：查看申诉内容 complaint_content
    public ViewGroup complaintLayout;
    /**
     * Shows the complaint text parsed as HTML; tapping it opens the complaint url of the record
     * bound last.
     */
    public TextView tvComplaint;

    /**
     * Context from construction, used as the context of the network callbacks.
     */
    private final Context mContext;
    /**
     * Last non-empty info passed to fillData; its commentId is the id sent by the change-score and
     * delete requests.
     */
    public ReceivedOrPublishedCommentInfo mInfo;
    /**
     * Refresh hook from the latest non-empty fillData call; when it is null, a successful request
     * refreshes nothing.
     */
    private CommentListRefresh mCommentListRefresh;

    /**
     * Only the XML-inflation constructor exists; it inflates the layout straight into this view
     * and caches the child references that fillData later fills.
     */
    public ReceivedOrPublishedCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        //加载xml布局
        LayoutInflater
                .from(context)
                .cloneInContext(context)
                .inflate(R.layout.div_received_or_published_comment_info, this);
        tvTitle = findViewById(R.id.tv_title);

        llCommentInfo = findViewById(R.id.ll_comment_info);
        ivCommentGrade = findViewById(R.id.iv_comment_grade);
        tvExtraComment = findViewById(R.id.tv_extra_comment);
        flowLayout = findViewById(R.id.fl_tags);
        llCommentButtons = findViewById(R.id.ll_comment_btns);
        tvCommentTime = findViewById(R.id.comment_time);
        rlCommentDetail = findViewById(R.id.rl_comment_detail);
        complaintLayout = findViewById(R.id.layout_complaint);
        tvComplaint = findViewById(R.id.complaint_text);
    }

    /**
     * commentTime is epoch milliseconds as taken by Date, and zero or below hides the date row. A
     * null or empty info hides the whole view and leaves mInfo and the refresh hook from any
     * earlier call untouched.
     */
    public void fillData(ReceivedOrPublishedCommentInfo info, long commentTime, CommentListRefresh commentListRefresh) {
        if (info == null || info.isEmpty()) {
            //隐藏"来自我的评价"布局
            setVisibility(GONE);
            return;
        }
        // 展示“来自我的评价”布局
        mInfo = info;
        mCommentListRefresh = commentListRefresh;
        setVisibility(VISIBLE);
        //设置最顶部标题栏title: 可能为空
        if (TextUtils.isEmpty(info.title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(RichTextUtil.rich(info.title));
        }
        //来自我的评价：结尾栏目
        if (!info.showOtherCommentInfo) {
            //隐藏布局
            rlCommentDetail.setVisibility(GONE);
            llCommentInfo.setVisibility(GONE);
        } else {
            // The grade image, extra text and tags all depend on showOtherCommentInfo, so clearing
            // that flag hides the three together. The score picks the drawable through Constant.
            rlCommentDetail.setVisibility(VISIBLE);
            llCommentInfo.setVisibility(VISIBLE);
            ivCommentGrade.setVisibility(VISIBLE);
            Drawable drawable = getResources().getDrawable(Constant.getItemCommentBigDrawableResIdByType(info.score));
            ivCommentGrade.setImageDrawable(drawable);
        }
        //来自我的评价：中间评价内容：extra_comment:可能为空
        if (info.showOtherCommentInfo && !TextUtils.isEmpty(info.extraComment)) {
            tvExtraComment.setVisibility(VISIBLE);
            tvExtraComment.setText(RichTextUtil.rich(info.extraComment));
        } else {
            tvExtraComment.setVisibility(GONE);
        }
        //来自我的评价：中间评价标签 tags:可能为空
        List<CommentTag> tagList = info.getTagList();
        // Old tags are removed before the visibility check, so a reused view bound to a record
        // without tags shows none; the two-line limit is set again on every bind.
        flowLayout.removeAllViews();
        flowLayout.setFixFlowLines(2);//固定行数
        if (info.showOtherCommentInfo && !CollectionUtil.isEmpty(tagList)) {
            flowLayout.setVisibility(VISIBLE);
            for (CommentTag tag : tagList) {
                flowLayout.addView(newTagView(tag));
            }
        } else {
            flowLayout.setVisibility(GONE);
        }
        //来自我的评价：中间评价内容：评价时间time
        if (commentTime > 0) {
            tvCommentTime.setVisibility(VISIBLE);
            // Formats the timestamp as year, month and day joined by dots, in the default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(commentTime);
            tvCommentTime.setText("评价时间：" + simpleDateFormat.format(date));
        } else {
            tvCommentTime.setVisibility(GONE);
        }
        //来自我的评价：设置申诉内容 complaint_content
        if (!TextUtils.isEmpty(info.complaintContent)) {
            complaintLayout.setVisibility(View.VISIBLE);
            // complaintContent is rendered as HTML; the listener reads complaintUrl from the info
            // captured at this bind when it is tapped.
            tvComplaint.setText(Html.fromHtml(info.complaintContent));
            tvComplaint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    jumpSchemeUrl(info.complaintUrl);
                }
            });
        } else {
            complaintLayout.setVisibility(View.GONE);
            // Clearing the text keeps a reused view from holding the previous record's complaint.
            tvComplaint.setText("");
        }
        //来自我的评价：最底部操作栏buttons: 可能为空
        llCommentButtons.removeAllViews();
        if (CollectionUtil.isEmpty(info.actionBtns)) {
            llCommentButtons.setVisibility(GONE);
        } else {
            llCommentButtons.setVisibility(VISIBLE);
            // isLast is true only for the final button, so three buttons give two 12dp gaps and no
            // space after the last one.
            for (int i = 0; i < info.actionBtns.size(); i++) {
                CommentSuperButton commentSuperButton = info.actionBtns.get(i);
                addBtn(llCommentButtons, commentSuperButton, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are dropped before any logging or action.
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        // Types 1 to 4 are logged under the received_comments page through
                        // reportTap, types 9 and 10 under my_comment_page; any other type is not
                        // logged but still runs its action below.
                        if (commentSuperButton.btnType == 1) {
                            reportTap("comment_action");
                        } else if (commentSuperButton.btnType == 2) {
                            reportTap("show_comments");
                        } else if (commentSuperButton.btnType == 3) {
                            reportTap("handle_comment_action");
                        } else if (commentSuperButton.btnType == 4) {
                            reportTap("show_grievances");
                        } else if (commentSuperButton.btnType == 9) {
                            //好评追评
                            YmmLogger.commonLog()
                                    .page("my_comment_page")
                                    .elementId("recomment_good")
                                    .tap().enqueue();
                        } else if (commentSuperButton.btnType == 10) {
                            //删除追评
                            YmmLogger.commonLog()
                                    .page("my_comment_page")
                                    .elementId("recomment_delete")
                                    .tap().enqueue();
                        }
                        // Passes the button container's context, which operatorButtonAction casts
                        // to Activity for the action helper.
                        operatorButtonAction(llCommentButtons.getContext(), commentSuperButton, view);
                    }
                }, i == info.actionBtns.size() - 1);
            }
        }
    }

    /**
     * 处理按钮跳转逻辑
     */
    private void operatorButtonAction(Context context, CommentSuperButton buttonData, final View view) {
        // A null context or button ends the call without doing anything.
        if (context == null || buttonData == null) {
            return;
        }
        //默认处理跳转逻辑
        RemoteActionHelper.exeBtnAction((Activity) context, buttonData, new ExeActionListener() {
            @Override
            public void exeAction(ButtonData data) {
                // Only types 9 and 10 send a request here, and both act on the comment id held in
                // mInfo rather than on any field of the button.
                if (buttonData.btnType == 9) {
                    //好评追评: 9
                    changeScoreComment(view);
                } else if (buttonData.btnType == 10) {
                    //删除追评：10
                    deleteComment(view);
                }
            }
        });
    }

    /**
     * 上报Button点击行为
     *
     * @param elementId
     */
    private void reportTap(String elementId) {
        // Every call logs under the fixed page received_comments, whatever screen hosts this view.
        YmmLogger.commonLog()
                .page("received_comments")
                .elementId(elementId)
                .tap().enqueue();
    }

    public void addBtn(LinearLayout ll, CommentSuperButton commentSuperButton, OnClickListener onClickListener, boolean isLast) {
        // Builds the button with the container's context, attaches the listener, then appends it
        // after the existing children.
        TextView btn = createBtn(ll.getContext(), commentSuperButton, isLast);
        btn.setOnClickListener(onClickListener);
        ll.addView(btn);
    }

    /**
     * 创建按钮
     */
    private TextView createBtn(Context context, CommentSuperButton commentSuperButton, boolean isLast) {
        TextView btn = new TextView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only buttons that are not last get the 12dp bottom margin.
        if (!isLast) {
            lp.bottomMargin = DensityUtil.dip2px(context, 12);
        }
        btn.setLayoutParams(lp);

        // A null button still yields a sized but empty, unstyled TextView, so the caller adds a
        // blank entry instead of skipping it.
        if (commentSuperButton == null) {
            return btn;
        }

        // Button text is treated as HTML; empty text leaves the button blank but still styled.
        if (!TextUtils.isEmpty(commentSuperButton.getText())) {
            btn.setText(Html.fromHtml(commentSuperButton.getText()));
        }
        btn.setTextSize(13);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(DensityUtil.dip2px(context, 5.5f), DensityUtil.dip2px(context, 3),
                DensityUtil.dip2px(context, 5.5f), DensityUtil.dip2px(context, 3));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 4));
        // Stroke width is 1 pixel, not 1dp. A missing border or background color falls back to
        // white.
        gradientDrawable.setStroke(1,
                Color.parseColor(TextUtils.isEmpty(commentSuperButton.borderColor) ? "#FFFFFF" : commentSuperButton.borderColor));
        gradientDrawable.setColor(Color.parseColor(TextUtils.isEmpty(commentSuperButton.getBackgroundColor()) ? "#FFFFFF" : commentSuperButton.getBackgroundColor()));
        btn.setBackground(gradientDrawable);
        return btn;
    }

    /**
     * 类似评论中间标签
     */
    private CheckBox newTagView(CommentTag commentTag) {
        CheckBox checkBox = new CheckBox(this.getContext());
        // The tag object is stored on the view; the empty StateListDrawable removes the checkbox
        // mark, so only the background shows.
        checkBox.setTag(commentTag);
        checkBox.setText(commentTag.content);
        checkBox.setButtonDrawable(new StateListDrawable());
        checkBox.setBackgroundResource(StyleUtil.getSelCommentTag());
        // isYMMApp selects between the two text color lists; every other style setting is shared.
        if (AppClientUtil.isYMMApp(getContext())) {
            checkBox.setTextColor(getResources().getColorStateList(R.color.colorlist_comment_tag));
        } else {
            checkBox.setTextColor(getResources().getColorStateList(R.color.colorlist_comment_tag_hcb));
        }
        checkBox.setTextSize(11);
        checkBox.setPadding(dp(4), dp(2), dp(4), dp(2));
        checkBox.setGravity(Gravity.CENTER);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, dp(5), 0);
        checkBox.setLayoutParams(lp);
        // Tags are display-only: not clickable or focusable, so taps never change their checked
        // state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        return checkBox;
    }

    private int dp(int value) {
        return DensityUtil.dip2px(getContext(), value);
    }

    //点击 好评追评
    private void changeScoreComment(View v) {
        // The service is looked up on each call, and the request carries only the comment id.
        CommentService commentService = ServiceManager.getService(CommentService.class);
        ChangeScoreCommentReq changeScoreCommentReq = new ChangeScoreCommentReq();
        //服务端需要的评价id
        changeScoreCommentReq.id = mInfo.commentId;
        commentService.changeScoreComment(changeScoreCommentReq).enqueue(this, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse response) {
                if (mCommentListRefresh != null) {
                    mCommentListRefresh.refresh();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    //点击 删除追评
    private void deleteComment(View v) {
        CommentService commentService = ServiceManager.getService(CommentService.class);
        DeleteCommentReq deleteCommentReq = new DeleteCommentReq();
        //服务端需要的评价id
        deleteCommentReq.id = mInfo.commentId;
        commentService.deleteComment(deleteCommentReq).enqueue(this, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse response) {
                if (mCommentListRefresh != null) {
                    mCommentListRefresh.refresh();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }


    /**
     * 跳转协议页面
     */
    private void jumpSchemeUrl(String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri;
        //自处理网络路径和协议路径
        if (URLUtil.isNetworkUrl(url)) {
            // http and https links are wrapped into a web-page uri by UriFactory with an empty
            // second argument; any other string is parsed as is.
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }

        // Router resolves the uri to an intent; when it returns null, nothing starts.
        Intent intent = Router.route(getContext(), uri);
        if (intent != null && getContext() != null) {
            getContext().startActivity(intent);
        }
    }
}
