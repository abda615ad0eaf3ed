/*
 * Stand-in for the host app's host API bean: the uploaded images of one choice.
 */
package com.lorvonix.biz.host.api.order;

import java.util.List;

public class UplodImageObjResult {
    /** 0 when the images were uploaded. */
    public int result;
    public String info;
    public List<UplodImageObj> fileList;
}
