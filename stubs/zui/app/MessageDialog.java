/*
 * Stand-in for the vendor ROM's zui.app.MessageDialog (not available off the device): a real
 * AlertDialog whose Builder shows the title, the message (with paired items, groups and a
 * description with clickable words), an optional check box, and the positive and negative
 * buttons, and calls their listeners. The dialog "type" only chose the vendor's look.
 */
package zui.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Builder's setters record texts and listeners, or append message pieces as newline-separated
 * lines of one spannable buffer, and nothing reaches a dialog until create() lays out the message
 * view, the optional check box and the buttons; show() is create() followed by showing the result.
 */
public class MessageDialog extends AlertDialog {

    /** Called when one of the clickable words of the description is tapped. */
    public interface OnClickableTextListener {
        void onClick(View view, int index, CharSequence clickableText);
    }

    protected MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelableOnOrientation(boolean cancelable) {
        setCancelable(cancelable);
    }

    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private CharSequence mTitle;
        private final SpannableStringBuilder mMessage = new SpannableStringBuilder();
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private CharSequence mCheckMessage;
        private boolean mChecked;
        private CompoundButton.OnCheckedChangeListener mCheckedListener;
        private DialogInterface.OnDismissListener mDismissListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mTheme = themeResId;
        }

        public Builder setTitle(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            appendLine(mContext.getText(messageId));
            return this;
        }

        public Builder setMessageDialogType(int type) {
            return this;
        }

        /** Lines "title: content" from two string arrays, the first {@code count} of them. */
        public Builder setPairedItems(int titlesId, int contentsId, int count) {
            CharSequence[] titles = mContext.getResources().getTextArray(titlesId);
            CharSequence[] contents = mContext.getResources().getTextArray(contentsId);
            for (int i = 0; i < count && i < titles.length && i < contents.length; i++) {
                appendLine(titles[i] + ": " + contents[i]);
            }
            return this;
        }

        public Builder addGroup(int titleId, int groupId) {
            appendLine(mContext.getText(titleId));
            return this;
        }

        public Builder addPairedItem2Group(int groupId, CharSequence title, CharSequence message, Drawable icon) {
            appendLine(title + ": " + message);
            return this;
        }

        public Builder setDescription(CharSequence description, CharSequence[] clickableTexts,
                final OnClickableTextListener listener) {
            int start = mMessage.length() == 0 ? 0 : mMessage.length() + 1;
            appendLine(description);
            String text = mMessage.toString();
            for (int i = 0; i < clickableTexts.length; i++) {
                final int index = i;
                final CharSequence clickable = clickableTexts[i];
                int at = text.indexOf(clickable.toString(), start);
                if (at < 0) {
                    continue;
                }
                mMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget, index, clickable);
                    }
                }, at, at + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder setCheckMessage(int checkMessageId, boolean checked) {
            mCheckMessage = mContext.getText(checkMessageId);
            mChecked = checked;
            return this;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            mCheckedListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(mContext, mTheme);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad / 2, pad, 0);
            if (mMessage.length() > 0) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setMovementMethod(LinkMovementMethod.getInstance());
                content.addView(message);
            }
            if (mCheckMessage != null) {
                CheckBox check = new CheckBox(mContext);
                check.setText(mCheckMessage);
                check.setChecked(mChecked);
                check.setOnCheckedChangeListener(mCheckedListener);
                content.addView(check);
            }
            dialog.setView(content);
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            dialog.setOnDismissListener(mDismissListener);
            return dialog;
        }

        public MessageDialog show() {
            MessageDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private void appendLine(CharSequence line) {
            if (mMessage.length() > 0) {
                mMessage.append('\n');
            }
            mMessage.append(line);
        }
    }
}
