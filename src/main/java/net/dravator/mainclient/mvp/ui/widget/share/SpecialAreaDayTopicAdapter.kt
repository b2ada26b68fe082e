/*
 * Binds day-topic news rows in a multi-type list, choosing a layout and a bind routine by each
 * item's numeric type. The constructor flag picks one of two layout sets once, and convert then
 * sends each SpecialAreaDayNewsEntity to the big-picture, picture-text, three-picture or advert
 * binder. Every binder fills the title and images from the entity's topic and imglist fields.
 * Where a binder sets a title, it then hands that view and topicother to TopicTextHelper.
 * getNumberColor maps a list position to one of four colours that repeat in a cycle.
 */
package net.dravator.mainclient.mvp.ui.widget.share

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader
import net.dravator.mainclient.R
import net.dravator.mainclient.app.utils.FontManager
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity
import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaDayNewsEntity
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper

/**
 * isShowAdapter is read only in init, so changing it after construction does not change which
 * layouts are registered.
 */
class SpecialAreaDayTopicAdapter  (var isShowAdapter: Boolean) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {

        // Both branches register the same five type numbers. Types 2 and 5 share one layout, and
        // type 4 uses the same advert layout in either set.
        if (isShowAdapter) {
            addItemType(5, R.layout.item_share_day_picture_text)//图文
            addItemType(2, R.layout.item_share_day_picture_text)//图文
            addItemType(1, R.layout.item_share_day_big_picture)//大图
            addItemType(3, R.layout.item_broadcast_three_picture_share)//三图
            addItemType(4, R.layout.list_item_adv_layout)//广告
        } else {
            addItemType(5, R.layout.item_day_picture_text_text)//图文
            addItemType(2, R.layout.item_day_picture_text_text)//图文
            addItemType(1, R.layout.item_day_big_picture)//大图
            addItemType(3, R.layout.item_broadcast_three_picture)//三图
            addItemType(4, R.layout.list_item_adv_layout)//广告
        }
    }


    /**
     * Binds type 4 rows, filling a keyword label, title, summary and one banner image from the
     * entity.
     */
    private fun bindADV(helper: BaseViewHolder, item: SpecialAreaDayNewsEntity) {
        val imageView = helper
                .getView<ImageView>(R.id.ivItemBigPic)
        //标签
        helper.setText(R.id.tv_local_name, """${item.keywords}""")
        // A Kotlin string template turns a null topic into the literal text "null".
        helper.setText(R.id.tvItemNewsTitle, """${item.topic}""")
        helper.setText(R.id.tvDesc, """${item.summary}""")
        val localTxt = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(localTxt)

        // StringUtils.isEmpty is true for both null and "", so either one hides the description.
        if (StringUtils.isEmpty(item.summary)) {
            helper.setGone(R.id.tvDesc, true)
        } else {
            helper.setGone(R.id.tvDesc, false)
        }

        var url = ""
        // Only the first image is used. The cast to String throws if that element holds another
        // type.
        if (item.imglist != null && item.imglist.size > 0) {
            url = item.imglist[0] as String
        }
        // The load call runs even when url is still "", so this row always goes through the same
        // loader call with the 3:1 placeholder.
        ImageLoader.with(context)
                .load(url)
                .placeholder(R.drawable.bg_common_default_3_1)
                .into(imageView)


    }

    /**
     * Loads the first image of a NewsEntity into ivItemAdv with a 43:10 placeholder. With a null
     * or empty list it loads "" instead.
     */
    protected fun bindAdv(helper: BaseViewHolder, item: NewsEntity) {
        val sharedPicture = helper.getView<ImageView>(R.id.ivItemAdv)
        if (item.imglist != null && item.imglist.size > 0) {
            ImageLoader.with(context).placeholder(R.drawable.bg_common_default_43_10).load(item.imglist[0]).into(sharedPicture)
        } else {
            ImageLoader.with(context).load("").placeholder(R.drawable.bg_common_default_43_10).into(sharedPicture)
        }

    }

    /**
     * Binds the picture-text rows (types 2 and 5): a title plus one small thumbnail with a 4:3
     * placeholder.
     */
    protected fun bindPicture(helper: BaseViewHolder, item: SpecialAreaDayNewsEntity) {
        val sharedTitle = helper
                .getView<TextView>(R.id.tvItemNewsTitle)
        //设置标题
        sharedTitle.text = """${item.topic}"""
        val sharedPicture = helper.getView<ImageView>(R.id.ivItemNewsPic)
        //判断是否有图片
        if (item.imglist != null  && item.imglist.size > 0) {
            ImageLoader.with(context).load(item.imglist[0]).placeholder(R.drawable.bg_common_default_small_4_3).into(sharedPicture)
        } else {
            ImageLoader.with(context).load("").placeholder(R.drawable.bg_common_default_small_4_3).into(sharedPicture)
        }

        //获取设置拼接后的TopicText
        TopicTextHelper.setTextColor(context, sharedTitle, item.topicother)
    }

    /**
     * Binds type 1 rows: title, summary and one large image with a 16:9 placeholder.
     */
    protected fun bindPicture_big(helper: BaseViewHolder, item: SpecialAreaDayNewsEntity) {
        val sharedTitle = helper.getView<TextView>(R.id.tvItemNewsTitle)
        //设置标题
        sharedTitle.text = """${item.topic}"""
        //设置概要
        helper.setText(R.id.tvDesc, """${item.summary ?: ""}""")

        val sharedPicture = helper.getView<ImageView>(R.id.ivItemBigPic)
        if (item.imglist != null && item.imglist.size > 0) {
            ImageLoader.with(context).load(item.imglist[0]).placeholder(R.drawable.bg_common_default_16_9).into(sharedPicture)
        } else {
            ImageLoader.with(context).load("").placeholder(R.drawable.bg_common_default_16_9).into(sharedPicture)
        }

        //获取设置拼接后的TopicText
        TopicTextHelper.setTextColor(context, sharedTitle, item.topicother)
    }

    /**
     * Binds type 3 rows. It shows as many of the three slots as there are images, up to three, and
     * loads them in list order.
     */
    protected fun bindPicture_mutiply(helper: BaseViewHolder, item: SpecialAreaDayNewsEntity) {
        val picture1 = helper.getView<ImageView>(R.id.ivItemAtlasOne)
        val picture2 = helper.getView<ImageView>(R.id.ivItemAtlasTwo)
        val picture3 = helper.getView<ImageView>(R.id.ivItemAtlasThree)
        val title = helper.getView<TextView>(R.id.tvItemAtlasTitle)
        // With a null list the three image views are hidden.
        if (item.imglist != null) {
            // With four or more images, only indexes 0 to 2 are loaded and the rest are ignored.
            if (item.imglist.size > 2) {
                picture1.visibility = View.VISIBLE
                picture2.visibility = View.VISIBLE
                picture3.visibility = View.VISIBLE
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[0]).into(picture1)
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[1]).into(picture2)
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[2]).into(picture3)
            } else {
                if (item.imglist.size > 1) {
                    picture1.visibility = View.VISIBLE
                    picture2.visibility = View.VISIBLE

                    ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[0]).into(picture1)
                    ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[1]).into(picture2)

                    // INVISIBLE keeps the slot's space in the row, so a row with two images keeps
                    // the same width split as one with three.
                    picture3.visibility = View.INVISIBLE
                } else {
                    if (item.imglist.size > 0) {
                        picture1.visibility = View.VISIBLE
                        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(item.imglist[0]).into(picture1)

                        picture2.visibility = View.INVISIBLE
                        picture3.visibility = View.INVISIBLE
                    } else {
                        // An empty list ends up like a null list: all three slots are invisible,
                        // and only the title shows.
                        picture1.visibility = View.INVISIBLE
                        picture2.visibility = View.INVISIBLE
                        picture3.visibility = View.INVISIBLE
                    }

                }
            }
        } else {
            picture1.visibility = View.INVISIBLE
            picture2.visibility = View.INVISIBLE
            picture3.visibility = View.INVISIBLE
        }

        //设置标题
        title.text = """${item.topic}"""
        //获取设置拼接后的TopicText
        TopicTextHelper.setTextColor(context, title, item.topicother)
    }


    /**
     * Binds a keyword label in a medium-bold typeface plus the title. convert never calls it for
     * any type.
     */
    protected fun bindTxt(helper: BaseViewHolder, item: SpecialAreaDayNewsEntity) {
        //标签
        helper.setText(R.id.tv_local_name, item.keywords)
        val localTxt = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(localTxt)

        val sharedTitle = helper.getView<TextView>(R.id.tvItemNewsTitle)
        //设置标题
        sharedTitle.text = """${item.topic}"""

        //获取设置拼接后的TopicText
        TopicTextHelper.setTextColor(context, sharedTitle, item.topicother)
    }

    /**
     * Entities that are not SpecialAreaDayNewsEntity, and item types outside 1 to 5, fall through
     * without any binding, so their views keep whatever a recycled holder last showed.
     */
    override fun convert(viewHolder: BaseViewHolder, multiItemEntity: MultiItemEntity) {

        if (multiItemEntity is SpecialAreaDayNewsEntity) {
            when (multiItemEntity.itemType) {
                1 ->
                    //大图
                    bindPicture_big(viewHolder, multiItemEntity)
                2, 5 ->
                    //图文
                    bindPicture(viewHolder, multiItemEntity)
                3 ->
                    //三图
                    bindPicture_mutiply(viewHolder, multiItemEntity)
                4 ->
                    //广告
                    bindADV(viewHolder, multiItemEntity)
            }
        }
    }



    /**
     * Cycles through four colours by position modulo 4. For example, position 6 gives 6 % 4 = 2
     * (yellow), and positions 0, 4 and 8 give 0 (red).
     */
    fun getNumberColor(position: Int): Int {

        // Kotlin's % keeps the sign of the dividend, so a negative position such as -1 gives -1,
        // which falls to the else branch (red).
        var index = position % 4
        var color = when (index) {

            1 ->
                //橙色
                Color.parseColor("#E97D2A")
            2 ->
                //黄色
                Color.parseColor("#E9C32A")
            3 ->
                //绿色
                Color.parseColor("#BCE92A")
            else ->
                //红色
                Color.parseColor("#E92A2A")
        }
        return color
    }
}
