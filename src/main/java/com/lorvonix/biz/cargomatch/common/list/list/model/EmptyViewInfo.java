package com.lorvonix.biz.cargomatch.common.list.list.model;

/**
 * 空视图配置，支持图片配置
 */
public class EmptyViewInfo {
    /**
     * Image is given as an int; each text part may be null.
     */
    public int imgRes;
    public TextInfo labelInfo;
    public TextInfo descInfo;
    public TextInfo descExtraInfo;
}
