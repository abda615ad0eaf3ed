package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of contactInfo: the authorisation state of the caller and of the called user, the
 * windows to show for each state and the data of the call dialog.
 */
public class CallContactResponse extends BaseAuthResponse implements IGsonBean, Serializable {
    /** The caller has not authorised privacy numbers yet. */
    public static final int AUTH_STATUS_MYSELF_UNAUTHED = 0;
    public static final int AUTH_STATUS_AUTHED = 1;
    /** The called user has not authorised privacy numbers. */
    public static final int AUTH_STATUS_CALLED_UNAUTHED = 2;
    /** The caller is on the blacklist and must pass the security check first. */
    public static final int AUTH_STATUS_IN_BLACKLIST = 3;

    public int authStatus;
    /** false: call at once without a dialog. */
    public boolean popWindow;
    public String rnCallNumberSchema;
    public CallPopWindow callPopWindow;
    public AuthPopWindow authPopWindow;
    public FirstRefuseAuthPopWindow firstRefuseAuthPopWindow;
    public CallContactRequestCommon requestCommon;
    public CargoPreBindParams bindParams;
    public CallOptions options;

    public String getRnCallNumberSchema() {
        return rnCallNumberSchema;
    }

    public class CallPopWindow implements IGsonBean, Serializable {
        /** The numbers of the called user. */
        public List<String> calledPhones;
        /** The caller's own numbers to call from. */
        public List<String> callerPhones;
        /** Status of each called number, see MhtConstants.PhoneStatus. */
        public List<Integer> phoneStatusList;
        public String pictureUrl;
        public String closeRateSevenPictureUrl;
        public String busyCallTip;
        public String copyWrite;
        public String info1;
        public String info2;
        public int maxContactNum;
        public boolean needGuide;
        public String singleContent;
        public String mutilContent;
        public String buttonContent;
    }

    public class AuthPopWindow implements IGsonBean, Serializable {
        public String title;
        public String textTip;
    }

    public class FirstRefuseAuthPopWindow implements IGsonBean, Serializable {
        public String title;
        public String textTip;
    }

    /** Ends of a network call, passed on to netCallBind. */
    public class CallOptions implements IGsonBean, Serializable {
        public String from;
        public String to;
        public String targetClient;
    }
}
