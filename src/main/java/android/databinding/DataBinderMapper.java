/*
 * Translates between layout tags, layout resource ids and binding-variable names for the data
 * binding classes in this package. getLayoutId turns a tag string of the form "layout/<name>_0"
 * into a layout resource id. getDataBinder turns such an id plus an inflated root view into the
 * matching generated binding by calling that binding's static bind. Both lookups return a sentinel
 * instead of throwing when nothing matches: 0 for an unknown tag and null for an unknown id.
 * convertBrIdToString reads a fixed name table kept in a nested holder class, and the class keeps
 * no instance state between calls.
 */
package android.databinding;

import net.dravator.mainclient.databinding.LayoutChatGalleryBinding;
import net.dravator.mainclient.databinding.LayoutChatGalleryItemBinding;
import net.dravator.mainclient.databinding.LayoutChatImageLeftBinding;
import net.dravator.mainclient.databinding.LayoutChatImageRightBinding;
import net.dravator.mainclient.databinding.LayoutChatNewsBinding;
import net.dravator.mainclient.databinding.LayoutChatNewsItemBinding;
import net.dravator.mainclient.databinding.LayoutChatTextLeftBinding;
import net.dravator.mainclient.databinding.LayoutChatTextRightBinding;
import net.dravator.mainclient.databinding.ListItemAllProvinceBinding;
import net.dravator.mainclient.databinding.ListItemBrowserHistoryBinding;
import net.dravator.mainclient.databinding.ListItemLiveAppointmentBinding;
import net.dravator.mainclient.databinding.ListItemRelativeLiveBinding;
import net.dravator.mainclient.databinding.ListItemSearchSuggestBinding;
import net.dravator.mainclient.databinding.ListItemUserAttentionBinding;
import net.dravator.mainclient.databinding.ListItemUserInfoHasHeadBinding;
import net.dravator.mainclient.databinding.ListItemUserInfoNoHeadBinding;
import net.dravator.mainclient.databinding.ListItemVideoHotCommentBinding;
import net.dravator.mainclient.databinding.ListItemVideoPageOneBinding;
import net.dravator.mainclient.databinding.ListItemVideoPageTwoBinding;
import net.dravator.mainclient.databinding.ListItemVideoRecommendBinding;
import net.dravator.mainclient.databinding.ListItemVideoReviewGridBinding;
import net.dravator.mainclient.databinding.ListItemVideoV4SingleElementBinding;
import net.dravator.mainclient.databinding.StaggeredListItemPicturesLayoutBinding;

