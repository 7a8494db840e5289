package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task, which is not served here: a task that has already
 * succeeded with its result, and answers each completion listener on the main thread.
 */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /**
     * Always true here, unlike Google's Task.
     */
    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }
}
