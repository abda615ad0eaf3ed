/*
 * Debug screen for previewing dynamic list-item templates held by DynamicTestItemHelper. It
 * switches between two views: a pull-to-refresh list rendered by CargoListAdapter, and a panel
 * that pretty-prints one template as JSON with previous and next paging. Pulling the list asks the
 * helper for templates, and onGetListData takes list data and ends the refresh spinner. The screen
 * opens on the list because initViews flips the initial template state.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.DynamicTestItemHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class DynamicTestItemActivity extends YmmCompatActivity implements View.OnClickListener {

    /**
     * Starts as true only because initViews calls refreshRightText, which flips it, so the first
     * mode shown is the list.
     */
    private boolean isShownTemplate = true;
    private DynamicTestItemHelper mHelper;
    /**
     * Paging can push this out of range; refreshTemplateContainer clamps it whenever templates
     * exist.
     */
    private int mCurrentIndex = 0;

    private CommonTitleBar mTitleBar;
    private CommonSwipeRefreshLayout mListContainerCsrl;
    private RecyclerView mRecyclerview;
    private CargoListAdapter mAdapter;
    private ViewGroup mTemplateContainerVg;
    private TextView mTemplateDetailTv;
    private TextView mPreviousTv;
    private TextView mNextTv;
    private TextView mPageTv;


    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(234040);
        Intent intent = new Intent(context, DynamicTestItemActivity.class);
        AppMethodBeat.o(234040);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(234041);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_dynamic_item);
        mHelper = new DynamicTestItemHelper(this);
        initViews();
        AppMethodBeat.o(234041);
    }

    private void initViews() {
        AppMethodBeat.i(234042);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("动态item");
        mTitleBar.setLeftImage(R.drawable.icon_back_arrow_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(234038);
                finish();
                AppMethodBeat.o(234038);
            }
        });

        mListContainerCsrl = findViewById(R.id.csrl_list_container);
        mRecyclerview = findViewById(R.id.recyclerView);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CargoListAdapter(null, null);
        mRecyclerview.setAdapter(mAdapter);
        mListContainerCsrl.setRefreshable(true);
        // Every pull, including one started by refreshListContainer, asks the helper for
        // templates; the spinner stops only when onGetListData runs.
        mListContainerCsrl.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                AppMethodBeat.i(234039);
                mHelper.getTemplates();
                AppMethodBeat.o(234039);
            }
        });
        mTemplateContainerVg = findViewById(R.id.ll_template_container);
        mTemplateDetailTv = findViewById(R.id.tv_template_detail);
        mPreviousTv = findViewById(R.id.tv_previous);
        mPreviousTv.setText("上一个");
        mPreviousTv.setBackground(getRoundBackground());
        mPreviousTv.setOnClickListener(this);
        mNextTv = findViewById(R.id.tv_next);
        mNextTv.setText("下一个");
        mNextTv.setBackground(getRoundBackground());
        mNextTv.setOnClickListener(this);
        mPageTv = findViewById(R.id.tv_page);
        // Called once here to set the title's right text and choose the first mode.
        refreshRightText();
        AppMethodBeat.o(234042);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(234043);
        // A click from the view with id rl_right switches between the list and the template views.
        if (view.getId() == R.id.rl_right) {
            refreshRightText();
        } else if (view.getId() == R.id.tv_previous) {
            // The index may go below zero or past the end here; refreshTemplateContainer pulls it
            // back into range.
            mCurrentIndex--;
            refreshTemplateContainer();
        } else if (view.getId() == R.id.tv_next) {
            mCurrentIndex++;
            refreshTemplateContainer();
        }
        AppMethodBeat.o(234043);
    }

    private void refreshRightText() {
        AppMethodBeat.i(234044);
        isShownTemplate = !isShownTemplate;
        // The right text names the mode a tap will switch to, not the mode now shown.
        mTitleBar.setRightText(isShownTemplate ? "展示列表" : "展示模板", this);
        mListContainerCsrl.setVisibility(isShownTemplate ? View.GONE : View.VISIBLE);
        mTemplateContainerVg.setVisibility(isShownTemplate ? View.VISIBLE : View.GONE);
        if (isShownTemplate) {
            refreshTemplateContainer();
        } else {
            refreshListContainer();
        }
        AppMethodBeat.o(234044);
    }

    private void refreshTemplateContainer() {
        AppMethodBeat.i(234045);
        // With no templates the index is left unclamped, and the page label keeps its old text.
        if (CollectionUtil.isEmpty(mHelper.getDownloadedTemplates())) {
            mTemplateDetailTv.setText("当前无模板");
            AppMethodBeat.o(234045);
            return;
        }

        if (mCurrentIndex < 0) {
            mCurrentIndex = 0;
        }

        // Example: with 3 templates, pressing next from index 2 makes it 3, which is clamped back
        // to 2, so further presses stay on the last template.
        if (mCurrentIndex >= mHelper.getDownloadedTemplates().size()) {
            mCurrentIndex = mHelper.getDownloadedTemplates().size() - 1;
        }

        ConfigOptionBean configOptionBean = mHelper.getDownloadedTemplates().get(mCurrentIndex);
        // A null entry leaves the detail and page text as they were for the previous template.
        if (configOptionBean == null) {
            AppMethodBeat.o(234045);
            return;
        }

        // The option value is spliced in as raw JSON, so it must itself be valid JSON such as an
        // object, array, number or quoted string. A value that does not parse, or a name
        // containing a quote, makes JsonParser throw.
        String json = "{\"" + configOptionBean.getOptionName() + "\":" + configOptionBean.getOptionValue() + "}";
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        mTemplateDetailTv.setText(gson.toJson(jsonObject));
        // The label is 1-based: index 0 of 4 templates shows 1/4.
        mPageTv.setText("第" + (mCurrentIndex + 1) + "/" + mHelper.getDownloadedTemplates().size() + "个模板");
        AppMethodBeat.o(234045);
    }

    private void refreshListContainer() {
        AppMethodBeat.i(234046);
        // autoRefresh starts a pull-to-refresh, which runs onRefreshBegin, so switching to the
        // list reloads templates; the list is then scrolled back to the top.
        mListContainerCsrl.autoRefresh(true);
        mRecyclerview.scrollToPosition(0);
        AppMethodBeat.o(234046);
    }

    private Drawable getRoundBackground() {
        AppMethodBeat.i(234047);
        GradientDrawable drawable = new GradientDrawable();
        // A 1-pixel border with a 15dp corner radius, converted to pixels for this screen's
        // density.
        drawable.setStroke(1, 0xFFE9E9E9);
        drawable.setCornerRadius(DensityUtil.dip2px(this, 15));
        AppMethodBeat.o(234047);
        return drawable;
    }

    /**
     * Public entry for list data: it replaces the adapter's contents and stops the refresh spinner
     * started by a pull.
     */
    public void onGetListData(List<ListElement> cargoes) {
        AppMethodBeat.i(234048);
        mAdapter.setData(cargoes);
        mListContainerCsrl.refreshComplete();
        AppMethodBeat.o(234048);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(234049);
        super.onDestroy();
        // The helper is released after the base teardown.
        mHelper.destroyView();
        AppMethodBeat.o(234049);
    }
}
