/*
 * Serializable data holder pairing a notification type with one cargo ID.
 */
package com.mb.cargomatch.common.push;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class SilentModel implements IGsonBean, Serializable {

    public String notificationType;
    public long cargoId;
}
