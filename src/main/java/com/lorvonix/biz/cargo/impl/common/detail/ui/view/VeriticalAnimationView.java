/*
 * Rotates a list of styled single-line texts vertically, one at a time, like a ticker. Two stacked
 * TextViews take turns: firstView holds the shown text and secView the next one. Both slide up by
 * one row and fade, and when the slide ends resetTextView puts the new current text back into
 * firstView at its rest position. changeText reschedules itself with postDelayed, so after
 * startAnimation the cycle repeats while there are at least two texts. Clicks on the visible row
 * report the index of the text it shows.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class VeriticalAnimationView extends LinearLayout implements View.OnClickListener {

    /**
     * Texts in display order; addText only appends, so texts are meant to be added before
     * startAnimation.
     */
    private List<Text> textList = new ArrayList<>();
    private boolean isStart = false;
    /**
     * Seconds each text stays still between slides; changeText multiplies it by 1000.
     */
    private int holdTime = 3;
    /**
     * Slide and fade length in milliseconds, also added to the reschedule delay.
     */
    private int animTime = 500;
    /**
     * Index into textList of the text currently held by firstView.
     */
    private int displayIndex = 0;
    private TextView firstView = null;
    private TextView secView = null;

    /**
     * Height of each row and also the distance each slide moves.
     */
    private int textHeight = ConvertUtil.dp2px(15);

    private OnItemClickListener onItemClickListener;

    public VeriticalAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public VeriticalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        firstView = new TextView(context);
        secView = new TextView(context);
        firstView.setMaxLines(1);
        secView.setMaxLines(1);
        // Only firstView listens for clicks, and after each reset it holds the current text.
        firstView.setOnClickListener(this);
        LinearLayout.LayoutParams box1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, textHeight);
        LinearLayout.LayoutParams box2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, textHeight);
        addView(firstView, box1);
        addView(secView, box2);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void addText(Text text) {
        textList.add(text);
    }

    public boolean isStart() {
        return isStart;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public void startAnimation() {
        // Once started, later calls return here, which keeps two reschedule chains from running at
        // once.
        if (isStart) {
            return;
        }
        isStart = true;
        // resetTextView reads textList at displayIndex, so it needs at least one text.
        if (textList.size() > 0) {
            resetTextView();
        }

        changeText();
    }

    public void changeText() {
        if (textList.isEmpty()) {
            return;
        }
        // A single text is shown without motion and nothing is rescheduled.
        if (textList.size() <= 1) {
            textViewAddContext(firstView, textList.get(0));
            firstView.setTag(0);
            secView.setText("");
            return;
        }
        int nextIndex = displayIndex + 1;
        // Wraps around: with three texts and displayIndex 2, the next index is 0.
        if (nextIndex >= textList.size()) {
            nextIndex = 0;
        }
        final Text text = textList.get(nextIndex);
        textViewAddContext(secView, text);
        startOutAnim(firstView);
        startInAnim(secView);
        // Updated before the slide finishes, so the reset at the end of startInAnim loads the new
        // text into firstView.
        displayIndex = nextIndex;
        // With the default holdTime of 3, the next change runs 3 * 1000 + 500 = 3500 ms later,
        // leaving 3000 ms of rest after each 500 ms slide.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                changeText();
            }
        }, holdTime * 1000 + animTime);
    }

    private void startOutAnim(View targetView) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1, 0);
        animator.setDuration(animTime);
        animator.start();

        float currentTrans = targetView.getTranslationY();
        // Moves up by one row from wherever the view currently sits.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(targetView, "translationY", currentTrans, currentTrans - textHeight);
        transAnimator.setDuration(animTime);
        transAnimator.start();

        animator.start();
        transAnimator.start();
    }

    private void startInAnim(View targetView) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0, 1);
        animator.setDuration(animTime);
        animator.start();

        float currentTrans = targetView.getTranslationY();
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(targetView, "translationY", currentTrans, currentTrans - textHeight);
        transAnimator.setDuration(animTime);
        transAnimator.start();

        animator.start();
        transAnimator.start();
        // When the incoming slide ends the rows are reset, so translations do not build up from
        // one cycle to the next.
        transAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetTextView();
            }
        });
    }


    private void resetTextView() {
        textViewAddContext(firstView, textList.get(displayIndex));
        // Both rows rest 7 dp down; firstView stays visible and secView transparent until the next
        // slide.
        firstView.setAlpha(1);
        firstView.setTranslationY(ConvertUtil.dp2px(7));
        // This tag is the index that onClick reports.
        firstView.setTag(displayIndex);
        secView.setAlpha(0);
        secView.setTranslationY(ConvertUtil.dp2px(7));
    }

    public void textViewAddContext(TextView textView, Text text) {
        if (text == null) {
            return;
        }
        // The text is parsed as HTML; null or empty text gives an empty line.
        CharSequence spanned = TextUtils.isEmpty(text.text) ? "" : Html.fromHtml(text.text);
        textView.setText(spanned);
        try {
            // If the colour cannot be parsed, the exception also skips setTextSize, so the view
            // keeps its previous colour and size.
            textView.setTextColor(Color.parseColor(text.color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text.size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // A view without an Integer tag, such as before the first reset, reports nothing.
        if (object != null && object instanceof Integer) {
            Integer index = (Integer) object;
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(index == null ? 0 : index);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void itemClick(int index);
    }

    /**
     * One rotating entry: HTML text, a colour string for Color.parseColor, and a size in dip.
     */
    public static class Text {
        public String text;
        public String color;
        public int size;

        public Text(String text, String color, int size) {
            this.text = text;
            this.color = color;
            this.size = size;
        }
    }

}
