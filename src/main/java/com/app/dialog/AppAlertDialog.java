/*
 * Builds a themed alert dialog in one step: the builder collects texts, flags and a listener, and
 * create makes the dialog, fills the title, message and two buttons, and wires taps to the
 * listener. A tap never dismisses the dialog by itself; the listener receives the dialog and
 * decides.
 */
package com.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.demo.mjb.R;

/**
 * A title, a message and two buttons that report to a DialogClickListener.
 */
public class AppAlertDialog extends Dialog {

    /**
     * Private, so dialogs come only from create; setting the content view here lets findViewById
     * work right after construction.
     */
    private AppAlertDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_alert);
    }

    public static class AlertDialogBuilder {
        private final Context context;
        private final int theme;
        private Object title;
        private Object message;
        private Object positiveText;
        private Object negativeText;
        /**
         * By default the dialog cancels on back and on a tap outside, and shows its title;
         * cancelDestroy starts off false.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean showTitle = true;
        private boolean cancelDestroy;
        private DialogClickListener listener;

        public AlertDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Each text is a String as it is, or else a string resource id. */
        public AlertDialogBuilder setTitle(Object title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(Object message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveText(Object positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public AlertDialogBuilder setNegativeText(Object negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AlertDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /** true: cancelling the dialog also finishes its activity. */
        public AlertDialogBuilder setCancelDestroy(boolean cancelDestroy) {
            this.cancelDestroy = cancelDestroy;
            return this;
        }

        public AlertDialogBuilder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AppAlertDialog create() {
            // Each call makes a new dialog, so one builder can make several with the same
            // settings.
            final AppAlertDialog dialog = new AppAlertDialog(context, theme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // When showTitle is false the title is GONE and takes no space, though its text is
            // still set.
            TextView titleView = dialog.findViewById(R.id.tvTitle);
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            setText(titleView, title);
            setText(dialog.findViewById(R.id.tvMessage), message);

            // A null text leaves the layout's own button text in place.
            bindButton(dialog.findViewById(R.id.tvPositive), positiveText, dialog, true);
            bindButton(dialog.findViewById(R.id.tvNegative), negativeText, dialog, false);

            // Only an Activity context can be finished, so with any other context cancelDestroy
            // has no effect; the listener runs on cancel (back, outside tap), not on dismiss.
            if (cancelDestroy && context instanceof Activity) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        ((Activity) context).finish();
                    }
                });
            }
            return dialog;
        }

        /** Shows the text and reports a tap to the listener as positive or negative. */
        private void bindButton(TextView view, Object text, final Dialog dialog, final boolean positive) {
            setText(view, text);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a later setListener on the
                    // builder also changes what dialogs it already created report to; with none
                    // set, taps do nothing.
                    if (listener == null) {
                        return;
                    }
                    if (positive) {
                        listener.onPositive(dialog);
                    } else {
                        listener.onNegative(dialog);
                    }
                }
            });
        }

        private void setText(TextView view, Object text) {
            // Any non-null value that is not a String must be an Integer resource id for the cast;
            // null leaves the view untouched.
            if (text instanceof String) {
                view.setText((String) text);
            } else if (text != null) {
                view.setText((int) text);
            }
        }
    }
}
