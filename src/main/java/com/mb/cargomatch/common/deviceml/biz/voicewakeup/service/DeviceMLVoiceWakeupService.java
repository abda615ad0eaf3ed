/*
 * Runs a bound, sticky Android service that records 16 kHz mono PCM from the microphone and feeds
 * overlapping windows of it to an on-device voice-wakeup model. start() builds the AudioRecord,
 * asks for the model plugin and task, then starts a thread that queues each read and, once 20
 * reads are queued, posts a two-part window to a Handler. The Handler calls handData, whose
 * listener opens a routed page when the result contains "true", throttled through the shared
 * mLastClickTime. close() only clears the shared volatile flag, and onDestroy joins the record
 * thread before it releases the recorder.
 */
package com.mb.cargomatch.common.deviceml.biz.voicewakeup.service;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.solnorix.phantom.library.proxy.PluginInterceptService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.PageHelper;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.mbdeviceml_service.ITask;
import com.lorvonix.mbdeviceml_service.MBDMLService;
import com.lorvonix.mbdeviceml_service.MBDMLServiceListener;
import com.lorvonix.xray.XRay;

import java.lang.ref.WeakReference;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 唤醒智能助手语音监听服务
 */
public class DeviceMLVoiceWakeupService extends PluginInterceptService {

    public final static String TAG = "VoiceWakeupService";

    // 采样率
    private static final int SAMPLE_RATE = 16000;

    /**
     * Shared between the caller of start/close and the record thread; both the read loop and the
     * drain loop poll it, so clearing it ends recording after the current read.
     */
    private volatile boolean startRecord = false;
    private Thread recordThread = null;
    private AudioRecord record = null;
    /**
     * Size in bytes from getMinBufferSize; halved, it is the number of 16-bit samples taken per
     * read.
     */
    private int miniBufferSize = 0;
    private static final int MAX_QUEUE_SIZE = 2500;

    /**
     * put blocks once 2500 chunks are waiting, but the record thread drains the queue whenever 20
     * or more are queued.
     */
    private final BlockingQueue<short[]> bufferQueue = new ArrayBlockingQueue<>(MAX_QUEUE_SIZE);

    private final VoiceWakeupBinder mBinder = new VoiceWakeupBinder();

    /**
     * Kept on the service, not the listener, so the throttle spans every listener handData
     * creates; 0 means nothing has been triggered yet.
     */
    private long mLastClickTime = 0;

    /**
     * Built without a Looper argument, so it delivers on the looper of the thread that constructs
     * the service, which keeps handData off the record thread.
     */
    private VoiceHandler mH = new VoiceHandler();

    /**
     * Stays null until runTask succeeds; handData drops every window while it is null.
     */
    ITask task;

    /**
     * If the plugin package is not yet available it logs and returns without loading anything; a
     * load failure is only logged, so task stays null until a later start() retries.
     */
    private void doAction() {
        // 检查mbdeviceml插件包是否可用
        if (!XRay.getPluginProject().hasAvailablePackage("com.solnorix.phantom.plugin.mbdeviceml")) {
            Ymmlog.e(TAG, "mbdeviceml 插件包还在下载中，请稍后。");
            return;
        }
        // 检查mbdeviceml插件是否加载
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.mbdeviceml")) {
            Ymmlog.e(TAG, "mbdeviceml 插件未加载");
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.mbdeviceml", new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String pluginId) {
                    Ymmlog.e(TAG, "mbdeviceml 插件加载成功:" + pluginId);
                    runTask();
                }

