package com.lorvonix.biz.cargomatch.ui.list.components;

import android.content.Context;
import android.view.View;

/**
 * 货源列表组件接口，不同类型的组件需要实现此接口
 */
public interface IComponent {
    /**
     * 初始化组件参数
     */
    public void initView(final Context context, ComponentInputParam inputParam);

    /**
     * 创建页面布局
     */
    public View getView();

    /**
     * 发起业务请求更新UI
     */
    public void requestDataToRender(Context context);

    /**
     * 页面状态发生变化
     */
    public void onPageStatusChanged(int status);
}
