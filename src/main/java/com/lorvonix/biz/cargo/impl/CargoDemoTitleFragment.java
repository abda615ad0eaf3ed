/*
 * Fills six title bars from one binding with sample titles, a subtitle, back and text buttons, and
 * two tabs; every tap answers with a toast, so the page only shows how each bar looks and reacts.
 */
package com.lorvonix.biz.cargo.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lorvonix.biz.cargo.impl.databinding.FragmentDemoCargoBinding;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

/**
 * The title bar demo that the host shows as a tab (DriverFindCargoService demoTitle): each bar shows
 * one way of filling the cargo title bar.
 */
public class CargoDemoTitleFragment extends PluginTabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with getOutterInflater instead of the inflater argument, and not attached to
        // the container, because the fragment returns the root for the framework to add.
        FragmentDemoCargoBinding binding = FragmentDemoCargoBinding.inflate(getOutterInflater(), container, false);
        // One listener serves the back and text buttons of bars three to five.
        View.OnClickListener toast = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(v.getContext(), "点击");
            }
        };
        binding.bar1.setTitle("标题");
        binding.bar2.setTitle("标题");
        binding.bar2.setSubTitle("副标题");
        binding.bar3.setTitle("标题");
        binding.bar3.setLeftBackListener(toast);
        binding.bar4.setTitle("标题");
        binding.bar4.addTextBtn(CargoCommonTitleBar.BTN_RIGHT, "按钮", toast);
        binding.bar5.setTitle("标题");
        binding.bar5.setLeftBackListener(toast);
        binding.bar5.addTextBtn(CargoCommonTitleBar.BTN_RIGHT, "按钮", toast);
        // The first tab (index 0) starts selected; a choice toasts the tab's label.
        binding.bar6.setTabs(new String[]{"标签一", "标签二"}, 0, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int index, String tab) {
                ToastUtil.showToast(getOutterContext(), tab);
            }
        });
        return binding.getRoot();
    }
}
