/*
 * A bottom-anchored dialog that picks a start time and an end time using two SingleTimeStylePicker
 * instances. Both pickers share one DatePickerViewManager whose view sits in the container, and
 * two tabs with a sliding indicator choose which picker drives it. Callers chain setTabNames,
 * setDayCount and setInitTime, then call init(), and only then show() or showAtTab(). Picker
 * changes refresh their tab label. Submit runs the optional check listener, then passes both
 * current times to the pick listener and dismisses.
 */
package com.lorvonix.biz.order.impl.common.widget.datepicker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.util.client.AppClientUtil;

public class DoubleTimeStylePicker extends BaseDialog {

    private Activity mActivity;

    private View mMove;
    private TextView mLeftTab;
    private TextView mRightTab;
    private TextView mSubmit;
    private TextView mTip;
    private FrameLayout mContainer;

    private SingleTimeStylePicker mleftPicker;
    private SingleTimeStylePicker mRightPicker;
    private SingleTimeStylePicker.DatePickerViewManager mViewManager;


    private DouTimePickerListener mListener;
    private SelectedTimeCheckListener mCheckListener;

    /**
     * -1 means no tab is selected yet, so the first translateTab call never short-circuits. Valid
     * values afterwards are 0 (start) and 1 (end).
     */
    private int mSelectedTabIndex = -1;
    /**
     * Index 0 labels the start tab and index 1 the end tab. These names are used both in the tab
     * text and in the tip line.
     */
    private String[] mTabNames = new String[]{"开始时间", "结束时间"};
    /**
     * Day counts for the left and right pickers. They are read only in initView, so changing them
     * after init() has no effect.
     */
    private int[] mDays = new int[]{30, 30};

    private long mInitStartTime;
    private long mInitEndTime;

    /**
     * The array is stored as given, so it must hold at least two entries. getTabSpanableString and
     * setSelectedTab index it by tab 0 and 1.
     */
    public DoubleTimeStylePicker setTabNames(String[] tabNames) {
        mTabNames = tabNames;
        return this;
    }

    /**
     * Arrays whose length is not exactly 2 are ignored, and the current counts (default 30 and 30)
     * are kept.
     */
    public DoubleTimeStylePicker setDayCount(int[] days) {
        if (days.length != 2) {
            return this;
        }
        mDays = days;
        return this;
    }

    /**
     * Both values are consumed only when initView builds the pickers, so this must be called
     * before init().
     */
    public DoubleTimeStylePicker setInitTime(long startTime, long endTime) {
        mInitStartTime = startTime;
        mInitEndTime = endTime;
        return this;
    }

    /**
     * initView must run first, because bindView attaches listeners to the views and pickers it
     * creates.
     */
    public DoubleTimeStylePicker init() {
        initView();
        bindView();
        return this;
    }

