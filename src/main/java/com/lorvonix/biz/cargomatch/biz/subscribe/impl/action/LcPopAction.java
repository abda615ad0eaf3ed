package com.lorvonix.biz.cargomatch.biz.subscribe.impl.action;

import android.content.Context;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;

import java.util.Vector;

/**
 * LC通用弹窗处理
 */
public interface LcPopAction {

    /**
     * 是否处理该事件
     *
     * @param key 事件唯一key
     * @return true：处理，false： 不处理
     */
    boolean isMatch(String key);

    /**
     * 处理指定通用弹窗
     *
     * @param context 上下文
     * @param message socket消息
     * @param isPopShowing 是否是主弹窗
     * @param pushedMessageQueue 消息队列对象
     */
    void handleMessage(Context context, CargoRecommendModel.PushedMessage message, boolean isPopShowing, Vector<CargoRecommendModel.PushedMessage> pushedMessageQueue);
}
