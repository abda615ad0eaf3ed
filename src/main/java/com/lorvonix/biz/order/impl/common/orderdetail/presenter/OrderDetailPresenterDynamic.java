/*
 * Drives an order detail screen for either a consignor or a driver, chosen by the type given to
 * the constructor, and turns view events into network calls, page jumps and dialogs. A full load
 * first fetches the user's instant-message flag and, once that call completes, fetches the role's
 * detail and copies the flag onto it before the view sees it; later reloads skip the flag fetch.
 * Most driver status actions take one location fix, send it with the order id and reload the
 * detail on success. A feedback survey is fetched, laid out in a dialog of up to four question
 * blocks, collected into questionsBeanList, checked and submitted.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.biz.host.api.order.receipt.WaybillResp;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.mvpBase.BasePresenter;
import com.lorvonix.biz.order.impl.common.orderdetail.api.OrderDetailApi;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCargoInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCommitInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderTransportInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TransportInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TransportInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfoItem;
import com.lorvonix.biz.order.impl.common.orderdetail.presenter.viewinterface.IOrderDetailViewDynamic;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCommitInfoRequestBean;
import com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo.SpecialLineTransportInfoDataResp;
import com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo.SpecialLineTransportInfoModel;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.biz.order.impl.consignor.mvp.model.ReceiptPayResponse;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CallDialog;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.ConsignorRefundRouterActivity;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.comment.SimpleAutoDismissDialog;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.OrderStatusRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.UplodImageObj;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.biz.order.impl.driver.payEarnest.PayEarnestService;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagDataRespNew;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagRequestNew;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetShareRedBagDataResp;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetShareRedBagRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.QqBean;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.SmsBean;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.WechatBean;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.WechatFriendBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.common_service.ShareService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.lib_im_service.data.InstantMsgResultResponse;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.share.ShareCallback;
import com.lorvonix.lib.share.ShareFailReason;
import com.lorvonix.lib.share.ShareInfo;
import com.lorvonix.lib.share.SharePanelCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.YmmPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenterDynamic extends BasePresenter<IOrderDetailViewDynamic> implements IOrderDetailPresenterDynamic {

    /**
     * Tag for every Ymmlog line written here, so one log filter shows the whole load, action and
     * survey flow of this presenter.
     */
    private static final String TAG = "order_detail_presenter_dynamic";

    /**
     * Request code used for every activity this presenter starts for a result: chat, scheme or web
     * pages, the refund page and comment pages all come back to the activity under this one code.
     */
    public static final int REQ_REFRESH = 136;

    /**
     * Values for mOrderDetailType. getOrderDetail and refreshOrderDetail pick the consignor or
     * driver detail request by comparing against these two; any other value only logs and loads
     * nothing.
     */
    public static final int TYPE_CONSIGNOR_ORDER_DETAIL = 0;//货主订单详情
    public static final int TYPE_DRIVER_ORDER_DETAIL = 1;//司机订单详情

    public static final int TYPE_BUTTON_SCHEME = 1;//普通schema处理
    public static final int TYPE_BUTTON_DIALOG = 2;//弹框
    public static final int TYPE_BUTTON_NATIVE = 3;//定制化原生跳转
    public static final int TYPE_BUTTON_CANCEL = 4;//退订

    /**
     * Page name for the tap and page-view logs and the page name passed to
     * CommentApi.enterComment. It is a non-final static, so a change made anywhere applies to
     * every instance at once.
     */
    public static String PAGE_NAME = "transport_new_order_detail";

    /**
     * Page name used only by the page-view log sent after a consignor detail loads; driver loads
     * send no such log.
     */
    public static String SPECIAL_LINE_PAGE_NAME = "lcl_order_detail";


    /**
     * Instant-message flag for the current user, false until getInstantMsg succeeds. A failed or
     * empty fetch leaves the last value in place. Both detail callbacks copy it onto the response,
     * including reloads from refreshOrderDetail that do not fetch it again.
     */
    private boolean mInstantMsgFlag;
    /**
     * The hosting activity, used at once as the Context for views, toasts and dialogs, as the
     * lifecycle owner passed to each enqueue, as the root for findViewById and as the starter of
     * every page opened here.
     */
    private CommonOrderActivity mLifecycleProvider;
    /**
     * The survey dialog that is current: the question dialog, then the success dialog that
     * replaces it after a submit. While either one is showing, showHasLoadedUnLoadedTips returns
     * at once, so a second survey fetch opens nothing.
     */
    private Dialog dialog;
    /**
     * Answers for the open survey, one bean per question, each added on its first selection. The
     * list is cleared after a successful submit and when a new survey opens. A survey closed
     * without submitting leaves its beans here until the next survey opens.
     */
    private List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questionsBeanList = new ArrayList<>();
    private YmmPopupWindow popupWindow;
    /**
     * Outcome of the last check run by the submit button, true before any check. When
     * questionsBeanList is empty the check loop does not run and this keeps its old value, which
     * is why the submit test also checks the list size.
     */
    private boolean isGoOn = true;

    /**
     * Client trade type of the loaded order, 0 until a detail load succeeds or when that load has
     * no pageExtraInfoData. jumpToUserProfile stops for driver users when it is 5. The
     * three-argument constructor can seed it before the first load.
     */
    public int mOrderType;

    /**
     * 判断是 货主订单 还是司机订单
     */
    private int mOrderDetailType;

    /**
     * Leaves mOrderType at 0 until a detail load sets it, so a driver profile tap before the first
     * load is never blocked by the trade-type rule.
     */
    public OrderDetailPresenterDynamic(CommonOrderActivity provider, int type) {
        mLifecycleProvider = provider;
        mOrderDetailType = type;
    }

    /**
     * Same as the two-argument form but seeds mOrderType, which every later successful detail load
     * overwrites with the response's trade type.
     */
    public OrderDetailPresenterDynamic(CommonOrderActivity provider, int type, int orderType) {
        mLifecycleProvider = provider;
        mOrderDetailType = type;
        mOrderType = orderType;
    }

    /**
     * Fetches transport info and hangs it on the given detail response: every
     * TransportInfoOrderDetailItem in dataResp.componentList gets the response's moduleData and
     * its index is passed to refreshView. dataResp is changed in place, so the refresh shows the
     * new data only when the view holds this same list. On error only the base callback and a log
     * line run and no item changes.
     */
    @Override//加载运输信息数据
    public void getTransportInfo(long orderId, OrderDetailResp dataResp) {
        OrderDetailApi.getOrderTransportInfoData(orderId)
                .enqueue(mLifecycleProvider, new YmmBizCallback<OrderTransportInfoResp>(mLifecycleProvider) {
                    @Override
                    public void onBizSuccess(OrderTransportInfoResp response) {
                        Ymmlog.i(TAG, "getOrderTransportInfoData===onBizSuccess");

                        // All matching items receive the same moduleData object; with no match
                        // nothing is refreshed. The attach check sits inside the loop, so items
                        // are still updated when the view has already gone, only the refresh is
                        // skipped.
                        for (int i = 0; i < dataResp.componentList.size(); i++) {
                            if (dataResp.componentList.get(i) instanceof TransportInfoOrderDetailItem) {
                                ((TransportInfoOrderDetailItem) dataResp.componentList.get(i)).moduleData = response.moduleData;
                                if (!isDetach()) {
                                    mView.refreshView(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "getOrderTransportInfoData===onError");
                    }
                });
    }

    /**
     * 获取订单详情
     */
    @Override
    public void getOrderDetail(long orderId) {
        // Hides the pre-loading placeholder and shows the loading state before the two-step load;
        // both detail callbacks hide the loading state again in their onComplete.
        if (!isDetach()) {
            mLifecycleProvider.findViewById(R.id.iv_orderdetail_pre_loading).setVisibility(View.GONE);
            mView.showLoading();
        }
        //先获取即时消息标记，完成后再拉取订单详情
        AccountService service = ApiManager.getImpl(AccountService.class);
        // The flag is per user, so the current account id is looked up on each full load.
        long userId = service.getUserIdAsLong();
        ApiManager.getImpl(IChatDataSourceService.class).getInstantMsg(userId, new YmmSilentCallback<InstantMsgResultResponse>() {
            @Override
            public void onBizSuccess(InstantMsgResultResponse response) {
                super.onBizSuccess(response);
                Ymmlog.i(TAG, "getInstantMsg===onBizSuccess");
                // A null response or null data leaves mInstantMsgFlag as it was, so a missing flag
                // never clears an earlier true value.
                if (response != null && response.getData() != null) {
                    mInstantMsgFlag = response.getData().instantMsgFlag;
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                Ymmlog.i(TAG, "getInstantMsg===onError");
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);

                // Role dispatch as in refreshOrderDetail, but without its orderId check: any id,
                // even 0, is requested here.
                if (mOrderDetailType == TYPE_CONSIGNOR_ORDER_DETAIL) {
                    getConsignorOrderDetail(orderId);
                } else if (mOrderDetailType == TYPE_DRIVER_ORDER_DETAIL) {
                    getDriverOrderDetail(orderId);
                } else {
                    Ymmlog.i(TAG, "no such type");
                }
            }
        });
    }

    /**
     * 删除评价
     */
    @Override
    public void deleteComment(long orderId, String commentId) {
        // Shows loading, deletes the comment and reloads the detail on success; loading is hidden
        // in onComplete. commentId must be decimal text: Long.valueOf throws NumberFormatException
        // for null or other text before any request is made.
        if (!isDetach()) {
            mView.showLoading();
        }
        CommentApi.deleteComment(Long.valueOf(commentId)).enqueue(mLifecycleProvider, new YmmBizCallback<BaseResponse>(mLifecycleProvider) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                if (!isDetach()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onBizSuccess(BaseResponse response) {
                Toast.makeText(mLifecycleProvider, "删除成功", Toast.LENGTH_SHORT).show();
                // refreshOrderDetail reloads without the loading state or a new flag fetch, and
                // does nothing when orderId is 0 or less.
                refreshOrderDetail(orderId);
            }
        });
    }

    /**
     * 修改差评评价为好评
     */
    @Override
    public void changeToGoodComment(long orderId, String commentId) {
        // Same flow as deleteComment with a different endpoint: loading, request, success toast
        // and reload, loading hidden in onComplete. The same numeric-id rule applies to commentId.
        if (!isDetach()) {
            mView.showLoading();
        }
        CommentApi.changeToGoodComment(Long.valueOf(commentId)).enqueue(mLifecycleProvider, new YmmBizCallback<BaseResponse>(mLifecycleProvider) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                if (!isDetach()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onBizSuccess(BaseResponse response) {
                Toast.makeText(mLifecycleProvider, "修改成功", Toast.LENGTH_SHORT).show();
                refreshOrderDetail(orderId);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    /**
     * 调用电话弹框
     */
    @Override
    public void callContact(CallInfo callInfo) {
        // Hands the activity and callInfo to CallDialog.show; no state is kept here and nothing
        // reloads afterwards.
        CallDialog.show(mLifecycleProvider, callInfo);
    }

    /**
     * im 联系
     */
    @Override
    public void imContact(ImInfo imInfo) {
        // Routes to the chat page for the contact's user id, adds the optional chat data under
        // "user_data" and the order-detail entrance marker under "entrance", and starts it for
        // REQ_REFRESH.
        Intent intent = Router.route(mLifecycleProvider, UriFactory.chat(imInfo.getUserId()));
        if (imInfo.getChatData() != null) {
            intent.putExtra("user_data", imInfo.getChatData());
        }
        intent.putExtra("entrance", ChatEntrance.ENTRANCE_ORDER_DETAIL);
        mLifecycleProvider.startActivityForResult(intent, REQ_REFRESH);
    }

    /**
     * 跳转司机个人中心
     */
    @Override
    public void jumpToUserProfile(UserInfoItem userInfo) {
        // roleType 1 takes the driver branch, which returns without a jump when mOrderType is 5
        // and otherwise adds a driver refer extra built from userId; every other roleType opens
        // the page with no extra. In both branches an empty contactDetailUrl or a null route does
        // nothing. Example: roleType 1 with mOrderType 5 opens nothing; roleType 2 on the same
        // order opens the page.
        if (userInfo.roleType == 1) {//司机
            if (mOrderType == 5) {
                return;
            }
            if (!TextUtils.isEmpty(userInfo.contactDetailUrl)) {
                Uri uri = Uri.parse(userInfo.contactDetailUrl);
                Intent intent = Router.route(mLifecycleProvider, uri);
                if (intent != null) {
                    intent.putExtra("extra_refer", PageStore.referDriver(userInfo.userId));
                    mLifecycleProvider.startActivity(intent);
                }
            }
        } else {//货主信息
            if (!TextUtils.isEmpty(userInfo.contactDetailUrl)) {
                Uri uri = Uri.parse(userInfo.contactDetailUrl);
                Intent intent = Router.route(mLifecycleProvider, uri);
                if (intent != null) {
                    mLifecycleProvider.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void jumpSchemeUrl(String jumpUrl) {
        Ymmlog.i(TAG, "jumpUrl=" + jumpUrl);
        // A null or empty url is logged and then dropped, so callers need not check it.
        if (TextUtils.isEmpty(jumpUrl)) return;
        //若传过来的是http 则全部跳入H5页面
        if (jumpUrl.startsWith("http:") || jumpUrl.startsWith("https:")) {
            // Web urls open in the web container with an empty second argument; the url is passed
            // on as given.
            Intent intent = Router.route(mLifecycleProvider, UriFactory.web(jumpUrl, ""));
            if (intent != null) {
                mLifecycleProvider.startActivityForResult(intent, REQ_REFRESH);
            }
        } else {
            Intent i = Router.route(mLifecycleProvider, Uri.parse(jumpUrl));
            if (i != null) {
                mLifecycleProvider.startActivityForResult(i, REQ_REFRESH);
            }
        }
    }

    /**
     * 申请退订
     */
    @Override
    public void refundDeposit(long orderId, String jumpUrl, int refundType) {
        // Opens the refund page for the order; refundType only decides the final flag, see
        // showRefundDialog.
        showRefundDialog(orderId, refundType);
    }

    @Override
    public void getShareRedBagData(long orderId, long orderDate, int shareScene) {
        // Asks for share content for the order, its date and the scene, and on success passes the
        // four per-channel beans to beginToShare. onComplete and onError only call their base
        // versions, so a failure shows no panel.
        PayEarnestService payEarnestService = ServiceManager.getService(PayEarnestService.class);
        GetShareRedBagRequest shareRedBagRequest = new GetShareRedBagRequest();
        shareRedBagRequest.setOrderId(orderId);//订单id
        shareRedBagRequest.setOrderDate(orderDate);
        shareRedBagRequest.setShareScene(shareScene);
        //拿到数据弹起分享框
        payEarnestService.getShareRedBagData(shareRedBagRequest).enqueue(mLifecycleProvider, new YmmBizCallback<GetShareRedBagDataResp>(mLifecycleProvider) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(GetShareRedBagDataResp response) {

                QqBean qqBean = response.getQq();
                WechatBean wechatBean = response.getWechat();
                WechatFriendBean wechatFriendBean = response.getWechatFriend();
                SmsBean smsBean = response.getSms();
                beginToShare(qqBean, wechatBean, wechatFriendBean, smsBean);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    /**
     * 开始分享
     *
     * @param qqBean
     * @param wechatBean
     * @param wechatFriendBean
     * @param smsBean
     */
    private void beginToShare(QqBean qqBean, WechatBean wechatBean, WechatFriendBean wechatFriendBean, SmsBean smsBean) {
        List<ShareInfo> shareInfoList = new ArrayList<>();
        //微信好友
        if (wechatBean != null) {
            ShareInfo wechatInfo = new ShareInfo(wechatBean.getShareTitle(), "wx_content", wechatBean.getShareImageUrl(), wechatBean.getSharePageUrl(), 1);
            shareInfoList.add(wechatInfo);
        }
        //微信朋友圈
        if (wechatFriendBean != null) {
            ShareInfo wechatFriendInfo = new ShareInfo(wechatFriendBean.getShareTitle(), "wx_friend_content", wechatFriendBean.getShareImageUrl(), wechatFriendBean.getSharePageUrl(), 2);
            shareInfoList.add(wechatFriendInfo);
        }
        //短信
        if (smsBean != null) {
            ShareInfo smsInfo = new ShareInfo(smsBean.getShareTitle(), "sms_content", smsBean.getShareImageUrl(), smsBean.getSharePageUrl(), 3);
            shareInfoList.add(smsInfo);
        }
        //QQ
        if (qqBean != null) {
            ShareInfo qqInfo = new ShareInfo(qqBean.getShareTitle(), "qq_content", qqBean.getShareImageUrl(), qqBean.getSharePageUrl(), 4);
            shareInfoList.add(qqInfo);
        }
        ShareService shareService = ApiManager.getImpl(ShareService.class);
        shareService.share(mLifecycleProvider, shareInfoList, new ShareCallback() {
            @Override
            public void onShareFinish(ShareInfo shareInfo, int i) {
            }

            @Override
            public void onShareFail(ShareInfo shareInfo, ShareFailReason shareFailReason) {

            }
        }, new SharePanelCallback() {
            @Override
            public void onClick(ShareInfo shareInfo, int i) {

            }

            @Override
            public void onDismiss(List<ShareInfo> list) {

            }

            @Override
            public void onShown(List<ShareInfo> list) {

            }
        });
    }


    /**
     * 打开退订页面
     */
    private void showRefundDialog(long orderId, int refundType) {
        // Builds the refund router intent from fixed string arguments, the order id as text and a
        // boolean that is true only when refundType is 1; for example refundType 2 passes false.
        // The page is started for REQ_REFRESH.
        Intent intent = ConsignorRefundRouterActivity.buildIntent(mLifecycleProvider, String.valueOf(2), String.valueOf(orderId)
                , "0", refundType == 1
        );
        mLifecycleProvider.startActivityForResult(intent, REQ_REFRESH);
    }

    //——————————————————————司机订单相关 start———————————————————
    public static final int GPS_REQUEST_CODE = 10086;
    public static final int TAKEPHOTO = 10096;


    @Override //司机确认收货
    public void markLoadedAction(long orderId, int type) {
        if (!isDetach()) {
            mView.showLoading();
        }
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                // With a null LocationInfo both coordinates stay empty strings and the call still
                // goes out; otherwise String.valueOf gives the decimal text of each coordinate.
                // Every location-based action below handles the fix the same way.
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                OrderApi.markLoaded(orderId, type, lng, lat)
                        .enqueue(mLifecycleProvider, new YmmBizCallback<BaseResponse>(mLifecycleProvider) {
                            @Override
                            public void onComplete(Call call) {
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "markLoaded===onError");
                            }

                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                Ymmlog.i(TAG, "markLoaded===onBizSuccess");
                                refreshOrderDetail(orderId);
                            }
                        });
            }
        };
        // Loading is shown before the fix is requested, so the loading state covers locating as
        // well as the network call.
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
    }

    @Override
    public void markDeliveredAction(long orderId, int backFee, int whitePay, String commentJumpUrl, int clientType) {
        if (!isDetach()) {
            mView.showLoading();
        }
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                OrderApi.markDelivered(-1, orderId, backFee, whitePay, lng, lat, 0)
                        .enqueue(mLifecycleProvider, new YmmBizCallback<CargoPayResponse>(mLifecycleProvider) {
                            @Override
                            public void onComplete(Call call) {
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "markDelivered===onError");
                            }

                            @Override
                            public void onBizSuccess(final CargoPayResponse response) {
                                Ymmlog.i(TAG, "markDelivered===onBizSuccess");
                                // The dialog closes itself after the interval of 500 given here,
                                // and its dismiss callback carries the follow-up work, so the
                                // reload and the comment page wait for the dialog to go.
                                SimpleAutoDismissDialog.Builder builder = new SimpleAutoDismissDialog.Builder(mLifecycleProvider)
                                        .setPointsText(response.pointText)
                                        .setDismissInterval(500)
                                        .setDismissCallBack(new SimpleAutoDismissDialog.DismissCallBack() {
                                            @Override
                                            public void dismissCallBack() {
                                                refreshOrderDetail(orderId);

                                                //进入评论页面
                                                if (!response.isReceipt && response.isOderFinshed() && clientType != 3) {
                                                    if (response.needComment) {
                                                        CommentApi.enterComment(mLifecycleProvider, commentJumpUrl, orderId, REQ_REFRESH, PAGE_NAME);
                                                    }
                                                }
                                            }
                                        });
                                builder.build().setDialogName("cargoPayToDriverDialog").show();
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
    }

    @Override
    public void receiveReceiptAction(long orderId, int receiptType, int receiptPrice, String commentJumpUrl, int clientTradeType) {
        if (!isDetach()) {
            mView.showLoading();
        }
        OrderApi.receiveReceipt(orderId, receiptType, receiptPrice)
                .enqueue(mLifecycleProvider, new YmmBizCallback<ReceiptPayResponse>(mLifecycleProvider) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (!isDetach()) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "receiveReceipt===onError");
                    }

                    @Override
                    public void onBizSuccess(ReceiptPayResponse data) {
                        Ymmlog.i(TAG, "receiveReceipt===onBizSuccess");
                        //进入评论页面
                        if (clientTradeType != 3 && data.isOderFinshed()) {
                            CommentApi.enterComment(mLifecycleProvider, commentJumpUrl, orderId, REQ_REFRESH, PAGE_NAME);
                        }
                        refreshOrderDetail(orderId);
                    }
                });
    }

    @Override //确认收货
    public void makeLoadedAction(final long orderId) {
        //先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                // The request carries order id and coordinates only; the overloads below add a
                // time string or a list of uploaded images.
                ServiceManager.getService(OkOrderService.class)
                        .confirmLoaded(new OrderStatusRequest(orderId, lng, lat))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "confirmLoaded===onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "confirmLoaded===onError");
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认收货");
    }

    @Override //确认收货，带时间
    public void makeLoadedAction(final long orderId, final String time) {
        //先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .confirmLoaded(new OrderStatusRequest(orderId, lng, lat, time))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "confirmLoaded===onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "confirmLoaded===onError");
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认收货");
    }

    @Override
    public void makeLoadedAction(final long orderId, final List<UplodImageObj> urlList) {
        mLifecycleProvider.showLoading();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .confirmLoaded(new OrderStatusRequest(orderId, lng, lat, urlList))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "confirmLoaded===onBizSuccess");
                                refreshOrderDetail(orderId);
                                mLifecycleProvider.hideLoading();
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "confirmLoaded===onError");
                                mLifecycleProvider.hideLoading();
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mLifecycleProvider.hideLoading();
                                }
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认装货");
    }

    @Override //确认卸货
    public void makeHasUnloadedAction(final long orderId) {
        //先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .confirmOrderUnload(new OrderStatusRequest(orderId, lng, lat))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认卸货");
    }

    @Override
    public void makeHasUnloadedAction(final long orderId, final String time) {
        //先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .confirmOrderUnload(new OrderStatusRequest(orderId, lng, lat, time))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认卸货");
    }

    @Override
    public void makeHasUnloadedAction(final long orderId, final List<UplodImageObj> urlList) {
        mLifecycleProvider.showLoading();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .confirmOrderUnload(new OrderStatusRequest(orderId, lng, lat, urlList))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "onBizSuccess");
                                refreshOrderDetail(orderId);
                                mLifecycleProvider.hideLoading();
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mLifecycleProvider.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                mLifecycleProvider.hideLoading();
                            }
                        });
            }
        };
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
        Ymmlog.i(TAG, "确认卸货");
    }

    @Override
    public void makePostedReceipt(long orderId) {
        //邮寄提单，先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                ServiceManager.getService(OkOrderService.class)
                        .orderSureReceipt(new OrderStatusRequest(orderId, lng, lat))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "orderSureReceipt===onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "orderSureReceipt===onError");
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }
                        });
            }
        };
        Ymmlog.i(TAG, "已寄回单");
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
    }

    /**
     * 邮寄提单，上传打单截图
     *
     * @param urlList
     */
    @Override
    public void makePostedReceipt(final long orderId, final String time,
                                  final List<UplodImageObj> urlList) {
        //先推一次,拉取更加及时
        TradeLocationService.immediatelyUpload();
        WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                String lat = "";
                String lng = "";
                if (info != null) {
                    lng = String.valueOf(info.getLongitude());
                    lat = String.valueOf(info.getLatitude());
                }
                // Unlike the other overloads, this request gets both the images and the time, with
                // the image list passed before the time string.
                ServiceManager.getService(OkOrderService.class)
                        .orderSureReceipt(new OrderStatusRequest(orderId, lng, lat, urlList, time))
                        .enqueue(mLifecycleProvider, new YmmBizCallback<WaybillResp>(mLifecycleProvider) {
                            @Override
                            public void onBizSuccess(WaybillResp data) {
                                Ymmlog.i(TAG, "orderSureReceipt===onBizSuccess");
                                refreshOrderDetail(orderId);
                                ToastCompat.make(mLifecycleProvider, "操作成功！", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                                Ymmlog.i(TAG, "orderSureReceipt===onError");
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                if (!isDetach()) {
                                    mView.hideLoading();
                                }
                            }
                        });
            }
        };
        Ymmlog.i(TAG, "已寄回单");
        TradeLocationService.locateOnce(mLifecycleProvider, onGetLocationInfo);
    }

    /**
     * 对货主进行评价(司机进入评价页面)
     *
     * @param orderId
     * @param commentJumpUrl
     */
    @Override
    public void commentShipper(long orderId, String commentJumpUrl) {
        // Both comment entry points make the same call; only the jump url tells a shipper comment
        // from a driver comment. The comment page returns under REQ_REFRESH.
        CommentApi.enterComment(mLifecycleProvider, commentJumpUrl, orderId, REQ_REFRESH, PAGE_NAME);
    }

    /**
     * 对司机进行评价(货主进入评价页面)
     *
     * @param orderId
     * @param commentJumpUrl
     */
    @Override
    public void commentDriver(long orderId, String commentJumpUrl) {
        CommentApi.enterComment(mLifecycleProvider, commentJumpUrl, orderId, REQ_REFRESH, PAGE_NAME);
    }

    /**
     * Reloads the detail for the current role without fetching the instant-message flag again and
     * without showing loading, so the last fetched flag is reused. An orderId of 0 or below is
     * ignored, e.g. refreshOrderDetail(0) does nothing; an unknown role only logs. Every status
     * change and comment edit here reloads through this method.
     */
    public void refreshOrderDetail(long orderId) {
        if (mOrderDetailType == TYPE_CONSIGNOR_ORDER_DETAIL) {
            if (orderId > 0) {
                getConsignorOrderDetail(orderId);
            }
        } else if (mOrderDetailType == TYPE_DRIVER_ORDER_DETAIL) {
            if (orderId > 0) {
                getDriverOrderDetail(orderId);
            }
        } else {
            Ymmlog.i(TAG, "no such type");
        }
    }

    /**
     * 点击某按钮埋点
     *
     * @param elementId
     * @param orderId
     */
    @Override
    public void reportTapClickData(String elementId, long orderId) {
        // Sends a tap event on PAGE_NAME with the element id and the order id as text; the
        // concatenation turns 123 into "123".
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementId(elementId)
                .tap()
                .param("order_id", orderId + "")
                .enqueue();
    }

    /**
     * 进入页面埋点
     *
     * @param orderId
     */
    @Override
    public void reportPageViewData(long orderId) {
        // Page-view event on PAGE_NAME keyed only by order id; the consignor load sends its own
        // page-view on SPECIAL_LINE_PAGE_NAME with more fields.
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementPageView()
                .view()
                .param("order_id", orderId + "")
                .enqueue();
    }

    /**
     * 拉取红包数据
     *
     * @param orderId
     */
    private void getRedBagData(long orderId) {
        // Requests red-bag data for the order and, while the view is attached, asks it to show the
        // share icon with the response. onError logs only and does not call its base version.
        PayEarnestService payEarnestService = ServiceManager.getService(PayEarnestService.class);
        GetRedBagRequestNew request = new GetRedBagRequestNew();
        request.setId(orderId);
        payEarnestService.getRedBagDataNew(request).enqueue(mLifecycleProvider, new YmmBizCallback<GetRedBagDataRespNew>(mLifecycleProvider) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                Ymmlog.i(TAG, "getRedBagData===onComplete");
            }

            @Override
            public void onBizSuccess(GetRedBagDataRespNew response) {
                Ymmlog.i(TAG, "getRedBagData===onBizSuccess");
                if (!isDetach()) {
                    mView.showShareRedBagIcon(response);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                Ymmlog.i(TAG, "getRedBagData===onError");
            }
        });
    }

    //——————————————————————司机订单相关 end———————————————————

    /**
     * 司机订单详情数据
     *
     * @param orderId
     */
    private void getDriverOrderDetail(long orderId) {
        // Loads the driver's detail. On success the stored flag is copied on, mOrderType is taken
        // from the response and, while attached, the view gets the detail and its extra info;
        // onComplete clears the placeholder and the loading state.
        OrderDetailApi.getDriverOrderDetailData(orderId).enqueue(mLifecycleProvider, new YmmBizCallback<OrderDetailResp>(mLifecycleProvider) {
            @Override
            public void onBizSuccess(OrderDetailResp response) {
                Ymmlog.i(TAG, "getDriverOrderDetailData===onBizSuccess");
                response.instantMsgFlag = mInstantMsgFlag;
                if (response != null) {
                    // mOrderType is set before the view is updated, so profile taps handled once
                    // this order shows see its trade type; a missing pageExtraInfoData gives 0.
                    mOrderType = response.pageExtraInfoData == null ? 0 : response.pageExtraInfoData.clientTradeType;
                }
                if (!isDetach()) {
                    // The view gets the detail first, then the extra info from the same response,
                    // which can be null when the server sent none.
                    mView.showOrderDetailView(response);
                    mView.takeTradeExperience(response.pageExtraInfoData);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                Ymmlog.i(TAG, "getDriverOrderDetailData===onError");
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                if (!isDetach()) {
                    // The placeholder hidden in getOrderDetail is hidden again here because
                    // refreshOrderDetail reaches this callback without passing through
                    // getOrderDetail.
                    mLifecycleProvider.findViewById(R.id.iv_orderdetail_pre_loading).setVisibility(View.GONE);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 货主订单详情数据
     *
     * @param orderId
     */
    private void getConsignorOrderDetail(long orderId) {
        // Loads the consignor's detail. On success it stores the trade type and flag, then while
        // attached logs a page view, starts the special-line transport request and shows the
        // detail at once; the transport data reaches the view later through refreshView.
        OrderDetailApi.getConsignorOrderDetailData(orderId).enqueue(mLifecycleProvider, new YmmBizCallback<OrderDetailResp>(mLifecycleProvider) {
            @Override
            public void onBizSuccess(OrderDetailResp response) {
                Ymmlog.i(TAG, "getConsignorOrderDetailData===onBizSuccess");

                if (response != null) {
                    mOrderType = response.pageExtraInfoData == null ? 0 : response.pageExtraInfoData.clientTradeType;
                }
                response.instantMsgFlag = mInstantMsgFlag;
                if (!isDetach()) {

                    // The builder is made on every load but enqueued only inside the check below,
                    // so a detail without pageExtraInfoData sends no page-view log.
                    CommonLogBuilder commonLogBuilder = YmmLogger.commonLog().page(SPECIAL_LINE_PAGE_NAME)
                            .elementPageView().view();
                    if (response.pageExtraInfoData != null) {
                        commonLogBuilder.param("order_id", response.pageExtraInfoData.orderId)
                                .param("shipper_id", response.pageExtraInfoData.shipperUserId)
                                .param("order_source", response.pageExtraInfoData.clientTradeType)
                                .param("enter_source", ConsignorOrderDetailActivityDynamic.openSource)
                                .enqueue();
                    }

                    // Started before showOrderDetailView and not waited on: the detail is shown
                    // straight away and the transport rows are filled in by index from this
                    // callback, which changes the same response object the view was given.
                    SpecialLineTransportInfoModel.getSpecialLineTransportDataResp(mLifecycleProvider, orderId, new TradeBizCallback<SpecialLineTransportInfoDataResp>() {
                        @Override
                        public void onBizSuccess(SpecialLineTransportInfoDataResp specialLineTransportInfoDataResp) {

                            // Each TransportInfoOrderDetailItem gets a fresh TransportInfo holding
                            // only the special-line data, replacing any moduleData the detail
                            // arrived with. The attach check is repeated because this callback
                            // runs after the outer one.
                            for (int i = 0; i < response.componentList.size(); i++) {
                                if (response.componentList.get(i) instanceof TransportInfoOrderDetailItem) {
                                    TransportInfo moduleData = new TransportInfo();
                                    ((TransportInfoOrderDetailItem) response.componentList.get(i)).moduleData = moduleData;

                                    ((TransportInfoOrderDetailItem) response.componentList.get(i)).moduleData.specialLineTransportInfoDataResp = specialLineTransportInfoDataResp;
                                    if (!isDetach()) {
                                        mView.refreshView(i);
                                    }
                                }
                            }
                        }
                    });
                    mView.showOrderDetailView(response);
                    mView.takeTradeExperience(response.pageExtraInfoData);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                Ymmlog.i(TAG, "getConsignorOrderDetailData===onError");
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                if (!isDetach()) {
                    mLifecycleProvider.findViewById(R.id.iv_orderdetail_pre_loading).setVisibility(View.GONE);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 获取装卸货反馈问卷
     */
    public void getLoadedUnloadedCargoInfo(long orderId, int type) {
        // Fetches the loading or unloading survey for the order and type; only a response with
        // non-null data_2 opens the dialog, anything else shows nothing. onComplete hides the
        // view's loading state.
        OrderDetailApi.getLoadedUnloadedCargoInfo(orderId, type)
                .enqueue(mLifecycleProvider, new YmmBizCallback<LoadedUnloadedCargoInfoResp>(mLifecycleProvider) {
                    @Override
                    public void onBizSuccess(LoadedUnloadedCargoInfoResp data) {
                        if (data != null && data.getData_2() != null) {
                            showHasLoadedUnLoadedTips(data, orderId, type);
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "getUnloadedCargoInfo===onError");
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (!isDetach()) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 装卸货反馈弹窗
     *
     * @param resp
     */
    private void showHasLoadedUnLoadedTips(LoadedUnloadedCargoInfoResp resp, long orderId, int type) {
        // Returns while a survey or success dialog is showing, so repeated fetches never stack
        // dialogs; the answers from the open survey are then left as they are.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        questionsBeanList.clear();

        View view = LayoutInflater.from(mLifecycleProvider).inflate(R.layout.layout_feedback_popwindow, null);
        dialog = new Dialog(mLifecycleProvider);
        dialog.setContentView(view);
        // Touches outside do not close the dialog, but Back can still cancel it, since
        // setCancelable is left at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Runs after show, so it fills views already on screen; with no survey content it returns
        // and the layout keeps its inflated defaults.
        initFeedBackView(view, resp);

        view.findViewById(R.id.iv_popupwindow_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit_info);
        // Picks the submit button background by app variant; the success dialog makes the same
        // choice for its button.
        if (AppClientUtil.isYMMApp()) {
            tvCommit.setBackgroundResource(R.drawable.shape_round_rect_primary);
        } else {
            tvCommit.setBackgroundResource(R.drawable.shape_round_rect_primary_hcb);
        }

        tvCommit.setText(resp.getData_2().getSurveyContents().getCommitButtonTitle());
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //遇到第一个未填写的输入项即停止检查
                check:
                for (LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean : questionsBeanList) {
                    if (questionsBean.getAnswers() == null || questionsBean.getAnswers().isEmpty()) {
                        isGoOn = false;
                        break check;
                    }
                    for (LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean : questionsBean.getAnswers()) {
                        if (answersBean.getInputs() != null) {
                            for (LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs : answersBean.getInputs()) {
                                if (inputs.getValue() != null) {
                                    isGoOn = true;
                                } else {
                                    isGoOn = false;
                                    break check;
                                }
                            }
                        } else {
                            isGoOn = true;
                        }
                    }
                }

                // Submits only when the check passed and there is one bean per survey question.
                // Example: a three-question survey with two questions answered has two beans and
                // gets the toast. A zero-question survey never submits, since an empty list always
                // fails. The count works because each question's bean joins the list only once.
                if (!isGoOn || questionsBeanList == null || questionsBeanList.size() == 0 || questionsBeanList.size() != resp.getData_2().getSurveyContents().getQuestions().size()) {
                    Toast.makeText(mLifecycleProvider, "反馈信息未完成，请完成后在提交", Toast.LENGTH_SHORT).show();
                } else {
                    getLoadedUnloadedCommitInfo(orderId, type, questionsBeanList, popupWindow);
                }
            }
        });
    }

    /**
     * 提交装卸货反馈
     */
    private void getLoadedUnloadedCommitInfo(long orderId, int type, List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questionsBeanList, YmmPopupWindow popupWindow) {
        // Sends the collected beans. On success with data it dismisses the survey dialog, empties
        // the answers and opens the success dialog; without data, or on error, the survey dialog
        // stays open with its answers, so submit can be pressed again.
        OrderDetailApi.getLoadedUnloadedCommitInfo(orderId, type, questionsBeanList)
                .enqueue(mLifecycleProvider, new YmmBizCallback<LoadedUnloadedCommitInfoResp>(mLifecycleProvider) {
                    @Override
                    public void onBizSuccess(LoadedUnloadedCommitInfoResp data) {
                        if (data != null && data.getData() != null) {
                            // The survey dialog is dismissed before showFeedBackSuccessTips stores
                            // a new dialog in the same field; otherwise the reference to the open
                            // survey would be lost.
                            dialog.dismiss();
                            // The parameter has the field's name, so the field is reached through
                            // the outer instance; the submit click passes this same list as the
                            // parameter.
                            OrderDetailPresenterDynamic.this.questionsBeanList.clear();
                            showFeedBackSuccessTips(data);
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        Ymmlog.i(TAG, "getLoadedUnloadedCommitInfo===onError");
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (!isDetach()) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 反馈成功弹窗
     *
     * @param resp
     */
    private void showFeedBackSuccessTips(LoadedUnloadedCommitInfoResp resp) {
        // Shows the submit result in a new dialog kept in the shared field, so no new survey
        // appears while it is open. Title and message come from the commit response; the button
        // only closes the dialog.
        View view = LayoutInflater.from(mLifecycleProvider).inflate(R.layout.layout_feedback_success_popwindow, null);
        dialog = new Dialog(mLifecycleProvider);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvFeedBackTitle = (TextView) view.findViewById(R.id.tv_feedback_success_title);
        TextView tvFeedBackInfo = (TextView) view.findViewById(R.id.tv_feedback_success_msg);
        TextView tvKnow = (TextView) view.findViewById(R.id.tv_feedback_success_know);

        if (AppClientUtil.isYMMApp()) {
            tvKnow.setBackgroundResource(R.drawable.shape_round_rect_primary);
        } else {
            tvKnow.setBackgroundResource(R.drawable.shape_round_rect_primary_hcb);
        }

        tvFeedBackTitle.setText(resp.getData().getTipsTitle());
        tvFeedBackInfo.setText(resp.getData().getTipsInfo());
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 反馈弹窗 显示反馈问题及答案列表
     */
    private void initFeedBackView(View view, LoadedUnloadedCargoInfoResp resp) {
        // Returns before building anything when the survey content is missing, leaving the dialog
        // with the layout as inflated.
        if (resp == null || resp.getData_2() == null || resp.getData_2().getSurveyContents() == null) {
            return;
        }
        String title = resp.getData_2().getSurveyContents().getTitle();//获取标题
        List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean> questions = resp.getData_2().getSurveyContents().getQuestions();
        TextView tvFeedBackTitle = (TextView) view.findViewById(R.id.tv_feedback_title);
        tvFeedBackTitle.setText(title);

        // Block views are kept in question order, so question i maps to blocks.get(i) below.
        List<RelativeLayout> blocks = new ArrayList<>();
        RelativeLayout rlBlock1 = (RelativeLayout) view.findViewById(R.id.rl_feedback_block1);
        rlBlock1.setVisibility(View.GONE);
        RelativeLayout rlBlock2 = (RelativeLayout) view.findViewById(R.id.rl_feedback_block2);
        rlBlock2.setVisibility(View.GONE);
        RelativeLayout rlBlock3 = (RelativeLayout) view.findViewById(R.id.rl_feedback_block3);
        rlBlock3.setVisibility(View.GONE);
        RelativeLayout rlBlock4 = (RelativeLayout) view.findViewById(R.id.rl_feedback_block4);
        rlBlock4.setVisibility(View.GONE);

        blocks.add(rlBlock1);
        blocks.add(rlBlock2);
        blocks.add(rlBlock3);
        blocks.add(rlBlock4);

        // All four blocks are hidden first, then the first questions.size() are shown, so a block
        // is visible exactly when its question exists. The layout has four blocks, so a survey
        // must have at most four questions: a fifth makes blocks.get(4) throw
        // IndexOutOfBoundsException. Example: three questions show blocks one to three.
        for (int i = 0; i < questions.size(); i++) {
            blocks.get(i).setVisibility(View.VISIBLE);
        }
        RelativeLayout rl = blocks.get(0);//获取第一个问题的row

        /**
         * 第一个问题处理
         */
        if (blocks.get(0).getVisibility() == View.VISIBLE) {
            TextView tvQuestionTitle = (TextView) rl.findViewById(R.id.tv_feedback_question1);//问题标题

            if (questions.get(0) != null && !TextUtils.isEmpty(questions.get(0).getQuestion())) {
                // The number prefix is joined to the text from Html.fromHtml, and the string join
                // keeps only its plain text. Empty question text leaves the title from the layout.
                tvQuestionTitle.setText("1." + Html.fromHtml(questions.get(0).getQuestion()));//获取问题名称
            }
            //获取答案
            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(0).getAnswers();

            FlowLayout fl = (FlowLayout) rl.findViewById(R.id.fl_feedback_answer_choice_1);//问题答案
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Right margin 10dp and bottom margin 14dp space the option buttons in the flow
            // layout; one params object is shared by every option of this question.
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 14));

            if (fl != null) {
                // Clearing the flow layout first means only this survey's options appear in the
                // block.
                fl.removeAllViews();
            }
            LinearLayout ll = (LinearLayout) rl.findViewById(R.id.ll_feedback_answer1);//输入框
            TextView tvInputA = (TextView) ll.findViewById(R.id.tv_feedback_realanswer1_1);//输入名称
            EditText etInputA = (EditText) ll.findViewById(R.id.et_feedback_realanswer1_2);//输入内容
            TextView tvInputAUnit = (TextView) ll.findViewById(R.id.tv_feedback_realanswer1_3);//输入单位
            TextView tvInputB = (TextView) ll.findViewById(R.id.tv_feedback_realanswer1_4);//输入名称
            EditText etInputB = (EditText) ll.findViewById(R.id.et_feedback_realanswer1_5);//输入内容
            TextView tvInputBUnit = (TextView) ll.findViewById(R.id.tv_feedback_realanswer1_6);//输入单位

            // The input row starts hidden and is shown only when an option of type 1 with inputs
            // is clicked.
            ll.setVisibility(View.GONE);//默认隐藏
            // The two EditTexts are slots by position: an answer's m-th input is bound to
            // inputs.get(m). An answer must therefore carry at most two inputs, since a third
            // makes inputs.get(2) throw.
            List<EditText> inputs = new ArrayList<>();
            inputs.add(etInputA);
            inputs.add(etInputB);

            List<TextView> tvAList = new ArrayList<>();
            //同一问题的所有选项共用一份提交数据
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
            // answersBean1 is the single-choice answer, reused on every click; inputsList holds
            // Inputs objects for this question and is emptied on each single-choice click;
            // answersBeans lists the question's chosen answers and is handed to questionsBean by
            // reference.
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputsList = new ArrayList<>();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answersBeans = new ArrayList<>();
            // One option button per answer, in answer order, so position j in tvAList matches
            // answer j and the index sent is j + 1.
            for (int i = 0; i < questions.get(0).getAnswers().size(); i++) {

                TextView textView = initAnswerBtn(answers, layoutParams, i);

                tvAList.add(textView);

                fl.addView(textView, layoutParams);
                fl.postInvalidate();

                //设置选项点击事件
                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean returnAnswersBean = questions.get(0).getAnswers().get(i);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Multi-choice (getMultiChoice 1) toggles only the clicked option: the
                        // loop finds its position n and flips its choose flag on the response
                        // model, which is the selection state; the button's look follows. Any
                        // other getMultiChoice value takes the single-choice branch.
                        if (questions.get(0).getMultiChoice() == 1) {//多选
                            for (int n = 0; n < tvAList.size(); n++) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean returnAnswersBean = questions.get(0).getAnswers().get(n);//全部答案
                                // A fresh answer bean is made on each pass, but only the one for
                                // the clicked position is used.
                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();

                                if (v.equals(tvAList.get(n))) {
                                    if (returnAnswersBean.isChoose()) {
                                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        textView.setTextColor(0xFF555555);
                                        returnAnswersBean.setChoose(false);
                                    } else {
                                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                                        textView.setTextColor(0xFFFF4F00);
                                        returnAnswersBean.setChoose(true);
                                        // On selection each input of the answer gets a new Inputs
                                        // with its key and a TextWatcher on the matching EditText.
                                        // Watchers are only added here, so after several
                                        // selections one field writes its text to every Inputs
                                        // bound to it.
                                        if (returnAnswersBean.getInputs() != null) {
                                            for (int m = 0; m < returnAnswersBean.getInputs().size(); m++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputs1.setKey(returnAnswersBean.getInputs().get(m).getKey());
                                                inputs.get(m).addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        // The value is set on each text change, so it stays
                                                        // null until the first keystroke; the submit check
                                                        // reads that null as unfilled.
                                                        inputs1.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {
                                                    }
                                                });
                                                // inputsList belongs to the question, not the
                                                // answer, so every answer bean built here refers to
                                                // the same list holding the Inputs of all selections
                                                // so far.
                                                inputsList.add(inputs1);
                                                answersBean1.setInputs(inputsList);
                                            }
                                        }

                                    }

                                    // Chosen options are added with their 1-based position and the
                                    // bean kept as the button's tag. Example: selecting the third
                                    // option adds an answer with index 3; deselecting it later
                                    // takes that tagged bean out of answersBeans.
                                    if (questions.get(0).getAnswers().get(n).isChoose()) {
                                        answersBean1.setIndex(n + 1);
                                        answersBeans.add(answersBean1);
                                        textView.setTag(answersBean1);
                                    } else {
                                        // Removal is by identity: the entry recorded when this
                                        // option was chosen goes, whatever its position.
                                        answersBeans.remove(textView.getTag());
                                    }

                                    // The question index is fixed at 1 for the first block.
                                    // questionsBean is the same object on every click, so it joins
                                    // questionsBeanList on the first click only and later clicks
                                    // change it in place; deselecting every option leaves it there
                                    // with an empty answer list.
                                    questionsBean.setQuestionIndex(1);
                                    questionsBean.setAnswers(answersBeans);

                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                }
                            }
                        } else {//单选
                            // Single choice empties the shared inputsList first, so inputs from an
                            // earlier choice do not travel with the new one; answersBean1 still
                            // points at this list.
                            inputsList.clear();
                            for (int j = 0; j < tvAList.size(); j++) {
                                if (v.equals(tvAList.get(j))) {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_answer_checked);
                                    tvAList.get(j).setTextColor(0xFFFF4F00);
                                    // The clicked option is marked chosen and the rest unchosen,
                                    // keeping exactly one choose flag set; answersBeans is cleared
                                    // and refilled with answersBean1 carrying index j + 1, so
                                    // clicking the second option sends index 2.
                                    questions.get(0).getAnswers().get(j).setChoose(true);
                                    answersBeans.clear();
                                    if (returnAnswersBean.getInputs() != null) {
                                        for (int n = 0; n < returnAnswersBean.getInputs().size(); n++) {
                                            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                            inputs1.setKey(returnAnswersBean.getInputs().get(n).getKey());
                                            inputs.get(n).addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    inputs1.setValue(s.toString());
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {
                                                }
                                            });
                                            inputsList.add(inputs1);
                                            answersBean1.setInputs(inputsList);
                                        }
                                    }

                                    answersBean1.setIndex(j + 1);
                                    answersBeans.add(answersBean1);
                                    questionsBean.setQuestionIndex(1);
                                    questionsBean.setAnswers(answersBeans);
                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                } else {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                    tvAList.get(j).setTextColor(0xFF555555);
                                    questions.get(0).getAnswers().get(j).setChoose(false);
                                }

                            }
                        }

                        // The row follows the clicked option whether it was just selected or
                        // deselected in multi-choice mode. An option of type 1 must carry an
                        // inputs list, since its size is read here.
                        if (returnAnswersBean.getType() == 1 && returnAnswersBean.getInputs().size() > 0) {
                            ll.setVisibility(View.VISIBLE);
                            initInputData(returnAnswersBean.getInputs());
                        } else {//隐藏输入框
                            ll.setVisibility(View.GONE);
                        }
                    }

                    // Lays out the input slots: one input shows slot A with its name and unit and
                    // hides slot B; two show both, with slot B's name prefixed by a comma. Any
                    // other count leaves the slots as they were.
                    private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                        if (inputs != null && inputs.size() > 0) {
                            if (inputs.size() == 1) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.GONE);
                                etInputB.setVisibility(View.GONE);
                                tvInputBUnit.setVisibility(View.GONE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                            } else if (inputs.size() == 2) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs2 = inputs.get(1);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.VISIBLE);
                                etInputB.setVisibility(View.VISIBLE);
                                tvInputBUnit.setVisibility(View.VISIBLE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                                tvInputB.setText("," + Html.fromHtml(inputs2.getName()));
                                tvInputBUnit.setText(Html.fromHtml(inputs2.getUnit()));
                            }
                        }
                    }
                });
            }
        }

        /**
         * 第二个问题处理
         */
        if (blocks.get(1).getVisibility() == View.VISIBLE) {
            // Second question block, built the same way as the first from questions.get(1), with
            // its own views, beans and question index 2.
            RelativeLayout row = blocks.get(1);//获取第二个问题的row
            TextView tvQuestionTitle = (TextView) row.findViewById(R.id.tv_feedback_question2);//问题标题
            if (questions.get(1) != null && !TextUtils.isEmpty(questions.get(1).getQuestion())) {
                tvQuestionTitle.setText("2." + Html.fromHtml(questions.get(1).getQuestion()));//获取问题名称
            }
            //获取答案
            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(1).getAnswers();

            FlowLayout fl = (FlowLayout) row.findViewById(R.id.fl_feedback_answer_choice_2);//问题答案
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 14));

            if (fl != null) {
                fl.removeAllViews();
            }

            // This block's input row has its own ids, so its fields bind only to this question's
            // inputs.
            LinearLayout fl_feedback_answer2 = (LinearLayout) row.findViewById(R.id.fl_feedback_answer2);
            TextView tvInputA = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_1);//输入名称
            EditText etInputA = (EditText) fl_feedback_answer2.findViewById(R.id.et_feedback_realanswer2_2);//输入内容
            TextView tvInputAUnit = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_3);//输入单位
            TextView tvInputB = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_4);//输入名称
            EditText etInputB = (EditText) fl_feedback_answer2.findViewById(R.id.et_feedback_realanswer2_5);//输入内容
            TextView tvInputBUnit = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_6);//输入单位
            fl_feedback_answer2.setVisibility(View.GONE);
            List<EditText> inputs = new ArrayList<>();
            inputs.add(etInputA);
            inputs.add(etInputB);
            List<TextView> tvAList = new ArrayList<>();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputsList = new ArrayList<>();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answersBeans = new ArrayList<>();
            for (int i = 0; i < questions.get(1).getAnswers().size(); i++) {
                //创建单选按钮
                TextView textView = initAnswerBtn(answers, layoutParams, i);
                tvAList.add(textView);
                fl.addView(textView, layoutParams);
                fl.postInvalidate();

                // The answer of this button, captured per option and read by the single-choice
                // branch and the input-row decision, as in the first block.
                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(1).getAnswers().get(i);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (questions.get(1).getMultiChoice() == 1) {//多选
                            for (int n = 0; n < tvAList.size(); n++) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(1).getAnswers().get(n);
                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                                if (v.equals(tvAList.get(n))) {
                                    if (answersBean.isChoose()) {
                                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        textView.setTextColor(0xFF555555);
                                        answersBean.setChoose(false);
                                    } else {
                                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                                        textView.setTextColor(0xFFFF4F00);
                                        answersBean.setChoose(true);
                                        if (answersBean.getInputs() != null) {
                                            for (int m = 0; m < answersBean.getInputs().size(); m++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputs1.setKey(answersBean.getInputs().get(m).getKey());
                                                inputs.get(m).addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputs1.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });
                                                inputsList.add(inputs1);
                                                answersBean1.setInputs(inputsList);
                                            }
                                        }
                                    }

                                    if (questions.get(1).getAnswers().get(n).isChoose()) {//设置选中
                                        answersBean1.setIndex(n + 1);
                                        answersBeans.add(answersBean1);
                                        textView.setTag(answersBean1);
                                    } else {
                                        answersBeans.remove(textView.getTag());
                                    }

                                    // Question index 2 marks this block's bean; as in the first
                                    // block it joins questionsBeanList once and is changed in
                                    // place afterwards.
                                    questionsBean.setQuestionIndex(2);
                                    questionsBean.setAnswers(answersBeans);

                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                }
                            }

                        } else {//单选
                            // Same single-choice handling as the first block, over the second
                            // question's answers.
                            inputsList.clear();
                            for (int j = 0; j < tvAList.size(); j++) {
                                if (v.equals(tvAList.get(j))) {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_answer_checked);
                                    tvAList.get(j).setTextColor(0xFFFF4F00);
                                    questions.get(1).getAnswers().get(j).setChoose(true);
                                    answersBeans.clear();
                                    if (answersBean.getInputs() != null) {
                                        for (int n = 0; n < answersBean.getInputs().size(); n++) {
                                            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                            inputs1.setKey(answersBean.getInputs().get(n).getKey());
                                            inputs.get(n).addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    inputs1.setValue(s.toString());
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            inputsList.add(inputs1);
                                            answersBean1.setInputs(inputsList);
                                        }
                                    }

                                    answersBean1.setIndex(j + 1);
                                    answersBeans.add(answersBean1);
                                    questionsBean.setQuestionIndex(2);
                                    questionsBean.setAnswers(answersBeans);
                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                } else {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                    tvAList.get(j).setTextColor(0xFF555555);
                                    questions.get(1).getAnswers().get(j).setChoose(false);
                                }

                            }
                        }
                        // Same row rule as the first block: an option of type 1 with inputs shows
                        // this block's row.
                        if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                            fl_feedback_answer2.setVisibility(View.VISIBLE);
                            initInputData(answersBean.getInputs());
                        } else {
                            fl_feedback_answer2.setVisibility(View.GONE);
                        }
                    }

                    private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                        if (inputs != null && inputs.size() > 0) {
                            if (inputs.size() == 1) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.GONE);
                                etInputB.setVisibility(View.GONE);
                                tvInputBUnit.setVisibility(View.GONE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                            } else if (inputs.size() == 2) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs2 = inputs.get(1);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.VISIBLE);
                                etInputB.setVisibility(View.VISIBLE);
                                tvInputBUnit.setVisibility(View.VISIBLE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                                tvInputB.setText("," + Html.fromHtml(inputs2.getName()));
                                tvInputBUnit.setText(Html.fromHtml(inputs2.getUnit()));
                            }
                        }
                    }
                });
            }
        }

        /**
         * 第三个问题处理
         */
        if (blocks.get(2).getVisibility() == View.VISIBLE) {
            // Third question block, as the first with questions.get(2) and question index 3.
            RelativeLayout row = blocks.get(2);//获取第三个问题的row
            TextView tvQuestionTitle = (TextView) row.findViewById(R.id.tv_feedback_question3);//问题标题
            if (questions.get(2) != null && !TextUtils.isEmpty(questions.get(2).getQuestion())) {
                tvQuestionTitle.setText("3." + Html.fromHtml(questions.get(2).getQuestion()));//获取问题名称
            }
            //获取答案
            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(2).getAnswers();

            FlowLayout fl = (FlowLayout) row.findViewById(R.id.fl_feedback_answer_choice_3);//问题答案
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 14));

            if (fl != null) {
                fl.removeAllViews();
            }

            LinearLayout fl_feedback_answer3 = (LinearLayout) row.findViewById(R.id.fl_feedback_answer3);
            TextView tvInputA = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_1);//输入名称
            EditText etInputA = (EditText) fl_feedback_answer3.findViewById(R.id.et_feedback_realanswer3_2);//输入内容
            TextView tvInputAUnit = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_3);//输入单位
            TextView tvInputB = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_4);//输入名称
            EditText etInputB = (EditText) fl_feedback_answer3.findViewById(R.id.et_feedback_realanswer3_5);//输入内容
            TextView tvInputBUnit = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_6);//输入单位
            fl_feedback_answer3.setVisibility(View.GONE);
            List<EditText> inputs = new ArrayList<>();
            inputs.add(etInputA);
            inputs.add(etInputB);
            List<TextView> tvAList = new ArrayList<>();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputsList = new ArrayList<>();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answersBeans = new ArrayList<>();
            for (int i = 0; i < questions.get(2).getAnswers().size(); i++) {

                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(2).getAnswers().get(i);
                //创建单选按钮
                TextView textView = initAnswerBtn(answers, layoutParams, i);

                tvAList.add(textView);
                // Added without explicit params, so the params set on the button by initAnswerBtn
                // are used and spacing matches the first two blocks.
                fl.addView(textView);
                fl.postInvalidate();

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (questions.get(2).getMultiChoice() == 1) {//多选
                            for (int n = 0; n < tvAList.size(); n++) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(2).getAnswers().get(n);
                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();

                                if (v.equals(tvAList.get(n))) {
                                    if (answersBean.isChoose()) {
                                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        textView.setTextColor(0xFF555555);
                                        answersBean.setChoose(false);
                                    } else {
                                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                                        textView.setTextColor(0xFFFF4F00);
                                        answersBean.setChoose(true);
                                        if (answersBean.getInputs() != null) {
                                            for (int m = 0; m < answersBean.getInputs().size(); m++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputs1.setKey(answersBean.getInputs().get(m).getKey());
                                                inputs.get(m).addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputs1.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });
                                                inputsList.add(inputs1);
                                                answersBean1.setInputs(inputsList);
                                            }
                                        }

                                    }

                                    if (questions.get(2).getAnswers().get(n).isChoose()) {
                                        answersBean1.setIndex(n + 1);
                                        answersBeans.add(answersBean1);
                                        textView.setTag(answersBean1);
                                    } else {
                                        answersBeans.remove(textView.getTag());
                                    }

                                    // Question index 3 for this block's bean, which joins
                                    // questionsBeanList once.
                                    questionsBean.setQuestionIndex(3);
                                    questionsBean.setAnswers(answersBeans);

                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                }
                            }

                        } else {//单选
                            inputsList.clear();
                            for (int j = 0; j < tvAList.size(); j++) {
                                // The loop reads each option's answer by j; at the clicked
                                // position it is the same answer the listener captured, so the
                                // inputs bound belong to the clicked option.
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(2).getAnswers().get(j);
                                if (v.equals(tvAList.get(j))) {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_answer_checked);
                                    tvAList.get(j).setTextColor(0xFFFF4F00);
                                    questions.get(2).getAnswers().get(j).setChoose(true);
                                    answersBeans.clear();
                                    if (answersBean.getInputs() != null) {
                                        for (int n = 0; n < answersBean.getInputs().size(); n++) {
                                            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                            inputs1.setKey(answersBean.getInputs().get(n).getKey());
                                            inputs.get(n).addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    inputs1.setValue(s.toString());
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            inputsList.add(inputs1);
                                            answersBean1.setInputs(inputsList);
                                        }
                                    }
                                    answersBean1.setIndex(j + 1);
                                    answersBeans.add(answersBean1);
                                    questionsBean.setQuestionIndex(3);
                                    questionsBean.setAnswers(answersBeans);
                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                } else {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                    tvAList.get(j).setTextColor(0xFF555555);
                                    questions.get(2).getAnswers().get(j).setChoose(false);
                                }

                            }
                        }
                        // Uses the answer captured for this button, since the loop's answer is out
                        // of scope here.
                        if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                            fl_feedback_answer3.setVisibility(View.VISIBLE);
                            initInputData(answersBean.getInputs());
                        } else {
                            fl_feedback_answer3.setVisibility(View.GONE);
                        }
                    }

                    private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {

                        if (inputs != null && inputs.size() > 0) {
                            if (inputs.size() == 1) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.GONE);
                                etInputB.setVisibility(View.GONE);
                                tvInputBUnit.setVisibility(View.GONE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                            } else if (inputs.size() == 2) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs2 = inputs.get(1);
                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.VISIBLE);
                                etInputB.setVisibility(View.VISIBLE);
                                tvInputBUnit.setVisibility(View.VISIBLE);
                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                                tvInputB.setText("," + Html.fromHtml(inputs2.getName()));
                                tvInputBUnit.setText(Html.fromHtml(inputs2.getUnit()));
                            }
                        }
                    }
                });
            }
        }

        /**
         * 第四个问题处理
         */
        if (blocks.get(3).getVisibility() == View.VISIBLE) {
            // Fourth and last block, as the first with questions.get(3) and question index 4; the
            // layout has no fifth block.
            RelativeLayout row = blocks.get(3);//获取第四个问题的row
            TextView tvQuestionTitle = (TextView) row.findViewById(R.id.tv_feedback_question4);//问题标题
            if (questions.get(3) != null && !TextUtils.isEmpty(questions.get(3).getQuestion())) {
                tvQuestionTitle.setText("4." + Html.fromHtml(questions.get(3).getQuestion()));//获取问题名称
            }
            //获取答案
            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(3).getAnswers();

            FlowLayout fl = (FlowLayout) row.findViewById(R.id.fl_feedback_answer_choice_4);//问题答案
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 14));

            if (fl != null) {
                fl.removeAllViews();
            }

            LinearLayout fl_feedback_answer4 = (LinearLayout) row.findViewById(R.id.fl_feedback_answer4);
            TextView tvInputA = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_1);//输入名称
            EditText etInputA = (EditText) fl_feedback_answer4.findViewById(R.id.et_feedback_realanswer4_2);//输入内容
            TextView tvInputAUnit = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_3);//输入单位
            TextView tvInputB = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_4);//输入名称
            EditText etInputB = (EditText) fl_feedback_answer4.findViewById(R.id.et_feedback_realanswer4_5);//输入内容
            TextView tvInputBUnit = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_6);//输入单位
            fl_feedback_answer4.setVisibility(View.GONE);
            List<EditText> inputs = new ArrayList<>();
            inputs.add(etInputA);
            inputs.add(etInputB);
            List<TextView> tvAList = new ArrayList<>();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputsList = new ArrayList<>();
            List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answersBeans = new ArrayList<>();
            for (int i = 0; i < questions.get(3).getAnswers().size(); i++) {

                //创建单选按钮
                TextView textView = initAnswerBtn(answers, layoutParams, i);

                tvAList.add(textView);
                // Like the third block, relies on the params set by initAnswerBtn.
                fl.addView(textView);
                fl.postInvalidate();

                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(3).getAnswers().get(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (questions.get(3).getMultiChoice() == 1) {//多选
                            for (int n = 0; n < tvAList.size(); n++) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = questions.get(3).getAnswers().get(n);
                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();

                                if (v.equals(tvAList.get(n))) {
                                    if (answersBean.isChoose()) {
                                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        textView.setTextColor(0xFF555555);
                                        answersBean.setChoose(false);
                                    } else {
                                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                                        textView.setTextColor(0xFFFF4F00);
                                        answersBean.setChoose(true);
                                        if (answersBean.getInputs() != null) {
                                            for (int m = 0; m < answersBean.getInputs().size(); m++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputs1.setKey(answersBean.getInputs().get(m).getKey());
                                                inputs.get(m).addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        inputs1.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });
                                                inputsList.add(inputs1);
                                                answersBean1.setInputs(inputsList);
                                            }
                                        }

                                    }

                                    if (questions.get(3).getAnswers().get(n).isChoose()) {
                                        answersBean1.setIndex(n + 1);
                                        answersBeans.add(answersBean1);
                                        textView.setTag(answersBean1);
                                    } else {
                                        answersBeans.remove(textView.getTag());
                                    }

                                    // Question index 4 for this block's bean, which joins
                                    // questionsBeanList once.
                                    questionsBean.setQuestionIndex(4);
                                    questionsBean.setAnswers(answersBeans);

                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                }
                            }
                        } else {
                            inputsList.clear();
                            for (int j = 0; j < tvAList.size(); j++) {
                                if (v.equals(tvAList.get(j))) {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_answer_checked);
                                    tvAList.get(j).setTextColor(0xFFFF4F00);
                                    questions.get(3).getAnswers().get(j).setChoose(true);
                                    answersBeans.clear();
                                    // This block also requires a non-empty inputs list before
                                    // binding; with an empty list the loop would bind nothing
                                    // anyway.
                                    if (answersBean.getInputs() != null && answersBean.getInputs().size() > 0) {
                                        for (int n = 0; n < answersBean.getInputs().size(); n++) {
                                            LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs1 = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                            inputs1.setKey(answersBean.getInputs().get(n).getKey());
                                            inputs.get(n).addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    inputs1.setValue(s.toString());
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            inputsList.add(inputs1);
                                            answersBean1.setInputs(inputsList);
                                        }
                                    }
                                    answersBean1.setIndex(j + 1);
                                    answersBeans.add(answersBean1);
                                    questionsBean.setQuestionIndex(4);
                                    questionsBean.setAnswers(answersBeans);
                                    if (!questionsBeanList.contains(questionsBean)) {
                                        questionsBeanList.add(questionsBean);
                                    }
                                } else {
                                    tvAList.get(j).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                    tvAList.get(j).setTextColor(0xFF555555);
                                    questions.get(3).getAnswers().get(j).setChoose(false);
                                }

                            }
                        }
                        // Same row rule as the other blocks: an option of type 1 with inputs shows
                        // this block's row.
                        if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                            fl_feedback_answer4.setVisibility(View.VISIBLE);
                            initInputData(answersBean.getInputs());
                        } else {
                            fl_feedback_answer4.setVisibility(View.GONE);
                        }
                    }

                    private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {

                        if (inputs != null && inputs.size() > 0) {
                            if (inputs.size() == 1) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);

                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.GONE);
                                etInputB.setVisibility(View.GONE);
                                tvInputBUnit.setVisibility(View.GONE);

                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                            } else if (inputs.size() == 2) {
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs1 = inputs.get(0);
                                LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputs2 = inputs.get(1);

                                tvInputA.setVisibility(View.VISIBLE);
                                etInputA.setVisibility(View.VISIBLE);
                                tvInputAUnit.setVisibility(View.VISIBLE);
                                tvInputB.setVisibility(View.VISIBLE);
                                etInputB.setVisibility(View.VISIBLE);
                                tvInputBUnit.setVisibility(View.VISIBLE);

                                tvInputA.setText(Html.fromHtml(inputs1.getName()));
                                tvInputAUnit.setText(Html.fromHtml(inputs1.getUnit()));
                                tvInputB.setText("," + Html.fromHtml(inputs2.getName()));
                                tvInputBUnit.setText(Html.fromHtml(inputs2.getUnit()));
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Makes one unselected option button from answers.get(i): single-line title, centered, at
     * least 84 by 32 dp with 10 dp padding. The params are set on the view as well as passed to
     * addView in the first two blocks, which is what lets the last two add it without params. The
     * unchecked background and grey text match what the click handlers restore on deselection.
     */
    private TextView initAnswerBtn(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers, FlowLayout.LayoutParams layoutParams, int i) {
        //创建单选按钮
        TextView textView = new TextView(mLifecycleProvider);
        textView.setMinWidth(DisplayUtils.dip2px(mLifecycleProvider, 84));
        textView.setMinHeight(DisplayUtils.dip2px(mLifecycleProvider, 32));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 10), DisplayUtils.dip2px(mLifecycleProvider, 10));
        textView.setText(answers.get(i).getTitle());
        textView.setTextColor(0xFF555555);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
