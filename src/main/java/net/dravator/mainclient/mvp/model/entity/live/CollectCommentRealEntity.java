/*
 * Describes one comment and, through floor, its nested replies, each itself a
 * CollectCommentRealEntity, so a thread forms a tree of any depth. Content, date and ids are kept
 * as given, and the commenter's profile sits in the inner User type. suportedBefore and
 * supportCount both start at 0 and change only through their setters; nothing here links them.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class CollectCommentRealEntity {

    /**
     * The explicit 0 matches Java's default for int, so an object built without calling the setter
     * reports 0.
     */
    private int suportedBefore = 0;

    String commentContent;
    /**
     * commentdate is a raw String; nothing here parses or validates it.
     */
    String commentdate;
    String recordId;
    /**
     * This field is recursive: each reply may carry its own floor list. Code walking a thread must
     * therefore handle a null list at any level.
     */
    List<CollectCommentRealEntity> floor;
    long id;
    long pcommentId;
    User user;
    /**
     * This userId is a String while User.userId is an int, so matching a comment to its user
     * object needs a conversion.
     */
    String userId;
    int supportCount;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentdate() {
        return commentdate;
    }

    public List<CollectCommentRealEntity> getFloor() {
        return floor;
    }

    public long getId() {
        return id;
    }

    public long getPcommentId() {
        return pcommentId;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getSuportedBefore() {
        return suportedBefore;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentdate(String commentdate) {
        this.commentdate = commentdate;
    }

    public void setFloor(List<CollectCommentRealEntity> floor) {
        this.floor = floor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPcommentId(long pcommentId) {
        this.pcommentId = pcommentId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSuportedBefore(int suportedBefore) {
        this.suportedBefore = suportedBefore;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * User is a non-static inner class, so every instance is bound to an enclosing
     * CollectCommentRealEntity and is created as outer.new User(). Code that builds it
     * reflectively must supply that outer instance.
     */
    public class User {

        /**
         * The counters and status codes are plain ints that default to 0; no ranges are enforced.
         */
        private int attentionNum;
        private int docNum;
        private int followerNum;
        private int states;
        private int uiFree;
        private String uiHeadImage;
        private String uiName;
        private int uiUserStatus;
        private int userId;

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getDocNum() {
            return docNum;
        }

        public int getFollowerNum() {
            return followerNum;
        }

        public int getStates() {
            return states;
        }

        public int getUiFree() {
            return uiFree;
        }

        public String getUiHeadImage() {
            return uiHeadImage;
        }

        public String getUiName() {
            return uiName;
        }

        public int getUiUserStatus() {
            return uiUserStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public void setDocNum(int docNum) {
            this.docNum = docNum;
        }

        public void setFollowerNum(int followerNum) {
            this.followerNum = followerNum;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public void setUiFree(int uiFree) {
            this.uiFree = uiFree;
        }

        public void setUiHeadImage(String uiHeadImage) {
            this.uiHeadImage = uiHeadImage;
        }

        public void setUiName(String uiName) {
            this.uiName = uiName;
        }

        public void setUiUserStatus(int uiUserStatus) {
            this.uiUserStatus = uiUserStatus;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
