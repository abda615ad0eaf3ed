/*
 * Runs a cargo feedback prompt that first asks the server whether it should appear at all.
 * onCreate checks the cargo id, then chains two requests: calcuFrequency decides whether the
 * prompt may show, and only if it may is the tag list fetched. The layout is set and views are
 * built only after both succeed, so until then the activity has no content. The user checks tags
 * in CommentAdapter, which calls back setSubmitBtnState, and then submits or cancels; each
 * response, success or error, finishes the screen. Every refusal or failure before the views exist
 * finishes with RESULT_OK, and each async callback first checks LifecycleUtils.isActivate so an
 * activity that is gone is left alone.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback.LFHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackCargoAct extends CommonCargoActivity implements View.OnClickListener, CommentAdapter.Callback {
    private static final String TAG = "FeedbackCargoAct";
    private RecyclerView mRecyclerView;
    private TextView mCancelBtn;
    private TextView mSubmitBtn;
    private TextView mTvTitle;
    private TextView mTvSubTitle;

    private CommentAdapter mAdapter;
    /**
     * Holds this activity itself; it is set at the start of onCreate and used as the context for
     * requests, lifecycle checks and toasts.
     */
    private Context context;
    /**
     * Positive id of the cargo being rated; any value up to zero makes onCreate finish at once.
     */
    private long cargoId;

    /**
     * Request helper; one instance serves the startup checks, submit and cancel.
     */
    private Model model = new Model();
    public static final String ARG_CARGOID = "cargoid";

    /**
     * Parses the id text into the long extra; a null, blank or non-numeric string is logged and
     * stored as 0, e.g. "12a" becomes 0, which onCreate then rejects.
     */
    public static Intent buildIntent(Context context, String cargoId) {
        AppMethodBeat.i(233767);
        Intent intent = new Intent(context, FeedbackCargoAct.class);
        long longValue;

        try {
            longValue = Long.parseLong(cargoId);
        } catch (Exception e) {
            Log.e("FeedbackCargoAct", "parseLongSafely exception: " + e.getMessage());
            longValue = 0L;
        }

        intent.putExtra(ARG_CARGOID, longValue);
        AppMethodBeat.o(233767);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(233768);
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = getIntent();
        // A missing extra defaults to -1, so both an absent id and a failed parse (0) fall into
        // the check below.
        cargoId = intent.getLongExtra(ARG_CARGOID, -1);
        if (cargoId <= 0) {
            // Finishes with RESULT_OK only while the activity is still active; either way onCreate
            // stops here without sending any request.
            if (LifecycleUtils.isActivate(context)) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            AppMethodBeat.o(233768);
            return;
        }

        // First step: ask the server whether the prompt may appear for this cargo; nothing is
        // shown while this runs.
        model.calcuFrequency(new RequestCargoId(cargoId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YmmBizObserver<ResponseCalcu>(context) {
                    @Override
                    public void onBizSuccess(ResponseCalcu result) {

                        AppMethodBeat.i(233756);
                        if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                            AppMethodBeat.o(233756);
                            return;
                        }

                        // A null body skips this check and goes on to fetch tags; only a body
                        // whose shouldDisplay is not 1 closes the screen.
                        if (result != null && !result.getInfo().isCanAlert()) {
                            setResult(Activity.RESULT_OK);
                            FeedbackCargoAct.this.finish();
                            AppMethodBeat.o(233756);
                            return;
                        }


                        // Second step, started only after the first succeeds; the tag list request
                        // sends an empty body, so the tags do not depend on the cargo.
                        model.getTagList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new YmmBizObserver<ResponseTag>(FeedbackCargoAct.this.context) {
                                    @Override
                                    public void onBizSuccess(ResponseTag result) {
                                        AppMethodBeat.i(233753);
                                        if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                            AppMethodBeat.o(233753);
                                            return;
                                        }
                                        if (result != null) {
                                            // Posts to the main looper even though delivery is
                                            // already on the main thread, which defers the layout
                                            // work to a later message after this callback returns.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppMethodBeat.i(233752);
                                                    // The layout is set only now, so initViews must
                                                    // follow it, and every view field stays null until
                                                    // this runs.
                                                    FeedbackCargoAct.this.setContentView(getLayoutRes());
                                                    initViews();
                                                    LFHelper.setTextEmptyGone(mTvSubTitle, result.getInfo().getSubTitle());
                                                    LFHelper.setTextEmptyGone(mTvTitle, result.getInfo().getTitle());
                                                    mAdapter.setData(result.getInfo().getList());
                                                    // Submit starts disabled because setData leaves
                                                    // every tag unchecked; setSubmitBtnState enables it
                                                    // on the first check.
                                                    mSubmitBtn.setEnabled(false);
                                                    YmmLogger.commonLog()
                                                            .page("cargo_detail_evaluate")
                                                            .elementPageView()
                                                            .view()
                                                            .param("page_view", "cargo_detail_evaluate")
                                                            .enqueue();
                                                    AppMethodBeat.o(233752);
                                                }
                                            });

                                        } else {
                                            // A null tag response closes the screen just as an
                                            // error does.
                                            setResult(Activity.RESULT_OK);
                                            FeedbackCargoAct.this.finish();
                                        }
                                        AppMethodBeat.o(233753);
                                    }

                                    @Override
                                    public void onError(ErrorInfo error) {
                                        AppMethodBeat.i(233754);
                                        super.onError(error);
                                        if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                            AppMethodBeat.o(233754);
                                            return;
                                        }

                                        // A failed tag request closes the screen after
                                        // super.onError has run.
                                        setResult(Activity.RESULT_OK);
                                        FeedbackCargoAct.this.finish();
                                        AppMethodBeat.o(233754);
                                    }
                                });

                        AppMethodBeat.o(233756);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        AppMethodBeat.i(233757);
                        super.onError(error);
                        if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                            AppMethodBeat.o(233757);
                            return;
                        }
                        // A failed frequency check also closes with RESULT_OK, so callers get
                        // RESULT_OK from every early-close path in onCreate.
                        setResult(Activity.RESULT_OK);
                        FeedbackCargoAct.this.finish();
                        AppMethodBeat.o(233757);
                    }
                });
        AppMethodBeat.o(233768);
    }

    public int getLayoutRes() {
        return R.layout.dialog_feedback;
    }

    /**
     * Binds views from the layout set just before and passes both buttons, with this activity as
     * listener, to LFHelper.antiShake. It also creates a fresh adapter with this activity as its
     * callback. Calling it before setContentView would leave every lookup null.
     */
    public void initViews() {
        AppMethodBeat.i(233769);


        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mRecyclerView = findViewById(R.id.rv_options);
        mSubmitBtn = findViewById(R.id.tv_commit);
        LFHelper.antiShake(mSubmitBtn, this);
        mCancelBtn = findViewById(R.id.tv_cancel);
        LFHelper.antiShake(mCancelBtn, this);

        mAdapter = new CommentAdapter(this);

        Resources resources = getResources();
        // Spacing in pixels for the current screen density; it is read once and captured by the
        // decoration below.
        int itemSpacing = resources.getDimensionPixelSize(R.dimen.dimen_dp_5);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                AppMethodBeat.i(233759);
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildPosition(view);
                // Three columns: the left item gets spacing on its right, the right item on its
                // left, and the middle item none. With spacing s, position 4 is the middle column
                // (4 % 3 = 1) and gets no offset, while position 5 (column 2) gets s on its left.
                switch (position % 3) {
                    case 0:
                        outRect.set(0, 0, itemSpacing, 0);
                        break;
                    case 2:
                        outRect.set(itemSpacing, 0, 0, 0);
                        break;
                }
                AppMethodBeat.o(233759);
            }
        });
        mRecyclerView.setAdapter(mAdapter);


        AppMethodBeat.o(233769);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(233770);
        int id = v.getId();
        // Submit is ignored until the views exist and at least one tag is checked; the disabled
        // button normally prevents the second case.
        if (id == R.id.tv_commit) {
            if (mAdapter == null) {
                AppMethodBeat.o(233770);
                return;
            }
            if (mAdapter.getCheckedData().size() == 0) {
                AppMethodBeat.o(233770);
                return;
            }
            // The checked tags are read again here to build the request body with the cargo id.
            model.submit(new RequestSubmit(cargoId, mAdapter.getCheckedData()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YmmBizObserver<JsonResult>(context) {
                        @Override
                        public void onBizSuccess(JsonResult result) {
                            AppMethodBeat.i(233760);
                            if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                AppMethodBeat.o(233760);
                                return;
                            }
                            // A reply marked unsuccessful shows its error message, but the screen
                            // finishes in both cases.
                            if (!result.isSuccess()) {
                                ToastUtil.showToast(context, result.getErrorMsg());
                            }
                            finish();
                            AppMethodBeat.o(233760);
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            AppMethodBeat.i(233761);
                            super.onError(error);
                            if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                AppMethodBeat.o(233761);
                                return;
                            }
                            // An error shows its message and then finishes the screen.
                            ToastUtil.showToast(context, error.getMessage());
                            finish();
                            AppMethodBeat.o(233761);
                        }

                    });
        } else if (id == R.id.tv_cancel) {
            // Cancel sends only the cargo id and finishes on any outcome; unlike submit, an error
            // closes the screen without a toast.
            model.cancel(new RequestCargoId(cargoId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YmmBizObserver<JsonResult>(context) {
                        @Override
                        public void onBizSuccess(JsonResult result) {
                            AppMethodBeat.i(233763);
                            if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                AppMethodBeat.o(233763);
                                return;
                            }
                            if (!result.isSuccess()) {
                                ToastUtil.showToast(context, result.getErrorMsg());
                            }
                            finish();
                            AppMethodBeat.o(233763);
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            AppMethodBeat.i(233764);
                            super.onError(error);
                            if (!LifecycleUtils.isActivate(FeedbackCargoAct.this.context)) {
                                AppMethodBeat.o(233764);
                                return;
                            }
                            finish();
                            AppMethodBeat.o(233764);
                        }
                    });
        }
        AppMethodBeat.o(233770);
    }

    /**
     * Back is swallowed, so the screen leaves only through submit, cancel or one of the automatic
     * finish paths.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void setSubmitBtnState() {
        AppMethodBeat.i(233771);
        int count = mAdapter.getCheckedData().size();
        if (count > 0) {
            mSubmitBtn.setEnabled(true);
        } else {
            mSubmitBtn.setEnabled(false);
        }
        AppMethodBeat.o(233771);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(233772);
        // Asks for no transition animation as the screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
        AppMethodBeat.o(233772);
    }
}
