/*
 * Shows saved report drafts in a list. From the list the user can open a draft for editing, submit
 * it as a report, or delete it alone or as a batch of checked rows. Two actions drive the work:
 * one loads and deletes drafts and reports back with a result type code, and the other creates the
 * report and, on success, schedules deletion of the submitted draft through the shared handler.
 * Media drafts are uploaded to object storage first, and the report is created only from the
 * upload's success callback. The host activity must be MyMailActivity_v400, because its delete
 * counter view is read during setup and after deletion.
 */
package net.dravator.mainclient.fragment.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyraren.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.ReportCreateActivity;
import net.dravator.mainclient.activity.user.MyMailActivity_v400;
import net.dravator.mainclient.adapter.live.DraftReportListAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.widget.ToastView;

/**
 * Receives row taps, which open the editor, and the adapter's per-row submit and delete buttons.
 */
public class DraftReportFragment extends BaseFragment implements AdapterView.OnItemClickListener, DraftReportListAdapter.OnBtnClickListener {
    private ListView listView;
    public DraftReportListAdapter adapter;
    private DraftReportAction draftReportAction;
    private ReportAction voiceAction;
    private OssFileUpload oss;
    /**
     * Holds the draft from the latest submit call; the create-success handler deletes whatever
     * this holds when it runs, so it only ever reflects the most recent submit.
     */
    private ReportSaveEntity toBeSubmitEntity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_live_layout, null);
        listView = (ListView) view.findViewById(R.id.listView);
        super.initNotDataView(view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application's upload instance is used for video and audio, while pictures go through
        // OssFileUpload.getInstance() in submit.
        oss = MainApplication.getInstance().getOssUpload();
        adapter=new DraftReportListAdapter(getActivity());
        // Hands the host's delete counter view to the adapter; the cast throws ClassCastException
        // if any other activity hosts this fragment.
        adapter.setTvDelNum(((MyMailActivity_v400)getActivity()).tvDelCount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        //添加点击事件
        adapter.setOnBtnClickListener(this);
        uiNotDataView.setNoDataImg(R.drawable.draft_box_icon);
        uiNotDataView.setNodataTxt("您还没有内容保存到草稿箱~");
        uiNotDataView.setBgColor(getResources().getColor(R.color.white));
        uiNotDataView.setClickLoadListener(null);
        //获取草稿箱中的文字视频图片数据
        draftReportAction = new DraftReportAction(getActivity());
        draftReportAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                Object object = draftReportAction.getData();
                if (object != null) {
                    // Type code 1 carries the full draft list; the adapter is cleared first so a
                    // reload replaces the rows instead of appending to them, and a failed cast is
                    // only printed.
                    if (draftReportAction.getDoType() == 1) {
                        adapter.clear();
                        try {
                            List<ReportSaveEntity> reportSaveList = (List<ReportSaveEntity>) object;
                            if (reportSaveList == null || reportSaveList.size() == 0) {
                                uiNotDataView.show();
                            } else {
                                adapter.setList(reportSaveList, true);
                                // Each reload resets the counter to zero checked rows.
                                adapter.getTvDelNum().setText("删除(0)");
                                uiNotDataView.gone();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (draftReportAction.getDoType() == 6) {
                        if ((Boolean) object) {
                            List<ReportSaveEntity> adapterDatas = adapter.getAlObjects();
                            List<ReportSaveEntity> delList = new ArrayList<>();
                            for (ReportSaveEntity rse : adapterDatas) {
                                if (rse.isChecked()) {
                                    delList.add(rse);
                                }
                            }
                            if (delList != null && delList.size() > 0) {
                                adapter.getAlObjects().removeAll(delList);
                                adapter.notifyDataSetChanged();
                                ((MyMailActivity_v400)getActivity()).tvDelCount.setText("删除(0)");
                            }
                            // Once the last row is gone, the empty-state view replaces the list.
                            if (adapter.getCount() == 0) {
                                uiNotDataView.show();
                            }
                            ToastView.showShort("删除成功");
                        }
                    }
                } else {
                    // A null result from any call, a delete included, shows the empty-state view
                    // and leaves the adapter's rows as they are.
                    uiNotDataView.show();
                }

            }
        });

        voiceAction = new ReportAction(getActivity());
        voiceAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                ToastView.showLong("正在提交…");
            }

            @Override
            public void onPostExecute() {
                Object object = voiceAction.getData();
                // Any result that is not a ResultModel, including null, gets the same
                // network message.
                if (object == null || !(object instanceof ResultModel)) {
                    ToastView.showLong("当前网络不给力");
                    return;
                }

                // Only the success state and the message are read, so the Integer payload type is
                // never checked.
                ResultModel<Integer> bee = (ResultModel<Integer>) voiceAction.getData();

                // On success, the draft is removed one second later through handler message 0,
                // which carries the submitted draft.
                if (bee.isSuccState()) {
                    ToastView.showLong("提交成功");
                    //删除草稿
                    handler.sendMessageDelayed(handler.obtainMessage(0, toBeSubmitEntity), 1000);
                } else {
                    ToastView.showLong(bee.getMessage());
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the editor or from any other screen refreshes
        // the list.
        draftReportAction.findByAll();
    }
    @Override
    public void submit(final ReportSaveEntity reportSaveEntity) {
        toBeSubmitEntity = reportSaveEntity;
        // The endpoint path is fixed and only the filled fields depend on the draft type; for a
        // type outside 6001 to 6004 the parameter is built but nothing is sent.
        final ReportAddRequestParamter addRequestParamter = new ReportAddRequestParamter("live/addreport");
        // 6001: 文字, 6002: 图片, 6003: 视频, 6004: 语音
        if (reportSaveEntity.getType() == 6001 || reportSaveEntity.getType() == 6002) {
            String[] imgUrls = null;
            if (reportSaveEntity.getImgListString() != null) {
                // For example, "a.jpg,b.jpg" splits into two paths, and both are handed to the
                // picture upload.
                imgUrls = reportSaveEntity.getImgListString().split(",");
            }
            List<String> imgList = new ArrayList<String>();
            if (imgUrls != null && imgUrls.length > 0) {
                int length = imgUrls.length;
                for (int i = 0; i < length; i++) {
                    String imgUrl = imgUrls[i];
                    imgList.add(imgUrl);
                }
                // The returned bean list is sent as imglistnew next to the raw comma string in
                // imglist; when the draft has no image string, both fields stay unset.
                List<ReportCreateImgBean> sendList = OssFileUpload.getInstance().sendPictureFile(imgList, null);
                addRequestParamter.setImglist(reportSaveEntity.getImgListString());
                addRequestParamter.setImglistnew(sendList);
            }
            // Content must be non-null, since trim is called on it directly; the same holds in
            // both upload callbacks.
            addRequestParamter.setContent(reportSaveEntity.getContent().trim());
            addRequestParamter.setDocid(reportSaveEntity.getDocId());
            addRequestParamter.setLivetype(reportSaveEntity.getType());
            addRequestParamter.setNsaddress(reportSaveEntity.getNsAddress());
            addRequestParamter.setNslat(reportSaveEntity.getNsLat());
            addRequestParamter.setNslng(reportSaveEntity.getNsLng());
            voiceAction.create(addRequestParamter);
        } else if (reportSaveEntity.getType() == 6003) {
            // The storage key plus extension names the upload target, and that same name becomes
            // the media URL before the upload starts; the callback's own ossFile argument shadows
            // it and goes unused.
            String ossFile = oss.getObjectKey() + ".mp4";
            addRequestParamter.setMediaurl(ossFile);
            // The report is created only inside onSuccess; onPre, onProgress and onFailure are
            // empty, so a failed upload sends no report and the draft stays in the list.
            oss.sendVideoFile(reportSaveEntity.getVedioFilePath(), ossFile, new OssFileUpload.SendCallback() {
                @Override
                public void onPre() {
                }

                @Override
                public void onSuccess(String result, String ossFile) {
                    addRequestParamter.setContent(reportSaveEntity.getContent().trim());
                    addRequestParamter.setDocid(reportSaveEntity.getDocId());
                    addRequestParamter.setLivetype(reportSaveEntity.getType());
                    addRequestParamter.setNsaddress(reportSaveEntity.getNsAddress());
                    addRequestParamter.setNslat(reportSaveEntity.getNsLat());
                    addRequestParamter.setNslng(reportSaveEntity.getNsLng());
                    voiceAction.create(addRequestParamter);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFailure(String err) {

                }
            });
        } else if (reportSaveEntity.getType() == 6004) {
            // Same scheme as video, with an .aac name stored as the media URL before the upload.
            String ossFile = oss.getObjectKey() + ".aac";
            addRequestParamter.setMediaurl(ossFile);
            oss.sendVoiceFile(reportSaveEntity.getVoicePath(), ossFile, new OssFileUpload.SendCallback() {
                @Override
                public void onPre() {
                }

                @Override
                public void onSuccess(String result, String ossFile) {
                    // As for a video, the report is created once the audio upload succeeds.
                    addRequestParamter.setContent(reportSaveEntity.getContent().trim());
                    addRequestParamter.setDocid(reportSaveEntity.getDocId());
                    addRequestParamter.setLivetype(reportSaveEntity.getType());
                    addRequestParamter.setNsaddress(reportSaveEntity.getNsAddress());
                    addRequestParamter.setNslat(reportSaveEntity.getNsLat());
                    addRequestParamter.setNslng(reportSaveEntity.getNsLng());
                    // The voice length goes out as text, so a voice time of 15 is sent as "15".
                    addRequestParamter.setMedialength(reportSaveEntity.getVoiceTime() + "");
                    voiceAction.create(addRequestParamter);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFailure(String err) {

                }
            });
        }
    }

    @Override
    public void delete(final ReportSaveEntity entity) {
        // Confirming deletes this entity through the delayed message that carries it.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage("确定删除这条草稿？").setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    // The delay matches the one used after a successful submit, so both deletion
                    // paths go through message 0.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //删除草稿
                        handler.sendMessageDelayed(handler.obtainMessage(0, entity), 1000);
                    }
                }).setNegativeButton("取消", null).create();
        alertDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The whole draft is passed to the editor, along with its document id and title as
        // separate extras.
        ReportSaveEntity entity = (ReportSaveEntity) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), ReportCreateActivity.class);
        intent.putExtra("reportSaveEntity", entity);
        intent.putExtra("id", entity.getDocId());
        intent.putExtra("liveTitle", entity.getTitle());
        startActivity(intent);
    }
    /**
     * Message 0 deletes the single entity it carries. Message 2000 deletes every checked
     * row in one batch call.
     */
    public Handler handler=new Handler(){
        // Both messages run on the looper this handler was created on, so adapter reads and action
        // calls stay on that thread.
        @Override
        public void handleMessage(Message msg) {
        super.handleMessage(msg);
            if(msg.what==0){
                // The outcome comes back through the listener set on draftReportAction in
                // onActivityCreated.
                draftReportAction.del((ReportSaveEntity) msg.obj);
            }else if(msg.what==2000){
                // The adapter is null until onActivityCreated runs, so a message 2000 that arrives
                // earlier is ignored.
                if(adapter==null){
                    return;
                }

                List<ReportSaveEntity> adapterDatas = adapter.getAlObjects();
                if(adapterDatas==null||adapterDatas.size()==0){
                    return;
                }

                // Checked rows with ids 3 and 7, for example, produce [3, 7] and a single
                // delMutiply call.
                List<Integer> idsList = new ArrayList<>();
                for (ReportSaveEntity rse : adapterDatas) {
                    if (rse.isChecked()) {
                        idsList.add(Integer.valueOf(rse.getId()));
                    }
                }
                // When no row is checked, a toast is shown and no delete request is made.
                if (idsList.size() == 0) {
                    ToastView.showShort("您没选中任何记录");
                } else {
                    draftReportAction.delMutiply(idsList);
                }
            }
        }
    };
}
