/*
 * Holds a target URI while the account status check runs, then forwards to it. buildIntent carries
 * the URI as the intent data. onCreate runs AuthCheckerService.checkAllStatus with the dismiss
 * listener. If the check passes, it resolves the URI through XRouter, copies the referral extras,
 * starts the target and finishes. If it fails, the screen stays until the verify dialog is
 * dismissed, and the listener then closes it.
 */
package com.lorvonix.biz.cargo.impl.common.intent.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;

public class PreVerifyActivity extends YmmCompatActivity {

    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(224023);
        Intent intent = new Intent(context, PreVerifyActivity.class);
        intent.setData(uri);
        AppMethodBeat.o(224023);
        return intent;
    }

    /**
     * When the check fails, onCreate returns without calling finish, so this dismiss callback is
     * the only thing that closes the screen.
     */
    private VerifyDialogListener listener = new VerifyDialogListener() {
        @Override
        public void onDismiss() {
            AppMethodBeat.i(224021);
            super.onDismiss();
            PreVerifyActivity.this.finish();
            AppMethodBeat.o(224021);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(224024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_verify);

        Uri uri = getIntent().getData();
        // Without data there is no target to forward to, so the screen closes at once.
        if (uri == null) {
            finish();
            AppMethodBeat.o(224024);
            return;
        }

        AuthCheckerService checker = ApiManager.getImpl(AuthCheckerService.class);
        String referPageName = ReferTool.getPage(getIntent());
        // The referral page of the intent that launched this screen goes to the checker. A false
        // result leaves the forward undone and waits for the listener.
        boolean ret = checker.checkAllStatus(this, 2, referPageName, listener);
        if (!ret) {
            AppMethodBeat.o(224024);
            return;
        }

        Intent intent = XRouter.resolve(this, uri).route();
        ReferTool.copyExtras(getIntent(), intent); // 透传原始 intent 的来源信息
        startActivity(intent);
        // Finishing after startActivity stops this screen from staying in the back stack under the
        // target.
        finish();
        AppMethodBeat.o(224024);
    }
}
