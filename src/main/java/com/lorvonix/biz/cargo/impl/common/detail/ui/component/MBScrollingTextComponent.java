/*
 * Shows a vertically animating list of text items from the bound bean, and opens a single-button
 * dialog when an item that carries dialog data is tapped. bindData fills and starts the animation
 * view only while it is not already running, but it reapplies the background colour on every bind.
 * showDialog builds the dialog from the item's PreOrderDialog, with HTML content prepared by
 * getClickableHtml, title alignment from getGravity, and a touch handler that turns taps on links
 * into URL launches. Showing the dialog, tapping an item, tapping the button, cancelling and
 * clicking a link each enqueue a logger event.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBScrollingTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.VeriticalAnimationView;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutDialogHelp;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutXWAlertDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderExtra;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

public class MBScrollingTextComponent extends MBComponent<MBScrollingTextComponentBean> {

    private static final String TAG = "MBScrollingTextComponent";
    private MBScrollingTextComponentBean.Data realData = null;
    private VeriticalAnimationView veriticalAnimationView;
    /**
     * Holds the dialog from the latest showDialog call; the link touch handler reads this field,
     * not a captured local, and dismisses whatever dialog it holds at tap time.
     */
    private Dialog dialog;

    public MBScrollingTextComponent(Context context) {
        super(context);
    }

    public MBScrollingTextComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_scrolling_text;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222897);
        super.initView();
        // bindData uses this field without a null check, so initView must run before the first
        // bind.
        veriticalAnimationView = (VeriticalAnimationView) findViewById(R.id.horizontal_scroll_view);
        AppMethodBeat.o(222897);
    }

    public void bindData(MBScrollingTextComponentBean data) {
        AppMethodBeat.i(222898);
        super.bindData(data);
        // A null bean or null moduleData returns before any text is added and before the
        // background is rendered.
        if (data == null ||
                data.moduleData == null) {
            AppMethodBeat.o(222898);
            return;
        }
        this.realData = data.moduleData;
        // Texts are added and the animation started only while it is not running. For example, a
        // first bind with 3 items adds 3 texts and starts the view; a later bind while isStart()
        // is true adds nothing and only refreshes the background.
        if (!veriticalAnimationView.isStart()) {
            final MBScrollingTextComponentBean.Data shownData = data.moduleData;
            // textList must be non-null here; each entry becomes one Text with its content, its
            // colour and the constant 11 as the third argument.
            for (MBScrollingTextComponentBean.ScrollTextBean scrollTextBean : data.moduleData.textList) {
                VeriticalAnimationView.Text text = new VeriticalAnimationView.Text(scrollTextBean.content,
                        scrollTextBean.textColor, 11);
                veriticalAnimationView.addText(text);
            }
            // The hold time is set before startAnimation so the first item already uses it.
            veriticalAnimationView.setHoldTime(data.moduleData.textShowTime);
            veriticalAnimationView.startAnimation();
            veriticalAnimationView.setOnItemClickListener(new VeriticalAnimationView.OnItemClickListener() {
                @Override
                public void itemClick(int index) {
                    AppMethodBeat.i(222892);
                    // The index is looked up in the list whose texts were added to the view, so a
                    // later bind does not change which item a tap opens.
                    if (index < shownData.textList.size()) {
                        MBScrollingTextComponentBean.ScrollTextBean dataBean = shownData.textList.get(index);
                        if (dataBean != null && dataBean.dialog != null) {
                            MBScrollingTextComponent.this.showDialog(dataBean.dialog);
                        }
                    }
                    // This event is logged on every tap, including taps whose item has no dialog.
                    getLogger().elementId("weixianwuliaojie_click").tap().enqueue();
                    AppMethodBeat.o(222892);
                }
            });
        }
        // Runs on every non-null bind, so a new backcolor takes effect even while the animation
        // keeps its old texts.
        renderBackGroud(data.moduleData);
        AppMethodBeat.o(222898);
    }

    private void showDialog(PreOrderDialog dialogBean) {
        AppMethodBeat.i(222899);
        // Only the first button is used, so an empty button list returns before any dialog is
        // built or logged.
        if (!CollectionUtil.isNotEmpty(dialogBean.buttons) || dialogBean.buttons.size() < 1) {
            AppMethodBeat.o(222899);
            return;
        }
        // The title and button label go through RichTextUtil.rich, and the content goes through
        // getClickableHtml so its links keep their URLSpans. The button opens its url only when
        // the url is non-empty, and it logs a tap in either case.
        dialog = BuyoutDialogHelp.showSingleButtonDialog(getContext(),
                RichTextUtil.rich(dialogBean.title),
                getClickableHtml(dialogBean.content),
                getGravity(dialogBean.extras),
                RichTextUtil.rich(dialogBean.buttons.get(0).text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(222893);
                        if (!TextUtils.isEmpty(dialogBean.buttons.get(0).url)) {
                            IntentUtil.start(getContext(), dialogBean.buttons.get(0).url);
                        }
                        getLogger().elementId("weixianwuzhidao_click").tap().enqueue();
                        AppMethodBeat.o(222893);
                    }
                }, true);
        // The helper may return null; then nothing is shown or logged.
        if (dialog == null) {
            AppMethodBeat.o(222899);
            return;
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(222894);
                getLogger().elementId("weixianwutanchuang_close").tap().enqueue();
                AppMethodBeat.o(222894);
            }
        });

        // Only a BuyoutXWAlertDialog exposes its content view, so other dialog types are shown
        // without the custom link handling.
        if (dialog instanceof BuyoutXWAlertDialog) {
            TextView mContentTextview = ((BuyoutXWAlertDialog) dialog).getContentTextView();
            if (mContentTextview != null) {
                // The touch point is mapped to a character offset by removing the total padding,
                // adding the scroll offset, then asking the layout for the line and the offset.
                // Example: x=120 with left padding 20 and scrollX 0 gives x=100 within the text.
                mContentTextview.setMovementMethod(new LinkMovementMethod() {

                    @Override
                    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                                MotionEvent event) {
                        AppMethodBeat.i(222895);
                        int action = event.getAction();

                        if (action == MotionEvent.ACTION_UP ||
                                action == MotionEvent.ACTION_DOWN) {
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();

                            x += widget.getScrollX();
                            y += widget.getScrollY();

                            Layout layout = widget.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                            // A touch on a link is consumed on both DOWN and UP, so the default
                            // handler never acts on it. Only an UP whose first span is a URLSpan
                            // dismisses the dialog, opens the URL and logs the click.
                            if (link.length != 0) {
                                if (action == MotionEvent.ACTION_UP) {
                                    if (link[0] instanceof URLSpan) {
                                        URLSpan url = (URLSpan) link[0];
                                        dialog.dismiss();
                                        IntentUtil.start(url.getURL());
                                        getLogger().elementId("weixianwugonggao_click").tap().enqueue();
                                    }
                                }
                                AppMethodBeat.o(222895);
                                return true;
                            } else {
                                // Without a link under the finger, any selection left from an
                                // earlier press is cleared before default handling.
                                Selection.removeSelection(buffer);
                            }
                        }
                        // MOVE, CANCEL and touches outside links fall through to the normal
                        // LinkMovementMethod behaviour.
                        boolean touchEvent = super.onTouchEvent(widget, buffer, event);
                        AppMethodBeat.o(222895);
                        return touchEvent;
                    }
                });
                mContentTextview.setAutoLinkMask(Linkify.WEB_URLS);
            }
        }
        // Shown only after the cancel listener and movement method are installed, so the first
        // touch already uses them.
        dialog.show();

        getLogger().elementId("weixianwutanchuang_show").view().enqueue();
        AppMethodBeat.o(222899);
    }

    private CharSequence getClickableHtml(String htmlString) {
        AppMethodBeat.i(222900);

        // A ClickableSpan is added over each URLSpan range while the URLSpan is kept, so the touch
        // handler can still read the URL at that offset. The added span's onClick does nothing; it
        // only restyles the link text.
        Spanned spannedHtml = Html.fromHtml(htmlString);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        AppMethodBeat.o(222900);
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        AppMethodBeat.i(222901);
        // The original span's start, end and flags are reused so the new span covers exactly the
        // link text and expands the same way.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {

            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                AppMethodBeat.i(222896);
                ds.setColor(Color.parseColor("#0000ff"));
                //去掉下划线
                ds.setUnderlineText(false);
                AppMethodBeat.o(222896);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        AppMethodBeat.o(222901);
    }

    /**
     * @param extras 额外信息，包括居中居左居右信息
     * @return 返回left right center三种当中的一个对应的Gravity
     */
    public static int getGravity(PreOrderExtra extras) {
        AppMethodBeat.i(222902);
        // CENTER is the result for null extras, an empty align and any value other than the exact
        // lowercase "left" or "right"; for example "Left" or "top" gives CENTER.
        int gravity = Gravity.CENTER;
        if (extras == null) {
            AppMethodBeat.o(222902);
            return gravity;
        }
        if (TextUtils.isEmpty(extras.align)) {
            AppMethodBeat.o(222902);
            return gravity;
        }
        String align = extras.align;
        if ("left".equals(align)) {
            gravity = Gravity.LEFT;
        } else if ("right".equals(align)) {
            gravity = Gravity.RIGHT;
        } else if ("center".equals(align)) {
            gravity = Gravity.CENTER;
        }
        AppMethodBeat.o(222902);
        return gravity;
    }

    private void renderBackGroud(MBScrollingTextComponentBean.Data data) {
        AppMethodBeat.i(222903);
        if (!TextUtils.isEmpty(data.backcolor)) {
            // A malformed backcolor makes Color.parseColor throw; the exception is caught so the
            // background stays as it was.
            try {
                setBackgroundColor(Color.parseColor(data.backcolor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(222903);
    }
}
