/*
 * Room state held as plain getters and setters: latest message id, participant and waiting lists
 * of QkMemberBean, push state and the local role. Nested RoomBean holds room-wide settings: end
 * time, focused member and stream type, layout mode, and live and lock flags. PermissionBean holds
 * screen-share and mute flags. No field of the outer class refers to either nested class. The role
 * and participant getters never return null, but getWaitingList can.
 */
package com.cydarex.qkwebrtcsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class QKRoomInfo {

    private long latestMId;
    private List<QkMemberBean> participatorList;
    private int pushState;
    private String role;
    private List<QkMemberBean> waitingList;

    public long getLatestMId() {
        return latestMId;
    }

    public List<QkMemberBean> getParticipatorList() {
        // When the field is unset, this returns a new empty list that is not stored, so items
        // added to that result do not reach the room info.
        return participatorList==null?new ArrayList<>():participatorList;
    }

    public int getPushState() {
        return pushState;
    }

    public String getRole() {
        return role==null?"":role;
    }

    public List<QkMemberBean> getWaitingList() {
        // There is no null fallback here, so callers must check for null before iterating.
        return waitingList;
    }

    public void setLatestMId(long latestMId) {
        this.latestMId = latestMId;
    }

    public void setParticipatorList(List<QkMemberBean> participatorList) {
        this.participatorList = participatorList;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setWaitingList(List<QkMemberBean> waitingList) {
        this.waitingList = waitingList;
    }

    /**
     * Room-level settings with nested focus and layout objects; getFocus and getLayout return null
     * when those were never set.
     */
    public static class RoomBean {

        private long endTime;
        private FocusBean focus;
        private LayoutBean layout;
        private int liveState;
        private int lockFlag;

        public long getEndTime() {
            return endTime;
        }

        public FocusBean getFocus() {
            return focus;
        }

        public LayoutBean getLayout() {
            return layout;
        }

        public int getLiveState() {
            return liveState;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFocus(FocusBean focus) {
            this.focus = focus;
        }

        public void setLayout(LayoutBean layout) {
            this.layout = layout;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public static class LayoutBean {
            private int mode;

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }
        }

        public static class FocusBean {

            private String memberId;
            private String pushType;

            public String getMemberId() {
                // Returns an empty string instead of null, like the other string getters here, so
                // an unset focus compares as an empty id.
                return memberId==null?"":memberId;
            }

            public String getPushType() {
                return pushType==null?"":pushType;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setPushType(String pushType) {
                this.pushType = pushType;
            }
        }
    }

    /**
     * Permission flags kept as ints rather than booleans, stored exactly as the setters receive
     * them.
     */
    public static class PermissionBean {

        private int canScreenShare;
        private int muteFlag;

        public int getCanScreenShare() {
            return canScreenShare;
        }

        public int getMuteFlag() {
            return muteFlag;
        }

        public void setCanScreenShare(int canScreenShare) {
            this.canScreenShare = canScreenShare;
        }

        public void setMuteFlag(int muteFlag) {
            this.muteFlag = muteFlag;
        }
    }
}
