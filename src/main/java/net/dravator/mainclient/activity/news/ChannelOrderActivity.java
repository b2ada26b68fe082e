/*
 * Hosts a NewsHomeFragment for one channel with its search hidden, and lets the user subscribe to
 * or unsubscribe from that channel through ColumnOrderAction. isOrder and orderResult change only
 * after a request succeeds, and close() uses them to decide whether the caller gets result code 22
 * with the subscribed entity. The order button is disabled while a request runs, and initRightBtn
 * resets it after each reply.
 */
package net.dravator.mainclient.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.fragment.news.NewsHomeFragment;
import net.dravator.mainclient.widget.ToastView;

public class ChannelOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvOrder;
    private TextView tvTitle;
    private String channelId;
    private String name;
    NavChildEntity orderResult;
    private ColumnOrderAction action;// 订阅取消订阅

    boolean isOrder = false;// 是否订阅

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_order);

        NewsHomeFragment fragment = new NewsHomeFragment();
        // The launching intent must carry extras holding a NavChildEntity under "entity"; neither
        // is null-checked.
        Bundle bundle = getIntent().getExtras();
        NavChildEntity bean = (NavChildEntity) bundle.getSerializable("entity");
        channelId = bean.getId();
        name = bean.getName();
        // The intent's own Bundle, with showSearch added, becomes the fragment's arguments.
        bundle.putBoolean("showSearch", false);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rlFragment, fragment).commit();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(name);

        findViewById(R.id.ibtnBack).setOnClickListener(this);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        tvOrder.setOnClickListener(this);

        action = new ColumnOrderAction(this, 0);
        action.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                tvOrder.setEnabled(false);
            }

            @Override
            public void onPostExecute() {
                tvOrder.setEnabled(true);
                Object object = action.getData();
                if (null != object) {
                    ResultModel<NavChildEntity> model = (ResultModel<NavChildEntity>) object;
                    if (model != null) {
                        if (model.isSuccState()) {
                            // isOrder becomes true only when the completed operation's type is 1;
                            // any other type clears it.
                            isOrder = action.getOtype() == 1 ? true : false;
                            orderResult = model.getData();
                            MainApplication.columnEntity = model.getData();// 更换栏目成功后更新mainApplication里面的栏目信息
                        }
                        // The server message is shown whether or not the request succeeded.
                        ToastView.showLong("" + model.getMessage());
                    }
                } else {
                    // A null result is treated as a network failure, and isOrder keeps its
                    // previous value.
                    ToastView.showLong(R.string.network_check);
                }
                // Runs on every reply, so the button's label and enabled state always follow
                // isOrder.
                initRightBtn();
            }
        });
    }

    private void initRightBtn() {
        if (isOrder) {
            // Once subscribed, the button stays disabled, overriding the re-enable done in
            // onPostExecute.
            tvOrder.setText("已订阅");
            tvOrder.setEnabled(false);
        } else {
            tvOrder.setText("订阅");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // The hardware back key goes through close() so that the subscription result is set before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void close() {
        if (isOrder) {
            Intent data = new Intent();
            data.putExtra("orderResult", orderResult);
            // Code 22 with the entity from the last successful reply is returned only while
            // subscribed; otherwise the activity just finishes without setting a result.
            setResult(22, data);
            this.finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibtnBack:// 返回
            close();
            break;
        case R.id.tvOrder:// 订阅取消订阅
            // Disabled immediately so that a second tap cannot start another request before
            // onPreExecute runs.
            tvOrder.setEnabled(false);
            if (isOrder) {
                action.deleteColumn(channelId);
            } else {
                action.orderColumn(channelId);
            }
            break;
        }

    }

}
