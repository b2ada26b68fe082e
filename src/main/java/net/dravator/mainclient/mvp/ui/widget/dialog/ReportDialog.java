/*
 * Shows a dialog with four fixed report reasons in a grid and a cancel button, passing results to
 * a ReportListener. Tapping a reason hands its text to the listener and leaves the dialog open.
 * Cancel calls the listener's cancel and dismisses, but only when a listener has been set.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

import net.dravator.mainclient.R;

public class ReportDialog extends Dialog implements View.OnClickListener {

	private ReportListener listener;
	private Button cancelButton;
	private GridView reasonGrid;
	private ReportReasonAdapter reasonAdapter;
	private Context context;

	public interface ReportListener {

		public void cancel();

		public void onReasonSelected(String reason);

	}

	public ReportDialog(Context context) {
		super(context, R.style.bad_news_dig);
		this.context = context;
		// Inflated with the dialog's own context so the bad_news_dig theme applies to the views.
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.report_detail_report_dialog_layout, null);
		this.cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
		this.reasonGrid = (GridView) dialogView.findViewById(R.id.gridView);
		ArrayList<String> reasonList = new ArrayList<>();
		reasonList.add("色情暴力");
		reasonList.add("营销骚扰");
		reasonList.add("政治敏感");
		reasonList.add("谣言");
		this.reasonAdapter = new ReportReasonAdapter(context, reasonList);
		this.reasonGrid.setAdapter(reasonAdapter);
		this.reasonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns Object, so the label is converted back to a String.
				String reason = String.valueOf(reasonAdapter.getItem(position));
				if (listener != null) {
					listener.onReasonSelected(reason);
				}
			}
		});
		this.cancelButton.setOnClickListener(this);
		// Content is set last, after the grid and cancel button are wired.
		super.setContentView(dialogView);
	}

	public void setListener(ReportListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener, the cancel button neither notifies nor dismisses.
		if (listener != null) {
			int id = v.getId();
			if (id == R.id.btnCancel) {
				listener.cancel();
				dismiss();
			}
		}
	}

}
