/*
 * Fetches share details for a cargo from the server, renders cargo cards into off-screen views and
 * bitmaps, and opens a share sheet through a share service looked up by name. The share entry
 * points request the detail and pick a short-distance or regular card. When shareMode is 1 they
 * first fetch a mini-program QR code URL, load the picture's images and save it as a PNG.
 * startShare turns each channel present in the response into a ShareInfoBean and picks the sheet
 * variant from the share type, the header view and the agreement text. The singleton's uuid and
 * loadingDialog fields are shared by these asynchronous flows, so an overlapping call replaces
 * them.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ShortDistanceExpenseItem;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.lib.network.response.IGsonBean;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz.share.service.ShareChannelClickInterceptor;
import com.lorvonix.biz.share.service.ShareParams;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import com.lorvonix.biz.cargo.impl.common.share.ShareShowTitlePictureView;
import com.lorvonix.biz.cargo.impl.common.share.ShareViewImageLoadHelper;

/**
 * Singleton entry point: server calls go through the nested Service interface obtained from
 * ServiceManager, and sheets open through the MbShareService looked up by name. The nested classes
 * are the JSON request and response shapes.
 */
public class ShareHelper {
    /**
     * Value of SharePlatformInfo.shareType that sends startShare down the screenshot branch; the
     * screenshot flow assigns it itself after the response arrives.
     */
    public static String SHARE_TYPE_SCREENSHOT = "screenshot";
    /**
     * Built once when the class loads; saveBitmap and shareDirection both append the package name
     * and /ymm_share/ to it, so the exists check in shareDirection finds the file saveBitmap wrote
     * only while both keep the same suffix.
     */
    public static String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
    /**
     * Fixed shareScene placed in every FetchPopRequest.
     */
    public static final int SCENE_DIRECTION_SHARE = 201;
    /**
     * Name of the most recent saved image. startShare and shareDirection each replace it, and
     * shareDirection's handler reads it after buildShareView has written the file under it, so a
     * second flow starting in between changes the name being checked.
     */
    private UUID uuid;
    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile ShareHelper sHelper;
    /**
     * One dialog is tracked at a time: each flow dismisses the previous one before making its own,
     * and createMomentPictureImage dismisses it on failure, so it must be assigned before that
     * call.
     */
    private YmmLoadingDialog loadingDialog;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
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
     * Null-safe forwarding, so callers may pass a null RequestCallback, as shareScreenShot does.
     */
    private void callbackResult(RequestCallback callback, boolean result) {
        if (callback != null) {
            callback.result(result);
        }
    }

    /**
     * Report with the id under the key cargoId; success only writes a debug log, and nothing in
     * the share flows waits for this call.
     */
    public static void updateShareCargoFinish(long shareId, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", shareId);
        Api.shareCargo(params).enqueue(context, new YmmBizCallback() {
            @Override
            public void onBizSuccess(Object o) {
                Ymmlog.d("updateShareCargo", "onBizSuccess");
            }
        });
    }

    /**
     * Delegates with an empty pageNo, which reaches the QR code request as an empty
     * shareMomentsCode.
     */
    public void shareScreenShot(Context context, long shareId, int shareScene, String screenshotPath, ShareResultCallback callback) {
        shareScreenShot(context, shareId, shareScene, "", screenshotPath, callback);
    }

    /**
     * Requests the detail with shareMode 1 and the entrance derived from shareScene. Only when the
     * response also has shareMode 1 does it render the screenshot card, fetch a QR code and open
     * the screenshot sheet. Any other outcome (no detail, missing cargo or platform info, another
     * shareMode, a failed request) ends without calling the callback.
     */
    public void shareScreenShot(Context context, long shareId, int shareScene, String pageNo, String screenshotPath, ShareResultCallback callback) {
        ServiceManager.getService(Service.class).fetchCargoInfo(new FetchCargoInfoRequest(shareId, builderShareEntrance(shareScene), 1)).enqueue(context, new YmmSilentCallback<CargoInfoResponse>() {
            @Override
            public void onBizSuccess(CargoInfoResponse response) {
                if (response.getDetail() != null) {
                    CargoInfo cargoInfo = response.getDetail().getCargoInfo();
                    SharePlatformInfo sharePlatformInfo = response.getDetail().getSharePlatformInfo();
                    // Both are dereferenced below; returning here leaves the callback uncalled.
                    if (cargoInfo == null || sharePlatformInfo == null) {
                        return;
                    }
                    View buildShareView = null;
                    // A non-empty shortDistanceTag selects the short-distance card; either card is
                    // handed to startShare as shareView.
                    if(!TextUtils.isEmpty(cargoInfo.shortDistanceTag)){
                        buildShareView = buildShortDistanceView(context,cargoInfo);
                    }else{
                        buildShareView = buildShareView(context, cargoInfo);
                    }
                    if (response.detail.shareMode == 1) {
                        //构建view
                        ShareScreenShotView momentImageView = new ShareScreenShotView(context);
                        ShareScreenShotView.Data data = new ShareScreenShotView.Data();
                        data.contentImgPath = screenshotPath;
                        if (response.getDetail().shareCargoTopTitleDTO != null && response.getDetail().shareCargoTopTitleDTO.titleLogo != null) {
                            data.topImage = response.getDetail().shareCargoTopTitleDTO.titleLogo.imageUrl;
                        }
                        if (sharePlatformInfo != null && sharePlatformInfo.shareChannels != null && sharePlatformInfo.shareChannels.wechatApplet != null) {
                            data.appletTips1 = sharePlatformInfo.shareChannels.wechatApplet.screenshotTips1;
                            data.appletTips2 = sharePlatformInfo.shareChannels.wechatApplet.screenshotTips2;
                        }
                        momentImageView.bindView(data);
                        // The picture is laid out at the screen width divided by inSampleSize, and
                        // its height is capped at the screen height plus 200dp, also divided by
                        // inSampleSize, so the view is drawn scaled down from screen size.
                        layoutView(momentImageView, ScreenUtils.widthPixels(context) / ShareScreenShotView.inSampleSize, (ScreenUtils.heightPixels(context) + ConvertUtil.dp2px(200)) / ShareScreenShotView.inSampleSize);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Assigned before createMomentPictureImage, which dismisses this dialog on
                        // failure.
                        loadingDialog = new YmmLoadingDialog(context);
                        //生成图片
                        View finalBuildShareView = buildShareView;
                        // The server's shareId string goes into the QR request as cargoId; the
                        // trailing null RequestCallback means the QR outcome is reported to no
                        // one.
                        createMomentPictureImage(context, response.getDetail().sharePlatformInfo.shareId, pageNo, momentImageView, new ShareViewImageLoadHelper.LoadImageCallBack() {
                            @Override
                            public void onfinish(ShareViewImageLoadHelper.ImageLoadView imageLoadView) {
                                loadingDialog.dismiss();
                                // The page may have closed while the images loaded; then no sheet
                                // opens and the callback is not called.
                                if (!LifecycleUtils.isActivate(context)) {
                                    return;
                                }
                                // This header shows the user's own screenshot above the sheet and
                                // makes startShare track shareMode as 1.
                                ScreenShareShowTitlePictureView titlePictureView = new ScreenShareShowTitlePictureView(context);
                                titlePictureView.bindView(screenshotPath);
                                // Forcing the screenshot type makes startShare use the saved
                                // picture for the applet and moment beans, add the code 7 image
                                // bean and open the screenshot sheet.
                                sharePlatformInfo.shareType = SHARE_TYPE_SCREENSHOT;
                                startShare(response, cargoInfo, sharePlatformInfo, finalBuildShareView, (View) imageLoadView, context, callback, shareScene, shareId, titlePictureView);
                            }
                        }, null);
                    }
                }
            }
        });

    }

