/*
 * Binds rows of BroadcastNewsEntity into one of six layouts, chosen by item type, with one layout
 * set for share mode and another for normal mode. convert sends each row to a bind method by its
 * itemType. Each bind method first sets the keyword label, returns early when the entity has no
 * news list or no first item, and then fills title, summary and images from that first item.
 * Carousel rows instead pass the whole news list to a CarouselView2, read the cached app config
 * for auto-play and interval, and record the selected page in scrollPosition.
 */
package net.dravator.mainclient.mvp.ui.widget.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.carousel.CarouselView2
import com.dravator.carousel.OnPageChangeListener
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader

import net.dravator.mainclient.R
import net.dravator.mainclient.app.MainApplication
import net.dravator.mainclient.app.AppCacheUtils
import net.dravator.mainclient.app.utils.FontManager
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper
import net.dravator.mainclient.mvp.ui.main.adapter.SpecialAreaScrollConverter

/**
 * isShowAdapter is read in init to register layouts, so changing it later affects only the label
 * backgrounds returned by getDrawableRes, not the layouts already registered.
 */
class BroadcastLocalAdapter @JvmOverloads constructor(
        var isShowAdapter: Boolean) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    /**
     * Index of the page last selected in any carousel row bound by this adapter; every carousel
     * row writes to this one field, and it starts at 0.
     */
    var scrollPosition: Int = 0
    init {
        // Both branches register the same six type codes, which must match the itemType values
        // handled in convert; only type 503 uses the same layout in both modes.
        if (isShowAdapter) {
            addItemType(5, R.layout.item_share_local_text)
            addItemType(2, R.layout.item_share_finance_picture_text)
            addItemType(1, R.layout.item_special_area_local_big_picture_share)
            addItemType(3, R.layout.item_broadcast_three_picture_share)
            addItemType(4, R.layout.itme_local_share_adv)
            addItemType(503, R.layout.itme_special_area_local_carousel)
        } else {
            addItemType(5, R.layout.item_broadcast_text)
            addItemType(2, R.layout.item_special_area_local_picture_text)
            addItemType(1, R.layout.item_special_area_local_big_picture)
            addItemType(3, R.layout.item_broadcast_three_picture)
            addItemType(4, R.layout.itme_local_adv)
            addItemType(503, R.layout.itme_special_area_local_carousel)
        }
    }
    /**
     * Advertisement row: keyword label, title, optional summary and one banner image taken from
     * the first news item.
     */
    private fun bindADV(holder: BaseViewHolder, newsEntity: BroadcastNewsEntity) {
        val ivNewsOne = holder.getView<ImageView>(R.id.ivItemBigPic)
        holder.setText(R.id.tv_local_name, newsEntity.keywords + "")
        val tv_name = holder.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        // With no news, the early return leaves title, summary and image as the recycled view last
        // showed them.
        if (newsEntity.newsList == null || newsEntity.newsList.size == 0) {
            return
        }
        val entity = newsEntity.firstData ?: return
        holder.setText(R.id.tvItemNewsTitle, entity.topicShort + "")
        holder.setText(R.id.tvDesc, entity.summary + "")
        // StringUtils.isEmpty is true for null as well as "", so a null keyword hides the label
        // even though the text set above reads "null".
        holder.setGone(R.id.tv_local_name, StringUtils.isEmpty(newsEntity.keywords))
        if (StringUtils.isEmpty(entity.summary)) {
            holder.setGone(R.id.tvDesc, true)
        } else {
            holder.setGone(R.id.tvDesc, false)
        }
        // When there is no image, url is "" and the loader still runs, so the placeholder replaces
        // any picture left from a recycled row.
        val url: String? = if (entity.imglist == null || entity.imglist.size <= 0) "" else entity.imglist[0]
        ImageLoader.with(context).load(url)
                .placeholder(R.drawable.bg_common_default_3_1)
                .into(ivNewsOne)
    }
    /**
     * Carousel row: it shows every news item of the entity as a page, not just the first one.
     */
    private fun bindSpecialAreaCarousel(holder: BaseViewHolder, newsEntity: BroadcastNewsEntity) {
        val tv_name = holder.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        tv_name.text = newsEntity.keywords
        if (StringUtils.isEmpty(newsEntity.keywords)) {
            tv_name.visibility = View.GONE
        } else {
            tv_name.visibility = View.VISIBLE
        }
        val carouselView = holder.getView<CarouselView2<NewsEntity>>(R.id.cv_scroll)
        // This sets the play interval from config before the pages and the auto-play state are
        // applied below.
        initCarouselView(carouselView)
        // A null news list becomes an empty list, so setPages always gets a list; with it empty,
        // none of the indicator or auto-play branches below run.
        val list = newsEntity.newsList ?: listOf()
        carouselView.setPages(SpecialAreaScrollConverter(context, false), list as List<NewsEntity>?)
        if (list != null && list.isNotEmpty()) {
            // One page means no looping, no indicators and auto-play stopped; two or more pages
            // loop with indicators, and auto-play starts only when config carouseligureControl
            // equals 1.
            if (list.size <= 1) {
                carouselView.setInfinite(false)
                carouselView.setIndicatorsVisibility(View.GONE)
                carouselView.stopAutoPlay()
            } else {
                carouselView.setIndicatorsVisibility(View.VISIBLE)
                carouselView.setInfinite(true)
                val entity = AppCacheUtils.getAppConfig(MainApplication.application)
                if (entity != null && entity.carouseligureControl == 1) {
                    carouselView.startAutoPlay()
                }
            }
        }
        // Tapping a page opens that page's news item through NewsLinkRouter; a null entity is
        // ignored.
        carouselView.setOnItemClickListener { entity, _ ->
            if (entity != null) {
                NewsLinkRouter.openNews(context, entity)
            }
        }
        carouselView.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                // Overwrites the shared scrollPosition, so with several carousel rows it holds
                // whichever row changed page last.
                scrollPosition = i
            }

            override fun onPageScrollStateChanged(i: Int) {

            }

        })
    }
    /**
     * Runs only when carousel control is 1; otherwise the carousel keeps whatever duration it
     * already had.
     */
    private fun initCarouselView(carouselView: CarouselView2<NewsEntity>) {
        //更新 轮播时间间隔
        val entity = AppCacheUtils.getAppConfig(MainApplication.application)
        if (entity != null && entity.carouseligureControl == 1) {
            // The config interval is in seconds: 3 becomes 3000 ms, and 0 or a negative value
            // falls back to 5000 ms.
            val intervalTime = entity.carouseligurenterval * 1000
            carouselView.setPlayDuration(if (intervalTime <= 0) 5000L else intervalTime.toLong())
        }
    }
    /**
     * 图文展示
     */
    protected fun bindPicture(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        // The label background cycles every four rows through getDrawableRes, based on the
        // holder's layoutPosition.
        helper.setBackgroundResource(R.id.tv_local_name, getDrawableRes(helper.layoutPosition))
        helper.setText(R.id.tv_local_name, item.keywords)
        val tv_name = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        if (item.newsList == null || item.newsList.size == 0) {
            return
        }
        val entity = item.firstData ?: return
        val tvTitle = helper.getView<TextView>(R.id.tvItemNewsTitle)
        tvTitle.text = entity.topicShort + ""
        TopicTextHelper.setTextColor(context, tvTitle, entity.topicother)
        val ivNewsOne = helper.getView<ImageView>(R.id.ivItemNewsPic)
        // Loading "" when there are no images still runs the loader, so the 4:3 placeholder
        // replaces a recycled row's picture.
        if (entity.imglist != null && entity.imglist.size > 0) {
            ImageLoader.with(context).load(entity.imglist[0])
                    .placeholder(R.drawable.bg_common_default_small_4_3)
                    .into(ivNewsOne)
        } else {
            ImageLoader.with(context).load("")
                    .placeholder(R.drawable.bg_common_default_small_4_3)
                    .into(ivNewsOne)
        }
    }

    /**
     * 单图展示
     */
    protected fun bindPicture_big(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        // A null keyword gives the text "null", but the setGone call on the next line hides the
        // label in that case.
        helper.setText(R.id.tv_local_name, item.keywords + "")
        helper.setGone(R.id.tv_local_name, StringUtils.isEmpty(item.keywords))
        val tv_name = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        if (item.newsList == null || item.newsList.size == 0) return
        val entity = item.firstData ?: return
        helper.setText(R.id.tvDesc, entity.summary + "")
        val tvTitle = helper.getView<TextView>(R.id.tvItemNewsTitle)
        tvTitle.text = entity.topicShort + ""
        TopicTextHelper.setTextColor(context, tvTitle, entity.topicother)
        // The summary view is hidden when the summary is null or empty and shown otherwise, so
        // recycled rows don't keep a stale visibility.
        if (StringUtils.isEmpty(entity.summary)) {
            helper.setGone(R.id.tvDesc, true)
        } else {
            helper.setGone(R.id.tvDesc, false)
        }
        val ivNewsOne = helper.getView<ImageView>(R.id.ivItemBigPic)
        // This uses the same "" fallback as the other image rows, with a 16:9 placeholder for the
        // large picture.
        if (entity.imglist != null && entity.imglist.size > 0) {
            ImageLoader.with(context).load(entity.imglist[0])
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(ivNewsOne)
        } else {
            ImageLoader.with(context).load("")
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(ivNewsOne)
        }
    }

    /**
     * 图集样式
     */
    protected fun bindPicture_mutiply(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        helper.setText(R.id.tv_local_name, item.keywords + "")
        helper.setGone(R.id.tv_local_name, StringUtils.isEmpty(item.keywords))
        val tv_name = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        val ivNewsOne = helper.getView<ImageView>(R.id.ivItemAtlasOne)
        val ivNewsTwo = helper.getView<ImageView>(R.id.ivItemAtlasTwo)
        val ivNewsThree = helper.getView<ImageView>(R.id.ivItemAtlasThree)
        val tvTitle = helper.getView<TextView>(R.id.tvItemAtlasTitle)
        // The early return skips the image and text binding, so an empty row keeps what its
        // recycled views showed before.
        if (item.newsList == null || item.newsList.size == 0)
            return
        val entity = item.firstData ?: return
        // There are always three slots. Missing or null image URLs stay "", so those views show the
        // placeholder, also when there is no image list: loading "" still runs the loader, so a
        // recycled row doesn't keep the previous item's pictures. Images beyond the third are ignored.
        val list = arrayListOf("", "", "")
        if (entity.imglist != null) {
            // With five images, only indexes 0 to 2 are copied; with one image, slots 1 and 2 stay
            // "".
            for ((i, s) in entity.imglist.withIndex()) {
                if (i < 3) {
                    list[i] = s ?: ""
                }
            }
        }

        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3)
            .load(list[0]).into(ivNewsOne)
        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3)
            .load(list[1]).into(ivNewsTwo)
        ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3)
            .load(list[2]).into(ivNewsThree)
        tvTitle.text = entity.topicShort + ""
        helper.setText(R.id.tvDesc, entity.summary + "")
        if (StringUtils.isEmpty(entity.summary)) {
            helper.setGone(R.id.tvDesc, true)
        } else {
            helper.setGone(R.id.tvDesc, false)
        }
        TopicTextHelper.setTextColor(context, tvTitle, entity.topicother)
    }

    /**
     * 文档展示
     */

    protected fun bindTxt(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        // Text-only row: the label background and keyword are set as in bindPicture, then the
        // title is set with its topic colour.
        helper.setBackgroundResource(R.id.tv_local_name, getDrawableRes(helper.layoutPosition))
        helper.setText(R.id.tv_local_name, item.keywords)
        val tv_name = helper.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tv_name)
        if (item.newsList == null || item.newsList.size == 0)
            return
        val entity = item.firstData ?: return
        val tvTitle = helper.getView<TextView>(R.id.tvItemNewsTitle)
        tvTitle.text = entity.topicShort + ""
        TopicTextHelper.setTextColor(context, tvTitle, entity.topicother)
    }

    /**
     * Maps a row position to one of four label backgrounds, picking the share or normal set by
     * isShowAdapter. For example, position 6 gives 6 % 4 = 2, so the second drawable. Positions 4
     * and 0 and any negative position, such as -1, fall to the else branch, because Kotlin's %
     * keeps the sign.
     */
    fun getDrawableRes(position: Int): Int {
        if (isShowAdapter) {
            return when (position % 4) {
                1 -> R.drawable.shape_finance_share_1
                2 -> R.drawable.shape_finance_share_2
                3 -> R.drawable.shape_finance_share_3
                else -> R.drawable.shape_finance_share_0
            }
        } else {
            return when (position % 4) {
                1 -> R.drawable.shape_finance_bg_1
                2 -> R.drawable.shape_finance_bg_2
                3 -> R.drawable.shape_finance_bg_3
                else -> R.drawable.shape_finance_bg_0
            }
        }

    }

    /**
     * This is the adapter's per-row binding entry point; the item type picks both the layout
     * registered in init and the bind method here.
     */
    override fun convert(viewHolder: BaseViewHolder, item: MultiItemEntity) {
        // Items that are not BroadcastNewsEntity are left unbound.
        if (item !is BroadcastNewsEntity) return
        val broadcastNewsEntity = item
        // An itemType not listed below binds nothing, leaving the view as it was inflated or
        // recycled.
        when (broadcastNewsEntity.itemType) {
            503//轮播图
            -> bindSpecialAreaCarousel(viewHolder, broadcastNewsEntity)
            5//文字
            -> bindTxt(viewHolder, broadcastNewsEntity)
            2//图文
            -> bindPicture(viewHolder, broadcastNewsEntity)
            1//大图
            -> bindPicture_big(viewHolder, broadcastNewsEntity)
            3//组图
            -> bindPicture_mutiply(viewHolder, broadcastNewsEntity)
            4//广告
            -> bindADV(viewHolder, broadcastNewsEntity)

            else -> {
            }
        }
    }
}
