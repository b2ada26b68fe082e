/*
 * Lists suggestion options as radio buttons, remembering one selected position and reporting taps
 * to an OptionSelectListener. Options can be inserted or removed at an index, with a matching
 * change notification for that index.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;

public class SuggestOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OptionSelectListener listener;
    /**
     * -1 means no option is selected.
     */
    private int selectedPosition = -1;
    private List<String> options;

    public SuggestOptionAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_suggest_option, data);
        this.options = data;
    }

    /**
     * Takes the new selection from the tag set in convert. If a listener is set, it receives the
     * option at the holder's position and that position.
     */
    private void onOptionClick(BaseViewHolder helper, View v) {
        selectedPosition = (int) v.getTag();
        if (listener != null) {
            listener.onOptionSelected(options.get(helper.getPosition()), helper.getPosition());
        }
    }

    /**
     * Inserts into options and notifies only that index.
     */
    public void addOption(String option, int index) {
        options.add(index, option);
        notifyItemInserted(index);
    }

    /**
     * Checks the button whose position equals selectedPosition, and tags each button with its
     * position for onOptionClick.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatRadioButton rb_suggest_option = helper.getView(R.id.rb_suggest_option);
        rb_suggest_option.setText(item);
        rb_suggest_option.setChecked(helper.getPosition() == selectedPosition);
        rb_suggest_option.setTag(helper.getPosition());
        rb_suggest_option.setOnClickListener(v -> onOptionClick(helper, v));
    }

    /**
     * Removes from options and notifies only that index.
     */
    public void removeOption(int index) {
        options.remove(index);
        notifyItemRemoved(index);
    }

    public void setOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public interface OptionSelectListener {
        void onOptionSelected(String option, int position);
    }
}
