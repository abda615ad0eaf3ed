package com.lorvonix.biz_cargomatch.biz.intelligence.net;

public class VoiceStatusRequest {

    public int voiceStatus = -1;
    public int offType = -1;
    public int offTime = -1;
    public String dayTimeCode = "-1";
    public String hourTimeCode = "-1";
    // The page that switches the broadcast; -1 when not told
    public int source = -1;

    /**
     * Every -1 default but source is overwritten here. Day and hour codes are sent as decimal
     * strings.
     */
    public VoiceStatusRequest(int voiceStatus, int offType, int offTime, int dayTimeCode, int hourTimeCode) {
        this.voiceStatus = voiceStatus;
        this.offType = offType;
        this.offTime = offTime;
        this.dayTimeCode = String.valueOf(dayTimeCode);
        this.hourTimeCode = String.valueOf(hourTimeCode);
    }

    /**
     * Only turns the broadcast on or off from the given page; the pause fields keep their -1.
     */
    public VoiceStatusRequest(int voiceStatus, int source) {
        this.voiceStatus = voiceStatus;
        this.source = source;
    }
}
