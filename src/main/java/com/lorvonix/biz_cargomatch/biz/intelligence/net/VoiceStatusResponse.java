package com.lorvonix.biz_cargomatch.biz.intelligence.net;

/**
 * Same three fields as the request, without the time codes.
 */
public class VoiceStatusResponse {

    public int voiceStatus;

    public int offType;

    public int offTime;

}
