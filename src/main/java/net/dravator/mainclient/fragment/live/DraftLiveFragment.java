/*
 * Lists locally saved live-report drafts and lets the user open, submit or delete each one.
 * DraftLiveAction does both the load and the delete, and its one listener branches on doType: 1
 * refills the adapter and 2 removes toBeDeletedEntity. A submit posts the draft's fields through a
 * separate BaseAction and, on success, queues that same draft for deletion. A confirmed delete
 * queues the draft the same way. Both paths delete through handler, which gets a one-second
 * delayed message carrying the draft. Every resume reloads the whole list.
 */
package net.dravator.mainclient.fragment.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.fragment.BaseFragment;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.DraftLiveAction;
import net.dravator.mainclient.activity.live.XianChangCreateActivity;
import net.dravator.mainclient.adapter.live.DraftLiveListAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.widget.ToastView;

/**
 * Description: 现场草稿箱
 */
public class DraftLiveFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        DraftLiveListAdapter.OnBtnClickListener {

    private ListView listView;

    /**
     * Holds the drafts shown; emptied and refilled on every load.
     */
    private DraftLiveListAdapter adapter;
    private DraftLiveAction draftLiveAction;
    private BaseAction submitAction;

    /**
     * Set by submit. The handler deletes the draft carried by its message.
     */
    private LiveSaveEntity toBeSubmitEntity;

    /**
     * handler sets this just before the delete call, so the listener removes that same draft from
     * the adapter once the delete succeeds.
     */
    private LiveSaveEntity toBeDeletedEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_live_layout, null);
        listView = (ListView) view.findViewById(R.id.listView);
        // Prepares uiNotDataView from this view; the setup in onActivityCreated relies on it.
        super.initNotDataView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new DraftLiveListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.setOnBtnClickListener(this);

        uiNotDataView.setNoDataImg(R.drawable.draft_box_icon);
        uiNotDataView.setNodataTxt("您还没有内容保存到草稿箱~");
        uiNotDataView.setBgColor(getResources().getColor(R.color.white));
        uiNotDataView.setClickLoadListener(null);

        draftLiveAction = new DraftLiveAction(getActivity());
        draftLiveAction.setTaskListener(new com.cyraren.action.BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

                Object object = draftLiveAction.getData();

                // Null data shows the empty view, whatever the doType was.
                if (null != object) {

                    if (draftLiveAction.getDoType() == 1) {
                        // The adapter is emptied before the cast; if the cast throws, the stack
                        // trace is printed and the list stays empty.
                        adapter.clear();
                        try {
                            List<LiveSaveEntity> liveSaveEntities = (List<LiveSaveEntity>) object;
                            if (liveSaveEntities.size() != 0) {
                                adapter.setList(liveSaveEntities, true);
                                uiNotDataView.gone();
                            } else {
                                uiNotDataView.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (draftLiveAction.getDoType() == 2) {
                        // A delete reports a Boolean. Only true removes the row, and removing the
                        // last row shows the empty view.
                        boolean issuccess = (Boolean) object;
                        if (issuccess) {
                            adapter.remove(toBeDeletedEntity);

                            if (adapter.getCount() == 0) {
                                uiNotDataView.show();
                            }
                        }
                    }
                } else {
                    uiNotDataView.show();
                }

            }
        });

        submitAction = new BaseAction(getActivity()) {

            @Override
            protected void doInbackground() {
                // Builds a form-style query string from five draft fields, each passed through
                // OkHttpHelper.encodeValue. toBeSubmitEntity is read at the time this background
                // step runs.
                String params = "topic=" + OkHttpHelper.encodeValue(toBeSubmitEntity.getTopic()) + "&summary=" + OkHttpHelper.encodeValue(toBeSubmitEntity.getSummary()) + "&nslng=" + OkHttpHelper.encodeValue(toBeSubmitEntity.getNslng()) + "&nslat=" + OkHttpHelper.encodeValue(toBeSubmitEntity.getNslat())
                        + "&nsaddress=" + OkHttpHelper.encodeValue(toBeSubmitEntity.getNsaddress());
                BaseElementEntity<String> baseElementEntity = new LiveReportResponse().submitXianChang(params);
                // Stores the response so onPostExecute can read it through getData.
                submitAction.update(baseElementEntity);
            }
        };

        submitAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                ToastView.showLong("正在提交…");
            }

            @Override
            public void onPostExecute() {
                Object object = submitAction.getData();
                // Any result that is not a BaseElementEntity, null included, shows the network
                // message.
                if (null != object && object instanceof BaseElementEntity) {
                    if (((BaseElementEntity) object).isSuccState()) {
                        ToastView.showLong("提交成功");
                        // One second after a successful submit, handler deletes the submitted
                        // draft, the same path a manual delete takes.
                        handler.sendMessageDelayed(handler.obtainMessage(0, toBeSubmitEntity), 1000);
                    } else
                        ToastView.showLong(((BaseElementEntity) object).getMessage());
                } else {
                    ToastView.showLong("当前网络不给力");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the create screen with the tapped draft as an extra; the reload in onResume shows
        // any changes when the user returns.
        LiveSaveEntity liveSaveEntity = (LiveSaveEntity) adapter.getAlObjects().get(position);
        Intent intent = new Intent(getActivity(), XianChangCreateActivity.class);
        intent.putExtra("liveSaveEntity", liveSaveEntity);
        startActivity(intent);
    }

    @Override
    public void submit(LiveSaveEntity entity) {
        toBeSubmitEntity = entity;
        // An empty topic stops the submit before any request, though toBeSubmitEntity has already
        // been replaced.
        if (!TextUtils.isEmpty(entity.getTopic())) {
            submitAction.execute(true);
        } else {
            ToastView.showLong("现场标题不能为空");
        }
    }

    @Override
    public void delete(final LiveSaveEntity entity) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // Not cancelable, so only the two buttons close the dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        tvCancel.setText("否");
        tvYes.setText("是");
        tvTitle.setText("是否删除草稿");
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The delete runs through the handler after one second, for the draft carried by
                // the message.
                handler.sendMessageDelayed(handler.obtainMessage(0, entity), 1000);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (dialog != null) {
            dialog.show();
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog is 60% of the display width, truncated: a 1080 px display gives 648.
            lp.width = (int) (display.getWidth() * 0.6);
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message deletes the draft it carries. Only what=0 messages are ever
            // sent.
            toBeDeletedEntity = (LiveSaveEntity) msg.obj;
            draftLiveAction.del(toBeDeletedEntity);//删除草稿
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every draft on each resume, which also picks up drafts edited in the create
        // screen.
        draftLiveAction.findByAll();//查询草稿
    }
}
