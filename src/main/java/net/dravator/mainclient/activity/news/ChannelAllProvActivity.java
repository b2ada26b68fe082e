/*
 * Shows a list of provinces fetched by ProvinceAction, opens ChooseCityActivity for the tapped
 * province, and passes that screen's result back as its own. The list and its click handler are
 * only set up once the asynchronous fetch delivers a non-empty list.
 */
package net.dravator.mainclient.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Local.ProvinceAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.local.ChannelAllProvAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.widget.ToastView;

public class ChannelAllProvActivity extends BaseActivity implements AdapterView.OnItemClickListener { // 全部地方

    private ListView listView;
    ChannelAllProvAdapter provAdapter = null;
    ProvinceAction action;// 获取省份列表数据

    private List<NavChildEntity> provList = null;

    private Bundle extra = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list_all_province);
        showLeftButton("全部地方频道", R.drawable.white_back_click);

        action = new ProvinceAction(this);
        action.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                Object object = action.getData();
                // A null result shows nothing at all; only a non-null but empty list triggers the
                // failure toast.
                if (null != object) {
                    provList = (ArrayList<NavChildEntity>) object;
                    if (provList != null && provList.size() > 0) {
                        provAdapter.setList(provList, true);
                        // The adapter and click listener are attached only here, so rows cannot be
                        // tapped before data has loaded.
                        listView.setAdapter(provAdapter);
                        listView.setOnItemClickListener(ChannelAllProvActivity.this);
                    } else {
                        ToastView.showShort("省份信息读取失败");
                    }
                }
            }
        });
        // The callback above uses listView and provAdapter, which are assigned only below. It
        // therefore depends on the fetch finishing after onCreate returns.
        action.requestData();

        listView = (ListView) findViewById(R.id.listView);
        provAdapter = new ChannelAllProvAdapter(this);

        extra = getIntent().getExtras();
        if (extra == null) {
            extra = new Bundle();
        }

        // The same 2004 value is matched in onActivityResult. Each tap reuses and overwrites this
        // one Bundle.
        extra.putInt("requestCode", 2004);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavChildEntity clickBean = (NavChildEntity) provAdapter.getItem(position);
        if (clickBean != null) {
            extra.putSerializable("provinceEntity", clickBean);
            extra.putString("id", clickBean.getId());
            extra.putString("proName", clickBean.getName());
            // The Bundle carries the whole entity plus its id and name as separate strings, all
            // read from the tapped row.
            ChooseCityActivity.launcherForResult(this, ChooseCityActivity.class, extra);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2004) {
            // Only the result is set here. The caller receives it when this activity later
            // finishes, and any other request code is ignored.
            setResult(RESULT_OK, data);
        }
    }

}
