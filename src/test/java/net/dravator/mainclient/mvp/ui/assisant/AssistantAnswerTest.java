/*
 * Opens AssistantActivity on its own, types a weather question into the speech bar editor, fires
 * the send editor action, and waits up to 15 s for the chat list to show the expected answer text.
 */
package net.dravator.mainclient.mvp.ui.assisant;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.assisant.activity.AssistantActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A question typed to the assistant gets the robot's answer as a chat row. */
@RunWith(RobolectricTestRunner.class)
public class AssistantAnswerTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void weatherQuestionIsAnswered() throws Exception {
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        EditText input = assistant.findViewById(R.id.assistant_speech_bar_editor);
        input.setText("今天天气怎么样");
        // Sending through the IME send action goes through the editor's own action handling rather
        // than a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The settle result is ignored here; the assert below repeats the same check and reports
        // the failure.
        AppRun.settle(() -> AppRun.shows(assistant.findViewById(R.id.rv_chat), "晴转多云"), 15000);
        assertTrue(AppRun.shows(assistant.findViewById(R.id.rv_chat), "晴转多云"));
    }
}
