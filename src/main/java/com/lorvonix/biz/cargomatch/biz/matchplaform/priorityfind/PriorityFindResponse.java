/*
 * Reply read by PriorityFindDialog. popWindowConfig carries the daily popup cap, the image URL,
 * the return-button text and an optional invite button name and link; when popWindowConfig is null
 * the dialog closes.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.priorityfind;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class PriorityFindResponse extends BaseResponse implements IGsonBean {

    public class PopWindowConfig implements IGsonBean{

        public int popupFrequency;
        public String showImageUrl;
        public String returnButtonContent;
        public InviteButtonContent inviteButtonContent;
    }

    public class InviteButtonContent implements IGsonBean{
        public String name;
        public String link;
    }

    public PopWindowConfig popWindowConfig;
}
