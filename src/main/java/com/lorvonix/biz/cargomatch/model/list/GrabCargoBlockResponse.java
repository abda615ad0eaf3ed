/*
 * Response extending BaseResponse with one blockWindowItem. That item nests an int blockType, a
 * pop link with two picture strings, a dialog with a title, several message texts and a list of
 * buttons, a toast, and a bizType string. Each button holds a name, a description and a link.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class GrabCargoBlockResponse extends BaseResponse {
  public BlockWindowItem blockWindowItem;
  public static class BlockWindowItem {
    public int blockType;
    public PopLink popLink;
    public Dialog dialog;
    public String toast;
    public String bizType;

    public static class PopLink {
      public String contextPic;
      public String titlePic;
    }

    public static class Dialog {
      public String title;
      public String middleMessage;
      public String endMessage;
      public String message;
      public List<Buttons> buttons;

      public static class Buttons {
        public String name;
        public String desc;
        public String link;
      }
    }
  }
}
