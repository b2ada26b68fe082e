/*
 * Comment record that can travel both in a Parcel and through Java serialization. It carries doc
 * details, author, text, like and expand state, and reply lists holding more comments of the same
 * type. writeToParcel and the Parcel constructor must stay in step field for field, since the
 * Parcel holds no field names. Public constants give sentinel row ids, like-state codes and a hot
 * flag value.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportCommentEntity implements Parcelable, Serializable {


    /**
     * A fixed value keeps Java serialization from deriving one from the class shape, so compatible
     * field edits do not by themselves break reading older data.
     */
    private static final long serialVersionUID = -9136663190101254133L;
    /**
     * String sentinels in the same space as the id field, so a row can be tested with
     * ID_HOT_COMMENT_ROW.equals(getId()).
     */
    public static final String ID_HOT_COMMENT_ROW = "-1";
    public static final String ID_ALL_COMMENT_ROW = "-2";
    public static final String ID_HOT_COMMENT_END_LINE = "-3";

    /**
     * 没有点赞
     */
    public static final int STATE_GOOD_NO = 0;
    /**
     * 已点赞
     */
    public static final int STATE_GOOD_YES = 1;
    /**
     * hot comment data
     */
    public static final int HOT_DATA_FLAG = 1;

    private String id;
    private String docid;
    private String doctopic;

    private String docimg;
    private int docnewstype;
    private int commentStatus;

    private int doctype;
    private String docshareurl;
    private String nickname;

    private String photourl;
    private String comment;
    private String commentdate;


    private String level;//头像框背景层级

    /**
     * good starts at 0, the same value as STATE_GOOD_NO; HOT_DATA_FLAG's 1 likewise matches the
     * hot value of isHot.
     */
    private int good = 0;
    // 这个字段代表展开和收起的状态，0是展开，1是收起
    private int tag = 0;

    private String userid;

    // 加载到子评论的集合
    private List<ReportCommentEntity> floor;

    // 当前评论的楼层数
    private int floorNumber;

    /**
     * 查看全部评论时，显示floor数据
     */
    private List<ReportCommentEntity> floorAll;

    // 判断是否已缺楼
    private boolean missFloorDivider = false;


    // 用户身份
    private int usertype = 0;// 0：用户，1：记者

    //1:热门 0:非热门
    private int isHot = 0;

    /**
     * 楼中楼评论数,不包括自己
     */
    private int replyNum;

    /**
     * states has a getter and setter and is kept by Java serialization, but the Parcel code skips
     * it, so an unparceled copy reads 0.
     */
    private int states;//审核状态

    private String pcomid;//pcomment上级父评论ID

    private String pcomname;//父评论用户昵称


    /**
     * Public flag with no accessor; it is parceled last, after replyNum.
     */
    public boolean isEmpty;


    public ReportCommentEntity() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, from id through isEmpty;
     * inserting a field on one side only misaligns every read after it.
     */
    protected ReportCommentEntity( Parcel in ) {

        id = in.readString();
        docid = in.readString();
        doctopic = in.readString();
        docimg = in.readString();
        docnewstype = in.readInt();
        commentStatus = in.readInt();
        doctype = in.readInt();
        docshareurl = in.readString();
        pcomid = in.readString();
        pcomname = in.readString();
        userid = in.readString();
        nickname = in.readString();
        photourl = in.readString();
        commentdate = in.readString();
        level = in.readString();
        comment = in.readString();
        // Fresh lists are created first and filled by readList, so after unparceling floor and
        // floorAll are non-null; the class loader lets nested comments be rebuilt.
        floor = new ArrayList<>();
        in.readList(floor, ReportCommentEntity.class.getClassLoader());
        floorNumber = in.readInt();
        floorAll = new ArrayList<>();
        in.readList(floorAll, ReportCommentEntity.class.getClassLoader());
        good = in.readInt();
        tag = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads true.
        missFloorDivider = in.readByte() != 0;
        usertype = in.readInt();
        isHot = in.readInt();
        replyNum = in.readInt();
        isEmpty = in.readByte() != 0;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getComment() {

        return comment;
    }

    public int getCommentStatus() {

        return commentStatus;
    }

    public String getCommentdate() {

        return commentdate;
    }

    public String getDocid() {

        return docid;
    }

    public String getDocimg() {

        return docimg;
    }

    public int getDocnewstype() {

        return docnewstype;
    }

    public String getDocshareurl() {

        return docshareurl;
    }

    public String getDoctopic() {

        return doctopic;
    }

    public int getDoctype() {

        return doctype;
    }

    /**
     * Returns the live list without the divider reset that getFloorAll applies.
     */
    public List<ReportCommentEntity> getFloor() {

        return floor;
    }

    /**
     * Every child in floorAll has missFloorDivider forced to false before the list itself is
     * returned, so children flagged true, false, true all read false afterwards; a null or empty
     * list is returned untouched.
     */
    public List<ReportCommentEntity> getFloorAll() {

        if (floorAll != null && floorAll.size() > 0) {
            for (ReportCommentEntity reportCommentEntity : floorAll) {
                if (reportCommentEntity.isMissFloorDivider()) {
                    reportCommentEntity.setMissFloorDivider(false);
                }
            }
        }
        return floorAll;
    }

    public int getFloorNumber() {

        return floorNumber;
    }

    public int getGood() {

        return good;
    }

    public String getId() {

        return id;
    }

    public int getIsHot() {

        return isHot;
    }

    public String getLevel() {

        return level;
    }

    public String getNickname() {

        return nickname;
    }

    public String getPcomid() {

        return pcomid;
    }

    public String getPcomname() {

        return pcomname;
    }

    public String getPhotourl() {

        return photourl;
    }

    /**
     * Per the field note the count excludes this comment, so a thread holding it plus three
     * replies reports 3.
     */
    public int getReplyNum() {

        return replyNum;
    }

    public int getStates() {

        return states;
    }

    public int getTag() {

        return tag;
    }

    public String getUserid() {

        return userid;
    }

    public int getUsertype() {

        return usertype;
    }

    public boolean isMissFloorDivider() {

        return missFloorDivider;
    }


    public void setComment( String comment ) {

        this.comment = comment;
    }

    public void setCommentStatus( int commentStatus ) {

        this.commentStatus = commentStatus;
    }

    public void setCommentdate( String commentdate ) {

        this.commentdate = commentdate;
    }

    public void setDocid(String docid) {

        this.docid = docid;
    }


    public void setDocimg( String docimg ) {

        this.docimg = docimg;
    }

    public void setDocnewstype( int docnewstype ) {

        this.docnewstype = docnewstype;
    }

    public void setDocshareurl( String docshareurl ) {

        this.docshareurl = docshareurl;
    }

    public void setDoctopic( String doctopic ) {

        this.doctopic = doctopic;
    }

    public void setDoctype( int doctype ) {

        this.doctype = doctype;
    }

    /**
     * Stores the reference as given, so null is allowed and later caller edits show through.
     */
    public void setFloor( List<ReportCommentEntity> floor ) {

        this.floor = floor;
    }

    public void setFloorAll( List<ReportCommentEntity> floorAll ) {

        this.floorAll = floorAll;
    }

    public void setFloorNumber( int floorNumber ) {

        this.floorNumber = floorNumber;
    }


    public void setGood( int good ) {

        this.good = good;
    }

    public void setId( String id ) {

        this.id = id;
    }

    public void setIsHot( int isHot ) {

        this.isHot = isHot;
    }

    public void setLevel( String level ) {

        this.level = level;
    }

    /**
     * getFloorAll on the parent resets this flag to false, so a value set on a child in floorAll
     * does not survive that getter.
     */
    public void setMissFloorDivider( boolean missFloorDivider ) {

        this.missFloorDivider = missFloorDivider;
    }

    public void setNickname( String nickname ) {

        this.nickname = nickname;
    }

    public void setPcomid( String pcomid ) {

        this.pcomid = pcomid;
    }

    public void setPcomname( String pcomname ) {

        this.pcomname = pcomname;
    }

    public void setPhotourl( String photourl ) {

        this.photourl = photourl;
    }

    public void setReplyNum( int replyNum ) {

        this.replyNum = replyNum;
    }

    public void setStates( int states ) {

        this.states = states;
    }

    public void setTag( int tag ) {

        this.tag = tag;
    }

    public void setUserid( String userid ) {

        this.userid = userid;
    }

    public void setUsertype( int usertype ) {

        this.usertype = usertype;
    }


    /**
     * The order here defines the wire format read by the Parcel constructor; floor and floorAll go
     * through writeList, which writes each nested comment through its own writeToParcel.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {

        dest.writeString(id);
        dest.writeString(docid);
        dest.writeString(doctopic);
        dest.writeString(docimg);
        dest.writeInt(docnewstype);
        dest.writeInt(commentStatus);
        dest.writeInt(doctype);
        dest.writeString(docshareurl);
        dest.writeString(pcomid);
        dest.writeString(pcomname);
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(photourl);
        dest.writeString(commentdate);
        dest.writeString(level);
        dest.writeString(comment);
        dest.writeList(floor);
        dest.writeInt(floorNumber);
        dest.writeList(floorAll);
        dest.writeInt(good);
        dest.writeInt(tag);
        // missFloorDivider and isEmpty are packed as 1 or 0 bytes to match the != 0 reads.
        dest.writeByte((byte) (missFloorDivider ? 1 : 0));
        dest.writeInt(usertype);
        dest.writeInt(isHot);
        dest.writeInt(replyNum);
        dest.writeByte((byte) (isEmpty ? 1 : 0));
    }

    /**
     * Android finds this static field to rebuild comments, including the nested ones in floor and
     * floorAll.
     */
    public static final Creator<ReportCommentEntity> CREATOR = new Creator<ReportCommentEntity>() {

        @Override
        public ReportCommentEntity createFromParcel( Parcel in ) {

            return new ReportCommentEntity(in);
        }

        @Override
        public ReportCommentEntity[] newArray( int size ) {

            return new ReportCommentEntity[size];
        }
    };
}
