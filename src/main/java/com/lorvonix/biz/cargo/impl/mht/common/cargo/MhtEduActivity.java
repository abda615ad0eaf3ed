/*
 * Shows an education dialog for the EducationModel passed in the launching intent, with optional
 * audio and a per-second countdown on the dialog's left button. onCreate reads the model, creates
 * the player if there is an audio URL, sets the countdown and shows the dialog. A handler runnable
 * ticks once per second only while the activity is resumed, then enables the button and colours it
 * by whether detailUrl is empty. onPause stops ticking and saves the audio position; onResume
 * restores both; onDestroy releases the player, clears the handler, dismisses the dialog and
 * clears the static preContext.
 */
package com.lorvonix.biz.cargo.impl.mht.common.cargo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.model.EducationModel;
import com.lorvonix.biz.cargo.impl.mht.view.MhtEduDialog;

import java.io.Serializable;

public class MhtEduActivity extends CommonCargoActivity implements View.OnClickListener {

    MhtEduDialog eduDialog;
    EducationModel educationWindow;
    private Context mContext;
    private MediaPlayer mediaPlayer;

    /**
     * Seconds left; onCreate replaces it with countDownNumber. With 3, successive ticks show 2, 1,
     * 0 and the fourth tick enables the button.
     */
    private int dialogDelay = 5;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (eduDialog.mLeftTv != null && dialogDelay > 0) {
                dialogDelay -= 1;
                eduDialog.mLeftTv.setText(String.format(mContext.getString(R.string.i_know_tip), dialogDelay));
                //轮询
                postDelay();
            } else {
                eduDialog.mLeftTv.setEnabled(true);
                eduDialog.mLeftTv.setText("我知道了");
                eduDialog.mLeftTv.setTextColor(TextUtils.isEmpty(educationWindow.detailUrl) ? ContextCompat.getColor(mContext, R.color.colorPrimary) : ContextCompat.getColor(mContext, R.color.cargo_item_text_primary));
            }
        }
    };
    /**
     * Audio position saved in onPause so onResume can seek back to it.
     */
    private int currentPosition;

    /**
     * Packs the model as the "edu" extra that onCreate reads back.
     */
    public static Intent buildIntent(Context context, EducationModel educationWindow) {
        Intent intent = new Intent(context, MhtEduActivity.class);
        intent.putExtra("edu", educationWindow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Serializable edu = getIntent().getSerializableExtra("edu");
        educationWindow = (EducationModel) edu;
        // The player exists only for a non-empty audioUrl; a failed create is swallowed and leaves
        // mediaPlayer null, which every lifecycle method checks.
        if (!TextUtils.isEmpty(educationWindow.audioUrl)) {
            try {
                mediaPlayer = MediaPlayer.create(mContext, Uri.parse(educationWindow.audioUrl));
            } catch (Exception e) {

            }
        }
        dialogDelay = educationWindow.countDownNumber;
        // Built after dialogDelay is set; the dialog receives the shared handler and a player that
        // may be null.
        eduDialog = new MhtEduDialog(this, mediaPlayer, educationWindow, handler, preContext);
        eduDialog.show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Gates postDelay so the countdown does not reschedule itself while paused.
     */
    private boolean isResume;

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Restarts the countdown from the current dialogDelay, not from countDownNumber.
        postDelay();
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(currentPosition);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the handler null, postDelay becomes a no-op, so nothing can reschedule after
            // destruction.
            handler = null;
        }
        if (eduDialog != null && eduDialog.isShowing()) {
            eduDialog.dismiss();
        }
        preContext = null;
    }

    /**
     * Static context handed to the dialog in onCreate and cleared in onDestroy, so a caller sets
     * it before each launch.
     */
    public static Context preContext;

    /**
     * Schedules a single tick; the runnable reposts itself while the count stays above zero.
     */
    private void postDelay() {
        if (handler != null && runnable != null && isResume) {
            handler.postDelayed(runnable, 1000);
        }
    }

}
