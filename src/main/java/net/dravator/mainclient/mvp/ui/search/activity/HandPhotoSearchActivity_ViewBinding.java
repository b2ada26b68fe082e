/*
 * Connects HandPhotoSearchActivity's view fields to the views in its layout and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root; the
 * two-argument one looks views up under the given root. Each lookup fails if its id is missing or
 * the view has the wrong type. unbind may run only once.
 */
package net.dravator.mainclient.mvp.ui.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoSearchActivity_ViewBinding implements Unbinder {
    private HandPhotoSearchActivity target;

    @UiThread
    public HandPhotoSearchActivity_ViewBinding(HandPhotoSearchActivity target) {
        // The window decor view is the root holding the whole content layout, so every id is
        // searched for there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandPhotoSearchActivity_ViewBinding(HandPhotoSearchActivity target, View source) {
        this.target = target;

        // Each lookup fills a field the activity reads in initWidget, so binding must finish
        // before that setup runs.
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.flSearchResult, "field 'flSearch'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ibtnSpeechSearch = Utils.findRequiredViewAsType(source, R.id.ibtnSpeechSearch, "field 'ibtnSpeechSearch'", ImageButton.class);
        target.searchNoDataView = Utils.findRequiredView(source, R.id.search_no_result, "field 'searchNoDataView'");
        target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.ivClearHistory, "field 'ivClearHistory'", ImageView.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HandPhotoSearchActivity target = this.target;
        // A second unbind throws, because the target reference was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearch = null;
        target.etSearch = null;
        target.ibtnSpeechSearch = null;
        target.searchNoDataView = null;
        target.ivClearHistory = null;
        target.rv_history = null;
    }
}
