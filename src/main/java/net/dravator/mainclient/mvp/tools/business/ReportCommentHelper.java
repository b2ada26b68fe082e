/*
 * Updates comment entities in place: like marks and counts, removal by id, the reply lists each
 * top-level comment shows, and id boundaries for paging. Each comment has two reply lists. floor
 * becomes a folded view with a null placeholder, and floorAll becomes the full reversed list.
 * After arranging, both hold the same entity objects, so floor numbers and divider flags set
 * through one also show in the other. Matching against a list of ids always goes through
 * containsId.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

/**
 * [直播内容] 评论帮助类
 *
 *      对 {@link ReportCommentEntity} 评论列表中所有实体的状态（tag字段）进行更改
 *
 *          该类需要作用：
 *              A. 通过递归的方式记录，主列表，二级列表，全文列表中的指定ID值状态 (markDoneRecursive)
 *              B. 楼层状态
 *              C. 执行Floor，FloorAll加入Entity，以达到楼层整理，隐藏的效果
 *
 */
public class ReportCommentHelper {


    public static final int FIXED_SIX = 6;
    /**
     * Used as the limit by arrangeFloorsWithRemoval, so a folded floor shows one of the first
     * replies after the placeholder.
     */
    public static final int FIXED_ONE = 1;

    /**
     * 评论点赞 直接操作对象自身
     */
    public static void markDoneRecursive(ReportCommentEntity reportComment, String dealId) {
        // Replies in floor and floorAll are visited before the comment itself; an entity reached
        // through both lists is just marked twice. This method only ever sets DONE, never clears
        // it.
        if(reportComment != null && !TextUtils.isEmpty(dealId)) {
            if (reportComment.getFloor() != null && reportComment.getFloor().size() > 0) {
                //二级列表
                for (ReportCommentEntity floor : reportComment.getFloor()) {
                    markDoneRecursive(floor, dealId);  //递归处理
                }
            }
            if (reportComment.getFloorAll() != null && reportComment.getFloorAll().size() > 0) {
                //全文列表
                for (ReportCommentEntity floor : reportComment.getFloorAll()) {
                    markDoneRecursive(floor, dealId);  //递归处理
                }
            }
            // An id matches when it equals one of the ids listed in dealId.
            if(reportComment.getId() != null && containsId(dealId, reportComment.getId())){ //单独设置本身记录
                reportComment.setTag(CommentEnums.LikeStatus.DONE.getCode());
            }
        }
    }

