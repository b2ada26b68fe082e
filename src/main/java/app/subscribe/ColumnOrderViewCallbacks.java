/*
 * Static hooks for the results of column loading and ordering, overloaded by the kind of screen
 * passed first. Every body is empty, so a call has no effect. Java picks the overload at compile
 * time from the static type of the first argument. AccountDetailActivity has no onColumnsFailed or
 * onOrderSaved overload.
 */
package app.subscribe;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity;
import net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity;
import net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment;

public class ColumnOrderViewCallbacks {
    /**
     * A failed load hands over only the response, with no column id.
     */
    public static void onColumnsFailed(SubscribeSubDetailActivity subscribeSubDetailActivity, BaseResponse baseResponse) {
    }

    public static void onColumnsFailed(ChannelManagerFragment channelManagerFragment, BaseResponse baseResponse) {
    }

    public static void onColumnsLoaded(AccountDetailActivity accountDetailActivity, BaseResponse baseResponse) {
    }

    public static void onColumnsLoaded(SubscribeSubDetailActivity subscribeSubDetailActivity, BaseResponse baseResponse) {
    }

    public static void onColumnsLoaded(ChannelManagerFragment channelManagerFragment, BaseResponse baseResponse) {
    }

    /**
     * The order-failure hooks alone also receive the id of the column whose ordering failed.
     */
    public static void onOrderFailed(AccountDetailActivity accountDetailActivity, String columnId, BaseResponse baseResponse) {
    }

    public static void onOrderFailed(SubscribeSubDetailActivity subscribeSubDetailActivity, String columnId, BaseResponse baseResponse) {
    }

    public static void onOrderFailed(ChannelManagerFragment channelManagerFragment, String columnId, BaseResponse baseResponse) {
    }

    public static void onOrderSaved(SubscribeSubDetailActivity subscribeSubDetailActivity, BaseResponse baseResponse) {
    }

    public static void onOrderSaved(ChannelManagerFragment channelManagerFragment, BaseResponse baseResponse) {
    }

    public static void onOrderSuccess(AccountDetailActivity accountDetailActivity, BaseResponse baseResponse) {
    }

    public static void onOrderSuccess(SubscribeSubDetailActivity subscribeSubDetailActivity, BaseResponse baseResponse) {
    }

    public static void onOrderSuccess(ChannelManagerFragment channelManagerFragment, BaseResponse baseResponse) {
    }
}
