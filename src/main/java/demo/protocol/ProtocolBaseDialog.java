/*
 * Builds an AlertDialog whose subclass supplies the body through addContentView and addCenterView,
 * while this class adds agree and decline buttons that forward to a BaseDialogClickListener. That
 * listener must be set before either button is pressed.
 */
package demo.protocol;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cx.yhxylahz.vivo.R;

/** Agreement dialog base: title, the subclass's body (addContentView), agree and decline buttons. */
public abstract class ProtocolBaseDialog extends AlertDialog {

    protected Context mContext;
    private BaseDialogClickListener mClickListener;

    public ProtocolBaseDialog(Context context, String title, View view) {
        super(context);
        mContext = context;
        setTitle(title);
    }

    protected abstract void addContentView();

    protected void addCenterView(View view) {
        setView(view);
    }

    public void setOnclickListener(BaseDialogClickListener listener) {
        mClickListener = listener;
    }

    /** Called when the dialog is cancelled without an answer (the back key). */
    public void setICloseDlgListener(ICloseDlgListener listener) {
        // Only cancellation runs the listener; the agree and decline buttons dismiss the dialog
        // without calling it.
        setOnCancelListener(dialog -> listener.onCloseDlg());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Body and buttons are set before super.onCreate because AlertDialog builds its layout
        // from them there; set afterwards they would not appear.
        addContentView();
        setButton(BUTTON_POSITIVE, mContext.getString(R.string.protocol_agree),
                (dialog, which) -> mClickListener.performConfirm(getButton(which)));
        setButton(BUTTON_NEGATIVE, mContext.getString(R.string.protocol_disagree),
                (dialog, which) -> mClickListener.performCancel(getButton(which)));
        super.onCreate(savedInstanceState);
    }

    public interface BaseDialogClickListener {
        void performConfirm(View view);
        void performCancel(View view);
    }
}
