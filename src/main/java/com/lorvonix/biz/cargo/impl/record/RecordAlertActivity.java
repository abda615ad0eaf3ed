/*
 * Hosts a dialog chosen by the intent extra type and finishes once the dialog is answered or
 * cancelled. Type 1 shows the content with one acknowledge button; type 2 shows title and content
 * and asks for microphone permission, reporting the outcome to the ActionCallback held in
 * RecordActionCallback. RecordHelper starts it with these extras; any other or missing type shows
 * no dialog, and nothing here calls finish.
 */
package com.lorvonix.biz.cargo.impl.record;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import com.mb.lib.recording.upload.service.ActionCallback;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.permission.MbPermission;
import com.lorvonix.lib.permission.RequestResult;

import java.util.List;

public class RecordAlertActivity extends PluginInterceptActivity {

    /**
     * Positive button text colour when AppClientUtil.isHCBApp() is true; MATCH_COLOR is used
     * otherwise.
     */
    private final static String DICT_COLOR = "#FF4FA0FB";
    private final static String MATCH_COLOR = "#FFfa871e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_alert);
        // Any extra may be null; content is used by both types, title only by type 2.
        String type = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        // Cancelling and the single button both only finish; type 1 reports nothing to the
        // ActionCallback.
        if ("1".equals(type)) {
            new XWAlertDialog.Builder(this)
                    .setMessage(content)
                    .setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveTextColor(Color.parseColor(AppClientUtil.isHCBApp() ? DICT_COLOR : MATCH_COLOR))
                    .show();
        } else if ("2".equals(type)) {
            new XWAlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                            // The callback is read when the user answers rather than at creation,
                            // so it is whichever one RecordHelper stored last; a null holder means
                            // no one is told.
                            ActionCallback actionCallback = RecordActionCallback.getActionCallback();
                            if (actionCallback != null) {
                                actionCallback.permissionDenied();
                            }
                        }
                    })
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining behaves like cancelling: finish, then report
                            // permissionDenied.
                            finish();
                            ActionCallback actionCallback = RecordActionCallback.getActionCallback();
                            if (actionCallback != null) {
                                actionCallback.permissionDenied();
                            }
                        }
                    })

                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests RECORD_AUDIO through MbPermission with a rationale; the
                            // activity stays open until the request returns, then finishes and
                            // reports granted or denied, with permanent denial handled the same as
                            // a plain one.
                            MbPermission.with(RecordAlertActivity.this)
                                    .rationale("开启录音权限以正常使用录音功能")
                                    .request(new RequestResult() {
                                        @Override
                                        public void onGranted(List<String> granted) {
                                            // In every branch finish() runs before the callback,
                                            // so the callback runs while this activity is already
                                            // finishing.
                                            finish();
                                            ActionCallback actionCallback = RecordActionCallback.getActionCallback();
                                            if (actionCallback != null) {
                                                actionCallback.permissionGranted();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> denied, List<String> permanentlyDenied) {
                                            finish();
                                            ActionCallback actionCallback = RecordActionCallback.getActionCallback();
                                            if (actionCallback != null) {
                                                actionCallback.permissionDenied();
                                            }
                                        }
                                    }, Manifest.permission.RECORD_AUDIO);
                        }
                    })
                    .setPositiveTextColor(Color.parseColor(AppClientUtil.isHCBApp() ? DICT_COLOR : MATCH_COLOR))
                    .show();
        }
    }
}
