/*
 * Shows the first driver who contacted the consignor about a cargo and offers three choices:
 * assign that driver, go on deleting the cargo, or open the rules page. In onCreate, initView
 * reads the intent extras and wires the views, then getCalledWhenDelDrivers fetches the contact
 * list; the success callback sets the hint image and title, and showList fills the driver card
 * from the first entry. Assign either routes to a server-given schema or opens the deal-success
 * dialog. Delete runs reason dialog, then deleteGoodsAndSendEventBus, then either an EventBus
 * hand-off or performDelete, an optional licence or insurance dialog, and deleteCargo. The delete
 * steps share messageId, mDelOption and hasSelectedInsurance through fields.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.virtual_cargo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardOkService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardRequests;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.DeleteInputLicenceDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.DeleteInsuranceConfirmDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.DepositGuidanceStore;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoTitleToast;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.DeleteReasonView;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeAssignDriver;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.VirtualAssginModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.BaseDriverChooseActivity;
import com.lorvonix.biz.cargo.impl.mht.event.DelCargoEvent;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.model.ContactsWhenDeleteRequest;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.scheme.Router;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks on the assign, delete and rule views itself; other views get their own anonymous
 * listeners.
 */
public class VirtualCargoDriverChooseActivity extends BaseDriverChooseActivity implements View.OnClickListener {

    /**
     * Intent key for the page name; buildIntent writes it and initView reads it back into
     * pageName.
     */
    public static final String EXTRA_PAGE_NAME = "extra_page_name";
    public static final String PAGE_NAME = "ChooseDriver";
    /**
     * Matched against the chosen delete reason's option value in performDelete; when it matches
     * and insurance was selected, the user must enter a licence plate before the delete is sent.
     */
    public static final String OPTION_VALUE_ALREADY_HAS_DRIVER = "1";

    /**
     * Intent key for the insurance flag, shared by buildIntent and initView.
     */
    private static final String KEY_SEL_INSURANCE = "selInsurance";

    /**
     * Cargo id from the intent (0 when the extra is absent); used in the contact request, the
     * delete request, the deal dialog and the log params.
     */
    private long messageId;
    private ImageView avatarIv;
    private TextView namePhoneTv;
    private TextView carInfoTv;
    private TextView callTimeTv;
    private TextView callLongTv;
    private TextView distanceTv;
    private TextView assignTv;
    private TextView delTv;
    private View driverInfo;
    private View ruleTv;
    private ImageView mImgMark;
    private CargoCommonTitleBar titleBar;
    private ImageView assignDriverNoticeIv;
    private String pageName;
    /**
     * Whether insurance was selected for this cargo; it decides which confirmation path
     * performDelete takes.
     */
    private boolean hasSelectedInsurance;
    /**
     * Delete reason chosen in the reason dialog and set only in its item callback; performDelete
     * reads it without a null check, so deletion must pass through showDeleteConfirmDialog first.
     */
    private ConfigOptionBean mDelOption;
    /**
     * Kept in a field so both reason-dialog callbacks can dismiss it; each call to
     * showDeleteConfirmDialog replaces it.
     */
    private BottomDialog delReasonDialog;
    /**
     * Stays null until a response with at least one driver arrives; until then, assign clicks are
     * ignored.
     */
    private DriverSearchItem mDriverSearchItem;

    /**
     * Packs the launch extras; initView reads messageId, the page name, the insurance flag and the
     * refer page, while the cargo-type and "extra_from_delete" extras are not read in this class.
     */
    public static Intent buildIntent(Context context, long messageId, int userCargoType, boolean hasSelectedInsurance, String pageName, boolean hasContactedDriver, String extraReferPage) {
        Intent intent = new Intent(context, VirtualCargoDriverChooseActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra(KEY_SEL_INSURANCE, hasSelectedInsurance);
        intent.putExtra("extra_user_cargo_type", userCargoType);
        intent.putExtra(EXTRA_PAGE_NAME, pageName);
        intent.putExtra("extra_from_delete", hasContactedDriver);
        intent.putExtra("extra_refer_page", extraReferPage);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.virtual_cargo_activity_choose_driver);
        initView();
        YmmLogger.commonLog()
                .page("Manhattan_DeleteAssign")
                .elementId("Manhattan_DeleteAssign_InDeleteView")
                .view()
                .enqueue();
    }

