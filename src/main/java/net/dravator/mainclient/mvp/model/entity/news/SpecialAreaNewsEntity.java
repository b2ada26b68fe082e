/*
 * News item for special-area lists. It picks the list view type from newstype, showtype and
 * isMain, labels some article types with a tag, and treats two entries as equal when their ids
 * match. getItemType calls the overridable getItemTypeByShowType, so a subclass can replace the
 * whole type table.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.text.TextUtils;

import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastNewsType;

public class SpecialAreaNewsEntity extends NewsEntity {
    private static final long serialVersionUID = -8263175122337369249L;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SpecialAreaNewsEntity) {
            SpecialAreaNewsEntity other = (SpecialAreaNewsEntity)obj;
            // Only ids are compared, so other.id must be non-null here.
            return other.id.equals(id);
        } else {
            return false;
        }
    }

    @Override
    public String getActiveNewsType() {
        // Maps newstype to a tag label wrapped in # signs, and the outer-link and inner-link types
        // share one label. Any other type returns null. newstype must be non-null, because equals
        // is called on it.
        if (newstype.equals(ArticleEnums.ArticleType.OUTLINKTYPE.getCode())||newstype.equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
            return "#轻应用#";
        }else if (newstype.equals(ArticleEnums.ArticleType.VR.getCode())) {
            return "#VR#";// VR
        } else if (newstype.equals(ArticleEnums.ArticleType.VOTE.getCode())) {
            return "#投票#";// 投票
        }else if (newstype.equals(ArticleEnums.ArticleType.COLLECTION.getCode())) {
            return "#征集#";// 征集
        }else if (newstype.equals(ArticleEnums.ArticleType.QUESTION.getCode())) {
            return "#问卷#";// 问卷
        }else if (newstype.equals(ArticleEnums.ArticleType.AR.getCode())) {
            return "#AR#";// AR
        }else if (newstype.equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())) {
            return "#快讯#";// 快讯
        }else if (newstype.equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())) {
            return "#短视频#";// 短视频
        }
        return null;
    }

    @Override
    public int getItemType() {
        return getItemTypeByShowType();
    }

    @Override
    protected int getItemTypeByShowType() {
        // With no showtype, a special-day item gives 2, an item with isMain 1 gives 1, and every
        // other item gives 5.
        if (TextUtils.isEmpty(showtype)){
            if (isSpecialAreaDay()){
                return 2;
            }else if(isMain==1){//公共类型，图幅控制
                return 1;
            }else {
                return 5;
            }
        }
        if (isSpecialAreaDay()){
            //每日版排：大图类型按大图显示，其余按图文显示
            boolean isShowTypeVideo =VipEnums.ArticleType.PICTURE_BIG.getCode().equals(showtype);
            if (isShowTypeVideo){
                return 1;
            }else {
                return 2;
            }
        }else if (isMain==1){
            //频道---综合页类型:  //公共类型，图幅控制
            if (VipEnums.ArticleType.PICTURE_BIG.getCode().equals(showtype)){
                return 1;
            }else if (VipEnums.ArticleType.PICTURE_MULTIPLY.getCode().equals(showtype)){
                return 3;
            }else if (VipEnums.ArticleType.ADV.getCode().equals(showtype)){
                return 4;
            }else if (VipEnums.ArticleType.PICTURE_3_1.getCode().equals(showtype)){
                return 4;
            }
            return 1;
        }else {
            //频道---子栏目类型: //公共类型，图幅控制
            if (VipEnums.ArticleType.PICTURE_TXT.getCode().equals(showtype)||VipEnums.ArticleType.PICTURE_TXT_VIDEO.getCode().equals(showtype)){
                return 2;
            }else if (VipEnums.ArticleType.PICTURE_BIG.getCode().equals(showtype)){
                return 1;
            }else if (VipEnums.ArticleType.PICTURE_MULTIPLY.getCode().equals(showtype)){
                return 3;
            }else if (VipEnums.ArticleType.ADV.getCode().equals(showtype)){
                return 4;
            }else if (VipEnums.ArticleType.SPECIAL_AREA_CAROUSEL.getCode().equals(showtype)){
                return 503;
            }
            return 5;
        }
    }
    @Override
    public int hashCode() {
        // Every THEME_TWO entity hashes to 1, which puts them all in one hash bucket. Every other
        // entity hashes by id, so id must then be non-null.
        if (TextUtils.equals(newstype, ArticleEnums.ArticleType.THEME_TWO.getCode())) {
            return 1;
        }
        return id.hashCode();
    }

    /**
     * 是否是【每日版排】类型
     */
    public boolean isSpecialAreaDay(){
        // The comparison starts from the constant, so a null newstype simply gives false.
        if (BroadcastNewsType.SPECIAL_AREA_DAY.getCode().equals(newstype)){
            return true;
        }
        return false;
    }
    @Override
    public void setItem_view_type(int item_view_type) {
        this.item_view_type = item_view_type;
    }
}
