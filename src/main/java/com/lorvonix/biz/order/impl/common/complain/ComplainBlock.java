/*
 * Compound view that shows a server-loaded list of complaint reasons above a text box for extra
 * detail. After construction, the caller must call init with a client type and scene code. init
 * enqueues the reasons request, and on business success the callback fills the adapter and sets
 * hasChoices. The owning screen then reads the selected reason, the typed text and hasChoices to
 * validate and submit.
 */
package com.lorvonix.biz.order.impl.common.complain;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollListView;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.SpecialCharFilter;

public class ComplainBlock extends LinearLayout {
    /**
     * Built in a field initializer, which runs after the LinearLayout constructor, so getContext()
     * is already set. The callback reads adapter only when a response arrives, after the
     * constructor has assigned it.
     */
    private YmmBizCallback<ComplainChoiceResp> choiceCallback = new YmmBizCallback<ComplainChoiceResp>(getContext()) {

        @Override
        public void onError(Call call, ErrorInfo error) {
        }

        @Override
        public void onBizSuccess(ComplainChoiceResp complainChoiceResp) {
            hasChoices = true;
            adapter.setDatas(complainChoiceResp.selectionList);
            adapter.notifyDataSetChanged();
        }
    };
    NoScrollListView listChoice;

    EditText etContent;

    ComplainChoiceAdapter adapter;

    private int clientType;
    private int sceneCode;
    private boolean hasChoices;


    public ComplainBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasChoices = false;


        inflate(context, R.layout.order_block_complain_common, this);
        setOrientation(VERTICAL);

        listChoice = findViewById(R.id.list_complain_choice);
        etContent = findViewById(R.id.et_complain_content);

        adapter = new ComplainChoiceAdapter(context);
        listChoice.setAdapter(adapter);
        // Input filters run on every change to the text, so SpecialCharFilter sees typed and
        // pasted text alike.
        etContent.setFilters(new InputFilter[]{new SpecialCharFilter()});
    }

    public EditText getEtContent() {
        return etContent;
    }

    public void init(int person, int scene) {
        this.clientType = person;
        this.sceneCode = scene;
        // 请求投诉原因
        getComplainChoices();
    }

    private void getComplainChoices() {
        ComplainOkService complainOkService = ServiceManager.getService(ComplainOkService.class);
        Call<ComplainChoiceResp> complainChoices = complainOkService.getComplainChoices(new ComplainRequests.ChoiceRequest(clientType, sceneCode));
        complainChoices.enqueue(choiceCallback);
    }

    public ComplainChoiceResp.ComplainChoice getChoice() {
        return adapter.getSelectedChoice();
    }

    public String getComplainContent() {
        return etContent.getText().toString();
    }

    public boolean hasChoices() {
        return hasChoices;
    }
}
