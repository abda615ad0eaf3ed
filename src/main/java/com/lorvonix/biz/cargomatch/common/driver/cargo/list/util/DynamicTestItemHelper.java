/*
 * Loads dynamic card templates and a fixed set of sample cargoes for a test screen and hands the
 * resulting list to the activity. getTemplates checks login, requests template options, keeps the
 * options of the first config with service type 13001 that has options, initializes the template
 * utility with them, and then calls templateFixedCargoSearch. That search maps the response into
 * list elements, marks read state for messages carrying filled template info, and delivers the
 * list through onGetListData; request errors deliver null. destroyView clears the view, and every
 * callback checks it before use.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DynamicTestItemActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTemplateUtil;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigBean;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigResponse;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashSet;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DynamicTestItemHelper {

    /**
     * Cleared by destroyView; callbacks test it for null before touching it.
     */
    private DynamicTestItemActivity mView;
    /**
     * Null until a template response contains a matching config, so getDownloadedTemplates returns
     * null before that.
     */
    private List<ConfigOptionBean> mTemplates;

    public DynamicTestItemHelper(DynamicTestItemActivity view) {
        this.mView = view;
    }

    public List<ConfigOptionBean> getDownloadedTemplates() {
        return mTemplates;
    }

    public void getTemplates() {
        AppMethodBeat.i(234150);
        // After destroyView no request is made.
        if (mView == null) {
            AppMethodBeat.o(234150);
            return;
        }

        // When no account service exists or the user is not logged in, a toast asks them to log in
        // and try again, the view gets null, and no request is sent.
        if (ApiManager.getImpl(AccountService.class) == null ||
                !ApiManager.getImpl(AccountService.class).isLogin(mView)) {
            ToastUtil.showToast(mView, "请登陆后再试");
            mView.onGetListData(null);
            AppMethodBeat.o(234150);
            return;
        }

        ServiceManager.getService(DynamicTestItemService.class)
                .getTemplateListOptions(new EmptyRequest())
                .enqueue(new YmmSilentCallback<DynamicConfigResponse>() {
                    @Override
                    public void onBizSuccess(DynamicConfigResponse response) {
                        AppMethodBeat.i(234144);
                        super.onBizSuccess(response);

                        // An empty list returns without calling the view or the cargo search, so
                        // the view gets no callback; the same holds when no config matches below.
                        if (CollectionUtil.isEmpty(response.list)) {
                            AppMethodBeat.o(234144);
                            return;
                        }

                        // Only the first config with type 13001 and non-empty options is used;
                        // break stops at it.
                        for (ConfigBean configBean : response.list) {
                            // 13001 模版配置
                            if (configBean.getOptionsServiceType() == 13001
                                    && CollectionUtil.isNotEmpty(configBean.getOptions())) {
                                mTemplates = configBean.getOptions();
                                DynamicTemplateUtil.initTemplateByTestUtil(mTemplates);
                                // The cargo search starts only after templates are initialized, so
                                // the cards it returns can use them.
                                templateFixedCargoSearch();
                                break;
                            }
                        }
                        AppMethodBeat.o(234144);
                    }

                    @Override
                    public void onError(Call<DynamicConfigResponse> call, ErrorInfo error) {
                        AppMethodBeat.i(234145);
                        // null tells the view the load failed.
                        super.onError(call, error);
                        if (mView != null) {
                            mView.onGetListData(null);
                        }
                        AppMethodBeat.o(234145);
                    }
                });
        AppMethodBeat.o(234150);
    }

    public void templateFixedCargoSearch() {
        AppMethodBeat.i(234151);
        // This request uses the service built with FindGoodsPresenter.getCargoConfig(), unlike the
        // template request, which uses the default service.
        ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), DynamicTestItemService.class)
                .templateFixedCargoSearch(new EmptyRequest())
                .enqueue(new YmmSilentCallback<CargoesWithRecommendsResponse>() {
                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse result) {
                        AppMethodBeat.i(234147);
                        super.onBizSuccess(result);

                        if (mView != null) {
                            CargoListMapper cargoListMapper = new CargoListMapper();
                            List<ListElement> listElements = cargoListMapper.getRefreshCargoListDatas(result.getList());
                            // Ids of messages the current user read recently, from local storage.
                            HashSet<Long> readRecord = MessageReadRecordDao.getInstance().
                                    queryRecentReadRecord(PluginCargoContextUtil.get(),
                                            ApiManager.getImpl(AccountService.class).getUserIdAsLong());

                            for (int i = 0, s = listElements.size(); i < s; i++) {
                                ListElement listElement = listElements.get(i);
                                if (listElement instanceof SubscribeMessage) {
                                    SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
                                    // Only messages with template fill info, a non-empty template
                                    // name and non-empty fill info get their read flag set; others
                                    // keep what the mapper gave them.
                                    if (subscribeMessage.templateFillInfo != null &&
                                            !StringUtil.isEmpty(subscribeMessage.templateFillInfo.useTemplateName) &&
                                            subscribeMessage.templateFillInfo.fillInfo != null &&
                                            !subscribeMessage.templateFillInfo.fillInfo.isEmpty()) {
                                        // A message with id 42 counts as read only if 42 is in the
                                        // read set.
                                        subscribeMessage.setRead(readRecord.contains(subscribeMessage.getId()));
                                    }
                                }
                            }
                            // Delivers the whole mapped list, including elements that are not
                            // subscribe messages.
                            mView.onGetListData(listElements);
                        }
                        AppMethodBeat.o(234147);
                    }

                    @Override
                    public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                        AppMethodBeat.i(234148);
                        super.onError(call, error);
                        if (mView != null) {
                            mView.onGetListData(null);
                        }
                        AppMethodBeat.o(234148);
                    }
                });
        AppMethodBeat.o(234151);
    }

    /**
     * Requests already sent still complete, but their callbacks skip the view.
     */
    public void destroyView() {
        mView = null;
    }

    /**
     * Retrofit service; both calls post an empty request body to the cargo search app.
     */
    interface DynamicTestItemService {
        @POST("/ymm-cargo-search-app/dynamicItem/templateListOptions")
        Call<DynamicConfigResponse> getTemplateListOptions(@Body EmptyRequest request);

        @POST("/ymm-cargo-search-app/dynamicItem/templateFixedCargoSearch")
        Call<CargoesWithRecommendsResponse> templateFixedCargoSearch(@Body EmptyRequest request);
    }

}
