package net.dravator.mainclient.mvp.ui.widget;

/**
 * GlobalEmptyView click handler for pages where a tap anywhere on the empty view (picture, hint,
 * "find more" or background) does the same thing.
 */
public abstract class EmptyAllClickListener implements GlobalEmptyView.EmptyClickListener {

    public abstract void onEmptyAllClick();

    @Override
    public void onPictureClick() {
        onEmptyAllClick();
    }

    @Override
    public void onHintClick() {
        onEmptyAllClick();
    }

    @Override
    public void onFindMoreClick() {
        onEmptyAllClick();
    }

    @Override
    public void onRootClick() {
        onEmptyAllClick();
    }
}
