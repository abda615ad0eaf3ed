/*
 * Default, maximum and minimum hour values for empty-truck uploads, set by the server.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

public class EmptyCarUploadConfig extends Config {

    public int defaultHour;
    public int maxHour;
    public int minHour;

}
