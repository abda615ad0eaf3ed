/*
 * Text for a two-button dialog: the title, the body text and both button labels.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class CloseAiCallDialog implements IGsonBean {

    public String title;
    public String context;
    public String leftButtonText;
    public String rightButtonText;
}
