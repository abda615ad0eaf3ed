/*
 * Shows the agreement prompt as a standalone activity instead of a dialog fragment. buildIntent
 * puts the info in an extra; onCreate inflates the same layout the dialog uses and passes the info
 * through process to the embedded MYDAuthAgreementView, and onNewIntent reruns process for a later
 * intent. The view is bound as the push type with no result callback and no dialog, so confirming
 * sends the server request and the view then finishes this activity itself. onStart narrows the
 * window to 88% of the screen width.
 */
package com.lorvonix.biz.order.impl.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class MYDAuthAgreementActivity extends YmmCompatActivity {

    /**
     * Differs from MYDAuthAgreementDialog.KEY_AUTH_AGREEMENT, so intents and fragment arguments
     * use separate keys.
     */
    public static final String KEY_AUTH_AGREEMENT = "MYDAuthAgreeInfo";
    private MYDAuthAgreementView agreementView;


    /**
     * Starting an activity from a non-Activity context, such as an application or service,
     * requires FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
     */
    public static Intent buildIntent(Context context, MYDAuthAgreeInfo dialogCallback) {
        Intent data = new Intent(context, MYDAuthAgreementActivity.class);
        data.putExtra(KEY_AUTH_AGREEMENT, dialogCallback);
        if (!(context instanceof Activity)) {
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return data;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            // The cast truncates: a 1080 px wide display gives 1080 * 0.88 = 950.4, so the window
            // is 950 px wide.
            lp.width = (int) (point.x * 0.88);
            if (getWindow() != null) {
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myd_auth_agreement_dialog);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // A touch outside the window does not close it; the view's confirm handling is what ends
        // the activity.
        setFinishOnTouchOutside(false);
        process(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        process(intent);
    }

    /**
     * A missing intent or missing info finishes the activity at once; otherwise the view is
     * rebound with the new info, replacing its texts and confirm handler.
     */
    private void process(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        MYDAuthAgreeInfo authAgreeInfo = intent.getParcelableExtra(KEY_AUTH_AGREEMENT);
        if (authAgreeInfo == null) {
            finish();
            return;
        }
        agreementView = findViewById(R.id.myd_authview);
        agreementView.setConfirmProtocolCallback(null);
        agreementView.setmContext(this);
        agreementView.setmType(MYDAuthAgreementDialog.TYPE_PUSH);
        agreementView.parseData(authAgreeInfo);

    }


}
