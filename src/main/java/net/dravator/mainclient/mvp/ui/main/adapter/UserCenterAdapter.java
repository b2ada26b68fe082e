/*
 * Builds a fixed menu list for a user centre screen from paired resource arrays of titles and
 * icons. The list is loaded in the constructor and again by setRole. Each entry becomes a
 * NewsMultiItem whose item type chooses the layout with or without a header. A role equal to
 * TYPE_NO_HEAD loads the report set and any other value loads the normal set. setCounts stores two
 * counters that convert shows beside the two rows whose titles match particular strings.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;

public class UserCenterAdapter extends BaseMultiItemQuickAdapter<NewsMultiItem, BaseViewHolder> {
    /**
     * These constants are both the role values passed to the constructor and setRole and the view
     * types registered with addItemType. So role 1 selects the report items because it equals
     * TYPE_NO_HEAD.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_HAS_HEAD = 0;
    public static final int TYPE_NO_HEAD = 1;

    protected Context context;

    private int role = -2;
    private int questionCount = 0;
    private int askedCount = 0;

    public UserCenterAdapter(Context context) {
        this(context, TYPE_NONE);
    }

    public UserCenterAdapter(Context context, int role) {
        super(null);
        this.context = context;
        addItemType(TYPE_HAS_HEAD, R.layout.list_item_user_info_has_head);
        addItemType(TYPE_NO_HEAD, R.layout.list_item_user_info_no_head);
        // Runs after both addItemType calls, so every item type is registered before any item
        // exists.
        loadRoleItems(role);
    }

    private void loadRoleItems(int role) {
        if (role == TYPE_NO_HEAD) {
            loadReportItems();
        } else {
            loadNormalItems(role);
        }
    }


    /**
     * Names and icons are paired by index, so the icon array needs at least as many entries as the
     * name array; a missing icon gives resource id 0. Entries 0, 2 and 4 use the header layout:
     * with five names, the first, third and fifth rows get a header.
     */
    private void loadNormalItems(int role) {
        getData().clear();
        String[] arrayStrings = context.getResources().getStringArray(R.array.normal_user_names);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.normal_user_icons);

        for (int i = 0; i < arrayStrings.length; i++) {
            NewsMultiItem newsMultiItem = new NewsMultiItem();
            newsMultiItem.setTitle(arrayStrings[i]);
            newsMultiItem.setSpan(icons.getResourceId(i, 0));
            if (i == 0 || i == 2 || i == 4) {
                newsMultiItem.setItemType(TYPE_HAS_HEAD);
            } else {
                newsMultiItem.setItemType(TYPE_NO_HEAD);
            }
            getData().add(newsMultiItem);
        }
        // The TypedArray has to be recycled once the resource ids are read, and every id is copied
        // into the items before this point.
        icons.recycle();
    }

    private void loadReportItems() {
        getData().clear();
        String[] arrayStrings = context.getResources().getStringArray(R.array.report_role_names);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.report_role_icons);

        for (int i = 0; i < arrayStrings.length; i++) {
            NewsMultiItem newsMultiItem = new NewsMultiItem();
            newsMultiItem.setTitle(arrayStrings[i]);
            newsMultiItem.setSpan(icons.getResourceId(i, 0));
            // In the report set, entries 0, 3 and 7 start a headed group.
            if (i == 0 || i == 3 || i == 7) {
                newsMultiItem.setItemType(TYPE_HAS_HEAD);
            } else {
                newsMultiItem.setItemType(TYPE_NO_HEAD);
            }
            getData().add(newsMultiItem);
        }
        icons.recycle();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMultiItem item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_user_item_icon);
        // The span field carries the icon's drawable resource id here, as loadNormalItems and
        // loadReportItems fill it.
        imageView.setImageResource(item.getSpan());
        helper.setText(R.id.tv_user_item_name, item.getTitle());

        TextView textView = helper.getView(R.id.tv_user_item_desc);

        // Rows are matched by their displayed title, so the count appears only where a title
        // equals this string resource exactly.
        if (item.getTitle().equals(context.getString(R.string.my_question))) {
            String answerCount = "";
            // A zero count leaves the text empty; a count of 3 shows "3" followed by the suffix
            // string.
            if (questionCount > 0) {
                answerCount = questionCount + context.getString(R.string.how_many_repliers);
            }
            textView.setText(answerCount);
        } else if (item.getTitle().equals(context.getString(R.string.my_asked_question))) {
            String questionCountStr = "";
            if (askedCount > 0) {
                questionCountStr = askedCount + context.getString(R.string.How_many_questions);
            }
            textView.setText(questionCountStr);
        } else {
            // Cleared for every other row because recycled holders may still show a count from an
            // earlier binding.
            textView.setText("");
        }
    }

    public void setRole(int role) {
        this.role = role;
        // Rebuilds the whole item list for the new role and then refreshes every row.
        loadRoleItems(role);
        notifyDataSetChanged();
    }

    public void setCounts(int questionCount, int askedCount) {
        this.questionCount = questionCount;
        this.askedCount = askedCount;
        // Only the counters change, but the whole list is refreshed because the rows that show
        // them are found by title.
        notifyDataSetChanged();
    }
}
