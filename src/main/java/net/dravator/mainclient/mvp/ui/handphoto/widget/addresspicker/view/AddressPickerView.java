package net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.event.ChannelNode;
import app.event.ShareContent;

import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoAddressPickerActivity;
import net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.adapter.AddressPickerAdapter;

/**
 * Picks province, city and district one level at a time. Each level's areas come from the host
 * (setNetSourceData); picking an area asks the host activity for its children, and the next
 * level replaces the list. The path picked so far shows on top; tapping it goes back to the
 * first level.
 */
public class AddressPickerView extends LinearLayout {

    private final List<ChannelNode> levelData = new ArrayList<>();
    /**
     * The area picked on each level, province first.
     */
    private final List<ChannelNode> picked = new ArrayList<>();
    private final List<List<ChannelNode>> levels = new ArrayList<>();
    private TextView pathView;
    private AddressPickerAdapter adapter;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        pathView = new TextView(context);
        pathView.setPadding(padding * 2, padding, padding * 2, padding);
        pathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        pathView.setTextColor(Color.parseColor("#E62129"));
        pathView.setText("请选择");
        pathView.setOnClickListener(v -> backToFirstLevel());
        addView(pathView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressPickerAdapter(context, levelData);
        adapter.setOnAddressClickListener(this::onAreaPicked);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Shows areas as the next level (the first call gives the provinces).
     */
    public void setNetSourceData(List<ChannelNode> areas) {
        if (areas == null) {
            return;
        }
        // The list belongs to the level below the last pick.
        while (levels.size() > picked.size()) {
            levels.remove(levels.size() - 1);
        }
        levels.add(new ArrayList<>(areas));
        showLevel(areas);
    }

    private void showLevel(List<ChannelNode> areas) {
        levelData.clear();
        levelData.addAll(areas);
        for (ChannelNode node : levelData) {
            node.setExpanded(false);
        }
        adapter.notifyDataSetChanged();
        updatePath();
    }

    private void onAreaPicked(ChannelNode node) {
        int level = levels.size() - 1;
        while (picked.size() > level) {
            picked.remove(picked.size() - 1);
        }
        picked.add(node);
        for (ChannelNode channelNode : levelData) {
            channelNode.setExpanded(channelNode == node);
        }
        adapter.notifyDataSetChanged();
        updatePath();
        if (getContext() instanceof HandPhotoAddressPickerActivity) {
            try {
                ((HandPhotoAddressPickerActivity) getContext()).getChileAreas(Integer.parseInt(node.getTitle()));
            } catch (NumberFormatException ignored) {
                // An area without a numeric code has no children to ask for.
            }
        }
    }

    private void backToFirstLevel() {
        if (levels.isEmpty()) {
            return;
        }
        List<ChannelNode> first = levels.get(0);
        levels.clear();
        levels.add(first);
        picked.clear();
        showLevel(first);
    }

    private void updatePath() {
        StringBuilder sb = new StringBuilder();
        for (ChannelNode node : picked) {
            sb.append(node.getLink());
        }
        pathView.setText(sb.length() == 0 ? "请选择" : sb.toString());
    }

    /**
     * The picked address in the fields HandPhotoSubmitActivity reads: date the joined names,
     * url the city, imageUrl the province code, title the city code, summary the district code.
     * Null while nothing is picked.
     */
    public ShareContent getAddressEntity() {
        if (picked.isEmpty()) {
            return null;
        }
        ShareContent content = new ShareContent();
        StringBuilder names = new StringBuilder();
        for (ChannelNode node : picked) {
            names.append(node.getLink());
        }
        content.setDate(names.toString());
        content.setImageUrl(picked.get(0).getTitle());
        if (picked.size() > 1) {
            content.setUrl(picked.get(1).getLink());
            content.setTitle(picked.get(1).getTitle());
        }
        if (picked.size() > 2) {
            content.setSummary(picked.get(2).getTitle());
        }
        return content;
    }
}
