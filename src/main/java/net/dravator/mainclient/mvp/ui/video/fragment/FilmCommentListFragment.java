/*
 * Comment list screen built on VideoChatRecycViewFragment with its own content layout; newInstance
 * passes the news id to it as the "newsid" argument.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.os.Bundle;

import net.dravator.mainclient.R;

public class FilmCommentListFragment extends VideoChatRecycViewFragment {

    public static FilmCommentListFragment newInstance(String newsId) {
        FilmCommentListFragment fragment = new FilmCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsid", newsId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_film_comment_list;
    }
}
