package com.lorvonix.lib.push;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the push library's message: the fields of one push, read from the JSON that the host received. */
public class PushMessage {
    private final String originalMessage;
    private final JSONObject json;

    public PushMessage(String originalMessage) {
        this.originalMessage = originalMessage;
        JSONObject parsed;
        try {
            parsed = new JSONObject(originalMessage);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public String getPushId() {
        return json.optString("pushId");
    }

    public String getPushBizType() {
        return json.optString("bizType");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getText() {
        return json.optString("text");
    }

    /** The sender's avatar picture. */
    public String getAvatarImgUrl() {
        return json.optString("avatarImgUrl");
    }

    public String getViewUrl() {
        return json.optString("viewUrl");
    }

    public String getSoundUrl() {
        return json.optString("soundUrl");
    }

    public List<String> getSoundSegmentUrls() {
        JSONArray array = json.optJSONArray("soundSegmentUrls");
        if (array == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }

    public String getSpeech() {
        return json.optString("speech");
    }

    public String getUtmCampaign() {
        return json.optString("utmCampaign");
    }

    public String getReport() {
        return json.optString("report");
    }

    /** The payload, sent as an object or as a JSON string; empty when there is none. */
    public JSONObject getPayload() {
        JSONObject payload = json.optJSONObject("payload");
        if (payload == null) {
            try {
                payload = new JSONObject(json.optString("payload", "{}"));
            } catch (Exception e) {
                payload = new JSONObject();
            }
        }
        return payload;
    }

    /** Past its "expireTime" (epoch milliseconds); a message without one never expires. */
    public boolean isExpired() {
        long expireTime = json.optLong("expireTime");
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }
}
