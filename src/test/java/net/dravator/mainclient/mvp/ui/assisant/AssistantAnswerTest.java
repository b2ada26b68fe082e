package net.dravator.mainclient.mvp.ui.assisant;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.assisant.activity.AssistantActivity;
import net.dravator.mainclient.mvp.ui.user.AppOnStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A question typed to the assistant gets the robot's answer as a chat row. */
@RunWith(RobolectricTestRunner.class)
public class AssistantAnswerTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppOnStubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void weatherQuestionIsAnswered() throws Exception {
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        EditText input = assistant.findViewById(R.id.assistant_speech_bar_editor);
        input.setText("今天天气怎么样");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppOnStubServer.settle(() -> AppOnStubServer.shows(assistant.findViewById(R.id.rv_chat), "晴转多云"));
        assertTrue(AppOnStubServer.shows(assistant.findViewById(R.id.rv_chat), "晴转多云"));
    }
}