                @Override
                public void onLoadFail(String pluginId, String reason) {
                    Ymmlog.e(TAG, "mbdeviceml 插件加载失败:" + pluginId + ":" + reason);
                }
            });
        } else {
            runTask();
        }

    }

    /**
     * Creates the task at most once; if the service lookup fails or initTask throws, task stays
     * null and the next doAction tries again.
     */
    private void runTask() {
        Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用");
        if (task == null) {
            MBDMLService mbdmlService = ApiManager.getImpl(MBDMLService.class);
            if (mbdmlService == null) {
                Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用失败");
                return;
            }
            try {
                task = mbdmlService.initTask(this, "voice-wakeup");
            } catch (Exception e) {
                Ymmlog.e(TAG, "mbdmlService.initTask initTask失败" + e.getMessage());
            }
        }
    }


    /**
     * Wraps the one window in a one-element list for the task, which reports back through the
     * listener made here.
     */
    private void handData(short[] waveform) {
        if (task == null || waveform == null) {
            return;
        }
        List<short[]> waveforms = new ArrayList<>();
        waveforms.add(waveform);
        Ymmlog.e(TAG, "开始触发语音唤醒推理！");
        // A new listener is made per inference; the 1500 ms throttle uses the service's last
        // trigger time, so it spans consecutive runs.
        task.runTask(waveforms, new MBDMLServiceListener() {

            // 最小触发间隔
            private static final long MIN_CLICK_DELAY_TIME = 1500;

            @Override
            public void onSuccess(String results) {
                Ymmlog.e(TAG, "MBDMLService onSuccess : " + results);
                if (TextUtils.isEmpty(results)) {
                    return;
                }
                // A plain substring test, so any result text containing "true" counts as a wakeup.
                if (results.contains("true")) {
                    if (isFastDoubleClick()) return;
                    String url = "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-intelligent-robot-index&transparent=true&animate=false";
                    XRouter.resolve(PluginCargoContextUtil.get(), Uri.parse(url)
                                    .buildUpon()
                                    .appendQueryParameter("pagesource", getCurrentPageName())
                                    .appendQueryParameter("scene", "voicearouse")
                                    .build())
                            .start(PluginCargoContextUtil.get());
                }
            }

            @Override
            public void onError(String error) {
                Ymmlog.e(TAG, "MBDMLService onError : " + error);
            }

            private boolean isFastDoubleClick() {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: a trigger at 10000 ms sets the time; a second at 11200 ms is ignored
                // (1200 < 1500) without updating it, and one at 11600 ms passes and becomes the
                // new reference.
                if (mLastClickTime > 0 && currentTime - mLastClickTime < MIN_CLICK_DELAY_TIME) {
                    return true;
                }
                mLastClickTime = currentTime;
                return false;
            }
        });
    }

    // 新线程读取音频实例
    public void start() {
        // If initRecord fails, record stays null.
        if (record == null) {
            initRecord();
        }
        if (record == null) {
            return;
        }
        // A second start() while recording does nothing.
        if (startRecord) {
            return;
        }
        // Waits for a thread left from an earlier close(), which finishes its loop and stops the
        // recorder, so two threads never read the same AudioRecord.
        awaitRecordThread();
        // 开始服务
        doAction();
        // Set before the thread starts, otherwise its while loop would exit at once.
        startRecord = true;
        recordThread = new Thread(new Runnable() {
            public void run() {
                record.startRecording();
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
                // Example: a 1280-byte minimum gives 640 samples per read and bufferLen 12800
                // samples, about 0.8 s at 16 kHz.
                int bufferLen = miniBufferSize / 2 * 20;
                ShortBuffer wakeBuffer = ShortBuffer.allocate(bufferLen);
                while (startRecord) {
                    int bufferSize = miniBufferSize / 2;
                    short[] buffer = new short[bufferSize];
                    int len = record.read(buffer, 0, buffer.length);

                    //停止录音时 不需要加入
                    if (AudioRecord.ERROR_INVALID_OPERATION != len) {
                        try {
                            // Blocks while the queue is full; an interrupt loses this chunk and is
                            // only logged.
                            bufferQueue.put(buffer);
                        } catch (InterruptedException e) {
                            Ymmlog.e(TAG, e.getMessage());
                        }

                    }
                    // Twenty reads of miniBufferSize / 2 samples each add up to bufferLen, one
                    // half-window.
                    if (bufferQueue.size() >= 20) {
                        try {
                            int chaperSize = bufferLen;
                            int currentLen = bufferLen;
                            // Twice bufferLen: the first half is the previous round's retained
                            // samples (all zeros on the first round) and the second half the new
                            // ones; unfilled slots stay zero because Java zero-fills new arrays.
                            ShortBuffer wavBuffer = ShortBuffer.allocate(bufferLen * 2);
                            // 先放入上一轮保留的录音数据
                            wavBuffer.put(wakeBuffer.array());
                            // Puts the position back to 0 so this round's chunks overwrite the
                            // retained copy from the start.
                            wakeBuffer.rewind();
                            // 取出队列中的数据，同时写入待推理数据和下一轮保留的数据
                            int wakeBufferCurrent = currentLen;
                            while (startRecord && bufferQueue.size() > 0) {
                                short[] bipArray = bufferQueue.take();
                                // Chunks past capacity are dropped: with 640-sample chunks, 12800
                                // + 20 × 640 = 25600 fits exactly and a 21st chunk is skipped.
                                if (currentLen + bipArray.length <= wavBuffer.capacity()) {
                                    wavBuffer.put(bipArray);
                                }
                                // wakeBufferCurrent - chaperSize counts the samples taken this
                                // round, so only the first bufferLen of them are kept for the next
                                // window.
                                if (wakeBufferCurrent - chaperSize + bipArray.length <= wakeBuffer.capacity()) {
                                    wakeBuffer.put(bipArray);
                                }
                                currentLen += bipArray.length;
                                wakeBufferCurrent += bipArray.length;
                            }

                            // 交给主线程触发推理
                            Message msg = new Message();
                            msg.what = 0;
                            Bundle mBundle = new Bundle();
                            // array() returns the whole backing array regardless of position, so
                            // the message always carries 2 × bufferLen samples.
                            mBundle.putShortArray("waveform", wavBuffer.array());
                            msg.setData(mBundle);
                            mH.sendMessage(msg);
                        } catch (InterruptedException e) {
                            Ymmlog.e(TAG, e.getMessage());
                        }
                    }
                }
                // Runs on the record thread after the loop ends, so it finishes before
                // awaitRecordThread's join returns.
                record.stop();
            }
        });
        recordThread.start();
    }

    /**
     * Skips the join when called from the record thread itself, since a thread joining itself
     * would wait forever.
     */
    private void awaitRecordThread() {
        Thread thread = recordThread;
        if (thread == null || thread == Thread.currentThread()) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Ymmlog.e(TAG, e.getMessage());
        }
    }

    /**
     * Does not join or release; the thread ends after its current read and onDestroy does the
     * release.
     */
    public void close() {
        startRecord = false;
    }

    /**
     * On either failure record stays null, so start() returns early; a recorder that failed to
     * initialize is released first.
     */
    private void initRecord() {
        miniBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (miniBufferSize == AudioRecord.ERROR || miniBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Ymmlog.e(TAG, "Audio buffer can't initialize!");
            return;
        }
        record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, miniBufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            Ymmlog.e(TAG, "Audio Record can't initialize!");
            record.release();
            record = null;
            return;
        }
        Ymmlog.i(TAG, "Record init okay");
    }

    public DeviceMLVoiceWakeupService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBinder.onBind(this);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored; START_STICKY asks the system to recreate the service after it is
        // killed.
        return START_STICKY;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called for later binds.
        return false;
    }

    @Override
    public void onDestroy() {
        // Order matters: clear the flag, wait for the thread, which calls stop(), and only then
        // release the recorder it was reading.
        close();
        awaitRecordThread();
        if (record != null) {
            record.release();
            record = null;
        }
        super.onDestroy();
    }

    /**
     * Names the top activity's page, using the plugin's client activity when the top one is a host
     * proxy.
     */
    public String getCurrentPageName() {
        Activity activity = ActivityStack.getInstance().getCurrent();
        Activity realactivity = this.getPluginRealActivity(activity);
        return realactivity != null ? PageHelper.getContentPageName(realactivity) : PageHelper.getContentPageName(activity);
    }

    /**
     * Returns the client activity for a host proxy, the activity itself for a
     * PluginInterceptActivity, and null for anything else, including null.
     */
    public Activity getPluginRealActivity(Activity activity) {
        boolean isPlugin;
        if ((Object) activity instanceof ActivityHostProxy) {
            isPlugin = true;
        } else if (activity instanceof PluginInterceptActivity) {
            isPlugin = true;
        } else {
            isPlugin = false;
        }

        return !isPlugin ? null : ((Object) activity instanceof ActivityHostProxy ? (Activity) ((ActivityHostProxy) (Object) activity).getClientActivity() : activity);
    }

    /**
     * Only what == 0 is handled; other messages are ignored.
     */
    class VoiceHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    short[] waveform = msg.getData().getShortArray("waveform");
                    handData(waveform);
                    break;
            }
        }
    }

    public class VoiceWakeupBinder extends Binder {

        /**
         * Weak, so a client holding the binder does not keep the service reachable; getService
         * returns null once it is collected or before onBind.
         */
        private WeakReference<DeviceMLVoiceWakeupService> weakService;

        public void onBind(DeviceMLVoiceWakeupService service) {
            this.weakService = new WeakReference<>(service);
        }

        public DeviceMLVoiceWakeupService getService() {
            return weakService == null ? null : weakService.get();
        }

    }

}
