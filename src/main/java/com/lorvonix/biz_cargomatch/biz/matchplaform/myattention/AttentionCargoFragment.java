/*
 * Hosts a cargo list component created from a registered factory. The component class is
 * registered when the fragment attaches and unregistered in onDestroy, so onCreateView can look up
 * its factory by the class's simple name in between. The creation and destruction of the view
 * report page status to the component.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.myattention;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargomatch.ui.list.components.CargoListComponentsManager;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.biz.BizCaredCargoListComponent;
import com.lorvonix.biz.cargomatch.ui.list.tools.AttentionCargoFilterConfigTools;

public class AttentionCargoFragment extends Fragment {
    private IComponent component;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration must happen before onCreateView, which looks up the factory under this
        // class's simple name.
        CargoListComponentsManager.register(BizCaredCargoListComponent.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String key = BizCaredCargoListComponent.class.getSimpleName();
        // Each call creates a new component, initialises it with filter parameters built from the
        // configuration tool, starts its data request and returns its view.
        component = CargoListComponentsManager.getInstance().getIComponentFactory(key).createComponent();
        component.initView(getContext(), ComponentInputParam.build(key)
                .setFilterParams(AttentionCargoFilterConfigTools.INSTANCE.creatInputParamsByConfig()));
        component.requestDataToRender(getContext());
        return component.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CargoListComponentsManager.unRegister(BizCaredCargoListComponent.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 1: page no longer visible
        component.onPageStatusChanged(1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0: page visible
        component.onPageStatusChanged(0);
    }
}
