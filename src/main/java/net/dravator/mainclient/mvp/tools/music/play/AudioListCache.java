/*
 * Keeps playlists of AudioItem in one process-wide instance, keyed by list id, with a loaded flag
 * for each id, and turns server detail responses into playable items. A list must first be stored
 * with putAudioList, because fillCachedList and appendAudioList only add to an entry that already
 * exists, and appending marks the id as loaded. Detail loading sends the item ids through the
 * Retrofit AudioFMService as an RxJava chain. It expands each detail into one item per audio
 * resource, or fills in the item itself when there are none, and passes the list to a callback on
 * the main thread, or null on error. Both maps are plain HashMaps with no locking.
 */
package net.dravator.mainclient.mvp.tools.music.play;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.AudioFMService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.voice.AudioDetailData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;
import net.dravator.mainclient.mvp.model.entity.voice.param.IdsParam;
import net.dravator.mainclient.mvp.tools.music.entity.Music;

/**
 * 音频(视听)列表缓存, 统一管理播放列表
 */
public class AudioListCache {

    /**
     * Maps a list id to the list object that was stored, not a copy, so appendAudioList grows the
     * caller's own list in place.
     */
    private Map<String, List<AudioItem>> playlistCache;
    /**
     * Maps a list id to whether items have been appended to it; an id with no entry reads as not
     * loaded in isLoaded.
     */
    private Map<String, Boolean> loadedFlags;

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
     * to other threads.
     */
    private static volatile AudioListCache instance = null;

    public static AudioListCache getInstance() {
        if (instance == null) {
            synchronized (AudioListCache.class) {
                // The second check stops two threads that both passed the first, unlocked check
                // from each creating an instance.
                if (instance == null) {
                    instance = new AudioListCache();
                }
            }
        }
        return instance;
    }

    private AudioListCache() {
        playlistCache = new HashMap<>();
        loadedFlags = new HashMap<>();
    }

    /**
     * Does nothing when the input is null or empty or no list is stored under listId, and the
     * loaded flag is then left unchanged; otherwise it appends and marks the id loaded.
     */
    public void appendAudioList(String listId, List<AudioItem> audioList) {
        if (audioList != null && !audioList.isEmpty()) {
            List<AudioItem> list = playlistCache.get(listId);
            if (null != list) {
                list.addAll(audioList);
                setLoaded(listId, true);
            }
        }
    }

    /**
     * Needs a non-empty id, a non-empty input and an already stored list; it then fetches full
     * details and appends the expanded result when the request finishes. On request failure the
     * callback gets null, which appendAudioList ignores.
     */
    public void fillCachedList(String listId, List<AudioItem> audioList) {
        if (!TextUtils.isEmpty(listId) && null != audioList && !audioList.isEmpty() && null != playlistCache && null != playlistCache.get(listId)) {
            loadAudioList(audioList, audioList1 -> appendAudioList(listId, audioList1));
        }
    }

    /**
     * Replaces any list already stored for the id and does not touch its loaded flag.
     */
    public void putAudioList(String listId, List<AudioItem> audioList) {
        if (null != playlistCache) {
            playlistCache.put(listId, audioList);
        }
    }

