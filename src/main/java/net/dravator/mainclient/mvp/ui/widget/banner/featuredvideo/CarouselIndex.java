package net.dravator.mainclient.mvp.ui.widget.banner.featuredvideo;

/**
 * Description: 主要用来计算 现在播放页面 和 要显示的页面
 */
class CarouselIndex {
    /**
     * 根据当前位置获取真实的数据位置（适用于 Adapter 数据绑定）
     *
     * @param position 当前 ViewPager 位置
     * @param dataSize 数据大小
     * @return 实际数据位置
     */
    static int getRealPosition(int position, int dataSize) {
        return dataSize == 0 ? 0 : position % dataSize;
    }

    /**
     * 获取一个偏移后的居中位置，保证初始显示不是边缘页面
     * @param dataSize 数据大小
     * @return 偏移后的位置
     */
    static int getMiddleOffset(int dataSize) {
        if (dataSize == 0) return 0;
        // Subtracting the remainder makes the offset a multiple of dataSize, so it maps to data
        // index 0. For example, dataSize 5 gives 1073741823 − 3 = 1073741820.
        final int baseIndex = Integer.MAX_VALUE / 2;
        return baseIndex - (baseIndex % dataSize);
    }
}
