/*
 * Keeps one process-wide start-memory value in a lazily created singleton; the value stays 0.0
 * until setStartMemory is called.
 */
package com.lorvonix.biz.order.impl.common;

public class PerformanceManager {
    private static PerformanceManager sInstance;
    private double mStartMemory;

    private PerformanceManager(){}

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from each creating an instance.
     */
    public static PerformanceManager getInstance(){
        if (sInstance == null) {
            synchronized(PerformanceManager.class){
                if (sInstance == null) {
                    sInstance = new PerformanceManager();
                }
            }
        }

        return sInstance;
    }

    public void setStartMemory(double startMemory){
        mStartMemory = startMemory;
    }

    public double getStartMemory() {
        return mStartMemory;
    }
}