    private void initView() {
        Intent intent = getIntent();
        messageId = intent.getLongExtra("messageId", 0);
        pageName = intent.getStringExtra(EXTRA_PAGE_NAME);
        hasSelectedInsurance = intent.getBooleanExtra(KEY_SEL_INSURANCE, false);

        String extraFromPage = intent.getStringExtra("extra_refer_page");
        // The inherited refer-page field is set to "" when the extra is missing or empty, so it is
        // never null.
        this.extraReferPage = TextUtils.isEmpty(extraFromPage) ? "" : extraFromPage;

        titleBar = findViewById(R.id.common_title_bar);
        // Runs after titleBar is looked up, since it configures that view.
        initTitleBar();
        assignDriverNoticeIv = findViewById(R.id.iv_assign_driver_notice);
        ruleTv = findViewById(R.id.tv_rule);
        avatarIv = findViewById(R.id.avatar);
        namePhoneTv = findViewById(R.id.nameAPhone);
        carInfoTv = findViewById(R.id.car_info);
        callTimeTv = findViewById(R.id.time);
        driverInfo = findViewById(R.id.driver_info);
        distanceTv = findViewById(R.id.distance_info);
        callLongTv = findViewById(R.id.time_long);
        assignTv = findViewById(R.id.assign_virtual);
        mImgMark = findViewById(R.id.img_mark);
        delTv = findViewById(R.id.tv_del);

        initListeners();

        // Listeners are attached before the request starts; clicks that come before the response
        // are guarded by the mDriverSearchItem null check.
        getCalledWhenDelDrivers();
    }

