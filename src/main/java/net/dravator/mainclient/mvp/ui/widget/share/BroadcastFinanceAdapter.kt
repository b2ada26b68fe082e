/*
 * Binds broadcast news feed rows into one of six layouts chosen by item type, and the constructor
 * flag picks between the share layouts and the normal ones. convert sends each BroadcastNewsEntity
 * to a bind method by its itemType. Each non-carousel bind method sets a header label from
 * keywords, then shows only firstData from newsList, and returns early when that list is null or
 * empty or firstData is null. The carousel type builds a CarouselView2 whose play interval and
 * autoplay come from the cached app config, and writes the selected page into the shared
 * scrollPosition. Header backgrounds cycle through four drawables by row position.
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
import com.dravator.carousel.OnItemClickListener
import com.dravator.carousel.OnPageChangeListener
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader
import net.dravator.mainclient.R
import net.dravator.mainclient.app.AppCacheUtils
import net.dravator.mainclient.app.MainApplication
import net.dravator.mainclient.app.utils.FontManager
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper
import net.dravator.mainclient.mvp.ui.main.adapter.SpecialAreaScrollConverter

/**
 * init reads isShowAdapter only once, so setting it later changes the header drawables from
 * getDrawableRes but not the layouts that are already registered.
 */
class BroadcastFinanceAdapter
/**
 * 构造方法
 */
    (var isShowAdapter: Boolean) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    // One field serves every carousel row, so with several carousels bound it holds the page from
    // whichever listener fired last.
    var scrollPosition: Int = 0

    init {
        // Types 5, 2, 1, 3 and 4 get share or normal layouts, and type 503 uses the same carousel
        // layout in both branches.
        if (isShowAdapter) {
            addItemType(5, R.layout.item_share_finance_text)
            addItemType(2, R.layout.item_share_finance_picture_text)
            addItemType(1, R.layout.item_share_finance_big_picture)
            addItemType(3, R.layout.item_broadcast_finance_three_picture_share)
            addItemType(4, R.layout.itme_finance_share_adv)
            addItemType(503, R.layout.itme_special_area_finance_carousel)
        } else {
            addItemType(5, R.layout.item_finance_text)
            addItemType(2, R.layout.item_finance_picture_text)
            addItemType(1, R.layout.item_special_area_finance_big_picture)
            addItemType(3, R.layout.item_broadcast_finance_three_picture)
            addItemType(4, R.layout.itme_finance_adv)
            addItemType(503, R.layout.itme_special_area_finance_carousel)

        }

    }

    // Advert row. The header label is set before the list checks, so a row with no news still gets
    // its label while the title, summary and image views are left untouched.
    private fun bindADV(holder: BaseViewHolder, broadcastLocalNewsEntity: BroadcastNewsEntity) {
        val imageView = holder.getView<ImageView>(R.id.ivItemBigPic)
        // A null keywords becomes the text "null" here, but the next line hides the label because
        // isEmpty(null) is true.
        holder.setText(R.id.tv_local_name, "" + broadcastLocalNewsEntity.keywords)
        FontManager.getInstance().applyMediumBoldTypeface(holder.getView<TextView>(R.id.tv_local_name))
        holder.setGone(R.id.tv_local_name, StringUtils.isEmpty(broadcastLocalNewsEntity.keywords))
        // A null newsList and an empty one both stop binding here, and firstData is checked for
        // null on its own below.
        val list = broadcastLocalNewsEntity.newsList ?: return
        if (list.size == 0) return
        val newsEntity = broadcastLocalNewsEntity.firstData ?: return
        holder.setText(R.id.tvItemNewsTitle, "" + newsEntity.topicShort)
        holder.setText(R.id.tvDesc, "" + newsEntity.summary)
        if (StringUtils.isEmpty(newsEntity.summary)) {
            holder.setGone(R.id.tvDesc, true)
        } else {
            holder.setGone(R.id.tvDesc, false)
        }
        val imgs = newsEntity.imglist
        var img = ""
        // When imglist is null or empty, img stays as "" and the load call still runs with the 3:1
        // placeholder.
        if (imgs != null && imgs.size > 0) {
            img = imgs[0]
        }
        ImageLoader.with(context).load(img).placeholder(R.drawable.bg_common_default_3_1).into(imageView)
    }

    // The carousel view is recycled between rows, so each bind creates a new
    // SpecialAreaScrollConverter and sets the pages again.
    private fun bindSpecialAreaCarousel(holder: BaseViewHolder, broadcastLocalNewsEntity: BroadcastNewsEntity) {
        val tvName = holder.getView<TextView>(R.id.tv_local_name)
        FontManager.getInstance().applyMediumBoldTypeface(tvName)
        tvName.text = broadcastLocalNewsEntity.keywords
        if (StringUtils.isEmpty(broadcastLocalNewsEntity.keywords)) {
            tvName.visibility = View.GONE
        } else {
            tvName.visibility = View.VISIBLE
        }

        val cv = holder.getView<CarouselView2<NewsEntity>>(R.id.cv_scroll)
        // Sets the play interval from config before pages are attached and before autoplay may
        // start below.
        initCarouselView(cv)
        val adapter = SpecialAreaScrollConverter(context, true)
        // A null newsList is turned into an empty list so setPages always receives a list.
        val newsEntities = broadcastLocalNewsEntity.newsList ?: emptyList()
        cv.setPages(adapter, newsEntities)
        if (newsEntities.isNotEmpty()) {
            // With exactly one page the carousel stops looping, hides its indicators and stops
            // autoplay, which also stops autoplay that a recycled multi-page row may have started.
            // With zero pages none of these calls run.
            if (newsEntities.size <= 1) {
                cv.setInfinite(false)
                cv.setIndicatorsVisibility(View.GONE)
                cv.stopAutoPlay()
            } else {
                cv.setIndicatorsVisibility(View.VISIBLE)

                cv.setInfinite(true)
                //自动轮播是否开启
                val appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application)
                // Autoplay starts only when the config exists and carouseligureControl equals 1.
                // Otherwise looping and indicators stay on, but startAutoPlay is not called.
                if (appConfigEntity != null) {
                    if (appConfigEntity.carouseligureControl == 1) {
                        cv.startAutoPlay()
                    }
                }
            }
        }


        // A tap on a non-null page entity opens it through NewsLinkRouter with the adapter
        // context, and a null entity is ignored.
        cv.setOnItemClickListener(OnItemClickListener<NewsEntity> { entity, position ->
            if (entity != null) {
                NewsLinkRouter.openNews(context, entity)
            }
        })
        cv.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Overwrites the adapter-wide scrollPosition with the new page index.
                scrollPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 初始化轮播
     */
    private fun initCarouselView(carouselView: CarouselView2<NewsEntity>) {
        val appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.application)
        if (appConfigEntity != null) {
            if (appConfigEntity.carouseligureControl == 1) {
                // The config interval is multiplied by 1000, so 3 becomes 3000 ms, and 0 or a
                // negative value falls back to 5000 ms. When the config is missing or the control
                // flag is not 1, setPlayDuration is never called.
                var time = appConfigEntity.carouseligurenterval * 1000
                if (time <= 0) {
                    time = 5000
                }
                carouselView.setPlayDuration(time.toLong())
            }
        }
    }

    // Small-picture row. Like bindTxt, it sets a position-based header background and never hides
    // the label when keywords is empty.
    protected fun bindPicture(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        helper.setText(R.id.tv_local_name, item.keywords)
        helper.setBackgroundResource(R.id.tv_local_name, getDrawableRes(helper.layoutPosition))
        FontManager.getInstance().applyMediumBoldTypeface(helper.getView<TextView>(R.id.tv_local_name))
        // An empty or null list returns after the header is set, so the title and image keep their
        // earlier contents.
        if (item.newsList==null||item.newsList!!.size == 0) return
        var bean = item.firstData ?: return
        val title = helper.getView<TextView>(R.id.tvItemNewsTitle)
        title.text = "" + bean.topicShort
        TopicTextHelper.setTextColor(context, title, bean.topicother)
        val imageView = helper.getView<ImageView>(R.id.ivItemNewsPic)
        var imgUrl = ""
        // With no images, imgUrl stays as "" and the else branch makes the same load call with the
        // 4:3 placeholder.
        if (bean.imglist != null && bean.imglist.size > 0) {
            imgUrl = bean.imglist[0]
            ImageLoader.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_small_4_3).into(imageView)
        } else {
            ImageLoader.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_small_4_3).into(imageView)
        }
    }

    // Big-picture row. The label is hidden when keywords is empty, and there is no position-based
    // background.
    protected fun bindPicture_big(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        helper.setText(R.id.tv_local_name, "" + item.keywords)
        FontManager.getInstance().applyMediumBoldTypeface(helper.getView<TextView>(R.id.tv_local_name))
        helper.setGone(R.id.tv_local_name, StringUtils.isEmpty(item.keywords))

        if (item.newsList==null||item.newsList!!.size == 0) return
        var bean = item.firstData ?: return
        // The summary is written first, and the check below then hides tvDesc when the summary is
        // null or empty.
        helper.setText(R.id.tvDesc, "" + bean.summary)
        var title = helper.getView<TextView>(R.id.tvItemNewsTitle)
        title.text = "" + bean.topicShort
        TopicTextHelper.setTextColor(context, title, bean.topicother)


        if (StringUtils.isEmpty(bean.summary)) {
            helper.setGone(R.id.tvDesc, true)
        } else {
            helper.setGone(R.id.tvDesc, false)
        }
        val imageView = helper.getView<ImageView>(R.id.ivItemBigPic)
        var imgUrl = ""
        // Same handling as the small-picture row, but with the 16:9 placeholder and the
        // ivItemBigPic view.
        if (bean.imglist != null && bean.imglist.size > 0) {
            imgUrl = bean.imglist[0]
            ImageLoader.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_16_9).into(imageView)
        } else {
            ImageLoader.with(context).load(imgUrl).placeholder(R.drawable.bg_common_default_16_9).into(imageView)
        }
    }

    // Three-image row. The header and summary are handled as in bindPicture_big, and the image
    // slots are filled by count below.
    protected fun bindPicture_mutiply(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        helper.setText(R.id.tv_local_name, "" + item.keywords)
        helper.setGone(R.id.tv_local_name, StringUtils.isEmpty(item.keywords))
        FontManager.getInstance().applyMediumBoldTypeface(helper.getView<TextView>(R.id.tv_local_name))


        if (item.newsList==null||item.newsList!!.size == 0) return
        var bean = item.firstData ?: return
        helper.setText(R.id.tvDesc, "" + bean.summary)

        if (StringUtils.isEmpty(bean.summary)) {
            helper.setGone(R.id.tvDesc, true)
        } else {
            helper.setGone(R.id.tvDesc, false)
        }
        val imgOne = helper.getView<ImageView>(R.id.ivItemAtlasOne)
        val imgTwo = helper.getView<ImageView>(R.id.ivItemAtlasTwo)
        val imgThree = helper.getView<ImageView>(R.id.ivItemAtlasThree)
        var title = helper.getView<TextView>(R.id.tvItemNewsTitle)
        // Shows up to three images in order, and any beyond the third are dropped. Unused slots
        // are INVISIBLE rather than GONE, so the row keeps its width. A null list hides all three
        // slots.
        if (bean.imglist != null) {
            // For example, five images fill the slots with indices 0, 1 and 2, while two images
            // fill the first two slots and make the third invisible.
            if (bean.imglist.size > 2) {
                imgOne.visibility = View.VISIBLE
                imgTwo.visibility = View.VISIBLE
                imgThree.visibility = View.VISIBLE
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[0]).into(imgOne)
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[1]).into(imgTwo)
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[2]).into(imgThree)
            } else if (bean.imglist.size > 1) {
                imgOne.visibility = View.VISIBLE
                imgTwo.visibility = View.VISIBLE
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[0]).into(imgOne)
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[1]).into(imgTwo)
                imgThree.visibility = View.INVISIBLE
            } else if (bean.imglist.size > 0) {
                imgOne.visibility = View.VISIBLE
                ImageLoader.with(context).placeholder(R.drawable.bg_common_default_small_4_3).load(bean.imglist[0]).into(imgOne)
                imgTwo.visibility = View.INVISIBLE
                imgThree.visibility = View.INVISIBLE
            } else {
                imgOne.visibility = View.INVISIBLE
                imgTwo.visibility = View.INVISIBLE
                imgThree.visibility = View.INVISIBLE
            }
        } else {
            imgOne.visibility = View.INVISIBLE
            imgTwo.visibility = View.INVISIBLE
            imgThree.visibility = View.INVISIBLE
        }

        // The title is set only after the image slots, so an early return above leaves the old
        // title in place.
        title.text = "" + bean.topicShort
        TopicTextHelper.setTextColor(context, title, bean.topicother)
    }

    // Text-only row. It sets a header background by position and the label, then only the title of
    // firstData.
    protected fun bindTxt(helper: BaseViewHolder, item: BroadcastNewsEntity) {
        helper.setBackgroundResource(R.id.tv_local_name, getDrawableRes(helper.layoutPosition))
        helper.setText(R.id.tv_local_name, item.keywords)
        FontManager.getInstance().applyMediumBoldTypeface(helper.getView<TextView>(R.id.tv_local_name))

        if (item.newsList==null||item.newsList!!.size == 0) return
        var bean = item.firstData ?: return
        var title = helper.getView<TextView>(R.id.tvItemNewsTitle)
        title.text = "" + bean.topicShort
        TopicTextHelper.setTextColor(context, title, bean.topicother)
    }

    // The index is taken modulo 4, so position 6 gives 2 and the shape_*_2 drawable. A
    // layoutPosition of -1 stays -1 under Kotlin's % and falls to the else branch, which gives
    // drawable 0.
    fun getDrawableRes(position: Int): Int {
        var position = position
        position %= 4
        if (isShowAdapter) {
            when (position) {
                1 -> return R.drawable.shape_finance_share_1
                2 -> return R.drawable.shape_finance_share_2
                3 -> return R.drawable.shape_finance_share_3
                else -> return R.drawable.shape_finance_share_0
            }
        } else {
            when (position) {
                1 -> return R.drawable.shape_finance_bg_1
                2 -> return R.drawable.shape_finance_bg_2
                3 -> return R.drawable.shape_finance_bg_3
                else -> return R.drawable.shape_finance_bg_0
            }
        }
    }


    // Only BroadcastNewsEntity items are bound. Any other MultiItemEntity, or an itemType outside
    // the six registered in init, leaves the view exactly as it was inflated or recycled.
    override fun convert(viewHolder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is BroadcastNewsEntity -> when (item.itemType) {
                2 -> bindPicture(viewHolder, item)
                5 -> bindTxt(viewHolder, item)
                1 -> bindPicture_big(viewHolder, item)
                3 -> bindPicture_mutiply(viewHolder, item)
                4 -> bindADV(viewHolder, item)
                503 -> bindSpecialAreaCarousel(viewHolder, item)
            }
        }
    }
}
