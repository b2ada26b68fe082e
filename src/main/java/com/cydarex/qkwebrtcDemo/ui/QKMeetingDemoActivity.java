// Stand-in for the QK WebRTC meeting SDK's QKMeetingDemoActivity (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcDemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarex.qkwebrtcDemo.bean.PreviewBean;
import com.cydarex.qkwebrtcsdk.QKMeetingCloud;
import com.cydarex.qkwebrtcsdk.bean.QkMemberBean;
import com.cydarex.qkwebrtcsdk.callback.QkMeetingListener;
import com.cydarex.qkwebrtcsdk.bean.QkEnterBean;
import com.cydarex.qkwebrtcsdk.widget.RtcVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screen entered after QKMeetingCloud reports the room entered: this side's camera
 * fills the screen, the other members' tiles run along the bottom (MeetingAdapter), and the
 * buttons mute, switch camera and hang up.
 */
public class QKMeetingDemoActivity extends AppCompatActivity implements QkMeetingListener {

    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_ROLE = "role";
    /**
     * Name of the stream passed to startRemoteView and stopRemoteView for each remote member's
     * main video.
     */
    private static final String STREAM_MAIN = "main";

    private QKMeetingCloud meetingCloud;
    private RtcVideoView localView;
    private MeetingAdapter adapter;
    /**
     * Shared by reference with the adapter. obtainMember appends to it, the callers call
     * notifyDataSetChanged, and onDestroy releases each tile's view.
     */
    private final List<PreviewBean> members = new ArrayList<>();
    /**
     * Local state flipped by the buttons and pushed to meetingCloud. onCreate applies the initial
     * values.
     */
    private boolean audioOpen = true;
    private boolean cameraFront = true;
    /**
     * Identifies this user's own callbacks, which are skipped because their video goes to
     * localView.
     */
    private String selfId;
    private String role;

    /**
     * The room must already be entered with enterBean; role is this member's role in it.
     */
    public static Intent getIntent(Activity activity, QkEnterBean enterBean, String role) {
        Intent intent = new Intent(activity, QKMeetingDemoActivity.class);
        // With a null enterBean those extras are left out, and onCreate then reads selfId as null.
        if (enterBean != null) {
            intent.putExtra(KEY_ROOM_ID, enterBean.roomId);
            intent.putExtra(KEY_USER_ID, enterBean.id);
            intent.putExtra(KEY_NAME, enterBean.name);
            intent.putExtra(KEY_AVATAR, enterBean.avatar);
        }
        intent.putExtra(KEY_ROLE, role);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfId = getIntent().getStringExtra(KEY_USER_ID);
        role = getIntent().getStringExtra(KEY_ROLE);

        // The layout is built in code. FrameLayout draws later children on top, so the bottom
        // panel sits over the full-screen local video.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        localView = new RtcVideoView(this);
        localView.setUserId(selfId);
        root.addView(localView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);

        // Fetched before the adapter is built because MeetingAdapter receives it.
        meetingCloud = QKMeetingCloud.getInstance(getApplicationContext());
        RecyclerView memberList = new RecyclerView(this);
        memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MeetingAdapter(members, this, meetingCloud);
        memberList.setAdapter(adapter);
        bottom.addView(memberList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        TextView muteButton = addControl(controls, "静音");
        TextView switchButton = addControl(controls, "切换摄像头");
        TextView hangupButton = addControl(controls, "挂断");
        bottom.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        // The label names the next action: after muting it reads "取消静音".
        muteButton.setOnClickListener(v -> {
            audioOpen = !audioOpen;
            meetingCloud.enableAudio(audioOpen);
            muteButton.setText(audioOpen ? "静音" : "取消静音");
        });
        switchButton.setOnClickListener(v -> {
            cameraFront = !cameraFront;
            meetingCloud.switchCamera(cameraFront);
        });
        // Hanging up only finishes; onDestroy does the stopping and leaving.
        hangupButton.setOnClickListener(v -> finish());

        // Order of setup: register the listener, open the camera into localView, apply the audio
        // state, then start pushing.
        meetingCloud.setListener(this);
        meetingCloud.openCamera(cameraFront, localView);
        meetingCloud.enableAudio(audioOpen);
        meetingCloud.startPush();
    }

    private TextView addControl(LinearLayout parent, String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and truncates, for example 12 × 1.5 = 18 px or 12 × 2.75 = 33
        // px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 splits the row equally among the three buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Linear search. TextUtils.equals also matches two null ids.
     */
    private PreviewBean findMember(String memberId) {
        for (PreviewBean bean : members) {
            if (TextUtils.equals(bean.id, memberId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Find or create. A new tile gets its own RtcVideoView tied to the member id, is filled from
     * getMemberById when that is known, and is appended without notifying the adapter.
     */
    private PreviewBean obtainMember(String memberId) {
        PreviewBean bean = findMember(memberId);
        if (bean == null) {
            bean = new PreviewBean();
            bean.id = memberId;
            bean.rtcVideoView = new RtcVideoView(this);
            bean.rtcVideoView.setUserId(memberId);
            QkMemberBean info = meetingCloud.getMemberById(memberId);
            if (info != null) {
                bean.name = info.getName();
                bean.avatar = info.getAvatar();
                bean.isAudioOpen = info.hasAudio();
            }
            members.add(bean);
        }
        return bean;
    }

    @Override
    public void onEnterRoom() {
    }

    @Override
    public void onExitRoom() {
        finish();
    }

    @Override
    public void onKickOut() {
        Toast.makeText(this, "已被移出房间", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onUserVideoAvailable(String memberId, boolean isVideo) {
        // With a null selfId, a callback with a null memberId is also treated as self.
        if (TextUtils.equals(memberId, selfId)) {
            return;
        }
        PreviewBean bean = obtainMember(memberId);
        bean.isVideoOpen = isVideo;
        // The tile is kept either way. Only the rendering starts or stops, and isVideoOpen tells
        // the adapter which state to show.
        if (isVideo) {
            meetingCloud.startRemoteView(memberId, STREAM_MAIN, bean.rtcVideoView);
        } else {
            meetingCloud.stopRemoteView(memberId, STREAM_MAIN);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserVideoSmallAvailable(String memberId, boolean isSmall) {
    }

    @Override
    public void onUserScreenAvailable(String memberId, boolean isVideo) {
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        // errorCode is not used, and a toast appears only when there is text.
        if (!TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRoomClose(String roomId) {
        Toast.makeText(this, "房间已关闭", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDragin() {
    }

    @Override
    public void onOffLine() {
        // Going offline only shows a toast; the screen stays open.
        Toast.makeText(this, "网络已断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMemberInfoUpdate(QkMemberBean member) {
        // An info update creates the tile even if no video has arrived yet.
        if (member == null || TextUtils.equals(member.getId(), selfId)) {
            return;
        }
        PreviewBean bean = obtainMember(member.getId());
        bean.name = member.getName();
        bean.avatar = member.getAvatar();
        bean.isAudioOpen = member.hasAudio();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (meetingCloud != null) {
            // The listener is cleared before stopPush and exitRoom, so this activity is detached
            // from the cloud before leaving the room.
            meetingCloud.setListener(null);
            meetingCloud.stopPush();
            meetingCloud.exitRoom();
        }
        // Only the tiles in members and the local view are released here.
        for (PreviewBean bean : members) {
            if (bean.rtcVideoView != null) {
                bean.rtcVideoView.release();
            }
        }
        if (localView != null) {
            localView.release();
        }
        super.onDestroy();
    }
}
