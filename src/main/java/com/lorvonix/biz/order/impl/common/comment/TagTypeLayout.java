/*
 * Three-way rating picker for good, middle and bad, with indexes 0, 1 and 2. The constructor
 * inflates the layout and reads isDialog. In dialog mode it shrinks the icons, adds right margins
 * and swaps the labels below the icons for labels to their right. setCommentOtherInfos hides the
 * options whose score is absent from the server list. setSelection marks one icon selected,
 * restyles the visible labels, shows the tip text supplied through setCommentTips and then reports
 * the index to the Callback. Icon clicks go through onClick into setSelection, so setCallback must
 * be called before the first click or selection.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTips;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;

import java.util.List;

/**
 * 评价类型选择Layout：好评、中评、差评
 */
public class TagTypeLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout mLlBadContent;
    private LinearLayout mLlMiddleContent;
    private ImageView ctvGood;
    private ImageView ctvMiddle;
    private ImageView ctvBad;
    private TextView tvCommentTips;
    private boolean mDialogFlag;
    private Callback mCallback;
    private TextView tvGood;
    private TextView tvMiddle;
    private TextView tvBad;
    private TextView tvGoodRight;
    private TextView tvMiddleRight;
    private TextView tvBadRight;
    private CommentTips mCommentTips;
    private ImageView ivGood,ivMiddle,ivBad;
    private LinearLayout llGoodContent;

    /**
     * Score entries from the init response. Scores 1, 3 and 5 decide which options stay visible,
     * and a single entry also forces the selection.
     */
    private List<CommentOtherInfo> commentOtherInfos;


    public TagTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_tag_type_select, this);
        mLlBadContent = (LinearLayout) findViewById(R.id.ll_bad_content);
        mLlMiddleContent = (LinearLayout) findViewById(R.id.ll_middle_content);
        llGoodContent=(LinearLayout)findViewById(R.id.ll_good_content);
        ctvGood = (ImageView) findViewById(R.id.ctv_good);
        ctvMiddle = (ImageView) findViewById(R.id.ctv_middle);
        ctvBad = (ImageView) findViewById(R.id.ctv_bad);
        ivGood = (ImageView) findViewById(R.id.iv_good);
        ivMiddle = (ImageView) findViewById(R.id.iv_middle);
        ivBad = (ImageView) findViewById(R.id.iv_bad);
        tvGood = (TextView) findViewById(R.id.tv_ctv_good);
        tvMiddle = (TextView) findViewById(R.id.tv_ctv_middle);
        tvBad = (TextView) findViewById(R.id.tv_ctv_bad);
        tvGoodRight = (TextView) findViewById(R.id.tv_ctv_good_right);
        tvMiddleRight = (TextView) findViewById(R.id.tv_ctv_middle_right);
        tvBadRight = (TextView) findViewById(R.id.tv_ctv_bad_right);
        tvCommentTips = (TextView) findViewById(R.id.tv_comment_tips);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTypeLayout);
        try {
            mDialogFlag = ta.getBoolean(R.styleable.TagTypeLayout_isDialog, false);
        } finally {
            ta.recycle();
        }
        // Dialog mode only; without the flag the inflated sizes, margins and lower labels are left
        // untouched.
        if (mDialogFlag) {
            LayoutParams badLp = (LayoutParams) mLlBadContent.getLayoutParams();
            LayoutParams middleLp = (LayoutParams) mLlMiddleContent.getLayoutParams();
            ViewGroup.LayoutParams ctvGoodLp = ctvGood.getLayoutParams();
            ViewGroup.LayoutParams ctvMiddleLp = ctvMiddle.getLayoutParams();
            ViewGroup.LayoutParams ctvBadLp = ctvBad.getLayoutParams();
            ViewGroup.LayoutParams commentLp = tvCommentTips.getLayoutParams();
            // Icons become 28dp square and the tip text 230dp wide. The bad and middle containers
            // get a 24dp right margin to space the row.
            int selectIconPx = DisplayUtils.dip2px(context, 28);
            commentLp.width = DisplayUtils.dip2px(context, 230);
            tvCommentTips.setLayoutParams(commentLp);
            ctvBadLp.height = selectIconPx;
            ctvBadLp.width = selectIconPx;
            ctvBad.setLayoutParams(ctvBadLp);
            ctvMiddleLp.height = selectIconPx;
            ctvMiddleLp.width = selectIconPx;
            ctvMiddle.setLayoutParams(ctvMiddleLp);
            ctvGoodLp.height = selectIconPx;
            ctvGoodLp.width = selectIconPx;
            ctvGood.setLayoutParams(ctvGoodLp);
            badLp.setMargins(0, 0, DisplayUtils.dip2px(context, 24), 0);
            middleLp.setMargins(0, 0, DisplayUtils.dip2px(context, 24), 0);
            mLlBadContent.setLayoutParams(badLp);
            mLlMiddleContent.setLayoutParams(middleLp);
            // From here on the dialog styling in setSelection writes only the right-side labels,
            // which are the visible ones in this mode.
            tvGoodRight.setVisibility(VISIBLE);
            tvMiddleRight.setVisibility(VISIBLE);
            tvBadRight.setVisibility(VISIBLE);
            tvGood.setVisibility(GONE);
            tvMiddle.setVisibility(GONE);
            tvBad.setVisibility(GONE);
        }
        ctvGood.setOnClickListener(this);
        ctvMiddle.setOnClickListener(this);
        ctvBad.setOnClickListener(this);

    }


    /**
     * Runs only for a non-empty list: hides all three options, then reveals each whose score
     * appears. Example: scores [5, 1] show good and bad and hide middle. Null entries and other
     * scores are ignored. A null or empty list leaves visibility as it was.
     */
    private void  setTagDisplay(){
        if (commentOtherInfos!=null && !commentOtherInfos.isEmpty()) {
            llGoodContent.setVisibility(GONE);
            mLlMiddleContent.setVisibility(GONE);
            mLlBadContent.setVisibility(GONE);
            for (CommentOtherInfo commentOtherInfo : commentOtherInfos) {
                if (commentOtherInfo==null)
                    continue;
                if (commentOtherInfo.score==1){ //差评
                    mLlBadContent.setVisibility(VISIBLE);
                }else if (commentOtherInfo.score==3){//中评
                    mLlMiddleContent.setVisibility(VISIBLE);
                }else if (commentOtherInfo.score==5){//好评
                    llGoodContent.setVisibility(VISIBLE);
                }

            }
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Only stored; the tips appear on the next setSelection.
     */
    public void setCommentTips(CommentTips commentTips) {
        mCommentTips = commentTips;
    }


    /**
     * A null response is ignored and the previous infos kept. A response whose list is null or
     * empty replaces the infos but changes no visibility.
     */
    public  void setCommentOtherInfos(CommentInitResp commentInitResp){
        if(commentInitResp!=null){
            this.commentOtherInfos=commentInitResp.commentOtherInfos;
            setTagDisplay();
        }
    }

    /**
     * Index 2 selects bad, 1 middle, and anything else good. When the server list holds exactly
     * one score, that option wins regardless of i. Example: with only score 3, clicking good still
     * selects middle and reports 1.
     */
    public void setSelection(int i) {
        //只有一个评论的直接选上
        int selectOnlyCheck = selectOnlyCheck();
        if(-1!=selectOnlyCheck){
            i = selectOnlyCheck;
        }

        // Each branch sets the selected state of all three icons and bolds the chosen label in its
        // colour while greying the others. It uses the right-side labels in dialog mode and the
        // lower ones otherwise, matching the visibility set in the constructor.
        switch (i) {
            case 2:
                ctvGood.setSelected(false);
                ctvMiddle.setSelected(false);
                ctvBad.setSelected(true);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#999999"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT);
                    tvMiddleRight.setTextColor(Color.parseColor("#999999"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT);
                    tvBadRight.setTextColor(Color.parseColor("#757275"));
                    tvBadRight.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvGood.setTextColor(Color.parseColor("#999999"));
                    tvGood.setTypeface(Typeface.DEFAULT);
                    tvMiddle.setTextColor(Color.parseColor("#999999"));
                    tvMiddle.setTypeface(Typeface.DEFAULT);
                    tvBad.setTextColor(Color.parseColor("#757275"));
                    tvBad.setTypeface(Typeface.DEFAULT_BOLD);
                }
                // The tip is shown only when text exists for this level. The chosen level's
                // ivBad/ivMiddle/ivGood indicator is made visible and the other two INVISIBLE, so
                // they keep their space. Without text all indicators and the tip are GONE.
                if (mCommentTips!=null&&!TextUtils.isEmpty(mCommentTips.bad)){
                    ivGood.setVisibility(INVISIBLE);
                    ivMiddle.setVisibility(INVISIBLE);
                    ivBad.setVisibility(VISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_bad);
                    tvCommentTips.setTextColor(Color.parseColor("#757275"));
                    tvCommentTips.setText(mCommentTips.bad);
                }else {
                    ivGood.setVisibility(GONE);
                    ivMiddle.setVisibility(GONE);
                    ivBad.setVisibility(GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
            case 1:
                ctvGood.setSelected(false);
                ctvMiddle.setSelected(true);
                ctvBad.setSelected(false);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#999999"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT);
                    tvMiddleRight.setTextColor(Color.parseColor("#FFB10A"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT_BOLD);
                    tvBadRight.setTextColor(Color.parseColor("#999999"));
                    tvBadRight.setTypeface(Typeface.DEFAULT);
                } else {
                    tvGood.setTextColor(Color.parseColor("#999999"));
                    tvGood.setTypeface(Typeface.DEFAULT);
                    tvMiddle.setTextColor(Color.parseColor("#FFB10A"));
                    tvMiddle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvBad.setTextColor(Color.parseColor("#999999"));
                    tvBad.setTypeface(Typeface.DEFAULT);
                }
                // Same tip rule as the bad branch, using the middle text, background and colour.
                if (mCommentTips!=null&&!TextUtils.isEmpty(mCommentTips.middle)){
                    ivGood.setVisibility(INVISIBLE);
                    ivMiddle.setVisibility(VISIBLE);
                    ivBad.setVisibility(INVISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_middle);
                    tvCommentTips.setTextColor(Color.parseColor("#FFB10A"));
                    tvCommentTips.setText(mCommentTips.middle);
                }else {
                    ivGood.setVisibility(GONE);
                    ivMiddle.setVisibility(GONE);
                    ivBad.setVisibility(GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
            // Also reached by any index other than 1 or 2, including negatives.
            default:
                ctvGood.setSelected(true);
                ctvMiddle.setSelected(false);
                ctvBad.setSelected(false);
                if (mDialogFlag) {
                    tvGoodRight.setTextColor(Color.parseColor("#FF783E"));
                    tvGoodRight.setTypeface(Typeface.DEFAULT_BOLD);
                    tvMiddleRight.setTextColor(Color.parseColor("#999999"));
                    tvMiddleRight.setTypeface(Typeface.DEFAULT);
                    tvBadRight.setTextColor(Color.parseColor("#999999"));
                    tvBadRight.setTypeface(Typeface.DEFAULT);
                } else {
                    tvGood.setTextColor(Color.parseColor("#FF783E"));
                    tvGood.setTypeface(Typeface.DEFAULT_BOLD);
                    tvMiddle.setTextColor(Color.parseColor("#999999"));
                    tvMiddle.setTypeface(Typeface.DEFAULT);
                    tvBad.setTextColor(Color.parseColor("#999999"));
                    tvBad.setTypeface(Typeface.DEFAULT);
                }
                // Same tip rule, using the good text; the tip colour differs from the label colour
                // set above.
                if (mCommentTips!=null&&!TextUtils.isEmpty(mCommentTips.good)){
                    ivGood.setVisibility(VISIBLE);
                    ivMiddle.setVisibility(INVISIBLE);
                    ivBad.setVisibility(INVISIBLE);
                    tvCommentTips.setVisibility(VISIBLE);
                    tvCommentTips.setBackgroundResource(R.drawable.bg_comment_good);
                    tvCommentTips.setTextColor(Color.parseColor("#FF5B00"));
                    tvCommentTips.setText(mCommentTips.good);
                }else {
                    ivGood.setVisibility(GONE);
                    ivMiddle.setVisibility(GONE);
                    ivBad.setVisibility(GONE);
                    tvCommentTips.setVisibility(GONE);
                }
                break;
        }
        // The callback receives the index actually applied, which can differ from the requested
        // one after the single-score override.
        mCallback.onSelect(i);
    }


    /**
     * Returns 2, 1 or 0 when the list holds exactly one entry with score 1, 3 or 5. It returns -1
     * for zero or several entries or any other score. For a lone bad option it also clears the bad
     * container's margins on every call, so it sits flush without the dialog spacing.
     */
    private int selectOnlyCheck(){
        int index=-1;
        if(commentOtherInfos!=null && commentOtherInfos.size()==1){
            CommentOtherInfo commentOtherInfo = commentOtherInfos.get(0);
            if(commentOtherInfo.score==1){// 差评
                index=2;
                LayoutParams badLp = (LayoutParams) mLlBadContent.getLayoutParams();
                badLp.setMargins(0, 0, 0, 0);
                mLlBadContent.setLayoutParams(badLp);
            }else if(commentOtherInfo.score==3){//中评
                index=1;
            }else if(commentOtherInfo.score==5){//好评
                index=0;
            }
        }
        return index;
    }

    /**
     * Maps the clicked icon's id to its index. Clicks from other views do nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ctv_good) {
            setSelection(0);

        } else if (i == R.id.ctv_middle) {
            setSelection(1);

        } else if (i == R.id.ctv_bad) {
            setSelection(2);

        }
    }

    /**
     * Called after the view has been restyled, with the final index 0, 1 or 2.
     */
    public interface Callback {

        void onSelect(int i);
    }
}
