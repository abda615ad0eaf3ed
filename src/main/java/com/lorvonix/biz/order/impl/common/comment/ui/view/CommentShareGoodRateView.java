/*
 * Fills a shareable good-rate card from a CommentShareGoodRate: rich-text head tip, rate and count
 * figures, an optional list of one-line comment rows, and QR code captions. bindData looks up each
 * child view afresh and does not load images itself. It records the avatar and QR image views with
 * their URLs in a list that getImageUrlList hands to CommentShareImageLoadHelper. Until bindData
 * runs with non-null data, that list is null.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.share.CommentShareImageLoadHelper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享评价 - 好评率布局
 */
public class CommentShareGoodRateView extends LinearLayout implements CommentShareImageLoadHelper.ImageLoadView {

    /**
     * Rebuilt on each successful bindData; it holds the avatar entry first, then the QR code
     * entry.
     */
    private List<CommentShareImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public CommentShareGoodRateView(Context context) {
        this(context, null);
    }

    public CommentShareGoodRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentShareGoodRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_comment_share_good_rate, this);
    }

    /**
     * 绑定好评率分享数据
     */
    public void bindData(CommentShareGoodRate commentShareGoodRate) {
        // Null data leaves the views and the image list exactly as they were.
        if (commentShareGoodRate == null) {
            return;
        }
        CircleImageView circleImageView = findViewById(R.id.comment_share_goodrate_avatar);
        TextView tv_shareType = findViewById(R.id.comment_share_goodrate_headtips);
        TextView tv_good_rate = findViewById(R.id.comment_share_goodrate);
        TextView tv_good_rate_title = findViewById(R.id.comment_share_goodrate_title);
        TextView tv_total_count = findViewById(R.id.comment_share_count);
        TextView tv_total_count_title = findViewById(R.id.comment_share_count_title);
        TextView tv_total_good_count = findViewById(R.id.comment_share_good_count);
        TextView tv_total_good_count_title = findViewById(R.id.comment_share_good_count_title);
        View view_line = findViewById(R.id.view_line);
        LinearLayout ll_comment_list_content = findViewById(R.id.comment_share_comment_list);
        ImageView iv_qrcode = findViewById(R.id.iv_qrcode);
        TextView tv_qrcode_title = findViewById(R.id.tv_qrcode_title);
        TextView tv_qrcode_subtitle = findViewById(R.id.tv_qrcode_subtitle);

        tv_shareType.setText(RichTextUtil.rich(commentShareGoodRate.headTip));
        tv_good_rate.setText(RichTextUtil.rich(commentShareGoodRate.goodRate));
        tv_good_rate_title.setText(RichTextUtil.rich(commentShareGoodRate.goodRateTitle));
        tv_total_count.setText(RichTextUtil.rich(commentShareGoodRate.recvTotalCount));
        tv_total_count_title.setText(RichTextUtil.rich(commentShareGoodRate.recvTotalCountTitle));
        tv_total_good_count.setText(RichTextUtil.rich(commentShareGoodRate.recvGoodCount));
        tv_total_good_count_title.setText(RichTextUtil.rich(commentShareGoodRate.recvGoodCountTitle));
        // Cleared before the branch, so rebinding never stacks old rows. On an empty or null list
        // the divider and container are both hidden.
        ll_comment_list_content.removeAllViews();
        if (CollectionUtil.isEmpty(commentShareGoodRate.commentList)) {
            view_line.setVisibility(View.GONE);
            ll_comment_list_content.setVisibility(GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
            ll_comment_list_content.setVisibility(VISIBLE);
            // Adds one row per string, in list order.
            for (String string : commentShareGoodRate.commentList) {
                TextView textView = generateCommentContent(string);
                ll_comment_list_content.addView(textView);
            }
        }
        tv_qrcode_title.setText(RichTextUtil.rich(commentShareGoodRate.qrCodeTitle));
        tv_qrcode_subtitle.setText(RichTextUtil.rich(commentShareGoodRate.qrCodeSubTitle));
        // A fresh list replaces the previous one, so stale views from an earlier bind are not
        // returned.
        imageUrlBeanList = new ArrayList<>();
        // The avatar is tagged TYPE_IMG_AVATER, while the QR code uses the constructor without a
        // type.
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(circleImageView, commentShareGoodRate.headIconUrl, CommentShareImageLoadHelper.TYPE_IMG_AVATER));
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(iv_qrcode, commentShareGoodRate.qrCodeUrl));
    }

    /**
     * Builds one row with 8dp top padding, 14sp #333333 text and no font padding. The row is
     * single-line and ellipsized at the end, so long comments never wrap.
     */
    private TextView generateCommentContent(String content) {
        TextView ans = new TextView(getContext());
        ans.setPadding(0, DisplayUtils.dip2px(getContext(), 8), 0, 0);
        ans.setTextSize(14);
        ans.setTextColor(Color.parseColor("#333333"));
        ans.setText(RichTextUtil.rich(content));
        ans.setSingleLine(true);
        ans.setIncludeFontPadding(false);
        ans.setEllipsize(TextUtils.TruncateAt.END);
        return ans;
    }

    @Override
    public List<CommentShareImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }
}
