/*
 * A dialog in the AlertDialog style whose content is the page_loading layout that BaseListFragment
 * also shows while loading.
 */
package com.app.view;

import android.app.Dialog;
import android.content.Context;

import com.demo.mjb.R;

/** A dialog that shows progress while work runs. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialog);
        setContentView(R.layout.page_loading);
    }
}
