/*
 * Shows a notice whose title and message come from intent extras; both the confirm text and the
 * close icon finish it. Callers build the intent with buildIntent and may register a static
 * dismiss listener before starting it. A page view is logged on each resume, and a close tap on
 * each pause.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class RuleStatusActivity extends YmmCompatActivity {
    public final static String RULE_TITLE = "rule_title";
    public final static String RULE_NOTICE = "rule_notice";
    /**
     * Static, so it outlives any one activity instance. Set it before starting the activity. It is
     * called once on the last destroy (not on a configuration change's) and then cleared, so each
     * registration fires at most once.
     */
    private static RuleStatusListener mRuleStatusListener;
    /**
     * Page key used for every log event of this screen.
     */
    private String PAGE_NAME = "illegal_window";

    public interface RuleStatusListener {
        void onDismiss();
    }

    /**
     * Either argument may be null or empty; initViews then keeps the layout's own text.
     */
    public static Intent buildIntent(Context mContext, String title, String notice) {
        Intent intent = new Intent(mContext, RuleStatusActivity.class);
        intent.putExtra(RULE_TITLE, title);
        intent.putExtra(RULE_NOTICE, notice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_violate_container);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview").view().enqueue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipping a configuration change keeps the listener for the recreated instance instead of
        // reporting a dismissal that has not happened.
        if (mRuleStatusListener != null && !isChangingConfigurations()) {
            mRuleStatusListener.onDismiss();
            mRuleStatusListener = null;
        }
    }

    public static void setOnDismissClick(RuleStatusListener ruleStatusListener) {
        mRuleStatusListener = ruleStatusListener;
    }

    private void initViews() {
        TextView noticeTitle = findViewById(R.id.tv_notice_title);
        TextView notice = findViewById(R.id.tv_notice);
        TextView tvSure = findViewById(R.id.tv_sure);
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(RULE_TITLE))) {
                noticeTitle.setText(getIntent().getStringExtra(RULE_TITLE));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(RULE_NOTICE))) {
                notice.setText(getIntent().getStringExtra(RULE_NOTICE));
            }
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes the activity; the dismiss listener is called later, from
                // onDestroy.
                finish();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Disables the exit animation. The close event below is logged on every pause, including
        // moving to the background, not only on closing.
        overridePendingTransition(0, 0);
        super.onPause();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("close_illegal_window").tap().enqueue();
    }
}
