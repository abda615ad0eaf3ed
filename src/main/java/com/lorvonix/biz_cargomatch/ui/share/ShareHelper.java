/*
 * Runs a batch cargo share from fetching the share details to opening the share panel. share asks
 * the backend for cargo share details and builds three off-screen views from them: a cargo picture
 * card, a picture list for moments and a header bar. It then shows a loading dialog and requests a
 * QR code image. Once the QR code is set and all view images have loaded, startShare builds one
 * ShareInfoBean per available channel and passes them to the "MbShareService" panel by method
 * name. The singleton's loadingDialog and uuid fields are shared by every share call and its
 * asynchronous callbacks.
 */
package com.lorvonix.biz_cargomatch.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.share.bean.CargoShareInfoRequest;
import com.lorvonix.biz_cargomatch.ui.share.bean.ShareDetail;
import com.lorvonix.biz_cargomatch.ui.share.bean.ShareEntrance;
import com.lorvonix.biz_cargomatch.ui.share.util.BitmapUtil;
import com.lorvonix.biz_cargomatch.ui.share.util.ShareViewImageLoadHelper;
import com.lorvonix.biz_cargomatch.ui.share.widget.ShareMomentPictureListView;
import com.lorvonix.biz_cargomatch.ui.share.widget.SharePicView;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

public class ShareHelper {
    /**
     * Random name of the most recently saved moment picture file; each share that has a picture
     * view overwrites it.
     */
    private UUID uuid;
    /**
     * One dialog shared by share and the QR callbacks, so that any of them can dismiss it; it is
     * replaced on each successful detail response.
     */
    private YmmLoadingDialog loadingDialog;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ShareHelper sHelper;

