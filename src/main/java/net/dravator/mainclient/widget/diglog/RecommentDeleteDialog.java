/*
 * Dialog that lets the user pick reasons for disliking a news item, shown as tags in a
 * TagListView. Tag titles come from the entity's disincline words when both the entity and that
 * list exist; otherwise they come from a built-in list of seven. Tapping a tag highlights it and
 * immediately reports a dislike statistic for the entity. Three known titles map to fixed reason
 * codes, and any other title is sent as its own code. Submit dismisses the dialog, notifies the
 * listener and shows a custom centered toast, but only when a listener is set.
 */
package net.dravator.mainclient.widget.diglog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.live.ReportDataAdapter;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.widget.tag.TagListView;
import net.dravator.mainclient.widget.tag.TagView;
import net.dravator.mainclient.widget.tag.model.Tag;

public class RecommentDeleteDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private OnBtnClickListener clickListener;
    private Button btnSubmit;
    private TagListView gridView;
    private ReportDataAdapter reportDataAdapter;
    private NewsEntity newsEntity;

    /**
     * Tag models, all unchecked, in display order.
     */
    private List<Tag> mTags = new ArrayList<>();

    public RecommentDeleteDialog(Context context,NewsEntity e) {
        super(context, R.style.bad_news_dig);
        this.context = context;
        newsEntity = e;

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.recomment_delete_dialog_layout, null);
        btnSubmit = (Button) mView.findViewById(R.id.btnSubmit);
        gridView = (TagListView) mView.findViewById(R.id.tagview);
        gridView.setTagViewTextColorRes(Color.parseColor("#7d7d7d"));//设置字体颜色
        gridView.setTagViewBackgroundRes(R.drawable.shap_white_border);//设置边框
        // A null entity or a null word list falls through to the fixed titles below.
        if(newsEntity != null && newsEntity.getDisinclineWords() != null){
            for (int i = 0; i < newsEntity.getDisinclineWords().size() ; i++) {
                Tag mTag1 = new Tag();
                mTag1.setChecked(false);
                mTag1.setTitle(newsEntity.getDisinclineWords().get(i));
                mTags.add(mTag1);
            }
        }else {
            String[] arr={"北京","内容质量差","旧新闻","天津港爆炸","订阅内容","虚假","奥巴马情报机构"};
            for (int i = 0; i < arr.length ; i++) {
                Tag mTag1 = new Tag();
                mTag1.setChecked(false);
                mTag1.setTitle(arr[i]);
                mTags.add(mTag1);
            }
        }



        gridView.setTags(mTags);//添加数据


        gridView.setOnTagClickListener(new TagListView.OnTagClickListener() { //标签的点击事件
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The highlight is applied on every tap; a second tap does not remove it.
                tagView.setBackgroundResource(R.drawable.shap_blue_border);
                tagView.setTextColor(getContext().getResources().getColor(R.color.white));

                String title = tag.getTitle();
                // Empty titles report nothing. The three titles checked below send repeat,
                // title_allure or low_quality as the code, and the title itself is always the last
                // argument.
                if (!TextUtils.isEmpty(title)) {
                    if (title.equals("重复旧闻")) {
                        MainApplication.getInstance().getStatis().onNewsDislike(context, newsEntity, "repeat",title);
                    } else if (title.equals("标题党")) {
                        MainApplication.getInstance().getStatis().onNewsDislike(context, newsEntity, "title_allure",title);
                    } else if (title.equals("内容质量差")) {
                        MainApplication.getInstance().getStatis().onNewsDislike(context, newsEntity, "low_quality",title);
                    } else {
                        MainApplication.getInstance().getStatis().onNewsDislike(context, newsEntity, title,title);

                    }

                }
            }
        });
        btnSubmit.setOnClickListener(this);
        super.setContentView(mView);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, Submit does nothing, not even dismiss.
        if (clickListener != null) {
            switch (view.getId()) {
                case R.id.btnSubmit:
                    // Order: dismiss, then cancel(), then a toast built from its own layout and
                    // shown centered for LENGTH_LONG.
                    dismiss();
                    clickListener.cancel();
                    View v = LayoutInflater.from(context).inflate(R.layout.recomment_delete_over_dialog_layout, null);
                    Toast mToast = new Toast(context);
                    mToast.setGravity(Gravity.CENTER, 0, 0); // 设置消息显示的位置
                    mToast.setDuration(Toast.LENGTH_LONG);//设置Toast显示的时间
                    mToast.setView(v);
                    mToast.show();
                    break;
            }
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener _btnClickListener) {
        this.clickListener = _btnClickListener;
    }

    public interface OnBtnClickListener {

        public void cancel();

        public void onItem(String item);

    }

}
