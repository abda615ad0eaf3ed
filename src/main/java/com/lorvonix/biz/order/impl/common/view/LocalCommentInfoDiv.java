/*
 * Binds a CommentInfoResp to an inflated comment summary card: avatar and username, a friendly tip
 * with an optional tappable improvement phrase, the positive rate with its message and rule
 * bubble, three rating bars with counts, and an optional share button. The constructor looks up
 * the child views once, estimates how many tip characters fit on one line, and picks the rate and
 * bar color by AppClientUtil.isYMMApp(). setCmtInfo is the public entry point and calls
 * setFriendlyTips. setFriendlyTips forces a line break before the improvement phrase and, after a
 * short delay, moves an arrow under that phrase using the laid-out last line. Click handlers
 * capture the info object that was passed in.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentBubbleText;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.lib.comment.model.CommentInfoResp;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class LocalCommentInfoDiv extends LinearLayout {

    private final TextView tvFriendlyTip;
    private final TextView tvGoodCmtRate;

    private final ImageView ivPortrait;
    private final TextView tvUsername;

    private final ViewGroup layoutRate;
    private final CommentBubbleText commentBubble;
    private final TextView tvRate;
    private final ImageView ivGuidance;

    private final YmmRatingBar barGood;
    private final YmmRatingBar barNormal;
    private final YmmRatingBar barBad;

    private final TextView tvGoodCount;
    private final TextView tvNormalCount;
    private final TextView tvBadCount;

    private final LinearLayout llImproveCommentTips;
    private final ImageView ivImproveCommentArrow;
    private final TextView tvImproveCommentTips;

    private final TextView tvShareComment;

    /**
     * Estimated number of tip characters per line, fixed at construction from the screen width;
     * setFriendlyTips uses it as the modulus when deciding whether the improvement phrase needs
     * its own line.
     */
    private final int txemNumPerLine;

    public LocalCommentInfoDiv(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the card layout with this view as parent, so each findViewById below resolves
        // against its children.
        LayoutInflater.from(context).cloneInContext(context).inflate(R.layout.div_comment_info, this);

        ivPortrait = findViewById(R.id.iv_portrait);
        tvUsername = findViewById(R.id.tv_username);
        tvFriendlyTip = findViewById(R.id.tv_friendly_tip);
        tvGoodCmtRate = findViewById(R.id.tv_positive_rate);

        layoutRate = findViewById(R.id.layout_rate);
        commentBubble = findViewById(R.id.comment_bubble);
        tvRate = findViewById(R.id.tv_rate_txt);
        ivGuidance = findViewById(R.id.iv_guidance);

        barGood = findViewById(R.id.rate_bar_good);
        barNormal = findViewById(R.id.rate_bar_normal);
        barBad = findViewById(R.id.rate_bar_bad);

        tvGoodCount = findViewById(R.id.tv_good_comment_count);
        tvNormalCount = findViewById(R.id.tv_normal_comment_count);
        tvBadCount = findViewById(R.id.tv_bad_comment_count);

        llImproveCommentTips = findViewById(R.id.ll_improve_comment_tips);
        ivImproveCommentArrow = findViewById(R.id.iv_improve_comment_arrow);
        tvImproveCommentTips = findViewById(R.id.tv_improve_comment_tips);

        tvShareComment = findViewById(R.id.tv_share_comment);

        // 估算提示文字每行可容纳的字数（屏幕宽度减去85dp后按字号计算）
        int spaceWidthForTextNum = ScreenUtils.dp2px(getContext(), 85);
        int screenWidth;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Float division by the tip text size in pixels, then rounding: a 1080px screen, 85dp as
        // 255px at density 3, and 42px text give (1080 - 255) / 42 = 19.64, so 20 characters per
        // line.
        txemNumPerLine = Math.round((screenWidth - spaceWidthForTextNum) / tvFriendlyTip.getTextSize());

        // The rate text and the top layer of all three bars share one color resource, chosen by
        // AppClientUtil.isYMMApp().
        if (AppClientUtil.isYMMApp()) {
            tvGoodCmtRate.setTextColor(getResources().getColor(R.color.order_comment_manager_btn_ymm));
            barGood.setTopLayerColor(getResources().getColor(R.color.order_comment_manager_btn_ymm));
            barNormal.setTopLayerColor(getResources().getColor(R.color.order_comment_manager_btn_ymm));
            barBad.setTopLayerColor(getResources().getColor(R.color.order_comment_manager_btn_ymm));
        } else {
            tvGoodCmtRate.setTextColor(getResources().getColor(R.color.order_ratingbar_top_layer_color_hcb));
            barGood.setTopLayerColor(getResources().getColor(R.color.order_ratingbar_top_layer_color_hcb));
            barNormal.setTopLayerColor(getResources().getColor(R.color.order_ratingbar_top_layer_color_hcb));
            barBad.setTopLayerColor(getResources().getColor(R.color.order_ratingbar_top_layer_color_hcb));
        }

    }

    /**
     * A null info leaves the card unchanged. The avatar is requested only when imageUrl is
     * non-empty; otherwise whatever image is already in ivPortrait stays.
     */
    public void setCmtInfo(final CommentInfoResp info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.imageUrl)) {
            // The path goes through ConfigUtil.getFileServerUrl. The callback's action loads the
            // same URL center-cropped, with a 2 rounded-corner transform and a placeholder
            // drawable.
            TradeImageUtil.setImage(ivPortrait, ConfigUtil.getFileServerUrl(info.imageUrl), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(info.imageUrl))
                            .centerCrop()
                            .transform(BmpTransformCompat.RoundCorner(getContext(), 2))
                            .placeHolder(ContextCompat.getDrawable(getContext(), R.drawable.order_avatar_placeholder))
                            .into(ivPortrait);
                }
            });

        }
        tvUsername.setText(RichTextUtil.rich(info.username));
        setFriendlyTips(info);

        String favRate = info.favRate;
        // Only a trailing percent sign is shrunk: for "98%" a RelativeSizeSpan of 0.5 covers index
        // 2 to 3, leaving the digits at full size. Any other value, including null, is set
        // unchanged.
        if (info.favRate != null && favRate.endsWith("%")) {
            // 缩小%号
            SpannableString spannableString = new SpannableString(favRate);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), favRate.length() - 1, favRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGoodCmtRate.setText(spannableString);
        } else {
            tvGoodCmtRate.setText(favRate);
        }

        tvRate.setText(info.favRateMsg);

        commentBubble.setData(info.favRateRegulationTips, info.favRateRegulationUrl);

        // The guidance icon and the tap on the rate row appear only when ruleGuidance has both a
        // picture URL and a jump URL. Otherwise the icon is hidden and the listener removed, so
        // rebinding the card does not keep an earlier target.
        if (info.ruleGuidance != null && !TextUtils.isEmpty(info.ruleGuidance.picUrl) && !TextUtils.isEmpty(info.ruleGuidance.jumpUrl)) {
            ivGuidance.setVisibility(View.VISIBLE);
            layoutRate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null intent from Router.route is ignored, so the tap does nothing.
                    Intent intent = Router.route(getContext(), Uri.parse(info.ruleGuidance.jumpUrl));
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            });
            TradeImageUtil.setImage(ivGuidance, info.ruleGuidance.picUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.ruleGuidance.picUrl).into(ivGuidance);
                }
            });

        } else {
            ivGuidance.setVisibility(View.GONE);
            layoutRate.setOnClickListener(null);
        }

        // All three bars share the total as their maximum, so each bar shows its count's share:
        // good 8, common 1 and bad 1 give a maximum of 10, with bars at 8, 1 and 1 out of 10.
        int maxCount = info.badCount + info.commonCount + info.goodCount;
        tvGoodCount.setText(String.valueOf(info.goodCount));
        tvNormalCount.setText(String.valueOf(info.commonCount));
        tvBadCount.setText(String.valueOf(info.badCount));

        barGood.setMaxScore(maxCount);
        barNormal.setMaxScore(maxCount);
        barBad.setMaxScore(maxCount);
        barGood.setScore(info.goodCount);
        barNormal.setScore(info.commonCount);
        barBad.setScore(info.badCount);

        setClickable(true);

        // The share button is shown only when shareBtn has non-empty text; otherwise it is hidden.
        if (info.shareBtn != null && !TextUtils.isEmpty(info.shareBtn.text)) {
            tvShareComment.setVisibility(VISIBLE);
            tvShareComment.setText(RichTextUtil.rich(info.shareBtn.text));
            tvShareComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while FastClickUtil.isCanClick() is false. An empty URL
                    // also ends the tap before the tap event is logged, so taps without a target
                    // are not recorded.
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    if (TextUtils.isEmpty(info.shareBtn.url)) {
                        return;
                    }
                    YmmLogger.commonLog()
                            .page("my_comment_page")
                            .elementId("xuanyaoyixia")
                            .tap()
                            .enqueue();
                    Intent intent = Router.route(getContext(), Uri.parse(info.shareBtn.url));
                    if (intent != null) {
                        // Exceptions from startActivity are caught and printed, so a failed launch
                        // does not propagate out of the click handler.
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            tvShareComment.setVisibility(GONE);
        }
    }

    /**
     * Builds the tip text with its spans and sets it on tvFriendlyTip. The improvement row is
     * shown only when dealBadComment and noteTip are both non-empty.
     */
    private void setFriendlyTips(final CommentInfoResp info) {
        if (TextUtils.isEmpty(info.friendlyTips)) {
            // With no tip text, the improvement row is hidden and the tip text view is cleared.
            llImproveCommentTips.setVisibility(View.GONE);
            tvFriendlyTip.setText("");
            return;
        }
        String frendlyTip;
        if (TextUtils.isEmpty(info.dealBadComment)) {
            frendlyTip = info.friendlyTips;
        } else {
            // 当最后一行塞不下末尾的改进文案时，进行手动换行处理
            if (info.friendlyTips.length() % txemNumPerLine < info.dealBadComment.length()) {
                // The characters on the last line are length % txemNumPerLine: with 45 characters
                // and 20 per line that is 5, and a 6-character dealBadComment does not fit. So the
                // last 6 characters of friendlyTips are replaced by a line break plus
                // dealBadComment. The cut is by length, which expects dealBadComment to be the
                // tail of friendlyTips and no longer than it.
                String tipsHead = info.friendlyTips.substring(0, info.friendlyTips.length() - info.dealBadComment.length());
                frendlyTip = tipsHead + "\n" + info.dealBadComment;
            } else {
                frendlyTip = info.friendlyTips;
            }
        }

        SpannableString spannableString = new SpannableString(frendlyTip);
        if (!TextUtils.isEmpty(info.limitPercentage)) {
            // indexOf finds the first occurrence of limitPercentage, and only that occurrence is
            // colored; nothing is colored when it is absent.
            int color = frendlyTip.indexOf(info.limitPercentage);
            if (color != -1) {
                spannableString.setSpan(new ForegroundColorSpan(StyleUtil.getCmtTagTextColor()), color, color + info.limitPercentage.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        if (!TextUtils.isEmpty(info.dealBadComment) && !TextUtils.isEmpty(info.noteTip)) {
            llImproveCommentTips.setVisibility(View.VISIBLE);
            tvImproveCommentTips.setText(RichTextUtil.rich(info.noteTip));
            // The color and click spans run from the first occurrence of dealBadComment to the end
            // of the text. If the phrase is not found, the text stays plain, but the row and arrow
            // are still shown.
            int start = frendlyTip.indexOf(info.dealBadComment);
            if (start != -1) {
                spannableString.setSpan(new ForegroundColorSpan(StyleUtil.getCmtTagTextColor()), start, frendlyTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Without dealBadCommentSchema the tap does nothing and is not logged.
                        if (TextUtils.isEmpty(info.dealBadCommentSchema)) {
                            return;
                        }
                        YmmLogger.commonLog()
                                .page("my_comment_page")
                                .elementId("improve_rate")
                                .tap()
                                .enqueue();
                        Intent i = Router.route(getContext(), Uri.parse(info.dealBadCommentSchema));
                        if (i != null) {
                            try {
                                getContext().startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super is not called, so the default link color is never applied and the
                        // ForegroundColorSpan color remains; only the underline is turned off.
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, start, frendlyTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // 动态调整箭头位置
            tvFriendlyTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The text is set at the end of this method, after this post, so the 50 ms
                    // delay lets tvFriendlyTip lay it out first. With no layout yet, the arrow
                    // keeps its current margin.
                    if (tvFriendlyTip == null) {
                        return;
                    }
                    // 获取TextView的文本布局
                    Layout layout = tvFriendlyTip.getLayout();
                    if (layout == null) {
                        return;
                    }
                    // 获取最后一行文本宽度
                    float lastLineWidth = layout.getLineWidth(layout.getLineCount() - 1);
                    // 获取箭头的LayoutParams，并设置左边距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImproveCommentArrow.getLayoutParams();
                    int dp53 = ScreenUtils.dp2px(getContext(), 53);
                    // Centers the arrow under the improvement phrase by treating each of its
                    // characters as one text size wide, plus a fixed 53dp start offset. With 53dp
                    // as 159px, a 252px last line, a 6-character phrase at 42px and a 30px arrow,
                    // the result is 159 + 252 - 126 - 15 = 270px.
                    int marginStart = (int) (dp53 + lastLineWidth - info.dealBadComment.length() * tvFriendlyTip.getTextSize() / 2f - ivImproveCommentArrow.getWidth() * 1d / 2);
                    params.setMargins(marginStart, 0, 0, 0);
                    ivImproveCommentArrow.setLayoutParams(params);
                }
            }, 50);
        } else {
            llImproveCommentTips.setVisibility(View.GONE);
        }
        // LinkMovementMethod lets the ClickableSpan receive taps. The fully transparent highlight
        // color keeps a tap from painting a background.
        tvFriendlyTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvFriendlyTip.setHighlightColor(Color.parseColor("#00000000"));
        tvFriendlyTip.setText(spannableString);
    }

}