    public static ShareHelper getInstance() {
        if (sHelper == null) {
            synchronized (ShareHelper.class) {
                if (sHelper == null) {
                    sHelper = new ShareHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * shareScene is turned into an entrance code by builderShareEntrance before the request; the
     * callback is only handed on to the share panel, so it is never invoked when the response
     * lacks data.
     */
    public void share(final Context context, final Long[] idList, final int shareScene, final ShareResultCallback callback) {
        ServiceManager.getService(Service.class)
                .getCargoInfo(new CargoShareInfoRequest(idList, builderShareEntrance(shareScene)))
                .enqueue(context, new YmmSilentCallback<JsonResult<ShareDetail>>() {
                    @Override
                    public void onBizSuccess(JsonResult<ShareDetail> jsonResult) {
                        if (jsonResult.getData() != null) {
                            final List<ShareDetail.ShareCargo> shareCargoList = jsonResult.getData().shareCargoList;
                            final ShareDetail.SharePlatformInfo sharePlatformInfo = jsonResult.getData().sharePlatformInfo;
                            // Needs at least one cargo and platform info; otherwise the method
                            // ends silently with no dialog and no panel.
                            if (shareCargoList != null && shareCargoList.size() > 0 && sharePlatformInfo != null) {
                                // Views are built and laid out before the QR request because the
                                // QR step and image loading read their image URL lists.
                                final SharePicView view = buildShareView(context, shareCargoList);
                                final ShareMomentPictureListView pictureView = buildMomentShareView(context, jsonResult.getData());
                                final View shareTopView = buildTopShareView(context,jsonResult.getData());
                                // Dismisses a dialog left from an earlier share before the field
                                // is replaced, so the old one is not left on screen.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                loadingDialog = new YmmLoadingDialog(context);
                                loadingDialog.defaultDelayShow();
                                createMomentPictureImage(context, idList, view, pictureView, new ShareViewImageLoadHelper.LoadImageCallBack() {
                                    @Override
                                    public void onfinish() {
                                        // Dismissed before the lifecycle check, so the dialog
                                        // closes even when the screen has gone away.
                                        loadingDialog.dismiss();
                                        if (!LifecycleUtils.isActivate(context)) {
                                            return;
                                        }
                                        // A non-null picture view is passed on so startShare saves
                                        // it as a file; with null, the moments channel falls back
                                        // to its link.
                                        if (pictureView != null && pictureView instanceof View) {
                                            startShare(sharePlatformInfo, view, pictureView, context
                                                    , callback, shareScene, idList, shareTopView);
                                        } else {
                                            startShare(sharePlatformInfo, view, null, context
                                                    , callback, shareScene, idList, shareTopView);

                                        }

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * cargoView is read only for its image URLs, while pictureView also receives the QR bitmap;
     * loadImageCallBack fires only after the QR response succeeds and every listed image has been
     * loaded.
     */
    private void createMomentPictureImage(final Context context, final Long[] idList, final ShareViewImageLoadHelper.ImageLoadView cargoView, final ShareViewImageLoadHelper.ImageLoadView pictureView, final ShareViewImageLoadHelper.LoadImageCallBack loadImageCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cargoIdList", idList);
        paramsMap.put("operationSource", 10);
        paramsMap.put("trafficSource", 2);
        paramsMap.put("sharePlatform", 1);
        // The entrance code is 7 in the HCB app and 6 in any other app; the other parameters are
        // fixed for every call.
        if (AppClientUtil.isHCBApp()) {
            paramsMap.put("shareEntrance", 7);
        } else {
            paramsMap.put("shareEntrance", 6);
        }
        Call<ResponseBody> call = ServiceManager.getService(Service.class).generateAppletQRCode(paramsMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // When the screen is no longer active, this stops before images are loaded, so
                // onfinish and the share panel never run.
                if (!LifecycleUtils.isActivate(context)) {
                    loadingDialog.dismiss();
                    return;
                }
                try {
                    byte[] qrImageByte = response.body().bytes();
                    // A body that is not a valid image decodes to a null bitmap rather than
                    // throwing, and that null is set on the view; a null body or read error throws
                    // and reaches the catch.
                    Bitmap qrBitmap = BitmapFactory.decodeByteArray(qrImageByte, 0, qrImageByte.length);
                    pictureView.setQRImage(qrBitmap);
                    List<ShareViewImageLoadHelper.ImageUrlBean> imageList = new ArrayList<>();
                    // Cargo images go first, then the moment images, so a single load pass covers
                    // both views.
                    imageList.addAll(cargoView.getImageUrlList());
                    imageList.addAll(pictureView.getImageUrlList());
                    new ShareViewImageLoadHelper().loadImage(context, imageList, loadImageCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "获取小程序二维码失败");
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastUtil.showToast(context, "获取小程序二维码失败");
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * True only when the app client type reported by AppInfoService equals 7.
     */
    protected boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    private SharePicView buildShareView(Context context, List<ShareDetail.ShareCargo> shareCargoList) {
        SharePicView sharePicView = new SharePicView(context);
        sharePicView.bindView(shareCargoList);
        // Sized to the screen, for example 1080 by 2340 pixels, so layoutView can give the card a
        // fixed width.
        layoutView(sharePicView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        return sharePicView;
    }

    private ShareMomentPictureListView buildMomentShareView(Context context, ShareDetail shareDetail) {
        ShareMomentPictureListView picturesListView = new ShareMomentPictureListView(context);
        picturesListView.bindView(shareDetail);
        layoutView(picturesListView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        return picturesListView;
    }

    private View buildTopShareView(Context context, ShareDetail shareDetail) {
        // The header is inflated without a parent; the share panel receives it through
        // realShareWithHeaderAdvert.
        View view = View.inflate(context, R.layout.layout_list_share_extension, null);
        view.findViewById(R.id.return_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("cashback_cargolist").elementId("mycashback_sharechannel").tap().enqueue();
                // The page URL is the environment's static base followed by a fixed path; the
                // panel is closed only when the router resolves an intent, otherwise the tap only
                // logs.
                String url = ApiManager.getImpl(IEnvironmentService.class).getStaticUrl() + "/microweb/#/mw-activity/shareCargoCashList/index";
                Intent intent = Router.route(context, UriFactory.web(url, ""));
                if (intent != null) {
                    context.startActivity(intent);
                    realCancle();
                }
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realCancle();
            }
        });
        return view;
    }

    private void layoutView(View view, int width, int height) {
        // Off-screen view: lay out, measure with exact width and bounded height, then lay out at measured size
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Channels with a null entry are skipped; when channels itself is null, the list is discarded
     * and no panel opens.
     */
    private void startShare(ShareDetail.SharePlatformInfo sharePlatformInfo, View view
            , View pictureView
            , Context context, ShareResultCallback callback, int shareScene, Long[] idList, View topView) {
        List<ShareInfoBean> mList = new ArrayList<>();
        ShareDetail.SharePlatformInfo.ShareChannels channels = sharePlatformInfo.shareChannels;
        String filePath = "";
        if (pictureView != null) {
            // A fresh random name per share keeps each saved picture file separate; filePath stays
            // empty when there is no picture view.
            uuid = UUID.randomUUID();
            filePath = BitmapUtil.saveBitmap(uuid.toString() + ".png", BitmapUtil.convertBitmap(pictureView, false, false));
        }
        if (channels != null) {
            if (channels.wechatApplet != null) {
                ShareInfoBean miniProgramInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitle,
                        sharePlatformInfo.shareContent,
                        sharePlatformInfo.shareLogoImage,
                        channels.wechatApplet.shareLink);
                miniProgramInfoBean.setChannelCode(1);
                // The mini program option is attached only when page, default page and app id are
                // all non-empty, and it uses a bitmap of the cargo card; otherwise the bean shares
                // as a link.
                if (!TextUtils.isEmpty(channels.wechatApplet.appletPage) && !TextUtils.isEmpty(channels.wechatApplet.appletDefaultPage) && !TextUtils.isEmpty(channels.wechatApplet.appletAppId)) {
                    miniProgramInfoBean.setMiniProgramOption(new ShareInfoBean.MiniProgramOption(channels.wechatApplet.appletDefaultPage, channels.wechatApplet.appletPage, channels.wechatApplet.appletAppId, BitmapUtil.convertBitmap(view, true, false)));
                }
                mList.add(miniProgramInfoBean);
            }

            // The moments entry needs a share link and uses the shareTitleWx title instead of
            // shareTitle.
            if (channels.wechatMoment != null && channels.wechatMoment.shareLink != null) {
                ShareInfoBean shareFriendInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitleWx,
                        sharePlatformInfo.shareContent,
                        sharePlatformInfo.shareLogoImage,
                        channels.wechatMoment.shareLink);
                // A saved picture replaces the link bean with an image-file bean whose link is
                // null, so moments get the picture rather than the link.
                if (!TextUtils.isEmpty(filePath)) {
                    shareFriendInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitleWx, sharePlatformInfo.shareContent, filePath, null);
                }
                shareFriendInfoBean.setChannelCode(2);
                mList.add(shareFriendInfoBean);
            }
            // Ids are joined by commas, for example [101, 202] gives "101,202".
            realShareWithHeaderAdvert(context, mList, callback, shareScene, TextUtils.join(",", idList), topView);
        }
    }

    private void realShareWithHeaderAdvert(Context context, List<ShareInfoBean> mList, ShareResultCallback callback, int shareScene, String cargosIds, View topView) {

        YmmLogger.commonLog().page("cashback_cargolist").elementId("batch_share_channel_exposure").view().enqueue();
        // The service is found by name and the method by string; the argument array order must
        // match what "shareWithHeaderView" expects, and a missing method is only printed, with no
        // panel and no callback.
        IService iService = CommunicationServiceManager.getService("MbShareService");
        try {
            iService.call("shareWithHeaderView", new Object[]{context, mList, callback, shareScene, cargosIds, topView});
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both header buttons use this: it logs a cancel tap and asks the same service to close its
     * panel, with no arguments.
     */
    private void realCancle() {
        YmmLogger.commonLog().page("cashback_cargolist").elementId("batch_share_channel_cancel").tap().enqueue();
        IService iService = CommunicationServiceManager.getService("MbShareService");
        try {
            iService.call("closeSharePanel", new Object[0]);
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each known scene picks the YMM or HCB variant by app, for example scene 16 in the YMM app
     * gives ShareEntrance.YMM_DRIVER_LIST.code; any other scene gives 0.
     */
    private int builderShareEntrance(int shareScene) {
        int mShareEntrance = 0;
        switch (shareScene) {
            case 16:
                mShareEntrance = (AppClientUtil.isYMMApp() ? ShareEntrance.YMM_DRIVER_LIST : ShareEntrance.HCB_DRIVER_LIST).code;
                break;
            case 13:
                mShareEntrance = (AppClientUtil.isYMMApp() ? ShareEntrance.YMM_DETAIL_DRIVER : ShareEntrance.HCB_DETAIL_DRIVER).code;
                break;
            case 15:
                mShareEntrance = (AppClientUtil.isYMMApp() ? ShareEntrance.YMM_DETAIL_CONSIGNOR : ShareEntrance.HCB_DETAIL_CONSIGNOR).code;
                break;
            case 12:
                mShareEntrance = (AppClientUtil.isYMMApp() ? ShareEntrance.YMM_BLACKBOARD : ShareEntrance.HCB_BLACKBOARD).code;
                break;
            default:
                break;
        }
        return mShareEntrance;
    }
}
