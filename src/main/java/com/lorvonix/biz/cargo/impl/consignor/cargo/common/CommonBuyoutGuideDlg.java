/*
 * Shows a full-screen, transparent dialog that cannot be cancelled, points a GuideView bubble at
 * one on-screen element, and records in shared preferences that the guide was seen. The preference
 * key passed in decides which layout element onCreate targets. A one-shot global layout listener
 * then reads that element's screen position, aims the GuideView at it and installs a tap handler.
 * Tapping writes false for that key in the PREF_BUYOUT file, calls the optional callback and
 * dismisses the dialog. checkGuide shows the dialog only while the stored flag for the key is
 * still true, which is its default.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.GuideView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.util.DensityUtil;

public class CommonBuyoutGuideDlg extends Dialog {
    /**
     * Optional. It stays null when the dialog is built through the constructor taking an int, so
     * every use is null-checked.
     */
    private IDlgCallback callback;
    private GuideView guideView;
    private View contact;
    private View pay;
    private View customer;
    private View menu;
    /**
     * Selects the branch in onCreate and is also the preference key cleared on tap.
     */
    private String currentKey;
    /**
     * Top margin in pixels applied to the menu view in the blackboard branch. Other keys ignore
     * it.
     */
    private int blackboardItemBottom;

    /**
     * Shows the blackboard guide without checking the stored flag and with no callback. itemBottom
     * becomes the menu's top margin.
     */
    public static CommonBuyoutGuideDlg showBlackboardGuide(Context context, int itemBottom) {
        CommonBuyoutGuideDlg dlg = new CommonBuyoutGuideDlg(context, GuideRuleManager.PREF_KEY_CONSIGNOR_BLACKBOARD, itemBottom);
        dlg.show();
        return dlg;
    }

    public CommonBuyoutGuideDlg(Context context, IDlgCallback callback, final String currentKey) {
        super(context);
        Window window = getWindow();
        // requestFeature must run before content is set, and content is only set later in
        // onCreate, so calling it here keeps the required order.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Back presses and outside touches cannot close the dialog. The guide's tap handler is the
        // only dismiss path.
        this.setCancelable(false);
        window.setAttributes(lp);
        // The transparent background, zero decor padding and MATCH_PARENT size let the GuideView
        // cover the whole screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.callback = callback;
        this.currentKey = currentKey;
    }

    /**
     * Reads the flag for currentKey, which is true when never written, and shows the dialog only
     * if it is still true. The context is checked again inside the rule, so an inactive context
     * gets no dialog.
     */
    public static void checkGuide(Context context, String currentKey, IDlgCallback callback) {
        GuideRuleManager.getInstance().checkState(currentKey, () -> {
            if (LifecycleUtils.isActive(context)) {
                CommonBuyoutGuideDlg dlg = new CommonBuyoutGuideDlg(context, callback, currentKey);
                dlg.show();
            }
        });
    }

    public CommonBuyoutGuideDlg(Context context, String currentKey, int buyoutIndex) {
        super(context);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCancelable(false);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.currentKey = currentKey;
        this.blackboardItemBottom = buyoutIndex;
    }

    /**
     * Waits for the first layout pass so the view has a real size and screen position, then aims
     * the GuideView at it. The listener removes itself, so this runs once. digitalRise is passed
     * unchanged to initData4Invalidate.
     */
    void addOnGlobalLayoutListener(final View view, final GuideView.TextBean text, final int digitalRise, final int dy) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.setVisibility(View.VISIBLE);
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                int dot_x = loc[0] + view.getWidth() / 2;
                // The point is centred horizontally and sits half the view's height above its top
                // edge, then shifts by dy. For example, a view at y=1000 that is 80 px tall, with
                // dy=0, gives dot_y=960.
                int dot_y = loc[1] - view.getHeight() / 2 + dy;
                guideView.setPoint(new Point(dot_x, dot_y));
                guideView.initData4Invalidate(text, new GuideView.ITouch() {
                    @Override
                    public void onTap() {
                        // Clearing the flag before dismissing means later checkGuide calls for
                        // this key no longer show the dialog.
                        GuideRuleManager.getInstance().setNoDisplay(currentKey);
                        if (callback != null) {
                            callback.endEvent();
                        }
                        CommonBuyoutGuideDlg.this.dismiss();
                    }
                }, digitalRise);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_common_guide);
        guideView = (GuideView) findViewById(R.id.guideView);
        menu = findViewById(R.id.ll_menu);
        // Each known key targets a different view. A key matching no branch attaches no listener,
        // so no point or tap handler is set.
        if (TextUtils.equals(currentKey, GuideRuleManager.PREF_KEY_DRIVER_CONTACT)) {
            contact = findViewById(R.id.tv_buyout_contact);
            GuideView.TextBean text = new GuideView.TextBean("抢单前联系", "若觉得对货物信息还有疑问，也\n可联系货主了解货源信息", "知道了");
            addOnGlobalLayoutListener(contact, text, 519, 0);
        } else if (TextUtils.equals(currentKey, GuideRuleManager.PREF_KEY_DRIVER_PAY)) {
            pay = findViewById(R.id.tv_buyout_confirm);
            GuideView.TextBean text = new GuideView.TextBean("立即抢单", "仔细查看货源信息后\n可直接付定金抢单", "知道了");
            addOnGlobalLayoutListener(pay, text, 521, 0);
        } else if (TextUtils.equals(currentKey, GuideRuleManager.PREF_KEY_DRIVER_CUSTOMER)) {
            customer = findViewById(R.id.ll_customer);
            GuideView.TextBean text = new GuideView.TextBean("联系客服", "还不了解如何抢单，可联系客服询问", "知道了");
            // Customer targets get an extra downward shift of 6 dp, converted to pixels for the
            // current screen density.
            int dp6 = DensityUtil.dip2px(PluginCargoContextUtil.get(), 6);
            addOnGlobalLayoutListener(customer, text, 521, dp6);
        } else if (TextUtils.equals(currentKey, GuideRuleManager.PREF_KEY_CONSIGNOR_CUSTOMER)) {
            customer = findViewById(R.id.ll_customer);
            // Unlike the driver customer branch, this branch makes the view visible before layout
            // instead of only inside the listener.
            customer.setVisibility(View.VISIBLE);
            GuideView.TextBean text = new GuideView.TextBean("联系客服", "货源问题，联系客服询问", "知道了");
            int dp6 = DensityUtil.dip2px(PluginCargoContextUtil.get(), 6);
            addOnGlobalLayoutListener(customer, text, 521, dp6);
        } else if (TextUtils.equals(currentKey, GuideRuleManager.PREF_KEY_CONSIGNOR_BLACKBOARD)) {
            // The cast requires the menu's parent to be a FrameLayout. The top margin moves the
            // menu down to blackboardItemBottom pixels before the next layout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menu.getLayoutParams();
            lp.topMargin = blackboardItemBottom;
            menu.setLayoutParams(lp);
            menu.setVisibility(View.VISIBLE);
            menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] loc = new int[2];
                    menu.getLocationOnScreen(loc);
                    // The point sits one eighth of the way across the menu, at its vertical
                    // centre. For example, a menu at x=0 that is 400 px wide gives dot_x=50.
                    int dot_x = loc[0] + menu.getWidth() / 8;
                    int dot_y = loc[1] + menu.getHeight() / 2;
                    guideView.setPoint(new Point(dot_x, dot_y));
                    GuideView.TextBean text = new GuideView.TextBean("修改运费", "长时间无司机抢单可以尝试修改价格,\n让货物走的更快", "知道了");
                    guideView.initData4Invalidate(text, new GuideView.ITouch() {
                        @Override
                        public void onTap() {
                            GuideRuleManager.getInstance().setNoDisplay(currentKey);
                            if (callback != null) {
                                callback.endEvent();
                            }
                            CommonBuyoutGuideDlg.this.dismiss();
                        }
                    }, 528);
                    menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Lazily created shared helper that stores one boolean per guide key in the PREF_BUYOUT
     * preferences. True, the default when unset, means the guide may still be shown.
     */
    public static class GuideRuleManager {
        private static GuideRuleManager instance;

        public static GuideRuleManager getInstance() {
            if (instance == null) {
                instance = new GuideRuleManager();
            }
            return instance;
        }

        public static final String PREF_BUYOUT = "PREF_BUYOUT";
        public static final String PREF_KEY_DRIVER_CONTACT = "PREF_KEY_DRIVER_CONTACT";
        public static final String PREF_KEY_DRIVER_PAY = "PREF_KEY_DRIVER_PAY";
        public static final String PREF_KEY_DRIVER_CUSTOMER = "PREF_KEY_DRIVER_CUSTOMER";
        public static final String PREF_KEY_CONSIGNOR_CUSTOMER = "PREF_KEY_CONSIGNOR_CUSTOMER";
        public static final String PREF_KEY_CONSIGNOR_BLACKBOARD = "PREF_KEY_CONSIGNOR_BLACKBOARD";

        /**
         * Marker annotation for parameters expected to hold one of the PREF_KEY constants. It
         * declares no elements and enforces nothing.
         */
        public @interface PREF_KEY_CONSTS {

        }

        /**
         * Returns true until setNoDisplay has been called for the blackboard key.
         */
        public boolean isBlackboadNeverShowed() {
            return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                    PREF_BUYOUT, PREF_KEY_CONSIGNOR_BLACKBOARD, true);
        }

        public void checkState(@PREF_KEY_CONSTS String prefKey, IRule iRule) {
            boolean state = SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                    PREF_BUYOUT, prefKey, true);
            // A null rule is ignored. When the flag is false, nothing happens and no callback
            // runs.
            if (state) {
                if (null != iRule) {
                    iRule.onDisplay();
                }
            }
        }

        public void setNoDisplay(@PREF_KEY_CONSTS String prefKey) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), PREF_BUYOUT, prefKey, false);
        }

        public interface IRule {
            void onDisplay();
        }
    }


    public interface IDlgCallback {
        void endEvent();
    }

}