/**
 * Both switches below list the same 23 layouts. A layout added to getLayoutId but not to
 * getDataBinder would resolve its tag to an id that then binds to null. A layout added only to
 * getDataBinder could never be reached from a tag.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;
    public DataBinderMapper() {
    }
    /**
     * Dispatches on the layout resource id and passes view and component unchanged to the chosen
     * binding's bind method, so the binding type returned depends only on layoutId. An id with no
     * case falls through to the final return null; this includes the 0 that getLayoutId returns
     * for an unknown tag, since Android resource ids are never 0.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
        switch(layoutId) {
                case net.dravator.mainclient.R.layout.layout_chat_gallery:
            return LayoutChatGalleryBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_gallery_item:
            return LayoutChatGalleryItemBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_image_left:
            return LayoutChatImageLeftBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_image_right:
            return LayoutChatImageRightBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_news:
            return LayoutChatNewsBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_news_item:
            return LayoutChatNewsItemBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_text_left:
            return LayoutChatTextLeftBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.layout_chat_text_right:
            return LayoutChatTextRightBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_all_province:
            return ListItemAllProvinceBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_browser_history:
            return ListItemBrowserHistoryBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_live_appointment:
            return ListItemLiveAppointmentBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_relative_live:
            return ListItemRelativeLiveBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_search_suggest:
            return ListItemSearchSuggestBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_user_attention:
            return ListItemUserAttentionBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_user_info_has_head:
            return ListItemUserInfoHasHeadBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_user_info_no_head:
            return ListItemUserInfoNoHeadBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_hot_comment:
            return ListItemVideoHotCommentBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_page_one:
            return ListItemVideoPageOneBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_page_two:
            return ListItemVideoPageTwoBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_recommend:
            return ListItemVideoRecommendBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_review_grid:
            return ListItemVideoReviewGridBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.list_item_video_v4_single_element:
            return ListItemVideoV4SingleElementBinding.bind(view, component);
                case net.dravator.mainclient.R.layout.staggered_list_item_pictures_layout:
            return StaggeredListItemPicturesLayoutBinding.bind(view, component);
        }
        // Reached for any id not matched above, so callers must check for null before using the
        // binding.
        return null;
    }
    ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
        return null;
    }
    /**
     * Returns the layout resource id for a view tag, or 0 when the tag is null or not one of the
     * known tags. The switch on hashCode narrows the search to one case. The equals test inside
     * each case is still needed because different strings can share a hash, and a tag that lands
     * on a case but differs in text breaks out to the final return 0.
     */
    int getLayoutId(String tag) {
        // Answering null here keeps the hashCode call below from throwing a NullPointerException.
        if (tag == null) {
            return 0;
        }
        final int hashCode = tag.hashCode();
        switch(hashCode) {
            // Only the exact text "layout/layout_chat_gallery_0" returns here.
            // "layout/layout_chat_gallery_1", or the same name in other letter case, either misses
            // every case or fails equals, and ends at return 0.
            case 1247073004: {
                if(tag.equals("layout/layout_chat_gallery_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_gallery;
                }
                break;
            }
            case 1584173256: {
                if(tag.equals("layout/layout_chat_gallery_item_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_gallery_item;
                }
                break;
            }
            case -1479259053: {
                if(tag.equals("layout/layout_chat_image_left_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_image_left;
                }
                break;
            }
            case -1762198574: {
                if(tag.equals("layout/layout_chat_image_right_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_image_right;
                }
                break;
            }
            case -809905669: {
                if(tag.equals("layout/layout_chat_news_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_news;
                }
                break;
            }
            case -723016935: {
                if(tag.equals("layout/layout_chat_news_item_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_news_item;
                }
                break;
            }
            case 1387603827: {
                if(tag.equals("layout/layout_chat_text_left_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_text_left;
                }
                break;
            }
            case 1211204786: {
                if(tag.equals("layout/layout_chat_text_right_0")) {
                    return net.dravator.mainclient.R.layout.layout_chat_text_right;
                }
                break;
            }
            case -1907662577: {
                if(tag.equals("layout/list_item_all_province_0")) {
                    return net.dravator.mainclient.R.layout.list_item_all_province;
                }
                break;
            }
            case -883817442: {
                if(tag.equals("layout/list_item_browser_history_0")) {
                    return net.dravator.mainclient.R.layout.list_item_browser_history;
                }
                break;
            }
            case 1729856077: {
                if(tag.equals("layout/list_item_live_appointment_0")) {
                    return net.dravator.mainclient.R.layout.list_item_live_appointment;
                }
                break;
            }
            case -438118496: {
                if(tag.equals("layout/list_item_relative_live_0")) {
                    return net.dravator.mainclient.R.layout.list_item_relative_live;
                }
                break;
            }
            case -869130962: {
                if(tag.equals("layout/list_item_search_suggest_0")) {
                    return net.dravator.mainclient.R.layout.list_item_search_suggest;
                }
                break;
            }
            case 2024690603: {
                if(tag.equals("layout/list_item_user_attention_0")) {
                    return net.dravator.mainclient.R.layout.list_item_user_attention;
                }
                break;
            }
            case -1683666077: {
                if(tag.equals("layout/list_item_user_info_has_head_0")) {
                    return net.dravator.mainclient.R.layout.list_item_user_info_has_head;
                }
                break;
            }
            case -254214238: {
                if(tag.equals("layout/list_item_user_info_no_head_0")) {
                    return net.dravator.mainclient.R.layout.list_item_user_info_no_head;
                }
                break;
            }
            case 1000615242: {
                if(tag.equals("layout/list_item_video_hot_comment_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_hot_comment;
                }
                break;
            }
            case 677925371: {
                if(tag.equals("layout/list_item_video_page_one_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_page_one;
                }
                break;
            }
            case 682820705: {
                if(tag.equals("layout/list_item_video_page_two_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_page_two;
                }
                break;
            }
            case 2113799385: {
                if(tag.equals("layout/list_item_video_recommend_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_recommend;
                }
                break;
            }
            case 1844210858: {
                if(tag.equals("layout/list_item_video_review_grid_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_review_grid;
                }
                break;
            }
            case 986938243: {
                if(tag.equals("layout/list_item_video_v4_single_element_0")) {
                    return net.dravator.mainclient.R.layout.list_item_video_v4_single_element;
                }
                break;
            }
            case 896189666: {
                if(tag.equals("layout/staggered_list_item_pictures_layout_0")) {
                    return net.dravator.mainclient.R.layout.staggered_list_item_pictures_layout;
                }
                break;
            }
        }
        // This is the shared fallback for every unmatched tag, and getDataBinder has no case for
        // 0.
        return 0;
    }
    /**
     * Looks up a binding-variable name by index, checking both ends of the array so a bad id gives
     * null instead of an ArrayIndexOutOfBoundsException. With the single-entry table below, id 0
     * gives "_all", while -1 or 1 gives null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeping the table in a nested holder means it is only initialized when convertBrIdToString
     * first reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position is its id, so inserting a name before others shifts the result for
         * every later id.
         */
        static String[] sKeys = new String[] {
            "_all"
        };
    }
}
