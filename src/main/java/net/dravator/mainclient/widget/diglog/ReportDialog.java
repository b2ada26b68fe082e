/*
 * Dialog offering four fixed report reasons in a GridView backed by ReportDataAdapter, plus a
 * cancel button. Tapping a reason passes the adapter item at that position to the listener's
 * onItem as a string, without dismissing the dialog. The listener is optional and is checked
 * before each use.
 */
package net.dravator.mainclient.widget.diglog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.live.ReportDataAdapter;

public class ReportDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private OnBtnClickListener clickListener;
    private Button btnCancel;
    private GridView gridView;
    private ReportDataAdapter reportDataAdapter;


    public ReportDialog(Context context) {
        super(context, R.style.bad_news_dig);
        this.context = context;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.report_detail_report_dialog_layout, null);
        btnCancel = (Button) mView.findViewById(R.id.btnCancel);

        gridView = (GridView) mView.findViewById(R.id.gridView);

        // Each reason is added unselected in display order, so grid positions 0 to 3 follow these
        // calls.
        reportDataAdapter = new ReportDataAdapter(context);
        reportDataAdapter.addObject("色情暴力", false);
        reportDataAdapter.addObject("营销骚扰", false);
        reportDataAdapter.addObject("政治敏感", false);
        reportDataAdapter.addObject("谣言", false);
        gridView.setAdapter(reportDataAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // String.valueOf is used, so a null item would arrive as the text "null".
                    clickListener.onItem(String.valueOf((Object) reportDataAdapter.getItem(position)));
                }
            }
        });

        btnCancel.setOnClickListener(this);
        super.setContentView(mView);
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses the dialog and calls the listener's cancel() when a listener is set.
        switch (view.getId()) {

            case R.id.btnCancel:
                dismiss();
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;

        }
    }

    /**
     * Can be set after construction, because both click paths read the field at click time.
     */
    public void setOnBtnClickListener(OnBtnClickListener _btnClickListener) {
        this.clickListener = _btnClickListener;
    }

    public interface OnBtnClickListener {

        public void cancel();

        public void onItem(String item);

    }

}
