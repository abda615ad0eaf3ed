/*
 * Response extending BaseResponse that adds a forward page holding an int page code, a toast text
 * and a link.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GrabCargoBlockExecuteResponse extends BaseResponse {

  public ForwardPage forwardPage;

  public static class ForwardPage {

    public int page;
    public String toast;
    public String link;
  }
}
