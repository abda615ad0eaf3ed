/*
 * Measures app launch timing on the elapsed-realtime clock through one shared instance.
 * logAppCreateStart records when application creation begins and estimates when the process
 * started. logAppCreateFinish records the end, computes two durations and enqueues a single
 * monitor log tagged model "cargo" and scenario "launch". Start must be called before finish, or
 * appCreateStart and processStart stay 0 and the durations are meaningless.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.MonitorLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.IdUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class AppLaunchLogger {

  private static final AppLaunchLogger INSTANCE;

  public static AppLaunchLogger getInstance() {
    return INSTANCE;
  }

  static {
    AppMethodBeat.i(240767);
    INSTANCE = new AppLaunchLogger();
    AppMethodBeat.o(240767);
  }

  private long time1 = 0;
  private long time2 = 0;
  private long appCreateStart;
  private long appCreateFinish;
  private long processStart;
  /**
   * Makes only the first finish call send a log; later calls still overwrite appCreateFinish but
   * return early.
   */
  private boolean appLogged = false;

  public void logAppCreateStart() {
    AppMethodBeat.i(240763);
    appCreateStart = getCurrentTime();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      processStart = Process.getStartElapsedRealtime();
    } else {
      // Below API 24 there is no process start timestamp, so it subtracts the process's CPU time
      // so far from now: start 5000 ms with 300 ms CPU time gives 4700.
      processStart = appCreateStart - Process.getElapsedCpuTime();
    }
    AppMethodBeat.o(240763);
  }

  public void logAppCreateFinish() {
    AppMethodBeat.i(240764);
    appCreateFinish = getCurrentTime();
    if (appLogged) {
      // The early return closes the trace bracket itself so each i call keeps its matching o.
      AppMethodBeat.o(240764);
      return;
    }

    appLogged = true;
    // time1 is process start to creation start and time2 is creation length: processStart 4700,
    // start 5000 and finish 5400 give 300 and 400.
    time1 = appCreateStart - processStart;
    time2 = appCreateFinish - appCreateStart;
    createLog().param("time1", time1).param("time2", time2).enqueue();
    AppMethodBeat.o(240764);
  }

  private long getCurrentTime() {
    AppMethodBeat.i(240765);
    // Uses elapsedRealtime because getStartElapsedRealtime reports on the same clock, so the
    // differences line up.
    long elapsedRealtime = SystemClock.elapsedRealtime();
    AppMethodBeat.o(240765);
    return elapsedRealtime;
  }

  private MonitorLogBuilder createLog() {
    AppMethodBeat.i(240766);
    MonitorLogBuilder monitorLogBuilder = YmmLogger.monitorLog().info()
        .model("cargo")
        .scenario("launch")
        .param("processId", IdUtil.clientAndProcessId());
    AppMethodBeat.o(240766);
    return monitorLogBuilder;
  }
}