    public static boolean containsId(String ids, String id) {
        // ids is split on runs of any characters other than digits and '-', so "12,34" yields "12"
        // and "34". Matching is exact, so "3" does not match "34"; a null ids throws
        // NullPointerException.
        for (String s : ids.split("[^0-9-]+")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 评论整理Floor与FloorAll操作
     * @param commentEntities      评论对象
     */
    public static void arrangeFloors(List<ReportCommentEntity> commentEntities){
        // Same as arrangeFloorsWithRemoval with no ids to remove.
        arrangeFloorsWithRemoval(commentEntities, null);
    }

    /**
     * 移除指定ID项
     * @param remove
     * @param comments
     */
    public static void removeMatching(String remove, List<ReportCommentEntity> comments) {
        if(!TextUtils.isEmpty(remove) && comments != null && comments.size() != 0) {
            // Matches are collected first and removed afterwards, because removing inside the
            // for-each would throw ConcurrentModificationException. Only this top-level list is
            // searched, not the replies.
            List<ReportCommentEntity> del = new ArrayList<>();
            for (ReportCommentEntity comment : comments) {
                if (comment != null && comment.getId() != null) {
                    if (containsId(remove, comment.getId())) {
                        del.add(comment);
                    }
                }
            }
            if(del.size() > 0){ //删除标记过的
                for(ReportCommentEntity i : del){
                    comments.remove(i);
                }
            }
        }
    }

    /**
     * 在已有评论列表中查找 指定项目
     * 最大指定ID/最小指定ID
     *
     * @param currentData
     * @param latest      是否为最大，True为最大ID，False为最小ID
     * @return
     */
    public static long findBoundaryId(List<ReportCommentEntity> currentData,
                                      boolean latest, boolean isHeader) {
        if (currentData == null || currentData.size() == 0) {
            return 0;
        } else if (currentData.size() == 1) {
            // A single entry returns its own id even when it is hot, and a null id counts as 0. A
            // non-numeric id makes Long.valueOf throw NumberFormatException.
            return Long.valueOf(currentData.get(0).getId() != null ? currentData.get(0).getId() : "0");
        }
        // With isHeader set and a hot first entry, the seed is an extreme that any real id
        // replaces: Long.MIN_VALUE when seeking the largest and Long.MAX_VALUE when seeking the
        // smallest.
        long tmp = (isHeader && currentData.get(0).getIsHot() == 1)
                ? (latest ? Long.MIN_VALUE : Long.MAX_VALUE)
                : Long.valueOf(currentData.get(0).getId() == null ? "0" : currentData.get(0).getId());

        // In the smallest-id search a negative seed would beat every positive id, so it is raised
        // to Long.MAX_VALUE.
        if (tmp < 0) { //若为负值，且非取最大值的情况下直接赋值最大的值
            if(latest == false){
                tmp = Long.MAX_VALUE;
            }
        }

        for (ReportCommentEntity i : currentData) {
            if (i == null) {
                continue;
            }
            // Hot comments are skipped only in the header case.
            if (isHeader == true) { //是否为头部
                if (i.getIsHot() == 1) { //是否为热门，跳过热门评论数据
                    continue;
                }
            }
            long tmp2 = Long.valueOf(i.getId() == null ? "0" : i.getId());
            // For ids 5, 3 and 9 the largest search returns 9 and the smallest returns 3. The
            // smallest search ignores ids of 0 or below, including null ids read as 0.
            if (latest == true) {
                if (tmp2 > tmp) {
                    tmp = tmp2;
                }
            }else {
                //小于最大的值，且非负
                if (tmp2 > 0 && tmp2 < tmp){
                    tmp = tmp2;
                }
            }
        }
        return tmp;
    }

    /**
     * 评论整理Floor与FloorAll操作
     * @param commentEntities      评论对象
     */
    public static void arrangeFloorsWithRemoval(List<ReportCommentEntity> commentEntities, String removeIds) {
        if(commentEntities == null || commentEntities.size() == 0){
            return;
        }
        //1. 移除指定项
        if(TextUtils.isEmpty(removeIds) == false){
            // Removal runs first, so removed comments get no floor work. Below, floorAll must be
            // built from the raw floor before floor is replaced by its folded form, which holds a
            // null placeholder and fewer entries. A null comment in the list throws
            // NullPointerException.
            removeMatching(removeIds, commentEntities);
        }
        //2. 处理展开后是否折叠
        for (ReportCommentEntity commentEntity : commentEntities) {
            //2.1. 全文列表
            commentEntity.setFloorAll(
                    buildFloorList(commentEntity.getFloor(), false, FIXED_ONE));
            //2.2. 二级列表
            commentEntity.setFloor(
                    buildFloorList(commentEntity.getFloor(), true, FIXED_ONE));
        }
    }

    /**
     * 生成处理显示二级控件是否折叠逻辑
     * @param floorList         原数据
     * @param isLimitInvert     生成数据是否为折叠型或者为逆序
     * @param limit             长度限制
     * @return
     */
    public static List<ReportCommentEntity> buildFloorList(
            List<ReportCommentEntity> floorList, boolean isLimitInvert, int limit) {
        // Always returns a new list, never null.
        List<ReportCommentEntity> list = new ArrayList<>();
        if(floorList == null || floorList.size() == 0){
            return list;    //为了防止空指针，返回空列表
        }
        int size = floorList.size();
        // [1] 是否折叠型二级列表
        if(isLimitInvert == true){
            //排除空值..
            for(int i = size - 1; i >= 0; i--){
                // Null replies are removed from the caller's list itself. The walk goes backwards
                // so unvisited indices do not shift; the non-folded branch keeps nulls.
                if(floorList.get(i) == null){
                    floorList.remove(i);
                }
            }
            size = floorList.size();
            //列表长度
            if(size < 5){ //0/1/2/3/4
                // Reversal puts the last reply first with number 1, so a, b, c becomes c=1, b=2,
                // a=3.
                for(int i = size - 1; i >= 0; i--) { //逆序
                    list.add(withFloorNumber(floorList.get(i),
                            floorList.size() - i)); // 1-长度 正序
                }
            }else {// 折叠
                // With five or more replies the result is: last reply as 1, second-to-last as 2
                // with the divider flag, a null placeholder, then the first limit replies numbered
                // from the top. For size 6 and limit 1 that is [f=1, e=2 divider, null, a=6];
                // consumers must handle the null.
                list.add(withFloorNumber(floorList.get(size - 1), 1));
                list.add(withFloorNumberAndDivider(floorList.get(size - 2),
                        2, true));
                list.add(null);
                if(limit > 0){
                    // limit counts down, so a limit of 2 adds the second reply as size-1 and then
                    // the first as size. limit must not exceed size, or get throws
                    // IndexOutOfBoundsException.
                    for(; limit > 0; limit --){
                        list.add(withFloorNumber(floorList.get(limit - 1),
                                size + 1 - limit));
                    }
                }
            }
        }else {
            // Full reversed list with the same numbering; nulls are kept, and withFloorNumber
            // passes them through.
            for(int i = size - 1; i >= 0; i--) { //逆序
                list.add(withFloorNumber(floorList.get(i), size - i)); // 1-长度 正序
            }
        }
        return list;
    }

    /**
     * 点赞状态更改
     * @param commentEntity             评论主体
     * @param id                        指定评论ID
     * @param isDone                    是否做点赞操作
     */
    public static void incrementGood(ReportCommentEntity commentEntity, String id, boolean isDone){
        // The comment's own id must be non-null for it or any of its replies to be processed. Only
        // floor is recursed, so after folding, only the replies it still holds can be updated
        // here.
        if(commentEntity != null && !TextUtils.isEmpty(id)
                && commentEntity.getId() != null) {
            //二级列表
            if (commentEntity.getFloor() != null && commentEntity.getFloor().size() > 0) {
                for (ReportCommentEntity floor : commentEntity.getFloor()) {
                    incrementGood(floor, id, isDone);
                }
            }
            int total = commentEntity.getGood();
            if(commentEntity.getId().equals(id)){
                // Example: good 0 with isDone false gives -1, which is clamped to 0; the tag
                // follows isDone either way.
                total += isDone ? 1 : -1;
                commentEntity.setGood(total);
                if(commentEntity.getGood() < 0){
                    commentEntity.setGood(0);
                }
                commentEntity.setTag(isDone == true ?
                        CommentEnums.LikeStatus.DONE.getCode() : CommentEnums.LikeStatus.NOT.getCode());
            }
        }
    }

    /**
     * 设置楼层值
     * @param entity
     * @param number
     * @return
     */
    public static ReportCommentEntity
            withFloorNumber(ReportCommentEntity entity, int number){
        return withFloorNumberAndDivider(entity, number, false);
    }

    /**
     * Null entities pass through unchanged, so the list builders can add them without checks.
     */
    public static ReportCommentEntity
            withFloorNumberAndDivider(ReportCommentEntity entity, int number, boolean isDivider){
        if(entity != null){
            entity.setFloorNumber(number);
            entity.setMissFloorDivider(isDivider);
        }
        return entity;
    }

    /**
     * Slots that are not filled stay null: isMin fills only ids[0] with the first id, the default
     * fills only ids[1] with the last, and isBoth fills both and takes precedence over isMin. A
     * null or empty list gives "0" in both slots.
     */
    public static String[] getIdRange(boolean isBoth, boolean isMin,
                                      List<ReportCommentEntity> commentEntityList){
        String[] ids = new String[2];
        if(commentEntityList == null || commentEntityList.size() == 0){
            ids[0] = "0";
            ids[1] = "0";
        }else{
            if(isBoth == true){
                ids[0] = commentEntityList.get(0).getId();
                ids[1] = commentEntityList.get(commentEntityList.size() - 1).getId();
            }else if(isMin == true){
                ids[0] = commentEntityList.get(0).getId();
            }else{
                ids[1] = commentEntityList.get(commentEntityList.size() - 1).getId();
            }
        }
        return ids;
    }
}
