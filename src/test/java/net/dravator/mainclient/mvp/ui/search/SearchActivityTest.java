/*
 * Runs a search the way a reader would, by typing a term into SearchActivity's input and pressing
 * the keyboard's search action, then waits for a matching news title from the server rule.
 */
package net.dravator.mainclient.mvp.ui.search;


import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.widget.searchview.AnimatedInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void aQueryShowsTheMatchingNews() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A condition that is never true makes settle simply wait out the 500 limit, letting the
        // screen finish starting before text is typed.
        AppRun.settle(() -> false, 500);
        EditText box = ((AnimatedInputLayout) activity.findViewById(R.id.etSearchLayout)).getEditText();
        box.setText("公园");
        // Sends the search editor action straight to the field, in place of a key press, to start
        // the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.assertShows(activity, "城市新建三座公园今日开放", 15000);
    }
}