    public DoubleTimeStylePicker(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            // requestFeature must precede setContentView, which is why the layout is inflated
            // inside this block after the window setup.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundResource(0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSStyle_Animation_Dialog);
            setContentView(R.layout.dialog_pick_start_end_times);
        }
        mMove = findViewById(R.id.move);
        mLeftTab = findViewById(R.id.leftTab);
        mRightTab = findViewById(R.id.rightTab);
        mTip = findViewById(R.id.tip);
        mSubmit = findViewById(R.id.submit);
        mSubmit.setTextColor(getContext().getResources().getColor(AppClientUtil.isYMMApp(getContext()) ? R.color.theme_color_new_design_ymm : R.color.theme_color_new_design_hcb));
        mContainer = findViewById(R.id.container);
        // The left picker is seeded from the start time and the first day count. The right one
        // uses the end time, the second count and an extra first item.
        mleftPicker = new SingleTimeStylePicker(mActivity)
                .setDayCount(mDays[0])
                .setInitTime(mInitStartTime)
                .init();
        mRightPicker = new SingleTimeStylePicker(mActivity)
                .setDayCount(mDays[1])
                .setInitTime(mInitEndTime)
                .setExtraFirstItem("时间不限")
                .init();
        // A single view manager is shared by both pickers. Only its center view is added to the
        // container, and showCurrTimePicker hands it to whichever picker is active.
        mViewManager = new SingleTimeStylePicker.DatePickerViewManager(mActivity);
        mContainer.addView(mViewManager.makeCenterView());

    }


    public void setPickListener(DouTimePickerListener listener) {
        mListener = listener;
    }

    public void setSelectedTimeCheckListener(SelectedTimeCheckListener listener) {
        mCheckListener = listener;
    }

    /**
     * With isInit true, the selected index is set at once and the indicator move is posted. The
     * dialog is shown after the selection is applied.
     */
    public void showAtTab(int index) {
        translateTab(index, true);
        super.show();
    }

    @Override
    public void show() {
        // A plain show() opens on the start tab.
        showAtTab(0);
    }

    /**
     * Relies on mSelectedTabIndex already being 0 or 1, since it indexes mTabNames for the tip.
     */
    private void setSelectedTab() {
        mLeftTab.setText(getTabSpanableString(0));
        mRightTab.setText(getTabSpanableString(1));
        mTip.setText("请选择" + mTabNames[mSelectedTabIndex]);
    }

    private void bindView() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckListener != null) {
                    // If the check rejects the pair, the click returns early: the dialog stays
                    // open and the pick listener is not called.
                    if (!mCheckListener.selectedIsOk(mleftPicker.getCurrSelectedTimeLong(), mRightPicker.getCurrSelectedTimeLong())) {
                        return;
                    }
                }

                if (mListener != null) {
                    mListener.onSelected(mleftPicker.getCurrSelectedTimeLong(), mRightPicker.getCurrSelectedTimeLong());
                }
                // This is reached only when there is no check listener or the check passed.
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLeftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translateTab(0, false);
            }
        });

        mRightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translateTab(1, false);
            }
        });

        // Keeps each tab label in step with its picker's current value, including the highlight
        // colour of the selected tab.
        mleftPicker.setItemSelectChangedListener(new SingleTimeStylePicker.ItemSelectedChangedListener() {
            @Override
            public void onChanged() {
                mLeftTab.setText(getTabSpanableString(0));
            }
        });

        mRightPicker.setItemSelectChangedListener(new SingleTimeStylePicker.ItemSelectedChangedListener() {
            @Override
            public void onChanged() {
                mRightTab.setText(getTabSpanableString(1));
            }
        });


    }

    /**
     * Builds "name\ncontent" and spans only the content part, starting at all.length() -
     * content.length(). For example, a 4-char name plus newline plus a 5-char content gives length
     * 10, so the spans cover 5 to 10. That part is scaled 1.3x and coloured with the theme colour
     * if the tab is selected, otherwise grey.
     */
    private SpannableString getTabSpanableString(int tab) {
        String content = getTabContent(tab);
        String all = mTabNames[tab] + "\n" + content;
        SpannableString spannableString = new SpannableString(all);
        spannableString.setSpan(new RelativeSizeSpan(1.3f),
                all.length() - content.length(),
                all.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new ForegroundColorSpan(tab == mSelectedTabIndex ? Color.parseColor(AppClientUtil.isYMMApp(getContext()) ? "#FF5E00" : "#4FA0FB") : Color.parseColor("#cccccc")),
                all.length() - content.length(),
                all.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }


    private String getTabContent(int index) {
        if (index == 0) {
            return mleftPicker.getCurrSelectedTimeStr();
        }
        return mRightPicker.getCurrSelectedTimeStr();
    }

    // On init the selection is applied at once; on a tab click it is applied after the indicator animation ends.
    private void translateTab(int index, boolean isInit) {
        // Re-selecting the current tab does nothing.
        if (mSelectedTabIndex == index) {
            return;
        } else {
            if (isInit) {
                // Posting defers the move until the container is laid out, so getWidth returns
                // measured sizes instead of 0.
                mContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tab 0 sits at 0 and tab 1 at containerWidth - leftTabWidth. For example,
                        // with a 1080 container and a 540 tab, selecting tab 1 animates from 0 to
                        // 540.
                        moveTab(index == 0 ? mContainer.getWidth() - mLeftTab.getWidth() : 0,
                                index != 0 ? mContainer.getWidth() - mLeftTab.getWidth() : 0,
                                null);
                    }
                });
                mSelectedTabIndex = index;
                showCurrTimePicker();
            } else {
                // On a click, the index and the visible picker change only in the end callback, so
                // the labels update once the indicator arrives.
                moveTab(index == 0 ? mContainer.getWidth() - mLeftTab.getWidth() : 0,
                        index != 0 ? mContainer.getWidth() - mLeftTab.getWidth() : 0,
                        new Runnable() {
                            @Override
                            public void run() {
                                mSelectedTabIndex = index;
                                showCurrTimePicker();
                            }
                        });
            }
        }


    }

    /**
     * Slides the indicator along translationX with an ease-in-out curve. The optional callback
     * runs from onAnimationEnd.
     */
    private void moveTab(int from, int to, final Runnable callBack) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mMove, "translationX", from, to);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callBack != null) {
                    callBack.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Labels and tip are refreshed first, then the shared view manager is given to the picker for
     * the selected tab.
     */
    private void showCurrTimePicker() {
        setSelectedTab();
        if (mSelectedTabIndex == 0) {
            mleftPicker.setTimeViewManger(mViewManager);
        } else {
            mRightPicker.setTimeViewManger(mViewManager);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Tab widths are known once the window has focus, so the indicator is sized to match the
        // left tab here.
        mMove.getLayoutParams().width = mLeftTab.getWidth();
    }

    /**
     * Receives the left and right pickers' getCurrSelectedTimeLong values on submit.
     */
    public interface DouTimePickerListener {
        void onSelected(long startTime, long endTime);
    }

    /**
     * Returning false keeps the dialog open and suppresses onSelected.
     */
    public interface SelectedTimeCheckListener {
        boolean selectedIsOk(long startTime, long endTime);
    }
}
