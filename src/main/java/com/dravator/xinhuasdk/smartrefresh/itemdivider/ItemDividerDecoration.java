package com.dravator.xinhuasdk.smartrefresh.itemdivider;

/**
 * Holds {@link DividerHideProvider}, the name some adapters use for FlexibleDividerDecoration.VisibilityProvider.
 */
public final class ItemDividerDecoration {

    private ItemDividerDecoration() {
    }

    public interface DividerHideProvider extends FlexibleDividerDecoration.VisibilityProvider {
    }
}
