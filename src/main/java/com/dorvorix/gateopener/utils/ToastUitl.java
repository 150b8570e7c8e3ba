/*
 * Shows centered toasts through one shared Toast held in a static field, so a new message updates
 * the current toast instead of queuing another. Every public method resolves its text, passes it
 * with a duration to initToast, then calls show on the returned instance.
 */
package com.dorvorix.gateopener.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvorix.gateopener.base.BaseApplication;

/**
 * <p>描述：Toast统一管理类</p>
 */
public class ToastUitl {

    /**
     * Created on first use with the application context, then reused by every show method.
     */
    private static Toast toast;

    private static Toast toastCustom;

    private static Toast initToast(CharSequence message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), message, duration);
        } else {
            // An existing toast gets its text and duration replaced in place.
            toast.setText(message);
            toast.setDuration(duration);
        }
        // Gravity is set on every call, centering the toast with zero offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void showShort(CharSequence message) {
        Toast toast = initToast(message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(int strResId) {
        Toast toast = initToast(BaseApplication.getAppContext().getResources().getText(strResId), Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(CharSequence message) {
        Toast toast = initToast(message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(int strResId) {
        Toast toast = initToast(BaseApplication.getAppContext().getResources().getText(strResId), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(CharSequence message, int duration) {
        Toast toast = initToast(message, duration);
        toast.show();
    }

    /**
     * The given context is used only to look up the string; the toast itself is still built with
     * the application context.
     */
    public static void show(Context context, int strResId, int duration) {
        Toast toast = initToast(context.getResources().getText(strResId), duration);
        toast.show();
    }
}
