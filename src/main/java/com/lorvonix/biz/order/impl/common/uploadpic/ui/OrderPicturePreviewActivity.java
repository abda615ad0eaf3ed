/*
 * Shows a swipeable preview of a list of order pictures, opened at a chosen position. createIntent
 * packs the list and start index into the intent, and onCreate applies the light theme, sets the
 * layout and calls initView, which reads both back and builds the ViewPager adapter. onDestroy
 * clears that adapter, and the back icon in the title bar finishes the screen.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter.OrderPicturePreviewAdapter;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.merge.ui.BasePictureAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：订单图片预览
 */
public class OrderPicturePreviewActivity extends CommonOrderActivity implements View.OnClickListener {

    public static final String INDEX = "currentIndex";
    public static final String DATA = "data";

    private BasePictureAdapter mAdapter;

    public static Intent createIntent(Activity context, List<OrderLocalPictureItem> datas, int currentIndex) {
        AppMethodBeat.i(203908);
        Intent intent = new Intent(context, OrderPicturePreviewActivity.class);
        // Copying into an ArrayList lets any List implementation from the caller go through the
        // Serializable overload of putExtra, and the intent keeps its own list.
        intent.putExtra(DATA, new ArrayList<>(datas));
        intent.putExtra(INDEX, currentIndex);
        AppMethodBeat.o(203908);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(203909);
        // The theme is applied before super.onCreate and setContentView so the window is built
        // with it.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_preview);
        initView();
        YmmLogger.commonLog().page("preview_receipt").elementPageView().view().enqueue();
        AppMethodBeat.o(203909);
    }

    private void initView() {
        AppMethodBeat.i(203910);

        findViewById(R.id.title_bar).setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());

        ImageView backIcon = (ImageView) findViewById(R.id.btn_title_left_img);
        backIcon.setImageResource(StyleUtil.getCargoTitleBtnBackLight());
        backIcon.setOnClickListener(this);

        ViewPager picturesViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The cast is unchecked; if the extra is absent, items is null and the pager is left with
        // no adapter and no pages.
        List<OrderLocalPictureItem> items = (List<OrderLocalPictureItem>) getIntent().getSerializableExtra(DATA);
        // With no index extra the preview opens on the first picture; ViewPager keeps the
        // requested item within the adapter's range.
        int currentIndex = getIntent().getIntExtra(INDEX, 0);
        if (items != null) {
            mAdapter = new OrderPicturePreviewAdapter(this, items);
            picturesViewPager.setAdapter(mAdapter);
            // The current item is set only after the adapter is attached, since before that the
            // pager has no pages to move to.
            picturesViewPager.setCurrentItem(currentIndex);
        }

        AppMethodBeat.o(203910);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(203911);
        super.onDestroy();
        // The adapter exists only when the intent carried a list, hence the null check before
        // clearing.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter = null;
        }
        AppMethodBeat.o(203911);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(203912);
        int id = view.getId();
        if (id == R.id.btn_title_left_img) {
            finish();
        }
        AppMethodBeat.o(203912);
    }
}
