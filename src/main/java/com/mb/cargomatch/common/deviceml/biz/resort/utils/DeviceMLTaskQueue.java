/*
 * enqueueTask records the task before it calls the listener, so while run executes, isDelayedTask
 * and getPageName already describe this task. With no listener, the task is only recorded.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.utils;

import android.content.Context;

/**
 * 重排任务队列：只保留最近一次触发，交给监听者执行；监听者自己保证同一时间只有一次推理
 */
public class DeviceMLTaskQueue {
    private final TaskStatusListener mListener;
    private DeviceMLTaskInfo mLastTask;

    public interface TaskStatusListener {
        void run(Context context);
    }

    public DeviceMLTaskQueue(TaskStatusListener listener) {
        mListener = listener;
    }

    public void enqueueTask(DeviceMLTaskInfo task) {
        mLastTask = task;
        if (mListener != null) {
            mListener.run(task.context);
        }
    }

    // True when the latest trigger came from scrolling, whose tracking is sent after inference.
    public boolean isDelayedTask() {
        return mLastTask != null && mLastTask.type == DeviceMLTaskInfo.TYPE_SCROLL;
    }

    public String getPageName() {
        // Null before any task is enqueued, or when the task's page name was never set.
        return mLastTask == null ? null : mLastTask.getPageName();
    }
}
