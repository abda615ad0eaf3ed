/*
 * A step progress bar: a StepsViewIndicator draws markers joined by lines, and a row of labels
 * shows each step's name, with every step up to the current position in bold and the completed
 * color. setStepViewTexts hands the step list to both parts and rebuilds the labels. Position,
 * colors and text size are read only when labels are rebuilt, so set them before setStepViewTexts
 * or call updateTextViews afterwards.
 */
package com.fentadex.ymm.widget.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.R;

import java.util.List;

public class StepView extends LinearLayout {

    private List<StepStateBean> mStepStateBeanList;
    private StepsViewIndicator mStepsViewIndicator;
    private TextView mTextView;
    private LinearLayout mTextContainer;

    /**
     * Index of the current step; labels at or before it count as completed.
     */
    private int currentPos = 0;

    /**
     * Field initializers run after the LinearLayout constructor, so getContext already returns the
     * context here.
     */
    private int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.text_fa871e);
    private int mComplectedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);

    /**
     * Label size in sp.
     */
    private int mTextSize = 14;

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(214221);
        init();
        AppMethodBeat.o(214221);
    }

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        AppMethodBeat.i(214222);
        // Inflates with this view as root, so the layout's children are attached directly to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_stepsview, this);
        mStepsViewIndicator = view.findViewById(R.id.steps_indicator);
        mTextContainer = view.findViewById(R.id.rl_text_container);
        AppMethodBeat.o(214222);
    }

    public void setStepViewTexts(List<StepStateBean> stepStateBeanList) {
        AppMethodBeat.i(214223);
        this.mStepStateBeanList = stepStateBeanList;
        // The indicator takes its step count from the list size and requests a new layout.
        mStepsViewIndicator.setStepNum(stepStateBeanList);
        updateTextViews();
        AppMethodBeat.o(214223);
    }

    public StepView setIconHeight(int indicatorHeight){
        AppMethodBeat.i(214224);
        mStepsViewIndicator.setIconHeight(indicatorHeight);
        AppMethodBeat.o(214224);
        return this;
    }

    public StepView setCurrentPos(int pos) {
        AppMethodBeat.i(214225);
        this.currentPos = pos;
        // Only stored; the indicator uses it on its next draw and labels change on the next
        // updateTextViews.
        this.mStepsViewIndicator.setmComplectingPosition(pos);
        AppMethodBeat.o(214225);
        return this;
    }


    public StepView setStepViewUnComplectedTextColor(int mUnComplectedTextColor) {
        this.mUnComplectedTextColor = mUnComplectedTextColor;
        return this;
    }

    public StepView setStepViewComplectedTextColor(int mComplectedTextColor) {
        this.mComplectedTextColor = mComplectedTextColor;
        return this;
    }


    public StepView setStepsViewIndicatorUnCompletedLineColor(int mUnCompletedLineColor) {
        AppMethodBeat.i(214226);
        this.mStepsViewIndicator.setUnCompletedLineColor(mUnCompletedLineColor);
        AppMethodBeat.o(214226);
        return this;
    }

    public StepView setStepsViewIndicatorCompletedLineColor(int mCompletedLineColor) {
        AppMethodBeat.i(214227);
        this.mStepsViewIndicator.setCompletedLineColor(mCompletedLineColor);
        AppMethodBeat.o(214227);
        return this;
    }

    public StepView setTextSize(int size) {
        // Zero or negative sizes are ignored and the previous size is kept.
        if (size > 0) {
            mTextSize = size;
        }
        return this;
    }

    public void updateTextViews() {
        AppMethodBeat.i(214228);
        if (mTextContainer != null) {
            // Labels are rebuilt from scratch, so repeated calls never duplicate them.
            mTextContainer.removeAllViews();
            if (mStepStateBeanList != null) {
                for (int i = 0; i < mStepStateBeanList.size(); i++) {
                    mTextView = new TextView(getContext());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                    mTextView.setText(mStepStateBeanList.get(i).getName());

                    // Zero width with weight 1 splits the row into equal cells, one per step, the
                    // same equal split the indicator uses for marker positions.
                    LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1f;
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setLayoutParams(layoutParams);
                    // Example: with currentPos 1 and four steps, labels 0 and 1 are bold in the
                    // completed color and labels 2 and 3 use the uncompleted color.
                    if (i <= currentPos) {
                        mTextView.setTypeface(null, Typeface.BOLD);
                        mTextView.setTextColor(mComplectedTextColor);
                    } else {
                        mTextView.setTextColor(mUnComplectedTextColor);
                    }

                    mTextContainer.addView(mTextView);
                }
            }
        }
        AppMethodBeat.o(214228);
    }

}
