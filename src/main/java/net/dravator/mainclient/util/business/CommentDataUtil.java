package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.tools.business.ReportCommentHelper;

/**
 * ClassName: CommentDataUtil
 * Description: 实现评论数据、编号的处理
 */
public class CommentDataUtil {

    /**
     * 控制楼层显示的范围
     */
    private static final int          SHOW_BOTTOM_FLOOR_SIZE = 2;

    /**
     * 
     * <p>
     * Description: 设置newId,oldId
     * </p>
     * 
     * @return 下标0为newId，下标1为oldId
     */
    public static String[] updateCommentId(boolean isFirstLoadData, boolean isRefresh, List<ReportCommentEntity> commentList) {
        // Returns [newId, oldId]. First load sets both from the first and last items. Refresh sets
        // only newId and load-more sets only oldId, so the other slot stays null.
        String[] commIds = new String[2];
        if (commentList != null && commentList.size() != 0) {
            if (isFirstLoadData) { // 首次加载
                commIds[0] = commentList.get(0).getId();
                commIds[1] = commentList.get(commentList.size() - 1).getId();
            } else if (isRefresh) {
                commIds[0] = commentList.get(0).getId();
            } else {
                commIds[1] = commentList.get(commentList.size() - 1).getId();
            }
        } else {
            // A null or empty list gives "0" for both ids, whatever the load mode.
            commIds[0] = "0";
            commIds[1] = "0";
        }
        return commIds;
    }

    /**
     * 
     * <p>
     * Description: 处理评论加载或刷新的数据,加载评论下面的楼层列表和楼层号
     * </p>
     * 
     * @param listData
     */
    public static void getListData(List<ReportCommentEntity> listData) {
        getListData(listData, null);
    }

    /**
     * 
     * <p>
     * Description: 处理评论加载或刷新的数据,加载评论下面的楼层列表和楼层号
     * </p>
     * 
     * @param listData 评论列表数据集
     * @param myPubCommentIds 需要忽略的评论id
     */
    public static void getListData(List<ReportCommentEntity> listData, String myPubCommentIds) {
        // A null or empty list is left untouched. Filtering runs before floors are built, so
        // removed comments never get floor lists.
        if (listData != null && listData.size() != 0) {
            if (!TextUtils.isEmpty(myPubCommentIds)) {
                CommentHelper.filterCommentsByIds(myPubCommentIds, listData);
            }
            for (ReportCommentEntity rce : listData) {
                // floorAll must be built first, from the raw floor list, because the next line
                // replaces floor with the condensed list.
                rce.setFloorAll(getReplyData(rce.getFloor(), false)); // 加载该评论关联的所有楼层
                // This call removes null entries from the raw floor list in place. Both lists hold
                // the same entity objects, so the numbers and divider flags set here also show in
                // floorAll.
                rce.setFloor(getReplyData(rce.getFloor(), true)); // 加载精简后的楼层列表
            }
        }
    }

