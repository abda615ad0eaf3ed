/*
 * Request body for a cargo query with a poverty-alleviation flag and a count; the constructor sets
 * only those two and puts before, after and offset at their constants, all of which are 0.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CargoesWithHelpProvertyRequest implements IGsonBean {

    public static final int DEFAULT_PARAM_BEFORE = 0;
    public static final int DEFAULT_PARAM_AFTER = 0;
    public static final int DEFAULT_PARAM_OFFSET = 0;


    private int isPovertyAlleviation;
    private int count;
    private int before;
    private int after;
    private int offset;

    public CargoesWithHelpProvertyRequest(int isPovertyAlleviation, int count) {
        this.isPovertyAlleviation = isPovertyAlleviation;
        this.count = count;

        this.before = DEFAULT_PARAM_BEFORE;
        this.after = DEFAULT_PARAM_AFTER;
        this.offset = DEFAULT_PARAM_OFFSET;
    }
}
