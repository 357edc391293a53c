package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.theme.R;

/**
 * Dialog built from R.layout.g_dialog. Taps outside it never dismiss it.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, R.style.ShowDialogStyle);
        setContentView(R.layout.g_dialog);
        super.setCanceledOnTouchOutside(false);
    }

    public void setTitleText(int resId) {
        ((TextView) findViewById(R.id.title)).setText(resId);
    }

    public void setMessageText(int resId) {
        ((TextView) findViewById(R.id.message)).setText(resId);
    }

    /**
     * Each call forces the button visible and replaces its label and listener. Nothing here
     * dismisses the dialog on click.
     */
    public void setLeftButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.left_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }

    /**
     * Same contract as setLeftButton, applied to R.id.right_btn.
     */
    public void setRightButton(int resId, View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.right_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setOnClickListener(listener);
    }
}