    /**
     * Returns a new list with the last item of data first, numbered from 1 upward. Null data gives
     * an empty list. With collapsed and 10 or more floors, the list is condensed to last, second
     * last, a null placeholder, second, first; for 12 floors the numbers are 1, 2, null, 11, 12.
     */
    public static List<ReportCommentEntity> getReplyData(List<ReportCommentEntity> data, boolean collapsed) {
        List<ReportCommentEntity> listData = new ArrayList<ReportCommentEntity>();
        if (data != null) {
            if (collapsed) { // 精简后的楼层列表
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) == null) { // 有脏数据时去除
                        data.remove(i);
                        // Step back so the element shifted into index i is checked as well.
                        i--;
                    }
                }
                if (data.size() < 10) {
                    // For 3 floors: data[2] gets 1, data[1] gets 2, data[0] gets 3.
                    for (int i = data.size() - 1; i >= 0; i--) { // 按照倒序加载楼层
                        listData.add(setReportNumber(data.get(i), data.size() - i));
                    }
                } else {
                    // 添加倒数第1层
                    listData.add(setReportNumber(data.get(data.size() - 1), 1));
                    // 添加倒数第2层
                    listData.add(setReportNumber(data.get(data.size() - 2), 2, true));
                    // The null entry marks where the middle floors are hidden; consumers of the
                    // list must expect it.
                    listData.add(null); // 添加插入符
                    // 添加第2层
                    listData.add(setReportNumber(data.get(1), data.size() - 1));
                    // 添加第1层
                    listData.add(setReportNumber(data.get(0), data.size()));
                }
            } else {
                // Nulls are not removed here; they stay in the list and still use up a number.
                for (int i = data.size() - 1; i >= 0; i--) { // 按照倒序加载楼层
                    listData.add(setReportNumber(data.get(i), data.size() - i));
                }
            }
        }
        return listData;
    }

    /**
     * 
     * <p>
     * Description: 设置 平面楼层的编号
     * </p>
     * 
     * @param data
     */
    public static ReportCommentEntity setReportNumber(ReportCommentEntity data, int number) {
        return setReportNumber(data, number, false);
    }

    /**
     * 
     * <p>
     * Description: 设置 平面楼层的编号,及前面有几层消失
     * </p>
     * 
     * @param data
     * @param number 楼层号
     * @param missFloors 是否显示消失楼层
     */
    public static ReportCommentEntity setReportNumber(ReportCommentEntity data, int number, boolean missFloors) {
        // A null entity is returned as is, without numbering.
        if (data != null) {
            data.setFloorNumber(number);
            data.setMissFloorDivider(missFloors);
        }
        return data;
    }

    /**
     * 
     * <p>
     * Description: 修改点赞图标
     * </p>
     * 
     * @param reportCommentEntity
     */
    public static void modidfiyLoveInfo(ReportCommentEntity reportCommentEntity, String commentId, boolean isAddLove) {
        // Updates the entity whose id matches, or searches its floor and floorAll lists otherwise.
        // getId() is called unchecked, so every visited entity needs a non-null id.
        if (reportCommentEntity != null && !TextUtils.isEmpty(commentId)) {
            if (reportCommentEntity.getId().equals(commentId)) {
                reportCommentEntity.setGood(reportCommentEntity.getGood() + (isAddLove ? 1 : -1));
                // 进行一下容错操作
                if (reportCommentEntity.getGood() < 0) {
                    reportCommentEntity.setGood(0);
                }
                reportCommentEntity.setTag(isAddLove ? AppConstant.LOVE_STATE.DONE.getValue() : AppConstant.LOVE_STATE.NOT.getValue());
            } else {
                if (reportCommentEntity.getFloor() != null && reportCommentEntity.getFloor().size() > 0) {
                    for (ReportCommentEntity subBean : reportCommentEntity.getFloor()) {
                        modidfiyLoveInfo(subBean, commentId, isAddLove);
                    }
                }
                if (reportCommentEntity.getFloorAll() != null && reportCommentEntity.getFloorAll().size() > 0) {
                    for (ReportCommentEntity cacheSubBean : reportCommentEntity.getFloorAll()) {
                        // Entities also in floor were updated above (no equals, so same object only).
                        if (reportCommentEntity.getFloor() == null || !reportCommentEntity.getFloor().contains(cacheSubBean)) {
                            modidfiyLoveInfo(cacheSubBean, commentId, isAddLove);
                        }
                    }
                }
            }
        }
    }

    /**
     * 
     * <p>
     * Description: 根据已点赞的点评id标记点赞状态，匹配到时不再遍历其楼层
     * </p>
     * 
     * @param reportCommentEntity
     * @param commentIds 已点赞的点评id
     */
    public static void changeLovedStatusBysqlDB(ReportCommentEntity reportCommentEntity, String commentIds) {
        if (reportCommentEntity != null && !TextUtils.isEmpty(commentIds)) {
            // An id counts as liked when it is one of the comma-separated commentIds. This only
            // ever sets DONE and never clears a tag.
            if (reportCommentEntity.getId() != null && ReportCommentHelper.containsId(commentIds, reportCommentEntity.getId())) {
                reportCommentEntity.setTag(AppConstant.LOVE_STATE.DONE.getValue());
            } else {
                if (reportCommentEntity.getFloor() != null && reportCommentEntity.getFloor().size() > 0) {
                    for (ReportCommentEntity subBean : reportCommentEntity.getFloor()) {
                        changeLovedStatusBysqlDB(subBean, commentIds);
                    }
                }
                if (reportCommentEntity.getFloorAll() != null && reportCommentEntity.getFloorAll().size() > 0) {
                    for (ReportCommentEntity cacheSubBean : reportCommentEntity.getFloorAll()) {
                        changeLovedStatusBysqlDB(cacheSubBean, commentIds);
                    }
                }
            }
        }
    }
}
