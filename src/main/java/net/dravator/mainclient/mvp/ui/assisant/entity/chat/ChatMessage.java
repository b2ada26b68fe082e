/*
 * Represents one chat message: the skill that answered, its text, an optional action and the bot
 * view it renders, plus loading and completion flags. getItemType reads the view's type, the skill
 * and the completion flag to pick the numeric view type that an adapter uses to choose a row
 * layout.
 */
package net.dravator.mainclient.mvp.ui.assisant.entity.chat;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotListView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotView;

import net.dravator.mainclient.mvp.ui.assisant.entity.ActionInfo;

import java.util.List;

public class ChatMessage implements MultiItemEntity {
    private String skill;
    private String text;
    private ActionInfo action;
    private BotView viewModel;
    /**
     * Starts false; the constructor also leaves complete at false and action at null.
     */
    private boolean loading = false;
    private boolean complete;

    public ChatMessage(String skill, BotView viewModel, String text) {
        this.viewModel = viewModel;
        this.text = text;
        this.skill = skill;
    }

    public String getText() {
        return text;
    }

    public String getSkill() {
        return skill;
    }

    public BotView getViewModel() {
        return viewModel;
    }

    public ActionInfo getAction() {
        return action;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        // The view model must be non-null here, since getType is called on it directly.
        BotView botView = getViewModel();
        if (!TextUtils.isEmpty(botView.getType())) {
            String type = botView.getType();
            String skill = getSkill();
            // Text views give 2 once complete and 1 while not.
            if (type.equals("txt")) {
                if (isComplete()) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (type.equals("list")) {
                // For list views the skill picks the type and must be non-null; a skill not
                // matched here falls through to 1.
                if (skill.equals("restaurant_bot")) {
                    return 5;
                } else if (skill.equals("duer_weather")) {
                    return 3;
                } else if (skill.equals("sac")) {
                    return 3;
                } else if (skill.equals("xhs_news")) {
                    return 6;
                } else if (skill.equals("movie_satisfy")) {
                    // A movie list with exactly one item gives 3, the same type as the weather
                    // list. A null list or a longer one gives 7, so two items yield 7.
                    BotListView listView = (BotListView) getViewModel();
                    if (listView != null) {
                        List<BotListView.ListItem> itemList = listView.items;
                        if (itemList != null && itemList.size() == 1) {
                            return 3;
                        }
                    }
                    return 7;
                }
            }
        }
        // Reached for an empty type, a type other than txt or list, or an unmatched list skill.
        return 1;
    }


    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setViewModel(BotView viewModel) {
        this.viewModel = viewModel;
    }

    public void setAction(ActionInfo action) {
        this.action = action;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
