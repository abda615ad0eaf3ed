/*
 * Stand-in for the host app's verification module bean: the recommended consignors to follow.
 */
package com.lorvonix.biz.verify.ui.recommendAttenntionComponent;

public class RecommendAttentionListData {
}
