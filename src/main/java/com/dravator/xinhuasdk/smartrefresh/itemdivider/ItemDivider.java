package com.dravator.xinhuasdk.smartrefresh.itemdivider;

/**
 * Holds {@link DividerSizeProvider}, the name some adapters use for FlexibleDividerDecoration.SizeProvider.
 */
public final class ItemDivider {

    private ItemDivider() {
    }

    public interface DividerSizeProvider extends FlexibleDividerDecoration.SizeProvider {
    }
}
