package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.theme.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, R.style.ShowDialogStyle);
        setContentView(R.layout.g_dialog);
        super.setCanceledOnTouchOutside(false);
    }

    public void setTitleText(int i) {
        ((TextView) findViewById(R.id.title)).setText(i);
    }

    public void setMessageText(int i) {
        ((TextView) findViewById(R.id.message)).setText(i);
    }

    public void setLeftButton(int i, View.OnClickListener onclicklistener) {
        Button button = (Button) findViewById(R.id.left_btn);
        button.setVisibility(0);
        button.setText(i);
        button.setOnClickListener(onclicklistener);
    }

    public void setRightButton(int i, View.OnClickListener onclicklistener) {
        Button button = (Button) findViewById(R.id.right_btn);
        button.setVisibility(0);
        button.setText(i);
        button.setOnClickListener(onclicklistener);
    }
}
