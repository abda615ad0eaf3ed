package com.lorvonix.biz_cargomatch.biz.intelligence.net;

/**
 * Same three fields as the request, without the time codes, and what to show after a switch: a
 * toast and a page to open (jumpUrlType tells how).
 */
public class VoiceStatusResponse {

    public int voiceStatus;

    public int offType;

    public int offTime;

    public String jumpUrl;

    public String switchToast;

    public String jumpUrlType;

}
