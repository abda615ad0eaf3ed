package io.manbang.davinci.service.load;

import android.view.View;

import io.manbang.davinci.service.engine.IViewModel;

/** Stand-in for the DaVinci engine's result of loading a template: the view and its model, when it loaded. */
public interface ILoadResult {
    boolean isSuccess();

    View getView();

    IViewModel getViewModel();
}
