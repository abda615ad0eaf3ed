package com.lorvonix.biz_cargomatch.biz.intelligence.net;

public class VoiceStatusRequest {

    public int voiceStatus = -1;
    public int offType = -1;
    public int offTime = -1;
    public String dayTimeCode = "-1";
    public String hourTimeCode = "-1";

    /**
     * This is the only constructor, so every -1 default is overwritten. Day and hour codes are
     * sent as decimal strings.
     */
    public VoiceStatusRequest(int voiceStatus, int offType, int offTime, int dayTimeCode, int hourTimeCode) {
        this.voiceStatus = voiceStatus;
        this.offType = offType;
        this.offTime = offTime;
        this.dayTimeCode = String.valueOf(dayTimeCode);
        this.hourTimeCode = String.valueOf(hourTimeCode);
    }
}
