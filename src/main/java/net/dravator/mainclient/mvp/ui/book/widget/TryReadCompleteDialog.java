/*
 * Shows that a trial has ended and how many points the full book costs, built by bindContent from
 * two inputs, voiceMode and bookDetail. Both setters may be called before or after the dialog is
 * shown. bindContent skips until onCreate has found the views, and onCreate calls it once, so
 * values set earlier still appear.
 */
package net.dravator.mainclient.mvp.ui.book.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;

/**
 * 试读 / 试听结束提示：说明兑换全本所需积分，点“兑换”交给 listener，点“关闭”收起。
 */
public class TryReadCompleteDialog extends Dialog {

    public interface OnExchangeListener {
        void onExchange();
    }

    private boolean voiceMode;
    private BookDetail bookDetail;
    private OnExchangeListener listener;
    private TextView tvTitle;
    private TextView tvContent;

    public TryReadCompleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_try_read_complete);
        // Only the two buttons, or a back press, can close it.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        View exchange = findViewById(R.id.tv_exchange);
        View close = findViewById(R.id.tv_close);
        exchange.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (listener != null) {
                listener.onExchange();
            }
        });
        close.setOnClickListener(v -> dismiss());
        bindContent();
    }

    /**
     * true for an audio book (listening), false for reading.
     */
    public void setVoiceMode(boolean voiceMode) {
        this.voiceMode = voiceMode;
        bindContent();
    }

    public void updateContent(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
        bindContent();
    }

    public void setListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    private void bindContent() {
        // The views are null until onCreate, so setters called earlier only store their values.
        if (tvTitle == null || tvContent == null) {
            return;
        }
        tvTitle.setText(voiceMode ? "试听结束" : "试读结束");
        if (bookDetail != null) {
            // getIntegral is turned into a string and filled into the book_detail_buy_hint format.
            tvContent.setText(getContext().getString(R.string.book_detail_buy_hint, String.valueOf(bookDetail.getIntegral())));
        } else {
            // Cleared so a dialog reused without detail shows no stale count.
            tvContent.setText("");
        }
    }
}
