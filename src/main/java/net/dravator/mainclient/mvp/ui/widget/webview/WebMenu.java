/*
 * Floating two-button menu for selected text, inflated from layout_web_menu. Each button first
 * notifies the optional WebMenuClickListener and only then acts on selectedText, so a listener can
 * update that text before it is used. The question button opens a news page that searches the
 * text. The copy button puts the text on the clipboard.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

public class WebMenu extends FrameLayout {

    /**
     * Starts empty, so a click before setSelectedText searches or copies an empty string.
     */
    String selectedText = "";
    WebMenuClickListener clickListener;
    private TextView questionView;
    private TextView copyView;

    public WebMenu(Context context) {
        super(context);
        initViews(context);
    }

    public WebMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_web_menu, this, true);
        questionView = findViewById(R.id.tvQuestion);
        copyView = findViewById(R.id.tvCopy);
        questionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onQuestionClick();
                }
                // The keyword is the text in single quotes, URL-encoded; Uri.encode leaves the
                // quotes as they are, so a b becomes 'a%20b'.
                String url = String.format("https://h.app.example/vh512/smallNew?keyword=%s", Uri.encode("\'" + selectedText + "\'"));
                NewsWebPageBuilder.with(getContext()).setUrl(url).setTitle("问小新").setShowShare(false).setShowMenu(false).setShowComment(false).build().start();
            }
        });
        copyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCopyClick();
                }
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", selectedText));
            }
        });
    }

    /**
     * setText1 and setText2 only relabel the question and copy buttons; what a click does stays
     * the same.
     */
    public void setText1(String text) {
        questionView.setText(text);
    }

    public void setText2(String text) {
        copyView.setText(text);
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public WebMenuClickListener getWebMenuClick() {
        return clickListener;
    }

    public void setWebMenuClick(WebMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface WebMenuClickListener {

        void onQuestionClick();

        void onCopyClick();
    }
}
