/*
 * Builds the app's alert dialogs in code. AlertDialogBuilder collects a title, a message, optional
 * custom views, buttons and flags through chained setters; create lays them out in a white panel
 * with rounded corners, wraps it in a CommonDialog and sizes the window, and show does the same
 * and displays the result. CommonDialog itself only removes the window title and forwards its
 * dismissal to an optional DismissListener. create(View) instead puts a caller's view into the
 * dialog as it is.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

/**
 * The app's alert dialog: an optional title, a message (or a custom view under it), and a
 * negative and a positive button side by side (ids btn_cancel and btn_confirm). It is built with
 * {@link AlertDialogBuilder}. A button click calls its listener with the dialog; the listener
 * closes the dialog itself.
 */
public class CommonDialog extends Dialog {

    /** Told when the dialog has been dismissed. */
    public abstract static class DismissListener {
        public abstract void onDismiss();
    }

    private DismissListener dismissListener;

    public CommonDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before content is added, so it is done here,
        // before the builder calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static class AlertDialogBuilder {

        /** With setDialogType: a long message, such as release notes, aligned to the start. */
        public static final int TYPE_LONG_MESSAGE = 3;

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * A caller's text view, used as the message area instead of one built in create.
         */
        private TextView messageView;
        private View contentView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        /**
         * Only TYPE_LONG_MESSAGE changes anything; the default 0 leaves the message centred.
         */
        private int dialogType;
        /**
         * The message view of the most recent create, kept so that applyDialogType can change its
         * gravity.
         */
        private TextView createdMessageView;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The message shown in a text view of the caller's own. */
        public AlertDialogBuilder setMessageView(TextView messageView) {
            this.messageView = messageView;
            return this;
        }

        public AlertDialogBuilder setContent(CharSequence content) {
            return setMessage(content);
        }

        /** A view shown under the message, e.g. an input field. */
        public AlertDialogBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            // Takes effect at once only on a message view from an earlier create; create applies
            // the type again to the view it builds, so setDialogType may come before or after the
            // other setters.
            applyDialogType();
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Builds the dialog without showing it. */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // One 20dp padding is shared by the title, the message and the custom view.
            int padding = dp(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            // A null or empty title adds no title view, so the message starts at the top of the
            // panel.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#333333"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // A caller's message view wins; a text view is built only when there is none and a
            // message was set, so with neither the dialog has no message area.
            TextView body = messageView;
            if (body == null && message != null) {
                body = new TextView(context);
                body.setTextColor(Color.parseColor("#666666"));
                body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                body.setGravity(Gravity.CENTER);
            }
            if (body != null) {
                // With a caller's view and no message, the view keeps the text it already has.
                if (message != null) {
                    body.setText(message);
                }
                body.setPadding(padding, padding, padding, padding);
                // Detached first because the view may still sit in the layout of an earlier
                // dialog, and a view can have only one parent.
                detach(body);
                root.addView(body, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            createdMessageView = body;

            if (contentView != null) {
                detach(contentView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The custom view takes the top padding itself only when no message view sits
                // above it, since that view already has bottom padding.
                params.setMargins(padding, body == null ? padding : 0, padding, padding);
                root.addView(contentView, params);
            }

            // Without any button text both the divider and the button row are left out, and the
            // dialog closes only by being cancelled or dismissed from code.
            if (positiveText != null || negativeText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    buttons.addView(createButton(dialog, R.id.btn_cancel, negativeText, Color.parseColor("#999999"),
                            negativeListener, DialogInterface.BUTTON_NEGATIVE));
                }
                // A 1px vertical line separates the buttons only when both are present.
                if (positiveText != null && negativeText != null) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(createButton(dialog, R.id.btn_confirm, positiveText, Color.parseColor("#333333"),
                            positiveListener, DialogInterface.BUTTON_POSITIVE));
                }
                // The button row is 48dp high; each button has weight 1, so two buttons split it
                // evenly and a single one fills it.
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            setUpWindow(dialog);
            // Applies TYPE_LONG_MESSAGE to the message view just built, turning its centred text
            // to start-aligned.
            applyDialogType();
            return dialog;
        }

        /** Builds a dialog that shows only the given view, which brings its own buttons. */
        public CommonDialog create(View view) {
            // No title, message or buttons are added and the dialog type is not applied, so the
            // given view has to close the dialog itself.
            CommonDialog dialog = new CommonDialog(context);
            detach(view);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            setUpWindow(dialog);
            return dialog;
        }

        /** Builds and shows the dialog. */
        public CommonDialog show() {
            // Each call builds a new dialog, so calling show twice on one builder displays two
            // dialogs.
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView createButton(final Dialog dialog, int id, CharSequence text, int color,
                                      final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setId(id);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, closing is left to it, so a listener that does not call
                    // dismiss keeps the dialog open; without a listener the click just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return button;
        }

        private void setUpWindow(Dialog dialog) {
            Window window = dialog.getWindow();
            // With no window there is nothing to size, and the dialog keeps its default look.
            if (window == null) {
                return;
            }
            // A transparent window background lets the rounded corners of the white panel show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 80% of the screen width, e.g. 864px on a screen 1080px wide; the height
            // follows the content.
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(attributes);
        }

        private void applyDialogType() {
            if (createdMessageView != null && dialogType == TYPE_LONG_MESSAGE) {
                createdMessageView.setGravity(Gravity.START);
            }
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        private int dp(float value) {
            // Same rounding as the adapter's: 8dp at density 2.75 gives 22 + 0.5 = 22.5, cast down
            // to 22px.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