    /**
     * Returns the position of the first element whose music id (isAudioId true) or album id equals
     * id. With no match, or a null or empty list, it returns 0, the same as a match at the head:
     * for ids [5, 7, 9], id 7 gives 1 and id 8 gives 0.
     */
    public <T extends Music> int indexOfMusic(List<T> musicList, long id, boolean isAudioId) {
        int index = 0;
        if (null != musicList && !musicList.isEmpty()) {
            for (int loop = 0; loop < musicList.size(); loop++) {
                Music music = musicList.get(loop);
                if (isAudioId) {
                    if (music.getMusicId() == id) {
                        index = loop;
                        break;
                    }
                } else {
                    if (music.getMusicAlbumId() == id) {
                        index = loop;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Returns the stored list itself, so changes by the caller change the cache; null when nothing
     * is stored.
     */
    public List<AudioItem> getAudioList(String listId) {
        return null != playlistCache ? playlistCache.get(listId) : null;
    }

    public boolean isLoaded(String listId) {
        if (TextUtils.isEmpty(listId) || null == loadedFlags) {
            return false;
        }
        Boolean loaded = loadedFlags.get(listId);
        return null != loaded ? loaded : false;
    }

    /**
     * Drops every list whose key contains keyword, except the one whose key equals
     * MusicPlayerController.getTitle(), and clears its loaded flag. Removal goes through the
     * iterator so the map can change during the loop. For keys "news_1" and "news_2" with current
     * title "news_2", keyword "news" removes only "news_1"; an empty keyword matches every key.
     */
    public void removeCachesContaining(String keyword) {
        if (null != playlistCache && null != keyword) {
            String currentId = MusicPlayerController.getTitle();
            Iterator<Map.Entry<String, List<AudioItem>>> iterator = playlistCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<AudioItem>> entry = iterator.next();
                String key = entry.getKey();
                if (null != key && !TextUtils.equals(currentId, key) && key.contains(keyword)) {
                    iterator.remove();
                    setLoaded(key, false);
                }
            }
        }
    }

    /**
     * A null or empty id is ignored, so no flag is ever kept for it.
     */
    public void setLoaded(String listId, boolean loaded) {
        if (TextUtils.isEmpty(listId) || null == loadedFlags) {
            return;
        }
        loadedFlags.put(listId, loaded);
    }

    /**
     * These four hooks run from doOnSubscribe and doFinally of the two request chains below; their
     * bodies are empty.
     */
    private static void onListRequestSubscribed(Disposable disposable) throws Exception {
    }

    private static void onListRequestFinished() throws Exception {
    }

    private static void onDetailRequestSubscribed(Disposable disposable) throws Exception {
    }

    private static void onDetailRequestFinished() throws Exception {
    }

    /**
     * Fetches full details for every resource, without either shortcut flag.
     */
    public void loadAudioList(List<AudioItem> audioList, AudioListCallback callback) {
        loadAudioListDetails(audioList, false, false, false, callback);
    }

    /**
     * 加载视听详情列表, 但不刷新播放列表.
     *
     * @param isReplace          为 true 时直接回调原列表
     * @param hasOnlyOneResource 是否每组视听详情只取第一个资源
     * @param isGetCachedUrl     为 true 时直接回调原列表
     * @param audioList
     * @param callback
     */
    public void loadAudioListDetails(List<AudioItem> audioList, boolean isReplace, boolean hasOnlyOneResource,
                                     boolean isGetCachedUrl, AudioListCallback callback) {
        // isReplace and isGetCachedUrl both return the input list unchanged through the callback,
        // on the calling thread, and send no request.
        if (isReplace) {
            if (null != callback) {
                callback.onResult(audioList);
            }
            return;
        }
        if (isGetCachedUrl) {
            if (null != callback) {
                callback.onResult(audioList);
            }
            return;
        }
        List<Long> ids = new ArrayList<>();
        if (audioList != null && !audioList.isEmpty()) {
            for (AudioItem item : audioList) {
                ids.add(item.getId());
            }
        } else {
            // A null or empty input returns without calling the callback at all.
            return;
        }
        IdsParam idListParam = new IdsParam();
        idListParam.setIds(ids);
        // The request is subscribed on the io scheduler and retried with RetryWithDelay(2, 1). The
        // later subscribeOn(mainThread) makes the doOnSubscribe hook run on the main thread, the
        // map runs on the thread that emits, and observeOn hands the result to the main thread.
        MainApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(AudioFMService.class)
                .getAudioDetailList(idListParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onListRequestSubscribed(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<List<AudioDetailData>>, BaseResponse<List<AudioItem>>>() {
                    @Override
                    public BaseResponse<List<AudioItem>> apply(BaseResponse<List<AudioDetailData>> baseResponse) throws Exception {
                        List<AudioItem> result = new ArrayList<>();
                        List<AudioDetailData> data = baseResponse.getData();
                        // Details are paired with the requested items by position, so the response
                        // must hold exactly one detail per id, in the same order. If the sizes
                        // differ or the data is empty, the result is an empty list, not null:
                        // three items and two details give an empty list.
                        if (null != data && !data.isEmpty() && data.size() == audioList.size()) {
                            for (int index = 0; index < audioList.size(); ++index) {
                                AudioItem item = audioList.get(index);
                                AudioDetailData audioDetail = data.get(index);
                                // A null item or detail is skipped, so the result can be shorter
                                // than the input.
                                if (item == null || audioDetail == null) {
                                    continue;
                                }
                                List<AudioResource> audios = audioDetail.getAudios();
                                // Each non-null resource gives a clone of the item that carries
                                // that resource's id, title and url, plus the detail's texts,
                                // share image and cover, with TTS mode off. An item with three
                                // resources gives three clones, or one when hasOnlyOneResource is
                                // set.
                                if (audios != null && !audios.isEmpty()) {
                                    for (AudioResource audioResource : audios) {
                                        if (audioResource != null) {
                                            AudioItem audio = item.clone();
                                            audio.setAudioId(audioResource.getId());
                                            audio.setAudioTitle(audioResource.getTitle());
                                            audio.setTitle(audioResource.getTitle());
                                            audio.setAudioUrl(audioResource.getUrl());
                                            audio.setTTSContentNewsFull(audioDetail.getContent());
                                            audio.setTTSContentNewsSummary(audioDetail.getSummary());
                                            audio.setShareImg(audioDetail.getShareImage());
                                            audio.setTTSMode(false);
                                            // These two values are set on the clone being built.
                                            audio.setZoneAudio(audioDetail.isZoneAudio());
                                            audio.setIntelligentSummaryUri(audioDetail.getIntelligentSummaryUri());
                                            List<String> imgs = new ArrayList<>();
                                            imgs.add(audioDetail.getCover());
                                            audio.setListImgs(imgs);
                                            result.add(audio);
                                        }
                                        // This check comes after the null check, so with
                                        // hasOnlyOneResource the loop stops after the first
                                        // resource even when it is null, and that detail then adds
                                        // no item.
                                        if (hasOnlyOneResource) {
                                            break;
                                        }
                                    }
                                } else {
                                    // With no resources the original item is changed in place, not
                                    // cloned. TTS mode is on exactly when the detail is not zone
                                    // audio.
                                    item.setTTSContentNewsFull(audioDetail.getContent());
                                    item.setTTSContentNewsSummary(audioDetail.getSummary());
                                    item.setAudioUrl(audioDetail.getAudioUrl());
                                    item.setSummaryMusicUrl(audioDetail.getSummaryUrl());
                                    item.setTTSMode(!audioDetail.isZoneAudio());
                                    item.setZoneAudio(audioDetail.isZoneAudio());
                                    item.setIntelligentSummaryUri(audioDetail.getIntelligentSummaryUri());
                                    result.add(item);
                                }
                            }
                        }
                        // The server's code, message and timestamp are copied so the new response
                        // differs only in its data.
                        BaseResponse<List<AudioItem>> listBaseResponse = new BaseResponse<>();
                        listBaseResponse.setCode(baseResponse.getCode());
                        listBaseResponse.setMessage(baseResponse.getMessage());
                        listBaseResponse.setTimestamp(baseResponse.getTimestamp());
                        listBaseResponse.setData(result);
                        return listBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onListRequestFinished())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AudioItem>>>(MainApplication.getInstance().
                        getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<AudioItem>> baseResponse) {
                        if (null != callback) {
                            // The data here is the list built by the map, so on success the
                            // callback gets a list, possibly empty.
                            callback.onResult(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error first goes to the app's RxErrorHandler, then the callback gets
                        // null so the caller still hears back.
                        super.onError(t);
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Fetches one item's detail the same way; a null audio returns without calling the callback.
     */
    public void loadAudioDetail(AudioItem audio, AudioDetailCallback callback) {
        if (audio == null) return;
        IdParam idParam = new IdParam();
        idParam.setId(audio.getId());
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(AudioFMService.class)
                .getAudioDetail(idParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onDetailRequestSubscribed(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<AudioDetailData>, BaseResponse<List<AudioItem>>>() {
                    @Override
                    public BaseResponse<List<AudioItem>> apply(BaseResponse<AudioDetailData> baseResponse) throws Exception {
                        List<AudioItem> audioList = new ArrayList<>();
                        List<AudioDetailData> data = new ArrayList<>();
                        // Wraps the single detail in a list so the same empty check and expansion
                        // shape apply.
                        if (null != baseResponse.getData()) {
                            data.add(baseResponse.getData());
                        }
                        if (!data.isEmpty()) {
                            AudioDetailData audioDetail = data.get(0);
                            if (audio != null && audioDetail != null) {
                                List<AudioResource> audios = audioDetail.getAudios();
                                // Unlike loadAudioListDetails, every non-null resource becomes a
                                // clone, and zone-audio, summary uri and summary url are not
                                // copied onto the clones.
                                if (audios != null && !audios.isEmpty()) {
                                    for (AudioResource audioResource : audios) {
                                        if (audioResource == null) {
                                            continue;
                                        }
                                        AudioItem item = audio.clone();
                                        item.setAudioId(audioResource.getId());
                                        item.setAudioTitle(audioResource.getTitle());
                                        item.setTitle(audioResource.getTitle());
                                        item.setAudioUrl(audioResource.getUrl());
                                        item.setTTSContentNewsFull(audioDetail.getContent());
                                        item.setTTSContentNewsSummary(audioDetail.getSummary());
                                        item.setShareImg(audioDetail.getShareImage());
                                        item.setTTSMode(false);
                                        List<String> imgs = new ArrayList<>();
                                        imgs.add(audioDetail.getCover());
                                        item.setListImgs(imgs);
                                        audioList.add(item);
                                    }
                                } else {
                                    // With no resources the passed-in item is changed in place and
                                    // always gets TTS mode on, whatever the zone-audio value.
                                    audio.setTTSContentNewsFull(audioDetail.getContent());
                                    audio.setTTSContentNewsSummary(audioDetail.getSummary());
                                    audio.setAudioUrl(audioDetail.getAudioUrl());
                                    audio.setSummaryMusicUrl(audioDetail.getSummaryUrl());
                                    audio.setTTSMode(true);
                                    audioList.add(audio);
                                }
                            }
                        }
                        BaseResponse<List<AudioItem>> listBaseResponse = new BaseResponse<>();
                        listBaseResponse.setCode(baseResponse.getCode());
                        listBaseResponse.setMessage(baseResponse.getMessage());
                        listBaseResponse.setTimestamp(baseResponse.getTimestamp());
                        listBaseResponse.setData(audioList);
                        return listBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onDetailRequestFinished())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AudioItem>>>(MainApplication.getInstance().
                        getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<AudioItem>> baseResponse) {
                        if (null != callback) {
                            callback.onResult(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Receives the expanded list, or null when the request failed.
     */
    public interface AudioListCallback {
        void onResult(List<AudioItem> audioList);
    }

    public interface AudioDetailCallback {
        void onResult(List<AudioItem> audioList);
    }
}
