package net.dravator.mainlib;

/**
 * A channel that names a page of a PagerFragmentAdapter.
 */
public interface ChannelItem {

	String getTitle();
}