    /**
     * -1 marks the entrance as unset, so the full overload derives it from shareScene.
     */
    public void share(Context context, long shareId, int shareScene, ShareResultCallback callback) {
        share(context, shareId, shareScene, -1, false, 0, "", "", callback, null);
    }

    /**
     * The given entrance is sent unchanged and the shareScene mapping is skipped.
     */
    public void share(Context context, long shareId, int shareScene, int shareEntrance, ShareResultCallback callback) {
        share(context, shareId, shareScene, shareEntrance, false, 0, "", "", callback, null);
    }

    /**
     * shareDetailCallback reports whether the sheet stage was reached. It gets false for a failed
     * request, a missing detail, missing cargo or platform info, or, with shareMode 1, an inactive
     * page, an empty QR URL or a QR request error. It gets true right after startShare without
     * shareMode 1, or once a QR URL has arrived. The sheet itself reports through callback.
     */
    public void share(Context context, long shareId, int shareScene, int shareEntrance, boolean assignDriver, int shareChannel, String shareWechatCode, String pageNo, ShareResultCallback callback, RequestCallback shareDetailCallback) {
        FetchCargoInfoRequest fetchCargoInfoRequest;
        Service service = ServiceManager.getService(Service.class);
        // Only the -1 sentinel from the shorter overloads triggers the mapping; any other value, 0
        // included, is sent as is.
        if (shareEntrance != -1) {
            fetchCargoInfoRequest = new FetchCargoInfoRequest(shareId, shareEntrance, assignDriver, shareChannel, shareWechatCode);
        } else {
            fetchCargoInfoRequest = new FetchCargoInfoRequest(shareId, builderShareEntrance(shareScene), assignDriver, shareChannel, shareWechatCode);
        }
        service.fetchCargoInfo(fetchCargoInfoRequest).enqueue(context, new YmmSilentCallback<CargoInfoResponse>() {
            @Override
            public void onBizSuccess(CargoInfoResponse response) {
                if (response.getDetail() != null) {
                    CargoInfo cargoInfo = response.getDetail().getCargoInfo();
                    SharePlatformInfo sharePlatformInfo = response.getDetail().getSharePlatformInfo();
                    if (cargoInfo == null || sharePlatformInfo == null) {
                        callbackResult(shareDetailCallback, false);
                        return;
                    }
                    View buildShareView = null;
                    if(!TextUtils.isEmpty(cargoInfo.shortDistanceTag)){
                        buildShareView = buildShortDistanceView(context, cargoInfo);
                    }else{
                        buildShareView = buildShareView(context, cargoInfo);
                    }
                    // shareMode 1 adds a rendered moment picture. The flow waits for the QR code
                    // and image loading before opening the sheet, and returns so the direct
                    // startShare below does not also run.
                    if (response.detail.shareMode == 1) {
                        //销毁上一个加载框
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        loadingDialog = new YmmLoadingDialog(context);
                        loadingDialog.defaultDelayShow();
                        View buildShareView1 = buildShareView;
                        // buildMomentShareView dereferences cargo and platform info, which the
                        // null check above guarantees.
                        createMomentPictureImage(context, response.getDetail().sharePlatformInfo.shareId, pageNo, buildMomentShareView(context, response.getDetail()), new ShareViewImageLoadHelper.LoadImageCallBack() {
                            @Override
                            public void onfinish(ShareViewImageLoadHelper.ImageLoadView imageLoadView) {
                                loadingDialog.dismiss();
                                if (!LifecycleUtils.isActivate(context)) {
                                    return;
                                }
                                // A missing or non-View result still opens the sheet, only without
                                // a moment picture, so startShare saves no PNG.
                                if (imageLoadView == null || !(imageLoadView instanceof View)) {
                                    startShare(response, cargoInfo, sharePlatformInfo, buildShareView1, null, context, callback, shareScene, shareId);
                                    return;
                                }
                                startShare(response, cargoInfo, sharePlatformInfo, buildShareView1, (View) imageLoadView, context, callback, shareScene, shareId);
                            }
                        }, new RequestCallback() {
                            @Override
                            public void result(boolean isShareSuccess) {
                                callbackResult(shareDetailCallback, isShareSuccess);
                            }
                        });
                        return;
                    }
                    // Without shareMode 1 the sheet opens with only the plain card, and the detail
                    // callback reports success at once, before the user picks a channel.
                    startShare(response, cargoInfo, sharePlatformInfo, buildShareView, null, context, callback, shareScene, shareId);
                    callbackResult(shareDetailCallback, true);
                } else {
                    callbackResult(shareDetailCallback, false);
                }
            }

            @Override
            public void onError(Call<CargoInfoResponse> call, ErrorInfo error) {
                callbackResult(shareDetailCallback, false);
            }
        });

    }

    /**
     * Overload without a header view. Unless the share type is the screenshot type, startShare
     * then builds its own title picture header.
     */
    private void startShare(CargoInfoResponse cargoInfoResponse, CargoInfo cargoInfo, SharePlatformInfo sharePlatformInfo, View shareView, View momentImage, Context context, ShareResultCallback shareCallback, int shareEntrance, long shareId) {
        startShare(cargoInfoResponse, cargoInfo, sharePlatformInfo, shareView, momentImage, context, shareCallback, shareEntrance, shareId, null);
    }

