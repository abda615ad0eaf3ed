/*
 * Fills a shareable comment card from a CommentShare: a title, an avatar with its caption, a face
 * icon with its caption, optional comment text, optional tags in a FlowLayout, route and detail
 * lines, and QR code captions. bindData sets all text through RichTextUtil.rich, except tag
 * labels, which are set as plain strings. It does not load images. Instead it collects four image
 * views with their URLs into a list exposed through getImageUrlList for
 * CommentShareImageLoadHelper. That list is null until bindData runs with non-null data.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.share.CommentShareImageLoadHelper;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价分享布局
 */
public class CommentShareView extends LinearLayout implements CommentShareImageLoadHelper.ImageLoadView {
    private List<CommentShareImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public CommentShareView(Context context) {
        this(context, null);
    }


    public CommentShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CommentShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_comment_share, this);
    }

    /**
     * 绑定数据
     */
    public void bindData(CommentShare commentShare) {
        // Null data leaves the views and the image list unchanged.
        if (commentShare == null)
            return;
        TextView tv_comment_share_title = findViewById(R.id.tv_comment_share_title);
        CircleImageView circleImageView = findViewById(R.id.comment_share_avatar);
        TextView tv_avatar_title = findViewById(R.id.tv_avatar_title);
        ImageView iv_face_icon = findViewById(R.id.iv_face_icon);
        TextView tv_face_icon_title = findViewById(R.id.iv_face_icon_title);
        TextView tv_comment_content = findViewById(R.id.tv_comment_content);
        FlowLayout fl_comment_tag = findViewById(R.id.fl_comment_tag);
        RoundRectImageView riv_head_portrait = findViewById(R.id.comment_userinfo_avatar);
        TextView tv_comment_logistics_route = findViewById(R.id.tv_comment_logistics_route);
        TextView tv_comment_username_cargo = findViewById(R.id.tv_comment_username_cargo);
        ImageView iv_qrcode = findViewById(R.id.iv_qrcode);
        TextView tv_qrcode_title = findViewById(R.id.tv_qrcode_title);
        TextView tv_qrcode_subtitle = findViewById(R.id.tv_qrcode_subtitle);

        tv_comment_share_title.setText(RichTextUtil.rich(commentShare.title));
        tv_avatar_title.setText(RichTextUtil.rich(commentShare.headTitle));
        tv_face_icon_title.setText(RichTextUtil.rich(commentShare.faceTitle));
        // Empty or null comment text hides the text view rather than showing it blank.
        if (TextUtils.isEmpty(commentShare.commentContent)) {
            tv_comment_content.setVisibility(GONE);
        } else {
            tv_comment_content.setVisibility(VISIBLE);
            tv_comment_content.setText(RichTextUtil.rich(commentShare.commentContent));
        }
        // Old tags are removed only when new ones exist. On an empty list the layout is just
        // hidden, so earlier tags stay inside it but out of sight.
        if (CollectionUtil.isEmpty(commentShare.commentTags)) {
            fl_comment_tag.setVisibility(GONE);
        } else {
            fl_comment_tag.setVisibility(VISIBLE);
            fl_comment_tag.removeAllViews();
            for (String str : commentShare.commentTags) {
                fl_comment_tag.addView(createTag(str));
            }
        }
        tv_comment_logistics_route.setText(RichTextUtil.rich(commentShare.cargoAddrInfo));
        tv_comment_username_cargo.setText(RichTextUtil.rich(commentShare.detailInfo));
        tv_qrcode_title.setText(RichTextUtil.rich(commentShare.qrCodeTitle));
        tv_qrcode_subtitle.setText(RichTextUtil.rich(commentShare.qrCodeSubTitle));
        // Order is header avatar, face icon, commenter avatar, then QR code. Only the two avatars
        // carry TYPE_IMG_AVATER.
        imageUrlBeanList = new ArrayList<>();
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(circleImageView, commentShare.headIconUrl, CommentShareImageLoadHelper.TYPE_IMG_AVATER));
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(iv_face_icon, commentShare.faceIconUrl));
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(riv_head_portrait, commentShare.commenterIconUrl, CommentShareImageLoadHelper.TYPE_IMG_AVATER));
        imageUrlBeanList.add(new CommentShareImageLoadHelper.ImageUrlBean(iv_qrcode, commentShare.qrCodeUrl));
    }


    /**
     * 标签布局
     */
    private View createTag(String strTag) {
        // Tag text is plain, with a grey rounded stroke background, 17sp text and 11dp horizontal
        // padding, centred.
        TextView textView = new TextView(getContext());
        textView.setText(strTag);
        textView.setBackgroundResource(R.drawable.bg_comment_share_round_rect_stroke_color_grey);
        textView.setTextSize(17);
        textView.setTextColor(getContext().getResources().getColor(R.color.ymmTextColorThirdary));
        textView.setPadding(dp(11), 0, dp(11), 0);
        textView.setGravity(Gravity.CENTER);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed 33dp height overrides WRAP_CONTENT. The right and bottom 8dp margins give the
        // gaps between tags in the FlowLayout.
        lp.height = dp(33);
        lp.setMargins(0, 0, dp(8), dp(8));
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Converts density-independent pixels to pixels for this view's context; at density 2, dp(8)
     * is about 16 pixels.
     */
    public int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }


    @Override
    public List<CommentShareImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }


}
