/*
 * Shows a popup at most a server-set number of times per user per day. onCreate inflates the
 * layout and wires the views, then asks CMApi for the popup config. A config shows the content and
 * bumps the day's count in KVStoreHelper while that count is below popupFrequency. Otherwise the
 * listener gets onFailed and the dialog closes. A failed fetch still reveals the layout,
 * uncounted. Each clickable view records a tap, may notify OnAction, and dismisses.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.priorityfind;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

import java.util.Calendar;

public class PriorityFindDialog extends Dialog implements View.OnClickListener {

    private static final String POP_UP_FREQUENCY = "popupFrequency";
    /**
     * Taken once when the dialog is built, so a dialog kept open past midnight still reads and
     * writes the earlier day's count.
     */
    private final Calendar calendar = Calendar.getInstance();
    private OnAction mOnAction;
    private Context context;
    private FrameLayout mainLayout;
    private ImageView backgroundImage;
    private ImageView closeIcon;
    private TextView buttonText;
    private TextView tipText;
    private String pageName = "";
    /**
     * Set only when the config carries inviteButtonContent; while it is null or empty, the invite
     * tap opens nothing.
     */
    private String jumpUrl;


    public PriorityFindDialog(Context context, OnAction onAction, String pageName) {
        super(context);
        AppMethodBeat.i(231285);
        this.context = context;
        this.mOnAction = onAction;
        this.pageName = pageName;

        // super(context) has already created the window, so getWindow is usable here. Width is a
        // fixed 250 pixels, and height follows the content.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 250;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        //去除系统默认背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and outside taps cannot close it, so it leaves only through the click
        // handlers or the fetch outcome in initData.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(231285);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(231286);
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the network callbacks write into the views
        // initView looks up.
        setContentView(R.layout.dialog_proirity_find);
        initView();
        initData();
        AppMethodBeat.o(231286);
    }

    public void initView() {
        AppMethodBeat.i(231287);
        backgroundImage = findViewById(R.id.tv_background);
        closeIcon = findViewById(R.id.tv_close_button);
        buttonText = findViewById(R.id.tv_button);
        tipText = findViewById(R.id.tv_tips);
        mainLayout = findViewById(R.id.tv_main);
        buttonText.setOnClickListener(this);
        tipText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        AppMethodBeat.o(231287);
    }

    public void initData() {
        AppMethodBeat.i(231288);
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);

        EmptyRequest empState = new EmptyRequest();

        cmApi.getPriorityFindDialogData(empState).enqueue(new BizCallback<PriorityFindResponse>(context) {
            @Override
            public void onBizSuccess(PriorityFindResponse priorityFindResponse) {
                AppMethodBeat.i(231282);

                // No config means nothing to show: the listener hears onFailed and the dialog
                // closes before any count is saved.
                if (priorityFindResponse.popWindowConfig == null) {
                    if (mOnAction != null) {
                        mOnAction.onFailed();
                    }
                    PriorityFindDialog.this.dismiss();
                    AppMethodBeat.o(231282);
                    return;
                }

                // Example with popupFrequency 2: an unset count reads -1, so 2 > -1 shows the
                // popup and saves 1. Next time 2 > 1 shows it and saves 2. After that 2 > 2 fails
                // and the dialog closes.
                if (isPopUp(priorityFindResponse.popWindowConfig.popupFrequency)) {
                    // The count is saved before the image loads, so the showing counts even if the
                    // user leaves at once.
                    savePopupFrequency();
                    ImageLoader.with(context).load(priorityFindResponse.popWindowConfig.showImageUrl)
                            .into(backgroundImage);
                    tipText.setText(priorityFindResponse.popWindowConfig.returnButtonContent);
                    if (priorityFindResponse.popWindowConfig.inviteButtonContent != null) {
                        PriorityFindResponse.InviteButtonContent content = priorityFindResponse.popWindowConfig.inviteButtonContent;
                        buttonText.setText(content.name);
                        jumpUrl = content.link;
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    CMModuleHelper.getTracker().exposure(pageName, "persuade_to_stay_popup").track();
                } else {
                    if (mOnAction != null) {
                        mOnAction.onFailed();
                    }
                    PriorityFindDialog.this.dismiss();
                }
                AppMethodBeat.o(231282);
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                AppMethodBeat.i(231283);
                // Runs BizCallback's own failure handling first, then shows the layout's built-in
                // content. No count is saved, so failed fetches don't use up the daily cap.
                super.onFailure(call, e);
                // 配置接口 失败了 照样弹层
                mainLayout.setVisibility(View.VISIBLE);
                CMModuleHelper.getTracker().exposure(pageName, "persuade_to_stay_popup").track();
                AppMethodBeat.o(231283);
            }
        });
        AppMethodBeat.o(231288);
    }

    /**
     * Key joins the user id with the year, the month (1-based) and the day, with the date parts
     * separated, so counts start fresh each day. The date comes from the Calendar taken when the dialog was
     * built.
     */
    public String getSaveKey() {
        AppMethodBeat.i(231289);
        // The key is rebuilt on every call with the current user id; the id and the year run
        // together with no separator.
        String key = POP_UP_FREQUENCY + "_" + ApiManager.getImpl(AccountService.class).getUserId()
                + calendar.get(Calendar.YEAR)
                + "_" + (calendar.get(Calendar.MONTH) + 1)
                + "_" + calendar.get(Calendar.DAY_OF_MONTH);
        AppMethodBeat.o(231289);
        return key;
    }

    /**
     * Reads the count, adds one and writes it back; a stored -1 counts as zero, so the first
     * showing stores 1.
     */
    public void savePopupFrequency() {
        AppMethodBeat.i(231290);
        long times = KVStoreHelper.getLong(getSaveKey());
        // -1 表示未存储过
        if (times == -1L) {
            times = 0;
        }
        KVStoreHelper.save(getSaveKey(), times + 1);
        AppMethodBeat.o(231290);
    }

    /**
     * True while the stored count for today is below popupFrequency; a frequency of 0 or less
     * never shows once a count is stored.
     */
    public boolean isPopUp(int popupFrequency) {
        AppMethodBeat.i(231291);
        boolean popUp = popupFrequency > KVStoreHelper.getLong(getSaveKey());
        AppMethodBeat.o(231291);
        return popUp;
    }

    /**
     * Every branch records a tap under pageName and dismisses; only the invite and tip views
     * notify the listener.
     */
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(231292);
        int id = v.getId();
        if (id == R.id.tv_close_button) {
            CMModuleHelper.getTracker().tap(pageName, "close_popup").track();
            dismiss();
        } else if (id == R.id.tv_button) {
            CMModuleHelper.getTracker().tap(pageName, "to_invite").track();
            // onSuccess still fires when there is no link to open.
            if (!TextUtils.isEmpty(jumpUrl)) {
                XRouter.resolve(context, Uri.parse(jumpUrl)).start(context);
            }
            if (mOnAction != null) {
                mOnAction.onSuccess();
            }
            dismiss();
        } else if (id == R.id.tv_tips) {
            CMModuleHelper.getTracker().tap(pageName, "to_leave").track();
            if (mOnAction != null) {
                mOnAction.onFailed();
            }
            dismiss();
        }
        AppMethodBeat.o(231292);
    }

    /**
     * onSuccess comes only from the invite button; onFailed comes from the tip button, a null
     * config or a reached cap. Closing and a failed fetch notify neither.
     */
    public interface OnAction {

        void onSuccess();

        void onFailed();
    }

}
