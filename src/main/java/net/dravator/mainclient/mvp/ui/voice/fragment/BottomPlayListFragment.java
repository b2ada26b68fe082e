/*
 * Shows a bottom sheet with a list of voice items, passed in through the arguments under "data" by
 * newInstance. On first creation onCreateView inflates the layout, sets its height to 70% of the
 * screen, and then runs initWidget and initData in that order, because refreshList needs the
 * RecyclerView, empty layout and adapter that initWidget builds. Tapping a row marks that item as
 * playing and clears the flag on the previous selection. Tapping a row's close view removes the
 * row. setPlayList swaps in a new list once the views exist.
 */
package net.dravator.mainclient.mvp.ui.voice.fragment;

import android.app.Dialog;
import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.VoiceRecommendItemEnity;
import net.dravator.mainclient.mvp.ui.voice.adapter.BottomPlayListAdapter;

public class BottomPlayListFragment extends BottomSheetDialogFragment implements OnItemClickListener {
    private TextView closeView;
    private EmptyLayout emptyLayout;
    private RecyclerView recyclerView;
    private BottomPlayListAdapter adapter;

    /**
     * Comes from the arguments or from setPlayList; refreshList treats null the same as an empty
     * list.
     */
    private ArrayList<VoiceRecommendItemEnity> playList;
    /**
     * Kept across onCreateView calls, so the layout is inflated and wired only once.
     */
    protected View rootView;
    private Context context;

    private void initData(Bundle savedInstanceState) {
        // Expects arguments set by newInstance; the list under "data" may still be null, which
        // refreshList handles.
        playList = getArguments().getParcelableArrayList("data");
        refreshList();
    }

    /**
     * Height in pixels of the default display, used to size the sheet.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    private void initWidget(Bundle savedInstanceState, View rootView) {
        context = getActivity();
        closeView = rootView.findViewById(R.id.tv_close);
        emptyLayout = rootView.findViewById(R.id.empty);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Thin divider lines are drawn above the first row and below the last row, as well as
        // between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.size_0_5)
                        .showLastDivider()
                        .showFirstDivider()
                        .colorResId(R.color.divider_color)
                        .build()
        );
        adapter = new BottomPlayListAdapter();
        // The close id must be registered, or the child-click listener below never fires for it.
        adapter.addChildClickViewIds(R.id.close);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only the close view removes its row; other child views are ignored.
            if (R.id.close == view.getId()) {
                VoiceRecommendItemEnity enity = (VoiceRecommendItemEnity) adapter1.getData().get(position);
                adapter1.notifyItemRemoved(position);
                adapter1.getData().remove(position);
            }
        });
        // Clicks on a whole row go to onItemClick, which changes the playing item.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Closes the whole sheet, not a single row.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Use this instead of the constructor so initData finds the list in the arguments.
     */
    public static BottomPlayListFragment newInstance(ArrayList<VoiceRecommendItemEnity> playList) {
        BottomPlayListFragment fragment = new BottomPlayListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", playList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no items, the list is hidden and the empty layout is given error type 3. Otherwise the
     * empty layout is hidden and the adapter's data is replaced with playList.
     */
    private void refreshList() {
        if (playList == null || playList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(3);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter.replaceData(playList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        // The window fills the screen with a translucent status bar; the visible sheet height
        // comes from the root view's layout params.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view must be detached from its old parent first, because a view with a parent
        // can't be added to another one.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_bottom_play_list, container, false);
            // For example, a 2000 px screen gives a sheet 1400 px tall; the cast drops any
            // fraction.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.7 * getScreenHeight(getActivity()))));
            initWidget(savedInstanceState, rootView);
            initData(savedInstanceState);
        }
        return rootView;


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the item that is already playing does nothing. A selected position of -1 means
        // there is no earlier item to clear. The whole list is redrawn so both rows update.
        VoiceRecommendItemEnity enity = (VoiceRecommendItemEnity) adapter.getData().get(position);
        if (enity.isPlaying()) return;
        if (this.adapter.getSelectedPos() != -1) {
            ((VoiceRecommendItemEnity) adapter.getData().get(this.adapter.getSelectedPos())).setPlaying(false);
        }
        enity.setPlaying(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs the views from onCreateView, since refreshList works on the RecyclerView and the
     * adapter.
     */
    public void setPlayList(ArrayList<VoiceRecommendItemEnity> playList) {
        this.playList = playList;
        refreshList();
    }
}
