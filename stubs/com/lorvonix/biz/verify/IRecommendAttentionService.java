/*
 * Stand-in for the host app's verification module: the recommended consignors to follow.
 */
package com.lorvonix.biz.verify;

import android.content.Context;
import android.view.View;
import com.lorvonix.biz.verify.ui.recommendAttenntionComponent.RecommendAttentionListData;

public interface IRecommendAttentionService {
    View getView(Context context);

    void initView(Context context);

    void bindData(RecommendAttentionListData data);
}
