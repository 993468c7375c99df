/*
 * Wraps AppAlertDialog's builder in one call and returns what its create call yields. The dialog
 * is always cancelable, including by a touch outside it, and the title is shown only when one is
 * passed.
 */
package com.app.util.helper;

import android.app.Dialog;
import android.content.Context;

import com.app.dialog.AppAlertDialog;
import com.app.dialog.DialogClickListener;
import com.demo.mjb.R;

public class DialogHelper {
    /**
     * Title, message and button texts are typed Object and go to the builder unchanged.
     */
    public static Dialog showDialog(Context context, Object title, Object message,
                                    Object positiveText, Object negativeText, boolean cancelDestroy,
                                    DialogClickListener listener) {
        return new AppAlertDialog.AlertDialogBuilder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowTitle(title != null)
                .setCancelDestroy(cancelDestroy)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setListener(listener)
                .create();
    }
}
