/*
 * Decides whether to show several bottom-bar prompts on the driver cargo screens.
 * getDirectOrderPop requests a direct-order prompt and reports the outcome through EventBus,
 * either to show the prompt or to close the view. showSatisfyPop shows a satisfaction survey when
 * its interval and login checks pass. needShowSubscribeGuide compares the current route start and
 * end lists with those from its previous call, kept in static fields, to decide whether the
 * subscribe guide is due.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.PopWindowIntevalUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.experience.service.ExperienceService;
import com.lorvonix.lib.experience.service.OnExperienceFinishCallback;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomBarUtil {
    /**
     * Copies of the lists from the last needShowSubscribeGuide call. They are null before the
     * first call and after any call with an empty list, because copyList returns null for empty
     * input. Being static, they are shared by all callers.
     */
    private static List<Integer> lastEnds, lastStarts;

    /**
     * Returns without a request or event when the agreement guide is open, or when any of the
     * driver client, app, login or needRequest checks fails. In that case no close event is posted
     * either.
     */
    public static void getDirectOrderPop() {
        if (ConfigConditions.isAgreementGuideOpen()){
            return;
        }
        Ymmlog.i("getDirectOrderPop--needRequest",String.valueOf(BottomDirectOrderView.needRequest()));
        if (ClientUtil.isDriverClient() && AppClientUtil.isYMMApp()
                && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())
                && BottomDirectOrderView.needRequest()) {
            CargoOkApi.getDirectOrderPop().enqueue(new YmmBizCallback <DirectOrderPopResp>() {
                @Override
                public void onComplete(Call call) {
                    super.onComplete(call);

                }

                @Override
                public void onBizSuccess(DirectOrderPopResp data) {

                    // Only a response with both alertMsg and jumpLink non-empty is forwarded for
                    // display. A null body, a missing field or an error each post the close event
                    // instead.
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.alertMsg) && !TextUtils.isEmpty(data.jumpLink)) {
                            EventBus.getDefault().post(new DirectOrderPopRespEvent(data));
                        } else {
                            EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent());
                        }
                    } else {
                        EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent());
                    }

                }

                @Override
                public void onError(Call call, ErrorInfo error) {
                    super.onError(call, error);

                    EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent());

                }
            });
        }
    }


    public static boolean showSatisfyPop() {
        // The filter-use and interval checks come from PopWindowIntevalUtil. true is returned as
        // soon as the survey is requested, before the user answers it.
        boolean canShowSatisfyPop = PopWindowIntevalUtil.getSatisfyPopIsUsedFilter()
                && PopWindowIntevalUtil.checkSatisfyPopValidate()
                && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())
                && ApiManager.getImpl(ExperienceService.class) != null;
        if (canShowSatisfyPop) {
            ApiManager.getImpl(ExperienceService.class).showExperienceView("cargo_filter",
                    new OnExperienceFinishCallback() {
                        @Override
                        public void onSubmit() {

                        }

                        @Override
                        public void onCancel() {
                            // Only cancel records the show time, so the interval check counts from
                            // that moment. Submitting does not update it.
                            PopWindowIntevalUtil.saveLastShowSatisfyTime(AdjustTime.get());
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Both lists must be non-null, since their sizes are read before any check. Returns true when
     * there is no history, when the size of either list changes, or when either list has an
     * element the previous list lacked. Every path stores the current lists as the new history.
     * Example: starts [1] and ends [5] with no history give true, the same lists again give false,
     * and then ends [6] gives true.
     */
    public static boolean needShowSubscribeGuide(List<Integer> starts, List<Integer> ends) {
        Ymmlog.i("BottomSubscribeGuideViewneedShowSubscribeGuide", "starts:" + JsonUtils.toJson(starts) +
                "ends:" + JsonUtils.toJson(ends)
                + "lastStarts:" + JsonUtils.toJson(lastStarts) +
                "lastEnds:" + JsonUtils.toJson(lastEnds));
        // More than one start together with more than three ends never shows the guide, but the
        // history is still updated.
        if (starts.size() > 1 && ends.size() > 3) {
            recordStartsAndEnds(starts, ends);
            return false;
        }

        if (CollectionUtil.isEmpty(lastEnds) || CollectionUtil.isEmpty(lastStarts)) {
            recordStartsAndEnds(starts, ends);
            return true;
        } else {
            // Equal sizes are not enough on their own: each current element must also appear in
            // the previous list, which is checked with contains.
            if (lastEnds.size() == ends.size() && lastStarts.size() == starts.size()) {
                for (Integer i : starts) {
                    if (!lastStarts.contains(i)) {
                        recordStartsAndEnds(starts, ends);
                        return true;
                    }
                }
                for (Integer i : ends) {
                    if (!lastEnds.contains(i)) {
                        recordStartsAndEnds(starts, ends);
                        return true;
                    }
                }
            } else {
                recordStartsAndEnds(starts, ends);
                return true;
            }
        }
        recordStartsAndEnds(starts, ends);
        return false;
    }

    private static void recordStartsAndEnds(List<Integer> starts, List<Integer> ends) {
        lastStarts = copyList(starts);
        lastEnds = copyList(ends);
    }

    /**
     * Returns null instead of an empty list, so the next call treats the history as missing and
     * returns true.
     */
    private static List<Integer> copyList(List<Integer> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Integer> tempLists = new ArrayList <>();
        for (Integer i : list) {
            tempLists.add(i);
        }
        return tempLists;
    }
}