    /**
     * Each channel present in the response adds one ShareInfoBean in this order: applet with code
     * 1, moment 2, qq 4, motorcadeMember 8, phone 11, and in screenshot mode an extra image bean
     * with code 7. All of them share the same trackMap instance. If shareChannels is null, no
     * sheet opens and no callback runs.
     */
    private void startShare(CargoInfoResponse cargoInfoResponse, CargoInfo cargoInfo, SharePlatformInfo sharePlatformInfo, View shareView, View momentImage, Context context, ShareResultCallback shareCallback, int shareEntrance, long shareId, View headerView) {
        List<ShareInfoBean> shareList = new ArrayList<>();
        Channel shareChannels = sharePlatformInfo.getShareChannels();
        String momentImagePath = "";
        // The moment picture is drawn at its laid-out size on a white background and saved under a
        // fresh uuid. If saving fails, momentImagePath stays empty and the beans below keep their
        // link forms.
        if (momentImage != null) {
            uuid = UUID.randomUUID();
            Bitmap bitmapMoments = convertBitmap(momentImage, false, false);
            momentImagePath = saveBitmap(uuid.toString() + ".png", bitmapMoments);
        }
        if (shareChannels != null) {
            Map<String, Object> trackMap = new HashMap<>();
            // The tracked shareMode is 1 exactly when a header view was passed, not whenever the
            // server's shareMode is 1; the moment flow in share passes no header and tracks 0.
            trackMap.put("shareMode", headerView == null ? 0 : 1);
            trackMap.put("cargo_id", shareId);
            if (shareChannels.wechatApplet != null) {
                // Starts as a link bean; the branches below may replace it with an image bean or
                // attach a mini-program option.
                ShareInfoBean shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitle, sharePlatformInfo.shareContent, sharePlatformInfo.shareLogoImage, shareChannels.wechatApplet.shareLink);
                shareInfoBean.setChannelCode(1);
                if (SHARE_TYPE_SCREENSHOT.equals(sharePlatformInfo.shareType)) {
                    // In screenshot mode the applet entry becomes an image-only bean titled with
                    // shareTitleWx; if the PNG was not saved, the link bean built above is kept.
                    if (!TextUtils.isEmpty(momentImagePath)) {
                        shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitleWx, sharePlatformInfo.shareContent, momentImagePath, null);
                        shareInfoBean.setChannelCode(1);
                    }
                } else {
                    // The option is attached only when page, default page and app id are all
                    // non-empty; its thumbnail is shareView drawn at a 5:4 width to height ratio.
                    if (!TextUtils.isEmpty(shareChannels.wechatApplet.appletPage) && !TextUtils.isEmpty(shareChannels.wechatApplet.appletDefaultPage) && !TextUtils.isEmpty(shareChannels.wechatApplet.appletAppId)) {
                        Bitmap miniProgramBitmap = convertBitmap(shareView, true, false);
                        ShareInfoBean.MiniProgramOption miniProgramOption = new ShareInfoBean.MiniProgramOption(shareChannels.wechatApplet.appletDefaultPage, shareChannels.wechatApplet.appletPage, shareChannels.wechatApplet.appletAppId, miniProgramBitmap);
                        shareInfoBean.setMiniProgramOption(miniProgramOption);
                    }

                }
                shareInfoBean.setTrackParams(trackMap);
                shareList.add(shareInfoBean);
            }

