/*
 * Request body carrying only the scene string passed to its constructor.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class SwitchTabRequest implements IGsonBean {
    public String scene;

    public SwitchTabRequest(String scene) {
        this.scene = scene;
    }
}
