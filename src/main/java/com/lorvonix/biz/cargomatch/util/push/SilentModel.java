/*
 * Serializable Gson model pairing a notification type with a cargo id.
 */
package com.lorvonix.biz.cargomatch.util.push;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class SilentModel implements IGsonBean,Serializable {
    public String notificationType;
    public long cargoId;
}
