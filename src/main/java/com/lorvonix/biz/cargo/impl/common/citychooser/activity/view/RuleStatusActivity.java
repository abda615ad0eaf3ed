/*
 * Shows a title and message passed as intent extras, closes when either the confirm view or the
 * close view is tapped, and sends page-view and close events to the logger. A caller builds the
 * launch intent with buildIntent and can register a static dismiss callback with
 * setOnDismissClick; that callback fires when the activity is destroyed, except when the destroy
 * comes from a configuration change.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class RuleStatusActivity extends YmmCompatActivity {

    public static final String RULE_TITLE = "rule_title";
    public static final String RULE_NOTICE = "rule_notice";
    private String PAGE_NAME = "illegal_window";
    /**
     * Being static, it holds a single listener shared by all instances, and a later
     * setOnDismissClick replaces an earlier one that has not fired yet.
     */
    private static RuleStatusListener mRuleStatusListener;


    /**
     * Both strings are stored as extras that initViews reads back; a null or empty value leaves
     * the layout's default text in place.
     */
    public static Intent buildIntent(Context context, String tittle, String notice) {
        Intent intent = new Intent(context, RuleStatusActivity.class);
        intent.putExtra(RULE_TITLE, tittle);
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

        // Logged on every resume, so coming back from another screen counts as another view.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("pageview")
                .view()
                .enqueue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after firing so it runs at most once and is not held after the activity is gone.
        // A configuration change's destroy keeps it for the recreated activity.
        if (mRuleStatusListener != null && !isChangingConfigurations()) {
            mRuleStatusListener.onDismiss();
            mRuleStatusListener = null;
        }
    }


    public static void setOnDismissClick(RuleStatusListener listener) {
        mRuleStatusListener = listener;
    }


    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_notice_title);
        TextView tvNotice = (TextView) findViewById(R.id.tv_notice);
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);

        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(RULE_TITLE))) {
                tvTitle.setText(getIntent().getStringExtra(RULE_TITLE));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(RULE_NOTICE))) {
                tvNotice.setText(getIntent().getStringExtra(RULE_NOTICE));
            }
        }


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the transition animation, and the close event below is logged on
        // every pause, not only when the activity finishes.
        overridePendingTransition(0, 0);
        super.onPause();

        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("close_illegal_window")
                .tap()
                .enqueue();
    }

    public interface RuleStatusListener {
        void onDismiss();
    }
}
