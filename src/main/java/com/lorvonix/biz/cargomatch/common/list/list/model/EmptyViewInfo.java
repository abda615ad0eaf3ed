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
    // the button under the texts: hidden when the text is null; a background of 0 keeps the current one
    public String btnText;
    public int btnBackground;
}