    private void initTitleBar() {
        // Fixed title shown while loading; a successful response replaces it with the server
        // title.
        titleBar.setTitle("猜你成交");
        // The title may wrap onto several lines instead of being cut off, so a long server title
        // is shown in full.
        titleBar.getTvTitle().setSingleLine(false);
        titleBar.getTvTitle().setEllipsize(null);
        // The toolbar back button logs and finishes exactly like onBackPressed.
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logWhenBack();
                finish();
            }
        });
    }

    private void initListeners() {
        assignTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.assign_virtual == view.getId()) {
            if (mDriverSearchItem == null) {
                return;
            }

            YmmLogger.commonLog()
                    .page("Manhattan_DeleteAssign")
                    .elementId("Manhattan_DeleteAssign_ClickAssign")
                    .tap()
                    .enqueue();
            // A button of type 1 sends the user to its jumpSchema instead of the deal dialog; if
            // Router cannot resolve the schema, nothing happens and the dialog is not shown
            // either.
            if (mDriverSearchItem.assignButton != null && mDriverSearchItem.assignButton.type == 1) {
                Intent assignIntent = Router.route(this, Uri.parse(mDriverSearchItem.assignButton.jumpSchema));
                if (assignIntent != null) {
                    startActivity(assignIntent);
                }
                return;
            }
            locateHim(mDriverSearchItem);
        } else if (R.id.tv_del == view.getId()) {
            logContinueDel();
            showDeleteConfirmDialog(messageId, hasSelectedInsurance);
        } else if (R.id.tv_rule == view.getId()) {
            // Builds a web URI from the environment's static host plus a fixed agreement path; a
            // null route result is skipped silently.
            Intent intent = Router.route(this,
                    UriFactory.web(ApiManager.getImpl(IEnvironmentService.class).getFullStaticUrl("/online-pay/index.html?jsb_version=2#/agreement/agreementContent?id=327"),""));
            if (intent == null) {
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * Asks for page 1 with 10 contacts, but showList only ever displays the first one.
     */
    protected void getCalledWhenDelDrivers() {
        showLoading();
        ContactsWhenDeleteRequest request = new ContactsWhenDeleteRequest(messageId);
        request.pageNum = 1;
        request.pageSize = 10;
        CargoOkTradeApi.contactsWhenDelete(request).enqueue(new YmmBizCallback<VirtualAssginModel>(this) {

            @Override
            public void onComplete(Call call) {
                // Hides the loading indicator that was shown before the request, then defers to
                // the default completion handling.
                hideLoading();
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(VirtualAssginModel virtualAssginModel) {
                // A null model leaves the page as it is, including the placeholder title.
                if (virtualAssginModel == null) {
                    return;
                }
                ImageLoader.with(VirtualCargoDriverChooseActivity.this)
                        .load(virtualAssginModel.newTopHint)
                        .centerCrop()
                        .into(assignDriverNoticeIv);
                // The hint image becomes visible only after a successful response.
                assignDriverNoticeIv.setVisibility(View.VISIBLE);
                titleBar.setTitle(virtualAssginModel.title);
                showList(virtualAssginModel);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    private void showList(VirtualAssginModel lastCallCardCargoResponse) {
        // With no drivers, the method returns before showDriverInfoAndOpBtns, so the driver card
        // and buttons stay as the layout defines them and mDriverSearchItem stays null.
        if (lastCallCardCargoResponse == null || CollectionUtil.isEmpty(lastCallCardCargoResponse.drivers)) {
            return;
        }

        // Only the first driver is used; the rest of the list is ignored.
        mDriverSearchItem = lastCallCardCargoResponse.drivers.get(0);

        showDriverInfoAndOpBtns();

        ImageLoader.with(this)
                .load(ConfigUtil.getFileServerUrl(mDriverSearchItem.picture))
                .centerCrop()
                .transform(BmpTransformCompat.RoundCorner(this, 5))
                .placeHolder(ContextCompat.getDrawable(this, R.drawable.cargo_avatar_placeholder))
                .into(avatarIv);
        String name = mDriverSearchItem.driverName;
        String phone = mDriverSearchItem.newTelephone;
        namePhoneTv.setText(name + " " + phone);

        // The fast-car badge shows only when it has an image URL; tapping it opens the driver's
        // tag schema.
        if (!TextUtils.isEmpty(mDriverSearchItem.fastCarUrl)) {
            mImgMark.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(mDriverSearchItem.fastCarUrl).into(mImgMark);
            mImgMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.start(VirtualCargoDriverChooseActivity.this, mDriverSearchItem.fastCarTagSchema);
                }
            });
        } else {
            mImgMark.setVisibility(View.GONE);
        }

        // Each optional detail (call time, call duration, distance) is hidden when its text is
        // empty or null, so no blank line is left.
        callTimeTv.setVisibility(TextUtils.isEmpty(mDriverSearchItem.callTime) ? View.GONE : View.VISIBLE);
        callTimeTv.setText(mDriverSearchItem.callTime);
        callLongTv.setVisibility(TextUtils.isEmpty(mDriverSearchItem.callDuration) ? View.GONE : View.VISIBLE);
        callLongTv.setText(mDriverSearchItem.callDuration);

        carInfoTv.setText(composeTruckInfoCarNo(mDriverSearchItem));
        distanceTv.setVisibility(TextUtils.isEmpty(mDriverSearchItem.toStartDistance) ? View.GONE : View.VISIBLE);
        distanceTv.setText(mDriverSearchItem.toStartDistance);

        // Opens the driver profile, passing the user id as a string along with the contact flag.
        driverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeAssignDriver.viewDriverDetailInfo(VirtualCargoDriverChooseActivity.this, mDriverSearchItem.driverProfileSchema, String.valueOf(mDriverSearchItem.driverUserId), mDriverSearchItem.virtualContactCargo);
            }
        });

    }

    private void showDriverInfoAndOpBtns() {
        findViewById(R.id.layout_driver_info).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_op_btns).setVisibility(View.VISIBLE);
    }

    private void showDeleteConfirmDialog(final long goodsId, final boolean seletedInsurance) {
        // Does nothing once the activity is finishing or gone, so no dialog is attached to a dead
        // window.
        if (!LifecycleUtils.isActive(getActivity())) {
            return;
        }

        DeleteReasonView deleteReasonView = new DeleteReasonView(getActivity());
        delReasonDialog = new BottomDialog.Builder(getActivity()).
                setView(deleteReasonView).create();

        //删除原因选择完成后回调
        deleteReasonView.setCustomerClickListener(new DeleteReasonView.CustomerClickListener() {
            @Override
            public void onItemClicked(ConfigOptionBean option) {
                // Copies the arguments into fields before deleting, because performDelete reads
                // mDelOption from the field; the option must be set before
                // deleteGoodsAndSendEventBus runs.
                VirtualCargoDriverChooseActivity.this.messageId = goodsId;
                VirtualCargoDriverChooseActivity.this.mDelOption = option;
                VirtualCargoDriverChooseActivity.this.hasSelectedInsurance = seletedInsurance;
                deleteGoodsAndSendEventBus(messageId, hasSelectedInsurance);
                // Logged after the delete has started, tagged with messageId.
                logWhenDel();
                if (null != delReasonDialog) {
                    delReasonDialog.dismiss();
                }
            }

            @Override
            public void onCancelClicked() {
                if (null != delReasonDialog) {
                    delReasonDialog.dismiss();
                }
            }
        });
        delReasonDialog.show();
    }

    private void deleteGoodsAndSendEventBus(long goodsId, boolean seletedInsurance) {
        // When opened from the cargo-detail page, that page does the delete: the event carries the
        // id, insurance flag and chosen reason, the React Native container is told to leave its
        // page, and this activity closes; any other page deletes here.
        if (TextUtils.equals(pageName, "Manhattan_MyCargoDetail")) {
            DelCargoEvent delCargoEvent = new DelCargoEvent(goodsId, seletedInsurance, pageName);
            delCargoEvent.optionBean = mDelOption;
            EventBus.getDefault().post(delCargoEvent);

            ApiManager.getImpl(IRNService.class).sendEventToContainer(new ReactNativeEvent("ymmcargo", "leavePage", null));
            finish();
        } else {
            performDelete(goodsId, seletedInsurance);
        }
    }

    private void performDelete(long goodsId, boolean seletedInsurance) {
        // The request carries the reason's option value and sends the insurance flag as 1 or 0.
        final BlackboardRequests.DeleteMyGoodsRequest request = new BlackboardRequests.DeleteMyGoodsRequest(goodsId, mDelOption.getOptionValue());
        request.selectedInsurance = seletedInsurance ? 1 : 0;

        // Three paths lead to deleteCargo: insurance plus "already has driver" asks for a plate
        // and stores it in carNo; insurance plus any other reason asks for a confirmation; no
        // insurance deletes at once.
        if (seletedInsurance) { //勾选保险
            if (OPTION_VALUE_ALREADY_HAS_DRIVER.equals(mDelOption.getOptionValue())) { //已经有司机
                DeleteInputLicenceDialog inputLicenceDialog = new DeleteInputLicenceDialog(this);
                inputLicenceDialog.setCallback(new DeleteInputLicenceDialog.Callback() {
                    @Override
                    public void onLicenceInput(String truckLicence) {
                        request.carNo = truckLicence;
                        deleteCargo(request);
                    }
                });
                inputLicenceDialog.show();
            } else {
                DeleteInsuranceConfirmDialog deleteInsuranceConfirmDialog = new DeleteInsuranceConfirmDialog(this);
                deleteInsuranceConfirmDialog.setCallback(new DeleteInsuranceConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        deleteCargo(request);
                    }
                }).show();
            }
        } else { //不勾选保险
            deleteCargo(request);
        }
    }

    /**
     * The request is tied to this activity through enqueue(this, ...); on success, the toast and
     * finish run only while the activity is still active, and failures fall to the default
     * callback handling.
     */
    private void deleteCargo(BlackboardRequests.DeleteMyGoodsRequest request) {
        BlackboardOkService blackboardOkService = ServiceManager.getService(BlackboardOkService.class);
        blackboardOkService.deleteMyGoods(request).enqueue(this, new YmmBizCallback<BaseResponse>(this) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                if (LifecycleUtils.isActive(VirtualCargoDriverChooseActivity.this)) {
                    CargoTitleToast.showTitleToast(getActivity(), "删除成功", DepositGuidanceStore.getDeleteMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Opens the deal-success dialog with the cargo id, the driver id, the compact phone and the
     * assign scene taken from the base class.
     */
    private void locateHim(DriverSearchItem driverSearchItem) {
        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(this,
                messageId,
                driverSearchItem.driverUserId,
                driverSearchItem.getTelephoneCompact(),
                getAssignScene());
    }

    /**
     * Joins plate, length and truck type with spaces and leaves out empty parts; carId wins over
     * carNumber. For example, an empty carId, carNumber "X1", length 0 and a type that maps to "T"
     * give "X1 T".
     */
    private String composeTruckInfoCarNo(DriverSearchItem item) {
        String carNumber = "";
        if (!TextUtils.isEmpty(item.carId)) {
            carNumber = item.carId;
        } else if (!TextUtils.isEmpty(item.carNumber)) {
            carNumber = item.carNumber;
        }

        String trackLength = "";
        if (item.truckLength > 0) {
            // Length is shown only when positive, followed by the unit suffix; zero or negative
            // drops the part.
            trackLength = item.truckLength + "米";
        }

        // A truckType missing from the map gives null, which TextUtils.isEmpty treats as empty.
        String trackType = TruckConfiguration.truckTypeApiForShow().get(item.truckType);

        // Every non-empty part except the type adds a trailing space, so a missing type leaves
        // one; for example, plate "X1" with nothing else gives "X1 ".
        return (TextUtils.isEmpty(carNumber) ? "" : carNumber + " ")
                + (TextUtils.isEmpty(trackLength) ? "" : trackLength + " ")
                + (TextUtils.isEmpty(trackType) ? "" : trackType);
    }

    /**
     * Skips super and logs the same back event as the toolbar button before finishing.
     */
    @Override
    public void onBackPressed() {
        logWhenBack();
        finish();
    }

    /**
     * Maps base-class log keys to tap events; unknown keys are ignored.
     */
    @Override
    public void reportLog(String logKey) {
        if ("click_search_box".equals(logKey)) {
            logWhenClickSearchBox();
        } else if ("search_driver".equals(logKey)) {
            logWhenClickSearchBtn();
        }
    }

    private void logWhenClickSearchBtn() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("clickSearchBtn")
                .param("cargoId", messageId)
                .tap()
                .enqueue();
    }

    private void logWhenClickSearchBox() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("clickSearchBox")
                .param("cargoId", messageId)
                .tap()
                .enqueue();
    }

    private void logWhenDel() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("delCargo")
                .param("cargoId", messageId)
                .tap()
                .enqueue();
    }

    private void logContinueDel() {
        YmmLogger.commonLog()
                .page("Manhattan_DeleteAssign")
                .elementId("Manhattan_DeleteAssign_ClickGoOnDelete")
                .tap()
                .enqueue();
    }

    /**
     * Shared by the toolbar back button and the system back key, so both report the same event.
     */
    private void logWhenBack() {
        YmmLogger.commonLog()
                .page("Manhattan_DeleteAssign")
                .elementId("Manhattan_DeleteAssign_ClickBack")
                .tap()
                .enqueue();
    }
}
