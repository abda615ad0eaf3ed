/*
 * Shows up to four single-line HTML strings from a list in a vertical stack and, every two
 * seconds, scrolls them up by one item. On each scroll the top row fades and shrinks away, the
 * rows below move into the slot above while taking on that slot's alpha and text size, and a
 * hidden fourth row fades in. setData builds the rows from index 0 and starts a repeating task on
 * a shared scheduled executor. Each tick posts refreshData to the main thread, which animates the
 * current rows and advances currentIndex. When the animations end, initLoopView rebuilds the
 * children from the new currentIndex, so fresh views at rest replace the shifted ones. Attaching
 * and detaching the view resumes or cancels the schedule, and currentIndex is kept across both.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.thread.ExecutorUtils;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 浮动三行无缝循环滚动
 */

public class LoopFloatingView extends LinearLayout {

    public final static String TAG = "LoopFloatingView";

    /**
     * Rows from top to bottom are textView0 to textView3; each field refers to the child that
     * initLoopView last created for that slot.
     */
    private TextView textView1, textView2, textView3, textView0;

    private List<String> data;

    /**
     * Index in data of the item in the top row; refreshData advances it once per tick, and the
     * animation end listeners read it after that increment.
     */
    private int currentIndex;

    /**
     * Set once the loop is scheduled, so later setData calls return early and do not create another
     * schedule.
     */
    private boolean hasRun;

    /**
     * Handle to the repeating schedule; volatile because the executor thread reads it to cancel
     * itself, while the main thread sets and clears it on attach and detach.
     */
    private volatile Future<?> loopFuture;

    /**
     * Animation length in milliseconds for every row, well under the two-second tick, so one
     * scroll ends before the next one starts.
     */
    private final int DURATION = 600;

    /**
     * Main-thread handler; the scheduled task runs on an executor thread and posts each refresh
     * here, because views are only changed on the UI thread.
     */
    private Handler handler;

    private Context context;

    /**
     * Sizes are in sp, the default unit of TextView.setTextSize: rows 2 and 3 use largerTextSize
     * 14, and rows 0 and 1 use textSize 12.
     */
    private int largerTextSize;

    private int textSize;


    public LoopFloatingView(Context context) {
        this(context, null);
    }

