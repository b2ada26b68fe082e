/*
 * Asks the user to confirm leaving for a named mini program and shows that name with a skip
 * control and a close control. The name is stored before initView so it is shown as soon as the
 * dialog is built. Skip reports to the optional listener and then dismisses; close and a touch
 * outside dismiss without any callback.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class MiniProgramSkipDialog extends Dialog {

    private String programName;

    private Context context;

    private MiniProgramSkipListener listener;

    public MiniProgramSkipDialog(Context context, String programName) {
        this(context, R.style.dialogPrivateProtocol, programName);
    }

    public MiniProgramSkipDialog(Context context, int themeResId, String programName) {
        super(context, themeResId);
        this.context = context;
        this.programName = programName;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.layout_mini_program_skip_dialog);
        setCanceledOnTouchOutside(true);

        View closeView = window.findViewById(R.id.iv_close);
        TextView nameView = window.findViewById(R.id.tv_mini_program_name);
        View skipView = window.findViewById(R.id.tv_skip);

        // String concatenation converts the name, so a null name appears as the text "null".
        nameView.setText(programName + "");

        initExtras();

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and dismiss runs regardless.
                if (listener != null){
                    listener.onSkip();
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initExtras() {
    }

    public void setListener(MiniProgramSkipListener listener) {
        this.listener = listener;
    }

    public interface MiniProgramSkipListener{
        void onSkip();
    }
}
