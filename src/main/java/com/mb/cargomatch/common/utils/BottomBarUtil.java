/*
 * Static helpers that decide whether bottom-of-screen prompts should appear. getDirectOrderPop
 * requests the direct-order popup and answers through EventBus, posting either the response event
 * or a close event. showSatisfyPop opens a satisfaction survey when the interval checks allow it.
 * needShowSubscribeGuide compares the current start and end id lists with those from its previous
 * call, kept in static fields, to decide whether the subscribe guide should show.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.cargo.CargoOkApi;
import com.mb.cargomatch.common.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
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
import com.lorvonix.biz.cargo.impl.ClientUtil;

public class BottomBarUtil {

    public static void getDirectOrderPop() {
        if (ConfigConditions.isAgreementGuideOpen()) {
            return;
        }
        Ymmlog.i("getDirectOrderPop--needRequest",String.valueOf(BottomDirectOrderView.needRequest()));

        // The request is sent only for the driver client, inside the expected host app, with a
        // logged-in account, and when BottomDirectOrderView says it needs one; otherwise no event
        // is posted at all.
        if (ClientUtil.isDriverClient() && AppClientUtil.isYMMApp() && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get()) && BottomDirectOrderView.needRequest()) {
            CargoOkApi.getDirectOrderPop().enqueue(new YmmBizCallback<DirectOrderPopResp>() {

                @Override
                public void onComplete(Call<DirectOrderPopResp> call) {
                    super.onComplete(call);
                }

                @Override
                public void onBizSuccess(DirectOrderPopResp resp) {
                    if (resp != null) {
                        // Both the message and the jump link are required. A response missing
                        // either, a null response and a failed call all post the close event, so
                        // the bottom view is told to hide in every outcome except a usable popup.
                        if (!TextUtils.isEmpty(resp.alertMsg)
                                && !TextUtils.isEmpty(resp.jumpLink)) {
                            EventBus.getDefault().post(new DirectOrderPopRespEvent(resp));
                        } else {
                            EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent(
                            ));
                        }
                    } else {
                        EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent(
                        ));
                    }
                }

                @Override
                public void onError(Call<DirectOrderPopResp> call, ErrorInfo errorInfo) {
                    super.onError(call, errorInfo);
                    EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent(
                    ));
                }
            });
        }
    }

    public static boolean showSatisfyPop() {
        // Shown only when both interval checks pass, the user is logged in and an
        // ExperienceService is registered; true means the survey was opened.
        if (PopWindowIntevalUtil.getSatisfyPopIsUsedFilter() && PopWindowIntevalUtil.checkSatisfyPopValidate()) {
            if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                if (ApiManager.getImpl(ExperienceService.class) != null) {
                    ApiManager.getImpl(ExperienceService.class).showExperienceView("cargo_filter", new OnExperienceFinishCallback() {
                        @Override
                        public void onSubmit() {

                        }

                        @Override
                        public void onCancel() {
                            // Only a cancel records the show time that the interval checks read; a
                            // submit records nothing here.
                            PopWindowIntevalUtil.saveLastShowSatisfyTime(AdjustTime.get());
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Snapshot of the previous call's lists; null when that call had an empty list, because
     * copyList returns null for empty input.
     */
    private static List<Integer> lastStarts;
    private static List<Integer> lastEnds;

    public static boolean needShowSubscribeGuide(List<Integer> starts, List<Integer> ends) {
        Ymmlog.i("BottomSubscribeGuideViewneedShowSubscribeGuide", "starts:" + JsonUtils.toJson(starts) + "ends:" + JsonUtils.toJson(ends) + "lastStarts:" + JsonUtils.toJson(lastStarts) + "lastEnds:" + JsonUtils.toJson(lastEnds));
        // Large selections, with more than one start and more than three ends, never show the
        // guide but still become the snapshot.
        if (starts.size() > 1 && ends.size() > 3) {
            recordStartsAndEnds(starts, ends);
            return false;
        }
        // The first call, or one after an empty snapshot, shows the guide unless the size rule
        // above already returned.
        if (CollectionUtil.isEmpty(lastEnds) || CollectionUtil.isEmpty(lastStarts)) {
            recordStartsAndEnds(starts, ends);
            return true;
        }
        if (lastEnds.size() != ends.size() || lastStarts.size() != starts.size()) {
            recordStartsAndEnds(starts, ends);
            return true;
        }
        // Comparison is by size and membership, not order. Previous starts [1,2] with current
        // [2,1] and unchanged ends reach the final false; current [1,3] returns true at 3.
        for (Integer start : starts) {
            if (!lastStarts.contains(start)) {
                recordStartsAndEnds(starts, ends);
                return true;
            }
        }
        for (Integer end : ends) {
            if (!lastEnds.contains(end)) {
                recordStartsAndEnds(starts, ends);
                return true;
            }
        }
        // Every path records the current lists, so each call compares against the call just before
        // it.
        recordStartsAndEnds(starts, ends);
        return false;
    }

    private static void recordStartsAndEnds(List<Integer> starts, List<Integer> ends) {
        lastStarts = copyList(starts);
        lastEnds = copyList(ends);
    }

    /**
     * Copies the list so later changes to the caller's list do not alter the snapshot.
     */
    private static List<Integer> copyList(List<Integer> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Integer> copy = new ArrayList<>();
        for (Integer integer : list) {
            copy.add(integer);
        }
        return copy;
    }
}
