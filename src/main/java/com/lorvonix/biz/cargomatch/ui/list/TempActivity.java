/*
 * Hosts a CargoListFilterView from its layout and registers itself as that view's data-change
 * listener; the data-change and click callbacks are empty, so filter changes have no effect.
 */
package com.lorvonix.biz.cargomatch.ui.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity;
import com.lorvonix.biz.cargomatch.ui.filter.container.CargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;

import java.util.Map;

public class TempActivity extends BaseCargoMatchActivity implements View.OnClickListener, DataChangeListener {
    private boolean isShownMain = true;
    private CargoListFilterView mFilterCfv;

    @NonNull
    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(238004);
        Intent intent = new Intent(context, TempActivity.class);
        AppMethodBeat.o(238004);
        return intent;
    }

    @Override
    public String getTrackPageName() {
        return null;
    }

    public void click(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(238005);
        // The layout must contain R.id.filter, otherwise findViewById returns null and the next
        // line throws.
        mFilterCfv = findViewById(R.id.filter);
        mFilterCfv.setDataChangeListener(this);
        AppMethodBeat.o(238005);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void OnDataChanged(int event, Map<String, String> data) {
    }

    @Override
    public void onClick(View view) {
    }
}
