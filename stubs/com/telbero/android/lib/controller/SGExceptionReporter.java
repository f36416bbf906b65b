/*
 * Stand-in for the vendor's app library (not to be had): the crash reporter. An uncaught exception
 * is logged with the report URL (nothing is sent), then handed on to the handler that was in place
 * when the reporter was made.
 */
package com.telbero.android.lib.controller;

import android.content.Context;
import android.util.Log;

public class SGExceptionReporter implements Thread.UncaughtExceptionHandler {

    private static SGExceptionReporter instance;

    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    private String reportUrl;

    public static synchronized SGExceptionReporter getInstance(Context context) {
        if (instance == null) {
            instance = new SGExceptionReporter();
        }
        return instance;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("SGExceptionReporter", "crash report for " + this.reportUrl, throwable);
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
