/*
 * Throttles clicks with static timing state that every caller and button shares.
 */
package com.lorvonix.biz.cargo.impl.util;

import java.util.Calendar;

public class ConfigableFastClickUtil {
	private static long mLastClickTime;
	private static long mLastButtonId = -1;
	public static final int NORMAL_INTERVA = 500;
	public static final int LONG_INTERVAL = 1000;

	private static int sClickInterval = NORMAL_INTERVA;

	public static boolean isCanClick() {
		return isCanClick(NORMAL_INTERVA);
	}


	/**
	 * Each call stores the interval globally. Returns true only if more than interval ms have
	 * passed since the last accepted click. With 500, a click at 1000 and then one at 1400 gives
	 * false, and one at 1600 gives true. Rejected clicks leave the timestamp unchanged.
	 */
	public static boolean isCanClick(int interval) {
		sClickInterval = interval;
		long time = Calendar.getInstance().getTimeInMillis();
		if (time - mLastClickTime > sClickInterval) {
			mLastClickTime = time;
			return true;
		}
		return false;
	}

	/**
	 * Shares mLastClickTime with isCanClick. Reports a double click only for the same id within
	 * 500 ms; otherwise it records the time and id. A true result does not update the time, so
	 * repeated taps are measured from the recorded tap.
	 */
	public static boolean isFastDoubleClick(long buttonId) {
		long time = Calendar.getInstance().getTimeInMillis();
		long timeD = mLastClickTime;
		if (mLastButtonId == buttonId && 0 < timeD && time - timeD < NORMAL_INTERVA) {
			return true;
		}
		mLastClickTime = time;
		mLastButtonId = buttonId;

		return false;
	}

}
