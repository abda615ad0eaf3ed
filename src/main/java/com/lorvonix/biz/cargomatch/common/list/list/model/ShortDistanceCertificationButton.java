/*
 * Button data with a title and a jump path; each SerializedName matches its field name.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShortDistanceCertificationButton implements IGsonBean {


    @SerializedName("buttonTitle")
    public String buttonTitle;
    @SerializedName("jumpPath")
    public String jumpPath;
}
