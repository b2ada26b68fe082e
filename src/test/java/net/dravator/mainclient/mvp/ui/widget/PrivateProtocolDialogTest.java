/*
 * Shows a PrivateProtocolDialog over a bare activity, with a listener that appends one word per
 * callback to calls. Each test then checks which callbacks fired and in what order. Disagreeing
 * must report and close the dialog. The two clickable spans after the protocol text must report
 * indexes 0 and 1 and leave the dialog open.
 */
package net.dravator.mainclient.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import net.dravator.mainclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateProtocolDialogTest {

    /**
     * JUnit builds a new test instance per test method, so this list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    private PrivateProtocolDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivateProtocolDialog dialog = new PrivateProtocolDialog(activity);
        dialog.setListener(new PrivateProtocolDialog.PrivateProtocolListener() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onUnAgree() {
                calls.add("disagree");
            }

            @Override
            public void onClickUrl(int index) {
                // Appending the index gives url0 and url1 for the two links.
                calls.add("url" + index);
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void disagreeReportsAndCloses() {
        PrivateProtocolDialog dialog = show();
        dialog.findViewById(R.id.btnUnAgree).performClick();
        assertEquals("disagree", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theTwoLinksOpenTheAgreementAndThePolicy() {
        PrivateProtocolDialog dialog = show();
        TextView content = dialog.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().startsWith(dialog.getContext().getString(R.string.private_protocol_text)));
        // The spans are read from the shown text and invoked directly with the content view, as a
        // tap on a link would.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        links[1].onClick(content);
        // ArrayList's toString gives the bracketed, comma-separated form, so this checks both the
        // count and the order of the link callbacks.
        assertEquals("[url0, url1]", calls.toString());
        assertTrue(dialog.isShowing());
    }
}
