/*
 * Fetches the complaint reasons for a cargo, shows them in a narrow dialog at the bottom right,
 * and posts the reasons the user checked back to the server. start runs the fetch and builds the
 * dialog only when the context is still active and the list is non-empty. Each row reports check
 * and text changes through the item callback. The dialog keeps its own copy of each reason in a
 * SparseArray keyed by type, and not the objects given to the rows. Submit is enabled while any
 * copy is checked, and submitting checks required text before saving.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.widget.MakeComplaintsItem;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MakeComplaintDialog extends BaseDialog implements MakeComplaintsItem.Callback {
    /**
     * Type of the free-form "other" reason; when it needs text and has none, a fixed prompt is
     * shown instead of the reason's own tips.
     */
    public static final int TYPE_OTHERS = 8;

    private Context context;
    private List<ComplainInfo> list;
    private Callback callback;
    private LinearLayout container;
    private TextView submit;
    /**
     * Copies of the reasons the user has touched, keyed by type. The map is created on the first
     * row callback and is null until then.
     */
    private SparseArray<ComplainInfo> mChoose;
    /**
     * Last result of startCheck; submit reads it to decide whether to save at all.
     */
    private boolean mEnableSubmit;
    private long cargoId;

    /**
     * Enables submit when any touched copy is checked; a null map or all-unchecked copies disable
     * it. Typing text without checking a reason does not enable it.
     */
    private void startCheck() {
        boolean enable = false;
        if (mChoose != null) {
            for (int i = 0, len = mChoose.size(); i < len; i++) {
                ComplainInfo info = mChoose.valueAt(i);
                if (info != null && info.checked) {
                    enable = true;
                    break;
                }
            }
        }
        mEnableSubmit = enable;
        submit.setEnabled(enable);
    }


    @Override
    public void onCheckedChange(ComplainInfo info, boolean isChecked) {
        if (null == mChoose) {
            mChoose = new SparseArray<>();
        }
        // Gets or creates the copy for this type, so check state and text build up on one object;
        // e.g. checking type 3 and then typing in its row updates the same entry.
        ComplainInfo target = mChoose.get(info.type);
        if (target == null) {
            target = new ComplainInfo();
            target.type = info.type;
            target.requiredWrite = info.requiredWrite;
            target.tips = info.tips;
            mChoose.put(target.type, target);
        }
        // Unchecking keeps the entry, so text typed earlier is still there after the reason is
        // checked again.
        target.checked = isChecked;
        startCheck();
    }

    @Override
    public void onTextChange(ComplainInfo info, String s) {
        if (null == mChoose) {
            mChoose = new SparseArray<>();
        }
        ComplainInfo target = mChoose.get(info.type);
        if (target == null) {
            target = new ComplainInfo();
            target.type = info.type;
            target.requiredWrite = info.requiredWrite;
            target.tips = info.tips;
            mChoose.put(target.type, target);
        }
        // Text is stored even for unchecked reasons, but submit sends only checked entries.
        target.text = s;
        startCheck();
    }

    /**
     * Endpoints are obtained through ServiceManager; both POST one of the request bean classes
     * below as the body.
     */
    interface Service {
        @POST("/cargo-detail/complaint/getUserComplaintInfo")
        Call<JsonResult<FetcherResponse>> getUserComplaintInfo(@Body FetcherRequest request);

        @POST("/cargo-detail/complaint/saveComplaintInfo")
        Call<JsonResult<SaveResponse>> saveComplaintInfo(@Body SaveRequest request);
    }

    public static void start(Context context, long cargoId, Callback callback) {
        ServiceManager.getService(Service.class).getUserComplaintInfo(new FetcherRequest(cargoId)).enqueue(new YmmBizCallback<JsonResult<FetcherResponse>>(context) {
            @Override
            public void onBizSuccess(JsonResult<FetcherResponse> result) {
                // Nothing is shown if the context is no longer active or the returned list is null
                // or empty.
                if (LifecycleUtils.isActive(context) && result.getData() != null
                        && CollectionUtil.isNotEmpty(result.getData().complaintInfoList)) {

                    new MakeComplaintDialog(context, cargoId, result.getData().complaintInfoList)
                            .setCallback(callback)
                            .show();
                }
            }
        });
    }

    /**
     * Only stores the arguments; the views are built in onCreate, which runs when the dialog is
     * first shown.
     */
    public MakeComplaintDialog(Context context, long cargoId, List<ComplainInfo> list) {
        super(context, R.style.NobackDialog);

        this.list = list;
        this.context = context;
        this.cargoId = cargoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_make_complaints);

        // init needs the layout set above; initWindow then sizes and places the window.
        init();
        initWindow();
    }

    private void init() {
        container = findViewById(R.id.container);
        submit = findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        if (CollectionUtil.isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MakeComplaintsItem item = new MakeComplaintsItem(context);
                item.bindData(list.get(i));
                item.setCallback(this);

                // The last row hides its separator line.
                if (i == size - 1) {
                    item.setLineVisibility(View.GONE);
                }

                container.addView(item);
            }
        }

        // A cancel, such as a back press, logs a cancel event with the cargo and user ids. The
        // dismiss after a successful save does not go through this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DetailLogger.get(context)
                        .elementId("feedback_cancel")
                        .param("cargo_id", cargoId)
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams p = window.getAttributes();
        // Width is fixed at 240dp converted to pixels; the other window attributes keep their
        // values.
        p.width = DensityUtil.dip2px(getContext(), 240);
        window.setAttributes(p);

        window.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
    }

    /**
     * The tap is logged before any check, so it is recorded even when nothing is saved.
     */
    private void submit() {
        DetailLogger.get(context)
                .elementId("feedback_submit")
                .param("cargo_id", cargoId)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();

        // When this is true mChoose is non-null, because startCheck can only return true after a
        // row callback has created the map.
        if (mEnableSubmit) {
            List<ComplainInfo> choosedList = new ArrayList<>();
            for (int i = 0, len = mChoose.size(); i < len; i++) {
                ComplainInfo info = mChoose.valueAt(i);
                if (info != null && info.checked) {
                    // A checked reason with requiredWrite above zero and empty text stops the
                    // whole submit with one toast. Type 8 uses a fixed prompt; other types use
                    // their tips, or a generic prompt when tips are empty.
                    if (info.requiredWrite > 0
                            && TextUtils.isEmpty(info.text)) {
                        if (info.type == TYPE_OTHERS) {
                            ToastUtil.showToast(context, "请填写具体原因");
                        } else {
                            if (!TextUtils.isEmpty(info.tips)) {
                                ToastUtil.showToast(context, info.tips);
                            } else {
                                ToastUtil.showToast(context, "请填写具体内容");
                            }
                        }

                        // Nothing is sent, not even the reasons that already passed the check.
                        return;
                    }

                    choosedList.add(info);
                }
            }

            // Sends only the checked copies with the cargo id. The dialog stays open unless the
            // save succeeds.
            ServiceManager.getService(Service.class).saveComplaintInfo(new SaveRequest(choosedList, cargoId)).enqueue(new YmmBizCallback<JsonResult<SaveResponse>>(context) {
                @Override
                public void onBizSuccess(JsonResult<SaveResponse> result) {
                    // The success tip is shown only when the context is active and the tip is
                    // non-empty, but the callback and dismiss below run either way.
                    if (LifecycleUtils.isActive(MakeComplaintDialog.this.context) && result.getData() != null
                            && !TextUtils.isEmpty(result.getData().complaintSuccessTips)) {

                        ToastUtil.showToast(MakeComplaintDialog.this.context, result.getData().complaintSuccessTips);
                    }

                    if (MakeComplaintDialog.this.callback != null) {
                        MakeComplaintDialog.this.callback.onSuccess();
                    }

                    MakeComplaintDialog.this.dismiss();
                }
            });
        }

    }

    public MakeComplaintDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private static class FetcherRequest implements IGsonBean {
        public long cargoId;
        /**
         * Fixed type value sent with the fetch; SaveRequest sends the same value.
         */
        public int type = 1;

        public FetcherRequest(long cargoId) {
            this.cargoId = cargoId;
        }
    }

    private static class FetcherResponse implements IGsonBean {
        public List<ComplainInfo> complaintInfoList;
    }

    public static class ComplainInfo implements IGsonBean {
        public int type;
        public String text;
        /* 没有填写内容时的弹窗提示 */
        public String tips;
        public boolean checked;
        /**
         * A value above zero means the reason must have text before it can be submitted.
         */
        public int requiredWrite;

        public ComplainInfo(int type, String text, String tips) {
            this.type = type;
            this.text = text;
            this.tips = tips;
        }

        public ComplainInfo() {
        }

        @Override
        public String toString() {
            return "ComplainInfo{" +
                    "type=" + type +
                    ", text='" + text + '\'' +
                    ", tips='" + tips + '\'' +
                    ", checked=" + checked +
                    '}';
        }
    }

    private static class SaveRequest implements IGsonBean {
        public List<ComplainInfo> choosedComplaintInfoList;
        public long cargoId;
        public int type = 1;

        public SaveRequest(List<ComplainInfo> infos, long cargoId) {
            this.choosedComplaintInfoList = infos;
            this.cargoId = cargoId;
        }
    }

    private static class SaveResponse implements IGsonBean {
        public String complaintSuccessTips;
    }

    /**
     * Called after a save succeeds, just before the dialog dismisses itself.
     */
    public interface Callback {
        void onSuccess();
    }
}
