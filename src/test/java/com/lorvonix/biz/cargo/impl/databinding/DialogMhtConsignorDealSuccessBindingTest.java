package com.lorvonix.biz.cargo.impl.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The deal-success dialog's layout comes from the resources: its binding inflates it, attaches it
 * and finds every view it names (bind throws on a missing one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogMhtConsignorDealSuccessBindingTest {

    @Test
    public void inflatesTheLayoutAndFindsItsViews() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        DialogMhtConsignorDealSuccessBinding binding =
                DialogMhtConsignorDealSuccessBinding.inflate(LayoutInflater.from(context), parent, true);

        assertEquals(1, parent.getChildCount());
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertSame(binding.etFreightRange, binding.getRoot().findViewById(R.id.et_freight_range));
        assertSame(binding.tvSure, binding.getRoot().findViewById(R.id.tv_sure));
        assertSame(binding.layoutDeposit, binding.getRoot().findViewById(R.id.layout_deposit));
    }
}
