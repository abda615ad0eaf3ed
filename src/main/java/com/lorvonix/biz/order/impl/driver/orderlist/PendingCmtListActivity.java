/*
 * Screen that hosts the pending-evaluation list fragment under a titled back bar, with "待评价" as
 * its title. onCreate records the start time, logs a page view and attaches the fragment, and the
 * first onResume reports load time and memory use from a background thread. A result with request
 * code 274 and RESULT_OK marks the list as changed, and finish then passes RESULT_OK back to the
 * caller.
 */
package com.lorvonix.biz.order.impl.driver.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.PerformParamsTool;
import com.lorvonix.biz.order.impl.common.PerformanceManager;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import org.json.JSONObject;

public class PendingCmtListActivity extends CommonOrderActivity {

    /**
     * Used as the page name in the page-view log sent from onCreate.
     */
    public static final String PAGE_NAME = "evaluate_list";
    private PendingCmtListFragment frag;

    private long mStartTime;

    /**
     * Set true in onCreate and cleared at the end of every onResume, so the performance report is
     * sent only on the first resume of each instance.
     */
    private boolean isFistLoading;

    public static Intent buildIntent(final Context ctx) {
        AppMethodBeat.i(206209);
        final Intent intent = new Intent(ctx, PendingCmtListActivity.class);
        AppMethodBeat.o(206209);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206210);
        // The light theme is applied before super.onCreate so it is in place when the window and
        // views are created.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_cmt);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());

        isFistLoading = true;
        // Start point for the cosumeTime value in the performance report.
        mStartTime = System.currentTimeMillis();

        XwTitlebar xwTitleBar = (XwTitlebar) findViewById(R.id.xwtitle);
        xwTitleBar.setTitle("待评价");
        xwTitleBar.setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206207);
                PendingCmtListActivity.this.getActivity().finish();
                AppMethodBeat.o(206207);
            }
        }));
        xwTitleBar.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());

        frag = new PendingCmtListFragment();
        frag.setLazyLoad(false);
        // replace swaps out whatever fragment sits in the holder, so the container holds a single
        // list fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_frag_holder, frag).commit();

        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .view()
                .elementPageView()
                .enqueue();
        AppMethodBeat.o(206210);
    }

    /**
     * Set in onActivityResult and read in finish to decide whether to return RESULT_OK.
     */
    private boolean hasChanged = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(206211);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 274 with RESULT_OK marks a change; any other result leaves hasChanged
        // as it was.
        if (requestCode == 274
                && resultCode == RESULT_OK) {
            hasChanged = true;
        }
        AppMethodBeat.o(206211);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(206212);
        super.onResume();
        if (isFistLoading) {
            // Runs off the main thread; example: onResume 350 ms after onCreate gives cosumeTime
            // 350, and consumeMemory is current process memory minus the start memory held by
            // PerformanceManager.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(206208);
                    double consumeMemory = PerformParamsTool.getProcessMemory(ContextUtil.get())
                            - PerformanceManager.getInstance().getStartMemory();
                    long consumeTime = (System.currentTimeMillis() - mStartTime);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("totalRam", PerformParamsTool.getTotalRam(ContextUtil.get()));
                        params.put("cosumeTime", consumeTime);
                        params.put("consumeMemory", consumeMemory);
                        params.put("apiVersion", Build.VERSION.SDK_INT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    YmmLogger.monitorLog().info().model("PendingCmtListActivity")
                            .scenario("native_performance").param(params).enqueue();
                    AppMethodBeat.o(206208);
                }
            }).start();
        }
        // Cleared after the check on every resume, so later resumes skip the report.
        isFistLoading = false;
        AppMethodBeat.o(206212);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(206213);
        // setResult must come before super.finish for the caller to receive RESULT_OK; with no
        // change the result is left as it was.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
        AppMethodBeat.o(206213);
    }
}
