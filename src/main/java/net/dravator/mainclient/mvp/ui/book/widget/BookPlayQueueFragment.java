/*
 * Bottom sheet that mirrors MusicPlayerController's play queue in a RecyclerView. The adapter is
 * built once in onCreateView with the delete flag from the arguments. refreshList copies the
 * controller's list into it on every onResume and after each removal, so the rows follow the
 * controller. Taps and deletes pass the row position straight to the controller, which works
 * because the rows are filled from getPlayList in the same order.
 */
package net.dravator.mainclient.mvp.ui.book.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.book.adapter.BookPlayQueueAdapter;

/**
 * 播放列表底部弹窗：列出播放器当前队列，点击一项即播放该项；可删除模式下每行可移出队列。
 */
public class BookPlayQueueFragment extends BottomSheetDialogFragment {

    /**
     * Argument key written in newInstance and read back in onCreateView.
     */
    private static final String KEY_SHOW_DELETE = "show_delete";

    private BookPlayQueueAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * @param showDelete true lets rows be removed from the queue; false shows their lock state
     */
    public static BookPlayQueueFragment newInstance(boolean showDelete) {
        // The flag travels in the arguments Bundle, so a fragment recreated by the system still
        // gets it.
        BookPlayQueueFragment fragment = new BookPlayQueueFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_DELETE, showDelete);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomAnim);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_play_queue, container, false);
        // The sheet takes 60% of the screen height.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 2000 px tall screen gives a 1200 px sheet; the int cast truncates any
        // fraction.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.6 * screenHeight)));

        // Falls back to false when the fragment was created without arguments.
        boolean showDelete = getArguments() != null && getArguments().getBoolean(KEY_SHOW_DELETE, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BookPlayQueueAdapter(showDelete);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The adapter position doubles as the controller's queue index.
            Music music = adapter.getData().get(position);
            // Tapping the item already playing changes nothing.
            if (!music.playing()) {
                MusicPlayerController.playAtPosition(position);
                // Rebinds the rows so the playing marker moves; the list itself is not reloaded
                // here.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setListener(position -> {
            // The bounds check ignores a position that no longer exists after the list changed.
            if (position >= 0 && position < adapter.getData().size()) {
                MusicPlayerController.removeAtIndex(position);
                // Reloads from the controller rather than removing the row locally, so the rows
                // match what the controller now holds.
                refreshList();
            }
        });
        recyclerView.setAdapter(adapter);

        TextView closeView = rootView.findViewById(R.id.tv_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> dismiss());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Shows the player's queue as it is now.
     */
    public void refreshList() {
        // The adapter is null until onCreateView has run, so an earlier call does nothing.
        if (adapter == null) {
            return;
        }
        // The adapter receives a new list, not the controller's own; a null play list shows as
        // empty.
        List<Music> queue = new ArrayList<>();
        List<? extends Music> playList = MusicPlayerController.getPlayList();
        if (playList != null) {
            queue.addAll(playList);
        }
        adapter.setList(queue);
        int current = MusicPlayerController.getCurrentIndex();
        // An index of -1, or one past the end, leaves the scroll position unchanged.
        if (current >= 0 && current < queue.size()) {
            recyclerView.scrollToPosition(current);
        }
    }
}
