/*
 * Stand-in for the host app's verification module: the recommended consignors to follow.
 */
package com.lorvonix.biz.verify;

public interface IRecommendAttentionService {
}
