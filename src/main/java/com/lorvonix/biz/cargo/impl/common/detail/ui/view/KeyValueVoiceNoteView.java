/*
 * Shows a voice note row with a label, a duration, a bubble whose width grows with the note's
 * length, and a speaker animation. Tapping the bubble plays the URL through the shared
 * MediaPlayerHelper, with this view as callback, unless something is already playing. The static
 * playingUrl holds the last URL started by any instance. bindData and onWindowFocusChanged use it
 * to restart the animation on the row whose boundUrl matches while the player runs, and to reset
 * it on the others. Completion stops both the animation and the player.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.DetailHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.MediaPlayerHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.VoiceNoteHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.UiTools;

public class KeyValueVoiceNoteView extends RelativeLayout implements MediaPlayerHelper.IMediaAction {

    TextView title;
    TextView timeText;
    LinearLayout content;
    AnimationDrawable animationDrawable;
    String boundUrl;
    /**
     * Shared by all instances and set each time playback starts; it is not cleared on completion,
     * so every check also asks isPlaying.
     */
    static String playingUrl;
    ImageView img;
    /**
     * Seconds per minute, used by getDisplay.
     */
    int second = 60;

    public KeyValueVoiceNoteView(Context context) {
        this(context, null);
    }

    public KeyValueVoiceNoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueVoiceNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(223685);
        inflate(context, R.layout.item_detail_component_voice_note, this);

        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        timeText = findViewById(R.id.time);
        img = findViewById(R.id.img);
        // playAnim reads this animation drawable back from img's background.
        img.setBackgroundResource(R.drawable.anim_voice);
        AppMethodBeat.o(223685);
    }

    void playAnim() {
        AppMethodBeat.i(223686);
        // Started via post, on a later pass of the UI thread; the field is set only here, so
        // stopAnim before the first playAnim does nothing.
        post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(223683);
                animationDrawable = (AnimationDrawable) img.getBackground();
                animationDrawable.start();
                AppMethodBeat.o(223683);
            }
        });
        AppMethodBeat.o(223686);
    }

    void stopAnim() {
        AppMethodBeat.i(223687);
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            // Returns to frame 0 so the idle icon shows its first frame.
            animationDrawable.selectDrawable(0);
        }
        AppMethodBeat.o(223687);
    }

    public void bindData(String text, final int time, final String url) {
        AppMethodBeat.i(223688);
        DetailLogger.get(getContext())
                .elementId("auct_VoiceNotes")
                .param("cargo_id", DetailHelper.getCargoId(getContext()))
                .view()
                .enqueue();
        title.setText(text);
        // Remembered so onWindowFocusChanged can compare it with playingUrl.
        boundUrl = url;
        timeText.setText(getDisplay(time));
        setContentParam(time);
        UiTools.wrap(content).clicks(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223684);
                DetailLogger.get(getContext())
                        .elementId("click_auct_BroadcastVoice")
                        .param("cargo_id", DetailHelper.getCargoId(getContext()))
                        .tap()
                        .enqueue();
                // While the shared player is busy, a tap on this or any other row is ignored; it
                // neither stops nor switches playback.
                if (MediaPlayerHelper.getInstance().isPlaying()) {
                    AppMethodBeat.o(223684);
                    return;
                }
                playAnim();
                playingUrl = url;
                MediaPlayerHelper.getInstance().play(getContext(), url, KeyValueVoiceNoteView.this);
                AppMethodBeat.o(223684);
            }
        });
        // Rows are rebound, so the row bound to the playing URL resumes its animation and every
        // other row resets it.
        if (MediaPlayerHelper.getInstance().isPlaying() && playingUrl != null && playingUrl.equals(url)) {
            playAnim();
        } else {
            stopAnim();
        }
        AppMethodBeat.o(223688);
    }

    /**
     * For example, 45 gives "45″", 60 gives "1:00" and 75 gives "1:15".
     */
    String getDisplay(int time) {
        AppMethodBeat.i(223689);
        if (time < second) {
            String s = time + "″";
            AppMethodBeat.o(223689);
            return s;
        }
        String s = String.format("%d:%02d", time / second, time % second);
        AppMethodBeat.o(223689);
        return s;
    }

    void setContentParam(int time) {
        AppMethodBeat.i(223690);
        // max is two thirds of the screen width less 28dp and 70dp, and min is 96dp. At 1080px and
        // density 3, max is 2·786/3 = 524 and min is 288. Each second past 10 adds (524−288)/20 =
        // 11px, so 20s gives 398px, 10s or less gives 288px, and the width reaches max at about
        // 30s.
        int max = (int) (2 * (DeviceUtils.getScreenWidth(getContext()) - 2 * ConvertUtil.dp2px(14) - ConvertUtil.dp2px(70)) / 3);
        int min = (int) (ConvertUtil.dp2px(96));
        int width = min + ((max - min) / 20) * Math.max(0, time - 10);
        LayoutParams layoutParams = (LayoutParams) content.getLayoutParams();
        layoutParams.width = Math.min(width, max);
        content.setLayoutParams(layoutParams);
        AppMethodBeat.o(223690);
    }

    @Override
    public void onMediaPlayerPreAction() {
        AppMethodBeat.i(223691);
        // Callback from MediaPlayerHelper; records that this cargo's voice note has been listened
        // to.
        VoiceNoteHelper.putHasListened(DetailHelper.getCargoId(getContext()));
        AppMethodBeat.o(223691);
    }

    @Override
    public void onMediaPlayComplete() {
        AppMethodBeat.i(223692);
        stopAnim();
        MediaPlayerHelper.getInstance().stop();
        AppMethodBeat.o(223692);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AppMethodBeat.i(223693);
        super.onWindowFocusChanged(hasWindowFocus);
        // On regaining focus, the animation is synced with the shared player; losing focus changes
        // nothing.
        if (hasWindowFocus) {
            if (MediaPlayerHelper.getInstance().isPlaying() && playingUrl != null && playingUrl.equals(boundUrl)) {
                playAnim();
            } else {
                stopAnim();
            }
        }
        AppMethodBeat.o(223693);
    }
}
