package com.lorvonix.biz.cargo.impl.common.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.cargo.impl.databinding.ActivityCheckPushSettingsBinding;
import com.lorvonix.lib_adapter.adapter.CommonRecyclerAdapter;
import com.lorvonix.lib_adapter.display.BaseDisplayBean;
import com.mb.cargomatch.common.cargo.check.compat.PushSettingsFactory;
import com.mb.cargomatch.old.CommonCargoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The push check page: a header with the overall state, one row for each setting that the app can
 * check (notification permission, system sound), the rows that the ROM needs set by hand, and the
 * sound test footer. The check runs row after row when the page shows and when the button is
 * tapped, so a setting fixed elsewhere shows as passed on return.
 */
public class CheckPushSettingsActivity extends CommonCargoActivity {
    private static final long CHECK_STEP_DELAY = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PushCheckItemViewBean> mItems = new ArrayList<>();
    private final List<BaseDisplayBean> mRows = new ArrayList<>();
    private ActivityCheckPushSettingsBinding mBinding;
    private CommonRecyclerAdapter mAdapter;

    public static Intent buildIntent(Context context) {
        return new Intent(context, CheckPushSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCheckPushSettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.commonTitleBar.setLeftBack(this);

        mAdapter = new CommonRecyclerAdapter();
        mItems.add(new NotificationPermissionSettingBean(this));
        mItems.add(new SystemSoundSettingBean(this, mAdapter));
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setTimeline(i, mItems.size());
        }
        mRows.add(new PushCheckHeaderBean(PushCheckSettingBean.CheckStatus.UNCHECKED));
        mRows.addAll(mItems);
        mRows.addAll(PushSettingsFactory.createUncheckableSettings());
        mRows.add(new PushCheckFooterBean());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mRows);

        mBinding.checkPushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheck();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCheck();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startCheck() {
        mHandler.removeCallbacksAndMessages(null);
        mBinding.checkPushBtn.setEnabled(false);
        for (PushCheckItemViewBean item : mItems) {
            item.getData().setCheckStatus(PushCheckSettingBean.CheckStatus.UNCHECKED);
        }
        setHeader(PushCheckSettingBean.CheckStatus.CHECKING);
        checkItem(0, true);
    }

    /**
     * Shows the row as checking, then after a short step its result, and goes on to the next row.
     */
    private void checkItem(final int index, final boolean allPassed) {
        if (index >= mItems.size()) {
            setHeader(allPassed ? PushCheckSettingBean.CheckStatus.SUCCESS : PushCheckSettingBean.CheckStatus.FAIL);
            mBinding.checkPushBtn.setEnabled(true);
            return;
        }
        final PushCheckItemViewBean item = mItems.get(index);
        item.getData().setCheckStatus(PushCheckSettingBean.CheckStatus.CHECKING);
        mAdapter.notifyDataSetChanged();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean passed = item.checkSetting();
                item.getData().setCheckStatus(passed ? PushCheckSettingBean.CheckStatus.SUCCESS
                        : PushCheckSettingBean.CheckStatus.FAIL);
                checkItem(index + 1, allPassed && passed);
            }
        }, CHECK_STEP_DELAY);
    }

    private void setHeader(PushCheckSettingBean.CheckStatus status) {
        mRows.set(0, new PushCheckHeaderBean(status));
        mAdapter.setData(mRows);
    }
}
