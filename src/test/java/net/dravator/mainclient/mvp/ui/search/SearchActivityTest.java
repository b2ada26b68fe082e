package net.dravator.mainclient.mvp.ui.search;


import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.main.AppServer;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.widget.searchview.AnimatedInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aQueryShowsTheMatchingNews() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppServer.settle(500);
        EditText box = ((AnimatedInputLayout) activity.findViewById(R.id.etSearchLayout)).getEditText();
        box.setText("公园");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppServer.assertShows(activity, "城市新建三座公园今日开放", 10000);
    }
}