    public LoopFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230867);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        //设置列表动画
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
        animation.setDuration(500);
        // When the layout animation runs, each child scales in from zero over 500 ms, and each
        // starts 10% of that duration, 50 ms, after the one before.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        setLayoutAnimation(controller);
        hasRun = false;
        initData();
        AppMethodBeat.o(230867);
    }

    void initData() {
        AppMethodBeat.i(230868);
        handler = new Handler(Looper.getMainLooper());
        largerTextSize = 14;
        textSize = 12;
        AppMethodBeat.o(230868);
    }

    /**
     * 初始化
     *
     * @param firstIndex 第一行对应的数据下标
     */
    private void initLoopView(int firstIndex) {
        AppMethodBeat.i(230869);
        // Adds one row per available item from firstIndex onward, at most four, and stops at the
        // first slot the list cannot fill; with five items and firstIndex 3, only rows 0 and 1 are
        // built, from items 3 and 4.
        removeAllViews();
        try {

            if (firstIndex < data.size()) {
                // Rows 0 and 1 are short, faded rows 20 dp high; rows 2 and 3 have full opacity
                // and larger text and are 23 dp high, and row 3 starts transparent so
                // renderTextView3 can fade it in.
                textView0 = addTextView(data.get(firstIndex), 0.3f, textSize, 8, true);
            } else {
                AppMethodBeat.o(230869);
                return;
            }
            if (firstIndex < data.size() - 1) {
                textView1 = addTextView(data.get(firstIndex + 1), 0.55f, textSize, 8, true);
            } else {
                AppMethodBeat.o(230869);
                return;
            }

            if (firstIndex < data.size() - 2) {
                textView2 = addTextView(data.get(firstIndex + 2), 1f, largerTextSize, 8, false);
            } else {
                AppMethodBeat.o(230869);
                return;
            }

            if (firstIndex < data.size() - 3) {
                textView3 = addTextView(data.get(firstIndex + 3), 1f, largerTextSize, 8, false);
                textView3.setAlpha(0f);
            } else {
                AppMethodBeat.o(230869);
                return;
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(230869);
    }

    /**
     * Only the first call has any effect: once startLoop has set hasRun, later lists are ignored,
     * even after the loop has finished; the list is kept as given, not copied.
     */
    public void setData(List<String> data) {
        AppMethodBeat.i(230870);
        if (hasRun) {
            AppMethodBeat.o(230870);
            return;
        }

        this.data = data;
        initLoopView(0);
        startLoop();
        AppMethodBeat.o(230870);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        AppMethodBeat.i(230871);
        // Both render calls only start animations, so the increment below happens before any
        // animation ends, and the end listeners rebuild the rows from the new index;
        // renderTextView1 also starts the animations of rows 2 and 3 in turn.
        renderTextView0();
        renderTextView1();
        currentIndex++;
        AppMethodBeat.o(230871);
    }

    /**
     * Moves row 1 up into the top slot and fades it to the top row's 0.3 alpha, then starts row 2.
     * When no item follows currentIndex, this row is skipped, and so are rows 2 and 3.
     */
    private void renderTextView1() {
        AppMethodBeat.i(230872);
        if (textView1 != null && currentIndex + 1 < data.size()) {
            textView1.setText(Html.fromHtml(data.get(currentIndex + 1)));
            textView1.setTextSize(textSize);
            // 28 dp is the top row's 20 dp height plus this row's 8 dp top margin, so the row ends
            // exactly where row 0 started: its top moves from 36 dp to 8 dp.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView1, TRANSLATION_Y, -DensityUtil.dip2px(context, 28));
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView1, ALPHA, 0.3f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DURATION);
            animatorSet.playTogether(translateAnimator, alphaAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    AppMethodBeat.i(230859);
                    // True when the tick started at size - 2, so rows 2 and 3 did not animate. The
                    // rebuild shows only the last item and adds three invisible blank rows so that
                    // four children remain; with five items this runs when currentIndex becomes 4.
                    if (currentIndex == data.size() - 1) {
                        initLoopView(currentIndex);
                        addTextView("", 0f, textSize, 8, true);
                        addTextView("", 0f, largerTextSize, 8, false);
                        addTextView("", 0f, largerTextSize, 8, false);
                    }

                    AppMethodBeat.o(230859);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            renderTextView2();
        }
        AppMethodBeat.o(230872);
    }

    private void renderTextView2() {
        AppMethodBeat.i(230873);
        if (textView2 != null && currentIndex + 2 < data.size()) {
            textView2.setText(Html.fromHtml(data.get(currentIndex + 2)));

            // Row 2 moves 28 dp into row 1's slot (row 1's 20 dp height plus the 8 dp margin),
            // fades to 0.55 and shrinks its text from 14 to 12, so it ends looking like row 1.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView2, TRANSLATION_Y, -DensityUtil.dip2px(context, 28));
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView2, ALPHA, 0.55f);
            ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(largerTextSize, textSize);
            textSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AppMethodBeat.i(230860);
                    Float textSize = (Float) animation.getAnimatedValue();
                    textView2.setTextSize(textSize);
                    AppMethodBeat.o(230860);
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DURATION);
            animatorSet.playTogether(translateAnimator, alphaAnimator, textSizeAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    AppMethodBeat.i(230861);
                    // True when the tick started at size - 3, so row 3 did not animate. This
                    // rebuilds rows 0 and 1 from the last two items and pads them with two
                    // invisible rows; with five items this runs when currentIndex becomes 3.
                    if (currentIndex == data.size() - 2) {
                        initLoopView(currentIndex);
                        addTextView("", 0f, largerTextSize, 8, false);
                        addTextView("", 0f, largerTextSize, 8, false);
                    }
                    AppMethodBeat.o(230861);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            renderTextView3();
        }
        AppMethodBeat.o(230873);
    }

    private void renderTextView3() {
        AppMethodBeat.i(230874);
        if (textView3 != null && currentIndex + 3 < data.size()) {
            // 31 dp is row 2's 23 dp height plus the 8 dp margin, which is the distance to row 2's
            // slot, while the row fades in from 0 to 1.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView3, TRANSLATION_Y, -DensityUtil.dip2px(context, 31));
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView3, ALPHA, 0, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DURATION);
            animatorSet.playTogether(translateAnimator, alphaAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    AppMethodBeat.i(230862);
                    // After a full four-row scroll, this always rebuilds from the new index; when
                    // only three items remain, one invisible blank row is added. With five items,
                    // the tick at index 1 ends here with currentIndex 2, showing items 2 to 4 and
                    // one blank.
                    initLoopView(currentIndex);
                    if (currentIndex == data.size() - 3) {
                        addTextView("", 0f, largerTextSize, 8, false);
                    }
                    AppMethodBeat.o(230862);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        AppMethodBeat.o(230874);
    }

    /**
     * Slides the top row out: up 28 dp, from 0.3 alpha to transparent and from text size 12 to 0,
     * then removes all children when done. It runs on every tick whatever the index, so on the
     * tick that starts at the last item it is the only animation, and it leaves the view empty.
     */
    private void renderTextView0() {
        AppMethodBeat.i(230875);
        if (textView0 != null) {
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView0, TRANSLATION_Y, -DensityUtil.dip2px(context, 28));
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView0, ALPHA, 0.3f, 0f);
            ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(textSize, 0f);
            textSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AppMethodBeat.i(230863);
                    Float textSize = (Float) animation.getAnimatedValue();
                    textView0.setTextSize(textSize);
                    AppMethodBeat.o(230863);
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DURATION);
            animatorSet.playTogether(translateAnimator, alphaAnimator, textSizeAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    AppMethodBeat.i(230864);
                    removeAllViews();
                    AppMethodBeat.o(230864);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        AppMethodBeat.o(230875);
    }

    /**
     * 开始滚动
     */
    private void startLoop() {
        AppMethodBeat.i(230876);
        // Set before scheduling, so setData ignores later lists and onAttachedToWindow knows the
        // loop may be resumed.
        hasRun = true;
        // Ticks every 2 s after a 2 s delay. Once currentIndex reaches data.size() the schedule is
        // cancelled, so refreshData stops running and the last state stays on screen.
        loopFuture = ExecutorUtils.scheduledThreadExecutor().scheduleAtFixedRate(new Action() {
            @Override
            public void action() {
                AppMethodBeat.i(230866);
                if (data != null && currentIndex < data.size()) {
                    // The tick only posts refreshData because views change on the main thread; a
                    // refresh that is already posted still runs after the schedule is cancelled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(230865);
                            refreshData();
                            AppMethodBeat.o(230865);
                        }
                    });
                } else {
                    // Copies the volatile field once so that the same handle is checked and
                    // cancelled; false lets the current run finish rather than interrupting it.
                    Future<?> future = loopFuture;
                    if (future != null) {
                        future.cancel(false);
                    }
                    AppMethodBeat.o(230866);
                    return;
                }
                AppMethodBeat.o(230866);
            }
        }, 2, 2, TimeUnit.SECONDS);
        AppMethodBeat.o(230876);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a loop that setData started and onDetachedFromWindow cancelled, with items
        // left to show; the new schedule continues from the kept currentIndex after another
        // two-second delay.
        if (hasRun && loopFuture == null && data != null && currentIndex < data.size()) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Future<?> future = loopFuture;
        if (future != null) {
            future.cancel(false);
            // Cleared so that onAttachedToWindow can tell the loop was stopped and schedule a new
            // one.
            loopFuture = null;
        }
    }

    /**
     * Appends one row as the last child: black single-line text parsed as HTML and ended with an
     * ellipsis, 6 dp side padding, and a top margin of topMargin dp. Its height is 20 dp when
     * isTextView1 is true and 23 dp otherwise; height plus margin gives the 28 and 31 dp steps
     * used by the render methods.
     */
    private TextView addTextView(String data, float alpha, int textSize, int topMargin, boolean isTextView1) {
        AppMethodBeat.i(230877);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setBackground(context.getResources().getDrawable(R.drawable.loop_floating_bg));
        textView.setPadding(DensityUtil.dip2px(context,6), DensityUtil.dip2px(context,0),
                DensityUtil.dip2px(context,6), DensityUtil.dip2px(context,0));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                isTextView1 ? DensityUtil.dip2px(context,20) : DensityUtil.dip2px(context,23));
        params.setMargins(0, DensityUtil.dip2px(context,topMargin), 0, 0);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setAlpha(alpha);
        textView.setTextSize(textSize);
        textView.setText(Html.fromHtml(data));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView);
        AppMethodBeat.o(230877);
        return textView;
    }
}
