/*
 * Shows the questions and answers for one cargo, whose id arrives as an Intent extra set by
 * buildIntent. onCreate reads the id, wires the RecyclerView with an empty adapter, then starts
 * the fetch through CargoDetailQuestionListModel while a progress dialog is up. On a non-empty
 * result the rows get a trailing marker item of type -1 and are handed to the adapter. The adapter
 * renders ordinary rows as question/answer pairs and the marker as a separate instrument layout.
 * The progress dialog field is shared between show, hide and onDestroy.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoDetailQuestionListModel;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetCargoDetailQuestionListResp;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class CargoDetailQuestionListActivity extends CommonCargoActivity {

    /**
     * Extra key holding the cargo id as a long.
     */
    public static final String PARAM_CARGO_ID = "cargo_id";
    private RecyclerView rv;
    private QuestionListAdapter adapter;
    private long cargoId;
    private YmmProgressDialog dialog;

    public static Intent buildIntent(Context context, long cargoId) {
        Intent intent = new Intent(context, CargoDetailQuestionListActivity.class);
        intent.putExtra(PARAM_CARGO_ID, cargoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_detail_question_list);
        readParam();
        initView();
        initModel();
    }

    private void readParam() {
        Intent intent = getIntent();
        // A missing extra yields 0, which initModel treats as no cargo and so skips the request.
        cargoId = intent.getLongExtra(PARAM_CARGO_ID, 0);
    }

    private void initView() {
        CargoCommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitle(getString(R.string.title_activity_cargo_detail_question_list));
        titleBar.setLeftBack(this);

        rv = findViewById(R.id.rv_question);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new QuestionListAdapter();
        rv.setAdapter(adapter);
    }

    private void initModel() {
        // With no id, the list stays empty and no progress dialog is shown.
        if (cargoId != 0) {
            showDialog();
            CargoDetailQuestionListModel
                    .fetchQuestionList(cargoId,
                            new CargoDetailQuestionListModel.IFetchQuestionListCallBack() {
                                @Override
                                public void onSuccessFetch(GetCargoDetailQuestionListResp resp) {
                                    // Hidden before the response is inspected, so a null or empty
                                    // result does not leave the dialog on screen.
                                    hideProgressDialog();
                                    if (resp != null) {
                                        // Empty rows leave the adapter's initial empty list, so
                                        // the marker row never appears on its own.
                                        if (CollectionUtil.isEmpty(resp.rows)) return;
                                        // Appends a marker Question with type -1 as the last row,
                                        // and getItemViewType maps it to the instrument layout.
                                        // Example: three questions become four rows, the fourth
                                        // being the instrument footer.
                                        GetCargoDetailQuestionListResp.Question instrument = new GetCargoDetailQuestionListResp.Question();
                                        instrument.type = -1;
                                        resp.rows.add(instrument);
                                        adapter.setData(resp.rows);
                                    }

                                }

                                @Override
                                public void onFailFetch() {
                                    // Failure only dismisses the dialog; the list stays empty and
                                    // no message is shown.
                                    hideProgressDialog();

                                }
                            });
        }
    }

    public void showDialog() {
        showProgressDialog("加载中", false);

    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // Each call creates a new dialog and replaces the field, so hideProgressDialog dismisses
        // only the latest one.
        dialog = new YmmProgressDialog(this);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Shown only while LifecycleUtils reports the activity as active; otherwise the dialog is
        // built but never shown.
        if (LifecycleUtils.isActivate(this)) {
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window is not left attached to a
        // finishing activity.
        hideProgressDialog();
        dialog = null;
        super.onDestroy();
    }

    private class QuestionListAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GetCargoDetailQuestionListResp.Question> rows;

        public QuestionListAdapter() {
            rows = new ArrayList<>();
        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        public void setData(List<GetCargoDetailQuestionListResp.Question> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Only -1 selects the instrument type; every other type value renders as a question
            // row.
            return rows.get(position).type == -1 ? -1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            // View type 0 inflates a question row; any other type inflates the instrument layout.
            if (viewType == 0) {
                QuestionListViewHolder viewHolder = new QuestionListViewHolder(
                        LayoutInflater.from(CargoDetailQuestionListActivity.this)
                                .inflate(R.layout.item_cargo_detail_question, parent, false));
                return viewHolder;
            } else {
                return new QuestionInstrumentViewHolder(
                        LayoutInflater.from(CargoDetailQuestionListActivity.this)
                                .inflate(R.layout.item_question_instrument, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Instrument rows carry no data, so only question holders are bound.
            if (holder instanceof QuestionListViewHolder) {
                ((QuestionListViewHolder)holder).setData(rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private class QuestionListViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_question;
        private TextView tv_answer;


        public QuestionListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_answer = itemView.findViewById(R.id.tv_answer);
        }

        public void setData(GetCargoDetailQuestionListResp.Question resp) {
            tv_question.setText(resp.question);
            tv_answer.setText(resp.answer);
        }
    }

    /**
     * Holds the static instrument layout only; it has nothing to bind.
     */
    public class QuestionInstrumentViewHolder extends RecyclerView.ViewHolder {

        public QuestionInstrumentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
