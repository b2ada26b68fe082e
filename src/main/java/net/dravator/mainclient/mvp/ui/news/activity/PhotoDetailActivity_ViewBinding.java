/*
 * Attaches the eight views that PhotoDetailActivity uses to its fields: the four page text views,
 * the save button, the photo pager, the comment bar and the intro scroll view. unbind sets the
 * same eight fields back to null. The constructor that takes a source view does the lookups, and
 * the other constructor passes the activity's decor view as that source.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.PhotoFixedViewPager;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity activity;

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoDetailActivity activity = this.activity;
        // The activity reference serves as the bound flag. Once it is null, a repeated unbind
        // throws instead of touching the fields.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.tvPageContent = null;
        activity.tvPageNum = null;
        activity.tvPagetitle = null;
        activity.tvPageNumLeft = null;
        activity.ibtnSave = null;
        activity.photoViewPager = null;
        activity.bottomCommentBar = null;
        activity.mIntroScrollView = null;
    }

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity activity, View source) {
        this.activity = activity;

        // Each lookup casts the view to the given class. A missing id or a view of another type
        // fails, and the quoted field name goes into the message.
        activity.tvPageContent = Utils.findRequiredViewAsType(source, R.id.tvPageContent, "field 'tvPageContent'", TextView.class);
        activity.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
        activity.tvPagetitle = Utils.findRequiredViewAsType(source, R.id.tvPagetitle, "field 'tvPagetitle'", TextView.class);
        activity.tvPageNumLeft = Utils.findRequiredViewAsType(source, R.id.tvPageNumLeft, "field 'tvPageNumLeft'", TextView.class);
        activity.ibtnSave = Utils.findRequiredViewAsType(source, R.id.ibtnSave, "field 'ibtnSave'", ImageButton.class);
        // The field and id names differ here: photoViewPager reads id prictureBrowseViewPager and
        // bottomCommentBar reads pictureDetailComment. Renaming a field therefore does not change
        // which view it gets.
        activity.photoViewPager = Utils.findRequiredViewAsType(source, R.id.prictureBrowseViewPager, "field 'photoViewPager'", PhotoFixedViewPager.class);
        activity.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.pictureDetailComment, "field 'bottomCommentBar'", CommentBottomBar.class);
        activity.mIntroScrollView = Utils.findRequiredViewAsType(source, R.id.introScrollView, "field 'mIntroScrollView'", ScrollView.class);
    }
}