            // Moment, qq and motorcadeMember each need a non-null shareLink, while the applet
            // channel above only needs to exist.
            if (shareChannels.wechatMoment != null && shareChannels.wechatMoment.shareLink != null) {
                ShareInfoBean shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitleWx, sharePlatformInfo.shareContent, sharePlatformInfo.shareLogoImage, shareChannels.wechatMoment.shareLink);
                // With a saved moment picture, the moment entry shares that image with no link.
                if (!TextUtils.isEmpty(momentImagePath)) {
                    shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitleWx, sharePlatformInfo.shareContent, momentImagePath, null);
                }
                shareInfoBean.setChannelCode(2);
                shareInfoBean.setTrackParams(trackMap);
                shareList.add(shareInfoBean);
            }
            if (shareChannels.qq != null && shareChannels.qq.shareLink != null) {
                ShareInfoBean shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitle, sharePlatformInfo.shareContent, sharePlatformInfo.shareLogoImage, shareChannels.qq.shareLink);
                shareInfoBean.setChannelCode(4);
                shareInfoBean.setTrackParams(trackMap);
                shareList.add(shareInfoBean);
            }
            if (shareChannels.motorcadeMember != null && shareChannels.motorcadeMember.shareLink != null) {
                ShareInfoBean shareInfoBean = new ShareInfoBean(sharePlatformInfo.shareTitle, sharePlatformInfo.shareContent, sharePlatformInfo.shareLogoImage, shareChannels.motorcadeMember.shareLink);
                shareInfoBean.setChannelCode(8);
                shareInfoBean.setTrackParams(trackMap);
                String routeScheme = shareChannels.motorcadeMember.shareLink;
                try {
                    // The JSON of cargoInfo is URL-encoded, prefixed with &content= and encoded
                    // again, then appended to shareLink, so the separator itself arrives escaped.
                    // For JSON {"a":1} the first step gives %7B%22a%22%3A1%7D and the second gives
                    // %26content%3D%257B%2522a%2522%253A1%257D. If encoding throws, the bean is
                    // still added, only without a route scheme.
                    routeScheme += URLEncoder.encode("&content=" + URLEncoder.encode(new Gson().toJson(cargoInfo), "UTF-8"), "UTF-8");
                    shareInfoBean.setRouteScheme(routeScheme);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                shareList.add(shareInfoBean);
            }
            // Only the presence of phone matters; the bean carries just code 11 and the tracking
            // map.
            if (shareChannels.phone != null) {
                ShareInfoBean shareInfoBean = new ShareInfoBean(11);
                shareInfoBean.setTrackParams(trackMap);
                shareList.add(shareInfoBean);
            }
            // The extra image bean needs a saved PNG, but the screenshot sheet opens whether or
            // not it was added.
            if (SHARE_TYPE_SCREENSHOT.equals(sharePlatformInfo.shareType)) {
                if (!TextUtils.isEmpty(momentImagePath)) {
                    ShareInfoBean shareInfoBean = new ShareInfoBean(null, null, momentImagePath, null);
                    shareInfoBean.setChannelCode(7);
                    shareInfoBean.setTrackParams(trackMap);
                    shareList.add(shareInfoBean);
                }
                realShareWithScreenShot(context, shareList, shareCallback, shareEntrance, String.valueOf(shareId), headerView);
            } else {
                if (headerView != null) {
                    // A supplied header view opens the sheet at once with that header, plus the
                    // agreement footer when the response carries agreement text.
                    realShareWithHeaderAdvert(context, shareList, shareCallback, shareEntrance, String.valueOf(shareId), headerView, cargoInfoResponse.detail.shareColdLineDialog);
                } else {
                    // With no header view, the sheet waits until ShareShowTitlePictureView calls
                    // back, then opens with that picture view as its header. Without a picture it
                    // opens at once with the header hidden. An empty list opens nothing and calls no
                    // callback.
                    if (!CollectionUtil.isEmpty(shareList)) {
                        // shareCargoDetailTopAdvert is optional; when it is absent the URL is
                        // null, which TextUtils.isEmpty treats like an empty string.
                        String picUrl = cargoInfoResponse.detail.shareCargoDetailTopAdvert != null ? cargoInfoResponse.detail.shareCargoDetailTopAdvert.picUrl : null;
                        ShareShowTitlePictureView titlePictureView = new ShareShowTitlePictureView(context);
                        titlePictureView.setCallback(new ShareShowTitlePictureView.CallBack() {
                            @Override
                            public void call() {
                                realShareWithHeaderAdvert(context, shareList, shareCallback, shareEntrance, String.valueOf(shareId), titlePictureView, cargoInfoResponse.detail.shareColdLineDialog);
                            }
                        });
                        titlePictureView.bindView(picUrl);
                        if (TextUtils.isEmpty(picUrl)) {
                            titlePictureView.setVisibility(View.GONE);
                            realShareWithHeaderAdvert(context, shareList, shareCallback, shareEntrance, String.valueOf(shareId), titlePictureView, cargoInfoResponse.detail.shareColdLineDialog);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares a rendered direction card. uuid is set before the request so that buildShareView
     * saves the card under that name and the handler then checks for the same file. The file's
     * existence gates the codes 1 and 2 image beans, while sms with code 3 does not depend on it.
     * An empty list or a failed request calls onShareFail.
     */
    public void shareDirection(Context context, long shareId, int shareScene, ShareResultCallback callback) {
        uuid = UUID.randomUUID();
        ServiceManager.getService(Service.class).fetchDirectionPopInfo(new FetchPopRequest(String.valueOf(shareId))).enqueue(new YmmBizCallback<FetchPopResponse>(context) {
            @Override
            public void onBizSuccess(FetchPopResponse response) {
                // Must run before the exists check below, because this call is what writes the PNG
                // named after uuid.
                View shareDirectionView = buildShareView(context, createFromResp(response));
                List<ShareInfoBean> shareInfoBeanList = new ArrayList<>();
                File imgFile = new File(FILE_PATH + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", uuid.toString() + ".png");
                // If saving failed, only the sms channel can be offered.
                if (imgFile.exists()) {
                    if (response.wechat != null) {
                        ShareInfoBean wechatBean = new ShareInfoBean(null, null, imgFile.getAbsolutePath(), null);
                        wechatBean.setChannelCode(1);
                        shareInfoBeanList.add(wechatBean);
                    }
                    if (response.wechatFriend != null) {
                        ShareInfoBean wechatFriendBean = new ShareInfoBean(response.wechatFriend.shareTitle, response.wechatFriend.shareContent, imgFile.getAbsolutePath(), null);
                        wechatFriendBean.setChannelCode(2);
                        shareInfoBeanList.add(wechatFriendBean);
                    }
                }
                if (response.sms != null) {
                    ShareInfoBean smsBean = new ShareInfoBean(response.sms.shareTitle, response.sms.shareContent, response.sms.shareImageUrl, response.sms.sharePageUrl);
                    smsBean.setChannelCode(3);
                    shareInfoBeanList.add(smsBean);
                }

                if (!CollectionUtil.isEmpty(shareInfoBeanList)) {
                    realShareForDirection(context, shareInfoBeanList, callback, shareScene, String.valueOf(shareId), shareDirectionView);
                } else {
                    if (callback != null) {
                        callback.onShareFail();
                    }
                }
            }

            @Override
            public void onError(Call<FetchPopResponse> call, ErrorInfo error) {
                // The base callback's own error handling runs before the failure is reported.
                super.onError(call, error);
                if (callback != null) {
                    callback.onShareFail();
                }
            }
        });
    }

    /**
     * Copies the business fields, and shareCipher with them, only when businessInfo is present;
     * otherwise the card data keeps its defaults even if the response carried shareCipher.
     */
    private ShareDirectionView.Data createFromResp(FetchPopResponse shareInfo) {
        ShareDirectionView.Data data = new ShareDirectionView.Data();
        if (shareInfo.businessInfo != null) {
            data.cargoId = shareInfo.businessInfo.cargoId;
            data.loadAddress = shareInfo.businessInfo.loadAddress;
            data.unloadAddress = shareInfo.businessInfo.unloadAddress;
            data.mileage = shareInfo.businessInfo.mileage;
            data.loadPeriodTime = shareInfo.businessInfo.loadPeriodTime;
            data.goodsInfo = shareInfo.businessInfo.goodsInfo;
            data.truckInfo = shareInfo.businessInfo.truckInfo;
            data.description = shareInfo.businessInfo.description;
            data.price = shareInfo.businessInfo.price;
            data.shareCipher = shareInfo.shareCipher;
        }
        return data;
    }


    /**
     * Renders the direction card into a bitmap, saves it under the current uuid, and shows it in
     * the inflated wrapper at the screen width minus 150dp, keeping its aspect ratio. Example: a
     * 1080 by 1920 bitmap on a 1080-pixel screen where 150dp is 450 px gives scale 0.5625, width
     * 630 and height 1120. The wrapper itself is laid out later, in realShareForDirection.
     */
    private View buildShareView(Context context, ShareDirectionView.Data data) {
        // 生成base图
        View shareView = View.inflate(context, R.layout.layout_detail_share_extension, null);
        ImageView imageView = shareView.findViewById(R.id.image);
        ShareDirectionView baseView = new ShareDirectionView(context);
        baseView.bindData(data);
        // Full screen width fixes the card's width; its height is the content height, capped at
        // the screen height.
        layoutView(baseView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        Bitmap bitmap = convertBitmap(baseView, false, false);
        imageView.setImageDrawable(new BitmapDrawable(bitmap));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        float scale = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        params.width = ScreenUtils.widthPixels(context) - ConvertUtil.dp2px(150);
        params.height = (int) (params.width / scale);
        imageView.setLayoutParams(params);
        saveBitmap(uuid.toString() + ".png", bitmap);
        return shareView;
    }


    /**
     * Maps scenes 15, 13 and 12 to the consignor-detail, driver-detail and blackboard entrances,
     * taking the YMM or HCB member of each pair from AppClientUtil.isYMMApp(). Any other scene
     * yields 0, the same value as YMM_BLACKBOARD's code. Example: scene 13 with isYMMApp() false
     * gives HCB_DETAIL_DRIVER, code 5.
     */
    private int builderShareEntrance(int shareScene) {
        int shareEntrance = 0;
        switch (shareScene) {
            case 15:
                shareEntrance = AppClientUtil.isYMMApp() ? ShareEntrance.YMM_DETAIL_CONSIGNOR.code : ShareEntrance.HCB_DETAIL_CONSIGNOR.code;
                break;
            case 13:
                shareEntrance = AppClientUtil.isYMMApp() ? ShareEntrance.YMM_DETAIL_DRIVER.code : ShareEntrance.HCB_DETAIL_DRIVER.code;
                break;
            case 12:
                shareEntrance = AppClientUtil.isYMMApp() ? ShareEntrance.YMM_BLACKBOARD.code : ShareEntrance.HCB_BLACKBOARD.code;
                break;
            default:
                break;
        }
        return shareEntrance;
    }

    /**
     * Builds the regular card from the formatted truck and cargo strings, the raw loadDateTime
     * (not loadDateTimeStr, which the moment card uses), the addresses and the poster info; the
     * poster fields stay unset when cargoUserInfo is null.
     */
    private SharePictureView buildShareView(Context context, CargoInfo cargoInfo) {
        SharePictureView.Data data = new SharePictureView.Data();
        data.setTruckInfo(cargoInfo.getTruckInfo());
        data.setCargoInfo(cargoInfo.getCargoInfo());
        data.setFreightTitle(cargoInfo.freightTitle);
        data.setFreight(cargoInfo.freight);
        data.setRemark(cargoInfo.getRemark());
        data.setLoadingMethod(cargoInfo.getLoadingMethod());
        data.setLoadingTime(cargoInfo.getLoadDateTime());
        data.setLoadingAddr(cargoInfo.getLoadAddress());
        data.setUnloadingAddr(cargoInfo.getUnloadAddress());
        data.fromCity = cargoInfo.fromCity;
        data.toCity = cargoInfo.toCity;
        data.estimateMileageText = cargoInfo.estimateMileageText;
        data.estimateMileage = cargoInfo.estimateMileage;
        if (cargoInfo.cargoUserInfo != null) {
            data.nickName = cargoInfo.cargoUserInfo.nickName;
            data.headPicture = cargoInfo.cargoUserInfo.headPicture;
            data.favorableRate = cargoInfo.cargoUserInfo.favorableRate;
            data.orderCountStr = cargoInfo.cargoUserInfo.orderCountStr;

        }
        SharePictureView shareView = new SharePictureView(context);
        shareView.bindView(data);
        layoutView(shareView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        return shareView;
    }


    /**
     * Differs from the regular card in using loadDateTimeStr, memberIcon, the applet tips and
     * topImage, whereas the screenshot flow reads titleLogo and the screenshot tips. Callers must
     * ensure that the detail's cargo and platform info are non-null.
     */
    private ShareMomentPictureView buildMomentShareView(Context context, Detail detail) {
        CargoInfo cargoInfo = detail.getCargoInfo();
        SharePlatformInfo sharePlatformInfo = detail.getSharePlatformInfo();
        ShareCargoTopTitleDTO shareCargoTopTitleDTO = detail.shareCargoTopTitleDTO;
        ShareMomentPictureView.Data data = new ShareMomentPictureView.Data();
        data.truckInfo = cargoInfo.getTruckInfo();
        data.cargoInfo = cargoInfo.getCargoInfo();
        data.freightTitle = cargoInfo.freightTitle;
        data.freight = cargoInfo.freight;
        data.remark = cargoInfo.getRemark();
        data.loadingMethod = cargoInfo.getLoadingMethod();
        data.loadDateTimeStr = cargoInfo.loadDateTimeStr;
        data.loadingAddr = cargoInfo.getLoadAddress();
        data.unloadingAddr = cargoInfo.getUnloadAddress();
        data.fromCity = cargoInfo.fromCity;
        data.toCity = cargoInfo.toCity;
        data.estimateMileageText = cargoInfo.estimateMileageText;
        data.estimateMileage = cargoInfo.estimateMileage;
        if (cargoInfo.cargoUserInfo != null) {
            data.nickName = cargoInfo.cargoUserInfo.nickName;
            data.headPicture = cargoInfo.cargoUserInfo.headPicture;
            data.favorableRate = cargoInfo.cargoUserInfo.favorableRate;
            data.orderCountStr = cargoInfo.cargoUserInfo.orderCountStr;
            data.memberIcon = cargoInfo.cargoUserInfo.memberIcon;
        }

        if (sharePlatformInfo.shareChannels != null && sharePlatformInfo.shareChannels.wechatApplet != null) {
            data.appletTips1 = sharePlatformInfo.shareChannels.wechatApplet.appletTips1;
            data.appletTips2 = sharePlatformInfo.shareChannels.wechatApplet.appletTips2;

        }
        if (shareCargoTopTitleDTO != null && shareCargoTopTitleDTO.topImage != null) {
            data.topImage = shareCargoTopTitleDTO.topImage.imageUrl;
        }

        ShareMomentPictureView shareView = new ShareMomentPictureView(context);
        shareView.bindView(data);

        layoutView(shareView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        return shareView;
    }

    /**
     * Asks the server for a QR code URL, puts it on pictureView, and lets ShareViewImageLoadHelper
     * load the view's images before calling loadImageCallBack. callback gets true as soon as a
     * non-empty URL arrives, before loading ends. It gets false for an empty URL, a request error
     * or an inactive page, and in those cases loadImageCallBack never runs, so no sheet opens.
     */
    private void createMomentPictureImage(Context context, String shareId, String pageNo, ShareViewImageLoadHelper.ImageLoadView pictureView, ShareViewImageLoadHelper.LoadImageCallBack loadImageCallBack, RequestCallback callback) {
        // 请求小程序二维码的参数
        Map<String, Object> param = new HashMap<>();
        param.put("cargoId", shareId);
        param.put("operationSource", 10);
        param.put("trafficSource", 2);
        param.put("sharePlatform", 2);
        // A null pageNo is sent as an empty string.
        param.put("shareMomentsCode", pageNo == null ? "" : pageNo);
        // The entrance sent here comes from isDriver() and AppClientUtil.isHCBApp() and is one of
        // 2, 3, 4 or 5; it does not use builderShareEntrance.
        if (isDriver()) {
            //是司机
            if (AppClientUtil.isHCBApp()) {
                // 和车帮
                param.put("shareEntrance", 5);
            } else {
                // 运满满
                param.put("shareEntrance", 4);
            }
        } else {
            if (AppClientUtil.isHCBApp()) {
                // 和车帮
                param.put("shareEntrance", 3);
            } else {
                //运满满
                param.put("shareEntrance", 2);
            }
        }
        ServiceManager.getService(Service.class).generateAppletQRCode(param).enqueue(new YmmSilentCallback<GetAppletQRCodeUrlResponse>() {
            @Override
            public void onBizSuccess(GetAppletQRCodeUrlResponse getAppletQRCodeUrlResponse) {
                // A closed page stops before any image loading, and the failure is reported
                // without a toast.
                if (!LifecycleUtils.isActivate(context)) {
                    loadingDialog.dismiss();
                    callbackResult(callback, false);
                    return;
                }
                if (!TextUtils.isEmpty(getAppletQRCodeUrlResponse.url)) {
                    pictureView.setQRImage(getAppletQRCodeUrlResponse.url);
                    new ShareViewImageLoadHelper().loadImage(context, pictureView, loadImageCallBack);
                    callbackResult(callback, true);
                } else {
                    ToastUtil.showToast(context, "获取小程序二维码失败");
                    loadingDialog.dismiss();
                    callbackResult(callback, false);
                }
            }

            @Override
            public void onError(Call<GetAppletQRCodeUrlResponse> call, ErrorInfo error) {
                ToastUtil.showToast(context, "获取小程序二维码失败");
                loadingDialog.dismiss();
                callbackResult(callback, false);
            }
        });
    }


    /**
     * Compares the client type reported by AppInfoService with 7; protected, so a subclass can
     * override the rule.
     */
    protected boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    /**
     * Chosen when shortDistanceTag is non-empty; fills the card with the stevedore address list,
     * fee items and business logo instead of addresses and poster info.
     */
    private ShareShortDistanceView buildShortDistanceView(Context context, CargoInfo cargoInfo) {
        ShareShortDistanceView.Data data = new ShareShortDistanceView.Data();
        data.setTruckInfo(cargoInfo.getTruckInfo());
        data.setRemark(cargoInfo.getRemark());
        data.setLoadingTime(cargoInfo.getLoadDateTime());
        data.setCargoStevedoreExtList(cargoInfo.cargoStevedoreExtList);
        data.setFeeItems(cargoInfo.feeItems);
        data.setShareBizLogo(cargoInfo.shareBizLogo);
        ShareShortDistanceView shareView = new ShareShortDistanceView(context);
        shareView.bindData(data);
        layoutView(shareView, ScreenUtils.widthPixels(context), ScreenUtils.heightPixels(context));
        return shareView;
    }

    /**
     * Gives the view an exact width and a height no larger than the bound: it is measured with an
     * EXACTLY width and an AT_MOST height, then laid out at the measured size. A view whose
     * content needs 800 px within a 1920 px bound ends up 800 px tall, and convertBitmap reads
     * these sizes.
     */
    private void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws a laid-out view into a new ARGB_8888 bitmap of its current size. With limitRatio the
     * size grows to a 5:4 width to height ratio and never shrinks: 1080 by 1000 becomes 1250 by
     * 1000, and 1080 by 600 becomes 1080 by 864. A zero width or height makes Bitmap.createBitmap
     * throw.
     */
    private Bitmap convertBitmap(View view, boolean limitRatio, boolean defaultRadian) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (limitRatio) {
            // 宽高比固定为5:4
            int i = (int) (height * 5 * 1.0f / 4);
            if (width < i) {
                width = i;
            } else {
                height = (int) (width * 4 * 1.0f / 5);
            }
        }
        // Create a bitmap backed canvas to draw the view into
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);

        // With defaultRadian only a white rounded rectangle with 24dp corners is painted, so the
        // corners stay transparent; otherwise the whole bitmap is filled white, and transparent
        // parts of the view come out white in the PNG.
        if (defaultRadian) {
            Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
            RectF rectF = new RectF(rect);
            float roundPx = 24;

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, ConvertUtil.dp2px(roundPx), ConvertUtil.dp2px(roundPx), paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Laying the view out again at the possibly enlarged size makes its bounds match the
        // bitmap before it is drawn.
        view.layout(0, 0, width, height);
        view.draw(canvas);

        return b;
    }

    /**
     * Looks up the share service by name and invokes shareWithInfoList by name; a
     * MethodNotFoundException is only printed, so no sheet opens and the callback is never called.
     */
    private void realShare(Context context, List<ShareInfoBean> shareInfoBeanList, ShareResultCallback callback, int shareScene, String msgId) {
        IService shareService = CommunicationServiceManager.getService("MbShareService");
        try {
            shareService.call("shareWithInfoList", context, shareInfoBeanList, callback, shareScene, msgId);
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same by-name call, passing the header view and a fixed title text for the screenshot sheet.
     */
    private void realShareWithScreenShot(Context context, List<ShareInfoBean> shareInfoBeanList, ShareResultCallback callback, int shareScene, String msgId,View headerView) {
        IService shareService = CommunicationServiceManager.getService("MbShareService");
        try {
            shareService.call("shareWithScreenshot", context, shareInfoBeanList, callback, shareScene, msgId,headerView,"把截屏分享到");
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * With agreement text, the sheet gets a checkbox footer whose initial state is defaultCheck
     * and which gates channel clicks; without it, the plain header-view sheet opens.
     */
    private void realShareWithHeaderAdvert(Context context, List<ShareInfoBean> shareInfoBeanList, ShareResultCallback callback, int shareScene, String msgId, View headerView,
                                           ShareColdLineDialog shareColdLineDialog) {
        if (shareColdLineDialog != null && !TextUtils.isEmpty(shareColdLineDialog.agreementCommonText)) {
            ShareBottomAgreementView bottomView = new ShareBottomAgreementView(context);
            bottomView.bindView(shareColdLineDialog.defaultCheck, shareColdLineDialog.agreementCommonText);
            realShareWithHeaderAdvertAndBottomView(context, shareInfoBeanList, callback, shareScene, msgId, headerView, bottomView,shareColdLineDialog.agreementToast);
        } else {
            IService shareService = CommunicationServiceManager.getService("MbShareService");
            try {
                shareService.call("shareWithHeaderView", context, shareInfoBeanList, callback, shareScene, msgId, headerView);
            } catch (MethodNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The interceptor blocks the clicked channel by returning true. Every channel is blocked while
     * the footer is unchecked, with a toast of agreementToast, or a fixed fallback when that is
     * empty. If the service lookup returns null, nothing opens.
     */
    private void realShareWithHeaderAdvertAndBottomView(Context context, List<ShareInfoBean> shareInfoBeanList, ShareResultCallback callback, int shareScene, String msgId, View headerView,
                                                        ShareBottomAgreementView bottomView,String agreementToast) {
        ShareParams shareParams = new ShareParams.Builder(context).setBusinessid(msgId)
                .setShareScene(shareScene)
                .setShareInfoBeanList(shareInfoBeanList)
                .setHeaderView(headerView)
                .setBottomView(bottomView)
                .setCallback(callback)
                .setShareChannelClickInterceptor(new ShareChannelClickInterceptor() {
                    @Override
                    public boolean isNeedIntercept(ShareInfoBean shareInfoBean) {
                        boolean intercept = false;
                        if (!bottomView.isChecked()) {
                            intercept = true;
                            ToastUtil.showToast(context, TextUtils.isEmpty(agreementToast) ? "请确认并勾选感谢费分享规则" : agreementToast);
                        }
                        return intercept;
                    }
                })
                .build();
        IService shareService = CommunicationServiceManager.getService("MbShareService");
        if (shareService != null) {
            try {
                shareService.call("share",shareParams);
            } catch (MethodNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lays out the wrapper view at the screen width minus 100dp and turns it into a rounded-corner
     * preview bitmap for the builder; the image beans themselves point at the PNG saved earlier. A
     * null service means nothing opens and callback is not called.
     */
    private void realShareForDirection(Context context, List<ShareInfoBean> shareInfoBeanList, ShareResultCallback callback, int shareScene, String msgId, View shareDirectionView) {
        ShareBuilder shareBuilder = new ShareBuilder(context, shareInfoBeanList);
        shareBuilder.setShareResultCallback(callback);
        shareBuilder.setBusinessid(msgId);
        shareBuilder.setShareScene(shareScene);
        if (shareDirectionView != null) {
            layoutView(shareDirectionView, ScreenUtils.widthPixels(context) - ConvertUtil.dp2px(100), ScreenUtils.heightPixels(context));
            Bitmap directionBitmap = convertBitmap(shareDirectionView, false, true);
            shareBuilder.setPreviewImageSourceBitmap(directionBitmap);
        }
        IService shareService = CommunicationServiceManager.getService("MbShareService");
        if (shareService != null) {
            try {
                shareService.call("share", shareBuilder);
            } catch (MethodNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes image as a PNG to FILE_PATH, the package name, /ymm_share/ and imageName, creating
     * the folder if needed and overwriting any file of that name. Returns the absolute path, or an
     * empty string on any exception, which callers test with TextUtils.isEmpty. PNG is lossless,
     * so the quality value of 100 has no effect.
     */
    public static String saveBitmap(String imageName, Bitmap image) {
        String path = "";
        try {
            File imgFile = new File(FILE_PATH + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", imageName);

            File parent = imgFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            // try-with-resources closes the stream even if compress throws; the path is set only
            // after compress returns.
            try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                path = imgFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Same steps as saveBitmap, but the folder sits directly under the external storage root
     * rather than under Android/data.
     */
    public static String saveBitmapInPublicStorage(String imageName, Bitmap image) {
        String path = "";
        try {
            File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", imageName);

            File parent = imgFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                path = imgFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Codes that builderShareEntrance sends as shareEntrance in FetchCargoInfoRequest.
     */
    enum ShareEntrance {
        YMM_BLACKBOARD(0),  //运满满黑板
        HCB_BLACKBOARD(1),  // 和车帮黑板

        YMM_DETAIL_CONSIGNOR(2),  // 运满满货源 -- 货主详情页
        HCB_DETAIL_CONSIGNOR(3),  // 和车帮货源 -- 货主详情页

        YMM_DETAIL_DRIVER(4),  // 运满满货源 -- 司机详情页
        HCB_DETAIL_DRIVER(5);  // 和车帮货源 -- 司机详情页

        /**
         * Read directly by builderShareEntrance, since the enclosing class can access this private
         * field.
         */
        private int code;

        ShareEntrance(int code) {
            this.code = code;
        }
    }

    /**
     * Retrofit annotations resolved through ServiceManager.getService: fetchCargoInfo serves both
     * share flows, fetchDirectionPopInfo serves shareDirection, and generateAppletQRCode serves
     * the moment picture.
     */
    interface Service {
        @POST("/cargo-detail/wechatShare/shareDetail")
        Call<CargoInfoResponse> fetchCargoInfo(@Body FetchCargoInfoRequest request);

        @POST("/ymm-activity-app/share/getPopShare")
        Call<FetchPopResponse> fetchDirectionPopInfo(@Body FetchPopRequest request);

        @Headers("Is-Encrypt:0")
        @POST("cargo-cm/weChatQRCode/getDriverAppletQRCodeUrl")
        Call<GetAppletQRCodeUrlResponse> generateAppletQRCode(@Body Map<String, Object> request);
    }


    /**
     * Only imageUrl is read here; width and height arrive as strings.
     */
    public class ImageUrl {
        public String width;
        public String height;
        public String imageUrl;

    }


    /**
     * Non-empty agreementCommonText adds the checkbox footer; defaultCheck is its initial state,
     * and agreementToast is shown when a channel is clicked while it is unchecked.
     */
    public class ShareColdLineDialog implements IGsonBean {
        public String agreementCommonText;
        public String agreementToast;
        public boolean defaultCheck;
    }

    /**
     * titleLogo supplies the screenshot card's top image and topImage the moment card's.
     */
    public class ShareCargoTopTitleDTO implements IGsonBean {
        public ImageUrl titleLogo;

        public ImageUrl topImage;
    }

    /**
     * picUrl is the optional header picture above the regular sheet.
     */
    public class ShareCargoDetailTopAdvert implements IGsonBean {
        public int picHigh;
        public String picUrl;
        public int picWidth;
    }

    /**
     * One shape for every link channel: shareLink for the links, appletPage, appletDefaultPage and
     * appletAppId for the mini-program option, appletTips for the moment card and screenshotTips
     * for the screenshot card.
     */
    public class ShareDetail implements IGsonBean {
        public String screenshotTips1;
        public String screenshotTips2;
        public String appletTips1;
        public String appletTips2;
        public String shareLink;
        public String appletPage;
        public String appletDefaultPage;
        public String appletAppId;
    }

    /**
     * Its presence alone adds the code 11 bean.
     */
    public class ChannelPhone implements IGsonBean {
        public String sharePlatform;
    }


    /**
     * A null member drops that channel from the sheet.
     */
    public class Channel implements IGsonBean {
        public ShareDetail wechatApplet;
        public ShareDetail wechatMoment;
        public ShareDetail qq;
        public ShareDetail motorcadeMember;
        public ChannelPhone phone;
    }

    /**
     * shareId is a string passed as cargoId in the QR request; shareTitleWx titles the moment and
     * image beans, while shareTitle titles the other link beans.
     */
    public class SharePlatformInfo implements IGsonBean {
        public String shareId;
        public String shareType;
        private String shareTitle;
        public String shareTitleWx;
        private String shareContent;
        private String shareLogoImage;
        private Channel shareChannels;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLogoImage() {
            return shareLogoImage;
        }

        public void setShareLogoImage(String shareLogoImage) {
            this.shareLogoImage = shareLogoImage;
        }

        public Channel getShareChannels() {
            return shareChannels;
        }

        public void setShareChannels(Channel shareChannels) {
            this.shareChannels = shareChannels;
        }
    }

    public class ShareBizLogo implements IGsonBean {
        public String text;
        public String iconURL;
        public String backgroundColor;
        public int width;
        public int height;
    }

    /**
     * Poster info copied onto the cards; the real-prefixed fields are not copied by ShareHelper.
     */
    public static class CargoUserInfo implements IGsonBean {
        public String realHeadPicture;
        public String realNickName;
        public String memberIcon;
        public String headPicture;
        public String orderCountStr;
        public String nickName;
        public String favorableRate;
    }

    /**
     * Deserialized cargo detail, also serialized whole with Gson into the motorcadeMember route
     * scheme, so changing its fields changes that payload.
     */
    public class CargoInfo implements IGsonBean {
        private String loadAddress;
        private String unloadAddress;
        public String fromArea;
        private String loadDateTime;
        private String loadDateTimeStr;
        private String loadingMethod;
        private String truckType;
        private String truckLength;
        private String occupyTruckLength;
        private String packingType;
        private String useTruckType;
        private String cargoName;
        private double minTruckWeight;
        private double maxTruckWeight;
        private double minCargoCapacity;
        private double maxCargoCapacity;
        private String specialRequirement;
        public String freightTitle;
        public String freight;
        public String fromCity;
        public String toCity;
        public String estimateMileageText;
        public String estimateMileage;
        public String toArea;
        public CargoUserInfo cargoUserInfo;
        public String cargoId;

        public List<ShortDistanceExpenseItem> feeItems;

        // 不为空时使用短途分享图
        public String shortDistanceTag;

        public ShareBizLogo shareBizLogo;

        public List<Address> cargoStevedoreExtList;

        public String getLoadingMethod() {
            return loadingMethod;
        }

        public void setLoadingMethod(String loadingMethod) {
            this.loadingMethod = loadingMethod;
        }

        public String getLoadDateTime() {
            return loadDateTime;
        }

        public void setLoadDateTime(String loadDateTime) {
            this.loadDateTime = loadDateTime;
        }

        public String getLoadAddress() {
            return loadAddress;
        }

        public void setLoadAddress(String loadAddress) {
            this.loadAddress = loadAddress;
        }

        public String getUnloadAddress() {
            return unloadAddress;
        }

        public void setUnloadAddress(String unloadAddress) {
            this.unloadAddress = unloadAddress;
        }

        /**
         * Example: useTruckType X, truckLength 4.2,6.8, occupyTruckLength 3 and truckType Y give
         * "X 4.2米/6.8米/占3米 Y". The slash before 占 is added only when truckLength is present, and
         * when only useTruckType is set the text keeps a trailing space.
         */
        public String getTruckInfo() {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(useTruckType)) {
                builder.append(useTruckType);
                builder.append(" ");
            }

            if (!TextUtils.isEmpty(truckLength)) {
                builder.append(truckLength.replaceAll(",", "米/"));
                builder.append("米");
            }
            if (!TextUtils.isEmpty(occupyTruckLength)) {
                if (!TextUtils.isEmpty(truckLength)) {
                    builder.append("/");
                }

                builder.append("占");
                builder.append(occupyTruckLength);
                builder.append("米");
            }
            if (!TextUtils.isEmpty(truckType)) {
                builder.append(" ");
                builder.append(truckType);
            }
            return builder.toString();
        }

        public String getCargoInfo() {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(cargoName)) {
                builder.append(cargoName);
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(packingType)) {
                builder.append(packingType);
                builder.append(" ");
            }
            // Equal bounds print one number; otherwise a min-max range is printed, even when min
            // is 0 and only max is set.
            if (minTruckWeight > 0 || maxTruckWeight > 0) {
                if (minTruckWeight == maxTruckWeight) {
                    builder.append(Numbers.cleanStyle(minTruckWeight));
                    builder.append("吨");
                } else {
                    builder.append(Numbers.cleanStyle(minTruckWeight));
                    builder.append("-");
                    builder.append(Numbers.cleanStyle(maxTruckWeight));
                    builder.append("吨");
                }
            }
            if (minCargoCapacity > 0 || maxCargoCapacity > 0) {
                // The full-width comma separates the two parts only when a weight part was
                // written.
                if (minTruckWeight > 0 || maxTruckWeight > 0) {
                    builder.append("，");
                }
                if (minCargoCapacity == maxCargoCapacity) {
                    builder.append(Numbers.cleanStyle(minCargoCapacity));
                    builder.append("方");
                } else {
                    builder.append(Numbers.cleanStyle(minCargoCapacity));
                    builder.append("-");
                    builder.append(Numbers.cleanStyle(maxCargoCapacity));
                    builder.append("方");
                }
            }
            return builder.toString();
        }

        /**
         * An empty specialRequirement falls back to a fixed notice, so the card's remark line is
         * never blank.
         */
        public String getRemark() {
            return !TextUtils.isEmpty(specialRequirement) ? specialRequirement : "定金请优先通过满帮平台支付";
        }
    }

    public class Detail implements IGsonBean {
        private CargoInfo cargoInfo;
        private SharePlatformInfo sharePlatformInfo;
        public ShareCargoTopTitleDTO shareCargoTopTitleDTO;
        public ShareCargoDetailTopAdvert shareCargoDetailTopAdvert;
        public ShareColdLineDialog shareColdLineDialog;

        /**
         * 1 turns on the QR code picture in both share flows; any other value shares the plain
         * card in share and does nothing in shareScreenShot.
         */
        public int shareMode;

        public CargoInfo getCargoInfo() {
            return cargoInfo;
        }

        public void setCargoInfo(CargoInfo cargoInfo) {
            this.cargoInfo = cargoInfo;
        }

        public SharePlatformInfo getSharePlatformInfo() {
            return sharePlatformInfo;
        }

        public void setSharePlatformInfo(SharePlatformInfo sharePlatformInfo) {
            this.sharePlatformInfo = sharePlatformInfo;
        }

        public void setShareColdLineDialog(ShareColdLineDialog shareColdLineDialog) {
            this.shareColdLineDialog = shareColdLineDialog;
        }
    }

    /**
     * A null detail makes share report false and makes shareScreenShot stop silently.
     */
    public class CargoInfoResponse extends JsonResult {
        private Detail detail;

        public Detail getDetail() {
            return detail;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }
    }

    /**
     * The three-argument form, used by the screenshot flow, sets shareMode; the five-argument form
     * leaves shareMode at 0 and replaces shareWechatCode with whatever is passed, null included.
     */
    public class FetchCargoInfoRequest implements IGsonBean {
        private long cargoId;
        private int shareEntrance;
        private int shareMode;
        private boolean assignDriver;
        private int shareChannel;
        /**
         * The empty default is what the three-argument form sends.
         */
        private String shareWechatCode = "";

        public FetchCargoInfoRequest(long cargoId, int shareEntrance, int shareMode) {
            this.cargoId = cargoId;
            this.shareEntrance = shareEntrance;
            this.shareMode = shareMode;
        }

        public FetchCargoInfoRequest(long cargoId, int shareEntrance, boolean assignDriver, int shareChannel, String shareWechatCode) {
            this.cargoId = cargoId;
            this.shareEntrance = shareEntrance;
            this.assignDriver = assignDriver;
            this.shareChannel = shareChannel;
            this.shareWechatCode = shareWechatCode;
        }
    }

    /**
     * An empty or null url counts as a failed QR code request.
     */
    public static class GetAppletQRCodeUrlResponse extends BaseResponse {
        public String url;
    }

    public static class BussinessInfo implements IGsonBean {
        public String cargoId;
        public String loadAddress;
        public String unloadAddress;
        public String mileage;
        public String goodsInfo;
        public String truckInfo;
        public String price;
        /**
         * Maps the JSON key remark onto description, which createFromResp copies into the
         * direction card.
         */
        @SerializedName("remark")
        public String description;
        public String loadPeriodTime;
    }

    /**
     * shareDirection uses all four fields for sms, only the title and content for wechatFriend,
     * and none for wechat, whose bean carries only the image.
     */
    public static class ShareInfo implements IGsonBean {
        public String shareTitle;
        public String shareContent;
        public String shareImageUrl;
        public String sharePageUrl;
    }

    /**
     * wechat and wechatFriend take effect only when the card PNG was saved; sms is offered
     * regardless.
     */
    public static class FetchPopResponse extends BaseResponse {
        public BussinessInfo businessInfo;
        public String shareCipher;
        public ShareInfo wechat;
        public ShareInfo wechatFriend;
        public ShareInfo sms;
    }

    /**
     * sceneName and shareScene are fixed; only businessId, the cargo id as a string, varies.
     */
    public static class FetchPopRequest implements IGsonBean {
        public String businessId;
        public String sceneName = "cargo_share";
        public int shareScene = SCENE_DIRECTION_SHARE;

        public FetchPopRequest(String businessId) {
            this.businessId = businessId;
        }
    }

    /**
     * Single boolean outcome, always delivered through callbackResult, so passing a null instance
     * is allowed.
     */
    public interface RequestCallback {

        void result(boolean result);

    }
}
