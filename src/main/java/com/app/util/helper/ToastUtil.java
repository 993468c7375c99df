/*
 * Shows short toasts through one reused Toast whose custom layout is inflated on first use, with
 * the text placed in its tv_toast view. A message may be a String or a string resource id, and
 * nothing is shown while MyApplication.getInstance() returns null.
 */
package com.app.util.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.app.MyApplication;
import com.demo.mjb.R;

public class ToastUtil {
    public static Toast toast;

    public static void showMessage(Object object) {
        Context context = appContext();
        if (context == null) return;
        String text;
        if (object instanceof String) {
            text = (String) object;
        } else {
            // Anything other than a String is cast to int as a resource id. A Long or another type
            // therefore throws ClassCastException, and null throws NullPointerException.
            text = context.getString((int) object);
        }
        showText(text);
    }

    public static void showNetworkError() {
        showMessage(R.string.network_error);
    }

    private static void showText(String text) {
        if (appContext() == null) return;
        showToast(text, Toast.LENGTH_SHORT);
    }

    private static void setToast(final Toast toast) {
        ToastUtil.toast = toast;
    }

    private static Toast obtainToast(Context context) {
        // The Toast and its view are built once and reused, so each message sets new text on the
        // same toast.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.toast_main, null);

            toast.setView(view);
            setToast(toast);
        }
        toast.setDuration(Toast.LENGTH_SHORT);

        return toast;
    }

    private static void showToast(String text, int duration) {
        Context context = appContext();
        Toast toast = obtainToast(context);

        // If the layout has no tv_toast, the toast still shows with the layout's own content.
        TextView textView = toast.getView().findViewById(R.id.tv_toast);
        if (textView != null) {
            textView.setText(text);
            textView.setTypeface(Typeface.SANS_SERIF);
        }
        toast.setDuration(duration);
        toast.show();
    }

    private static Context appContext() {
        return MyApplication.getInstance();
    }
}
