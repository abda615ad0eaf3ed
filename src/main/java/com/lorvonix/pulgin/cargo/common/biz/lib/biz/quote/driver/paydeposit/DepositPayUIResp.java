package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * What the deposit page shows: the amount in fen and its texts.
 */
public class DepositPayUIResp extends BaseResponse {
    public Model model;

    public static class Model {
        public String amount;
        public Content content;
    }

    public static class Content {
        public String title;
        public String desc;
        public String forwardUrl;
        public String rule;
        public String ruleSchema;
        public List<String> tag;
    }
}
