/*
 * Shows a submitted order comment inside an inflated layout: a rating text and emoji derived from
 * the score, an optional description, the comment time, and tags laid out in a flow container.
 * Optional change-to-good and delete buttons each open a confirmation dialog. Only a confirmed
 * dialog calls the single listener stored by showChangeCommentBtn. setBtnEnable and
 * hideChangeCommentBtn act on those buttons after they have been shown. Tags are rebuilt from
 * scratch on every setCommentTags call.
 */
package com.lorvonix.biz.order.impl.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;

import java.util.List;

public class OrderCommentDiv extends BaseDiv {
    //评语
    private TextView mTvCommentText;
    //评语描述
    private TextView mTvCommentDesc;
    //评语表情
    private ImageView mIvCommentImoji;
    //评语标签
    private FlowLayout mTagContainer;
    //改为好评
    private TextView mTvChangeCommentBtn;
    //删除评价
    private TextView mTvDeleteCommentBtn;
    //评价时间
    private TextView mTvCommentTime;
    //好评或删除按钮的容器
    private LinearLayout mChangeCommentContainer;

    /**
     * Shared by both confirmation dialogs and read only when the user taps confirm, so each
     * showChangeCommentBtn call replaces the listener for both buttons.
     */
    private IChangeCommentListener mChangeCommentListener;

    public OrderCommentDiv(Context context, AttributeSet attributeSets) {
        super(context, attributeSets);
        // The layout must be inflated into this view before initView looks up its children, or
        // every findViewById would find nothing.
        inflate(context, R.layout.div_order_comment, this);
        initView();
    }

    private void initView() {
        mTvCommentText = findViewById(R.id.tv_comment_text);
        mTvCommentDesc = findViewById(R.id.tv_comment_desc);
        mIvCommentImoji = findViewById(R.id.iv_comment_emoji);
        mTagContainer = findViewById(R.id.fl_tag_container);
        mTvChangeCommentBtn = findViewById(R.id.btn_change_good_comment);
        mTvDeleteCommentBtn = findViewById(R.id.btn_delete_comment);
        mTvCommentTime = findViewById(R.id.tv_comment_time);
        mChangeCommentContainer = findViewById(R.id.change_comment_container);
    }

    /**
     * 设置评分表情
     */
    public void setCommentScore(int score, String strComment, String commentTime) {
        // The text and the emoji are both looked up by the same score, so they always describe the
        // same rating; commentTime is shown exactly as given.
        mTvCommentText.setText(CommentHelper.getCommentStr(score));
        mIvCommentImoji.setImageResource(CommentHelper.getCommentImoji(score));
        mTvCommentTime.setText(commentTime);
        // A null or empty description hides its view instead of leaving a blank line; a non-empty
        // one is made visible again because an earlier call may have hidden it.
        if (!TextUtils.isEmpty(strComment)) {
            mTvCommentDesc.setVisibility(VISIBLE);
            mTvCommentDesc.setText(strComment);
        } else {
            mTvCommentDesc.setVisibility(GONE);
        }
    }

    /**
     * Makes the container and both buttons visible and enabled, then wires each button to its own
     * confirmation dialog; cancel does nothing, and confirm calls the matching listener method.
     */
    public void showChangeCommentBtn(IChangeCommentListener listener) {
        mChangeCommentListener = listener;
        mChangeCommentContainer.setVisibility(VISIBLE);
        mTvChangeCommentBtn.setVisibility(VISIBLE);
        mTvChangeCommentBtn.setEnabled(true);
        mTvChangeCommentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to have been created with an Activity context,
                // because the dialog builder takes an Activity.
                new XWAlertDialog.Builder((Activity) getContext()).setTitle("提示")
                        .setMessage("确认改为好评？你只有一次修改评价的机会！")
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The check covers showChangeCommentBtn having been given null;
                                // the dialog still opens but confirming does nothing.
                                if (mChangeCommentListener != null) {
                                    mChangeCommentListener.changeToGoodComment();
                                }
                            }
                        }).setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor()).show();
            }
        });
        mTvDeleteCommentBtn.setVisibility(VISIBLE);
        mTvDeleteCommentBtn.setEnabled(true);
        mTvDeleteCommentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new XWAlertDialog.Builder((Activity) getContext()).setTitle("提示")
                        .setMessage("确认删除评价？删除后不可撤销！")
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mChangeCommentListener != null) {
                                    mChangeCommentListener.deleteComment();
                                }
                            }
                        }).setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor()).show();
            }
        });
    }

    /**
     * Locks or unlocks both buttons together without hiding them; a later showChangeCommentBtn
     * call enables them again.
     */
    public void setBtnEnable(boolean enable) {
        mTvChangeCommentBtn.setEnabled(enable);
        mTvDeleteCommentBtn.setEnabled(enable);
    }

    /**
     * 隐藏修改好评和删除评价按钮
     */
    public void hideChangeCommentBtn() {
        // Hides only the container, so the buttons keep their own visibility and click handlers,
        // and a later showChangeCommentBtn call brings them back.
        mChangeCommentContainer.setVisibility(GONE);
    }

    /**
     * 设置评价标签
     */
    public void setCommentTags(List<String> commentTag) {
        // Clearing first stops repeated calls from stacking old tags; for ["fast", "polite"], two
        // tag views are added in that order and the container is shown, while null or an empty
        // list leaves it hidden.
        mTagContainer.removeAllViews();
        if (commentTag != null && commentTag.size() > 0) {
            for (int i = 0; i < commentTag.size(); i++) {
                View viewTag = createTag(commentTag.get(i), i == 0, i == commentTag.size() - 1);
                mTagContainer.addView(viewTag);
            }
            mTagContainer.setVisibility(VISIBLE);
        } else {
            mTagContainer.setVisibility(GONE);
        }
    }

    /**
     * Each tag is a plain TextView with a grey rounded border and 14sp centered text, a fixed
     * dp(30) height, and dp(10) right and bottom margins so neighbouring tags in the flow layout
     * stay apart.
     */
    private View createTag(String text, boolean first, boolean last) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.order_round_rect_stroke_color_grey);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.ymmTextColorThirdary));
        tv.setPadding(dp(10), 0, dp(10), 0);
        tv.setGravity(Gravity.CENTER);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        params.height = dp(30);
        params.setMargins(0, 0, dp(10), dp(10));
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Implemented by the owner of this view; each method runs once for each confirm tap in its
     * dialog.
     */
    public interface IChangeCommentListener {
        void changeToGoodComment();

        void deleteComment();
    }
}
