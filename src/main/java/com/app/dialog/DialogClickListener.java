/*
 * Reports which alert button was tapped, passing the dialog so the receiver can dismiss it.
 */
package com.app.dialog;

import android.app.Dialog;

public interface DialogClickListener {
    void onPositive(Dialog dialog);

    void onNegative(Dialog dialog);
}
