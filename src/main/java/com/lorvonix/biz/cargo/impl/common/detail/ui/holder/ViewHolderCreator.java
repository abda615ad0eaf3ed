/*
 * Builds the RecyclerView view holder for one cargo-detail list row from its integer view type.
 * Types from 100 up to but not including 1000 are dynamic components: two React Native bean types
 * are matched first, then fixed numeric codes map to specific component holders, and any other
 * code in that range gets a generic holder. Every type outside that range is handed to
 * ViewTypeConvert. The class holds no state, so calls can come in any order.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNPlaceHolderBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.ViewTypeConvert;
import com.lorvonix.biz.cargo.impl.common.detail.ui.rn.CargodetailContentHolder;
import com.lorvonix.biz.cargo.impl.common.detail.ui.rn.CargodetailRNPlaceHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class ViewHolderCreator {

    /**
     * The private constructor stops instances from being made, since only the static methods are
     * used.
     */
    private ViewHolderCreator() {
    }

    /*
     * 100..999 为动态组件类型，其余交给 ViewTypeConvert
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, int viewType, ViewGroup viewGroup) {
        // The container view is inflated before any branch. Every component holder in the switch
        // wraps this same view. The React Native holders and the ViewTypeConvert path build their
        // rows from viewGroup instead.
        View view = createView(context, viewGroup);
        // The lower bound is inclusive and the upper bound is exclusive. For example, 100 and 999
        // stay in this branch, while 99 and 1000 go to ViewTypeConvert.
        if (viewType >= 100 && viewType < 1000) {
            // Both React Native bean types are compared before the switch, so if either one equals
            // a numbered case below, the React Native holder is returned instead.
            if (viewType == CargoDetailRNBean.type) {
                return new CargodetailContentHolder(context, viewGroup);
            } else if (viewType == CargoDetailRNPlaceHolderBean.type) {
                return new CargodetailRNPlaceHolder(context, viewGroup);
            } else {
                // Each case maps one fixed numeric component code to its holder. Codes with no
                // case here, such as 121 or 130 to 999, reach the default.
                switch (viewType) {
                    //装卸货信息
                    case 101:
                        return new MBLoadingInfoBizComponentHolder(view);
                    //委托人信息
                    case 102:
                        return new MBConsignorInfoBizComponentHolder(view);
                    //两个图标文字
                    case 103:
                        return new MBTwoIconTextComponentHolder(view);
                    //key_value
                    case 104:
                        return new MBKeyValueComponentHolder(view);
                    //advertisement banner
                    case 105:
                        return new MBAdvertisementComponentHolder(view);
                    //装卸货信息(电话通用)
                    case 106:
                        return new MBLoadingInfoPrivacyBizComponentHolder(view);
                    //广告文字
                    case 107:
                        return new MBTextAdvertisementComponentHolder(view);
                    //图标可选中文字
                    case 108:
                        return new MBIconCheckTextComponentHolder(view);
                    //广告图片
                    case 109:
                        return new MBImageAdvertisementComponentHolder(view);
                    //图标文字
                    case 110:
                        return new MBIconTextComponentHolder(view);
                    //弹窗广告
                    case 111:
                        return new MBDialogAdvertisementComponentHolder(view);
                    //推荐
                    case 112:
                        return new MBRecommendComponentHolder(view);
                    //倒计时
                    case 113:
                        return new MBCountDownTimerComponentHolder(view);
                    //空白
                    case 114:
                        return new MBSpaceComponentHolder(view);
                    //常规单行文本
                    case 115:
                        return new MBSingleTextComponentHolder(view);
                    //顶踩弹窗
                    case 116:
                        return new MBTopTipsComponentHolder(view);
                    //跑马灯
                    case 117:
                        return new MBStaticHorseRaceLampComponentHolder(view);
                    //短距承运状态
                    case 118:
                        return new MBShortDistanceStatusComponentHolder(view);
                    //短距费用
                    case 119:
                        return new MBShortDistanceExpenseComponentHolder(view);
                    //倒计时更换图标
                    case 120:
                        return new MBCountDownTimerChangeImageComponentHolder(view);
                    //可显示隐藏的图片
                    case 122:
                        return new MBPrivacyImageComponentHolder(view);
                    case 123:
                        return new MBSloganComponentHolder(view);
                    case 124:
                        return new MBTipsComponentHolder(view);
                    case 125:
                        return new MBShareTruckStatusComponentComponentHolder(view);
                    case 126:
                        return new MBRoundTripEntrustComponentHolder(view);
                    case 127:
                        return new MBImageButtonComponentHolder(view);
                    case 128:
                        return new MBScrollingTextComponentHolder(view);
                    case 129:
                        return new MBSubscribeRouteBizComponentHolder(view);

                    default:
                        // The fallback wraps the container in a generic component holder, so an
                        // unlisted code in the dynamic range still gets a row. For example,
                        // viewType 121 or 500 returns MBComponentHolder here.
                        return new MBComponentHolder<>(view);
                }
            }
        }
        // Only types below 100 or at 1000 and above reach this point, and the holder from
        // ViewTypeConvert is returned unchanged.
        RecyclerViewHolder viewHolder = ViewTypeConvert.getViewHolder(viewGroup, viewType);
        return viewHolder;
    }

    private static View createView(Context context, ViewGroup viewGroup) {
        // Passing viewGroup as the parent with attachToRoot set to false lets the layout root's
        // params be sized against the list while leaving attachment to RecyclerView.
        return LayoutInflater.from(context).inflate(R.layout.layout_dynamic_container, viewGroup, false);
    }
}
