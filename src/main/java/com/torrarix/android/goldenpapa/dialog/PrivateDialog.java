/*
 * Shows a single shared consent dialog that links a user agreement and a privacy policy inside its
 * message. Callers set the title, message, button texts and listener through chained setters on
 * getInstance(), then call create or showConnectDialog. Every show first dismisses any dialog that
 * is still open and builds a new one. The listener receives the confirm and cancel taps and the
 * taps on the two links. Because the instance is shared, the texts and the listener stay set for
 * later shows until they are changed.
 */
package com.torrarix.android.goldenpapa.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.R;

public class PrivateDialog {
    /**
     * A single dialog object for the whole process, created on the first getInstance call.
     */
    private static PrivateDialog instance;
    private AlertDialog tipDialog;
    private String title = "温馨提示";
    private OnTipItemClickListener listener;

    /**
     * Holds the time of the last cancel tap, in elapsedRealtime milliseconds; it is zero until the
     * first cancel.
     */
    private float clickTimer = 0;

    public static PrivateDialog getInstance() {
        if (instance == null) {
            synchronized (PrivateDialog.class) {
                if (instance == null) {
                    instance = new PrivateDialog();
                }
            }
        }
        return instance;
    }

    /**
     * dismiss runs before the time check, so an open dialog is closed even when this call returns
     * without showing a new one.
     */
    public void showConnectDialog(Context mContext) {
        dismiss();
        // A new dialog is not shown within 500 ms of a cancel tap. For example, a cancel at 10000
        // ms followed by a call at 10300 ms gives a gap of 300, which is below 500, so the call
        // returns.
        if (SystemClock.elapsedRealtime() - clickTimer < 500) return;

        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.mhkld_private_dialog, null, false);

        TextView titleView = view.findViewById(R.id.dialog_title);
        TextView messageView = view.findViewById(R.id.dialog_message);
        TextView cancelView = view.findViewById(R.id.dialog_cancel);
        Button button = view.findViewById(R.id.dialog_confirg);

        titleView.setText(title);
        // Any text left null keeps what the layout supplies.
        if (message != null) messageView.setText(message);
        if (sure != null) button.setText(sure);
        if (cancel != null) cancelView.setText(cancel);

        // The builder copies the message as it stands after the optional override.
        SpannableStringBuilder builder = new SpannableStringBuilder(messageView.getText().toString());
        // These offsets are fixed against the message text, the layout's or the builder's.
        // Characters 42 to 48 (six) link the user agreement and 49 to 53 (four) link the privacy
        // policy. Editing that text means moving them, and an end past its length makes setSpan
        // throw.
        builder.setSpan(new Clickable(mContext, 1), 42, 48, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new Clickable(mContext, 2), 49, 53, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());



        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel records the time, so only a cancel blocks a quick reopen; confirm
                // does not.
                clickTimer = SystemClock.elapsedRealtime();
                tipDialog.dismiss();
                if (listener != null) listener.cancelClick();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                if (listener != null) listener.sureClick();
            }
        });

        // Returning true consumes the search key; returning false for every other key leaves it to
        // the dialog's normal handling.
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if(keyCode==KeyEvent.KEYCODE_SEARCH){
                return true;       //  拦截搜索键
            }else {
                return false;
            }
        }
    });


        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_blue_bright);
        tipDialog.show();
        // With cancelable false the back key does not close the dialog, so only the two buttons
        // do.
        tipDialog.setCancelable(false);

        // This runs after show(), so the custom view replaces the content the AlertDialog set up
        // while showing.
        tipDialog.getWindow().setContentView(view);

        //获取屏幕显示
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        //宽度设置为屏幕的0.8
        lp.width = (int) (display.getWidth() * 0.8);
        tipDialog.getWindow().setAttributes(lp);
    }

    /**
     * Each span carries a number: 1 routes a tap to userClick, and any other number routes it to
     * termsClick.
     */
    class Clickable extends ClickableSpan {
        Context mContext;
        Integer mNum;

        public Clickable() {
        }

        public Clickable(Context context, Integer num) {
            mContext = context;
            mNum = num;
        }

        @Override
        public void onClick(View widget) {
            // With no listener set, a tap on a link does nothing.
            if (listener == null) return;
            if (mNum == 1) {
                //查看用户服务协议
                listener.userClick();
            } else {
                //查看隐私权限协议
                listener.termsClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // This gives the link text the app's colour and removes the underline that
            // ClickableSpan draws by default.
            ds.setColor(ContextCompat.getColor(mContext, R.color.mhkld_private_text_color));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Sets the field to null after closing, so a later call finds nothing to close.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * Each setter returns this so calls can be chained. The values are kept on the shared instance
     * and apply to every later show.
     */
    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PrivateDialog title(String title) {
        this.title = title;
        return this;
    }

    public PrivateDialog message(String message) {
        this.message = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        this.sure = sure;
        return this;
    }

    public PrivateDialog cancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Same as calling showConnectDialog, including the 500 ms wait after a cancel.
     */
    public void create(Context mContext) {
        showConnectDialog(mContext);
    }

    private String sure;
    private String cancel;
    private String message;

    public interface OnTipItemClickListener {
        void sureClick();

        void cancelClick();

        void termsClick();

        void userClick();
    }
}
