package com.lorvonix.biz.cargo.impl.bean;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.mb.lib.network.response.IGsonBean;

/**
 * Base of the requests that fetch a cargo's contact number. It carries the call scene that the
 * list stored when the call button was tapped.
 */
public class BaseTelRequest implements IGsonBean {
    public String scene;

    /**
     * The scene is single-use: a non-empty stored value is copied and cleared.
     */
    protected void updateScene() {
        String callScene = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SCENE", "CALL_SCENE", "");
        if (!StringUtil.isEmpty(callScene)) {
            scene = callScene;
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "CALL_SCENE", "");
        }
    }
}
