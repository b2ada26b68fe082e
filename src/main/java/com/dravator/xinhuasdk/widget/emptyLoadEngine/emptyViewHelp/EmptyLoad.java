/*
 * Shows loading, load-error, no-network and empty-data pages over a registered target through a
 * LoadService, choosing a page class for each state. Each state key maps to a Callback. A lookup
 * checks the instance's own map first, then the static global map filled by
 * BeforehandConfigBuilder, and hands the chosen callback's class to showCallback. EmptyLoadBuilder
 * collects per-instance callbacks, copies in any global ones it lacks, registers the context and
 * wraps the resulting service. The text and image overloads first set a transport that edits known
 * views in the page, then show it.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadService;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadSir;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.OnReloadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmptyLoad implements EmptyViewHelper {

    // Globally configured callbacks, used when an instance has no callback of its own for a state
    public static Map<Integer, Callback> beforehandCallbackHashMap = new HashMap<>();

    /**
     * Always the value register returned. Every method that uses it checks for null and then does
     * nothing.
     */
    protected LoadService mLoadService;
    /**
     * This is the builder's own callbacks map, passed by reference, so it already holds the global
     * entries copied at build time. It is null when the builder had no callbacks, so lookups go
     * straight to the global map.
     */
    protected HashMap<Integer, Callback> mCallbackHashMap;

    /**
     * Setters on the returned builder write into the static map at once. apply() then commits that
     * map to LoadSir.
     */
    public static BeforehandConfigBuilder beginBeforehandConfig() {
        return new BeforehandConfigBuilder();
    }

    public static EmptyLoadBuilder startBuilder() {
        return new EmptyLoadBuilder();
    }

    /**
     * Returns null when no service is held.
     */
    public LoadLayout getLoadLayout() {
        if (mLoadService != null) {
            return mLoadService.getLoadLayout();
        }
        return null;
    }

    public LoadService getLoadService() {
        return mLoadService;
    }
    @Override
    public void setCallBackEvent(Class<? extends Callback> callback, OnReloadListener onReloadListener) {
        if (mLoadService != null) {
            mLoadService.setCallBack(callback, onReloadListener);
        }
    }

    @Override
    public void showDataEmpty() {
        // Every state method uses this lookup order: the instance map first, then the global map
        // read at the moment of the call. If neither has the state, the call does nothing.
        // showCallback gets only the stored callback's class, not the instance.
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(DATA_EMPTY) != null) {
            callback = mCallbackHashMap.get(DATA_EMPTY);
        } else if (beforehandCallbackHashMap.get(DATA_EMPTY) != null) {
            callback = beforehandCallbackHashMap.get(DATA_EMPTY);
        }
        if (callback == null) return;
        if (mLoadService != null) {
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showLoadError() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(LOAD_ERROR) != null) {
            callback = mCallbackHashMap.get(LOAD_ERROR);
        } else if (beforehandCallbackHashMap.get(LOAD_ERROR) != null) {
            callback = beforehandCallbackHashMap.get(LOAD_ERROR);
        }
        if (callback == null) return;
        if (mLoadService != null) {
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showLoading() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(LOADING) != null) {
            callback = mCallbackHashMap.get(LOADING);
        } else if (beforehandCallbackHashMap.get(LOADING) != null) {
            callback = beforehandCallbackHashMap.get(LOADING);
        }
        if (callback == null) return;
        if (mLoadService != null) {
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showNoNetWork() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(NO_NETWORK) != null) {
            callback = mCallbackHashMap.get(NO_NETWORK);
        } else if (beforehandCallbackHashMap.get(NO_NETWORK) != null) {
            callback = beforehandCallbackHashMap.get(NO_NETWORK);
        }
        if (callback == null) return;
        if (mLoadService != null) {
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showSuccess() {
        // Reads neither map and goes straight to the service's success state.
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    private EmptyLoad(LoadService loadService, HashMap<Integer, Callback> callbackHashMap) {
        mLoadService = loadService;
        mCallbackHashMap = callbackHashMap;
    }

    /**
     * mCallbackHashMap stays null here, which sends every state lookup to the global map.
     */
    private EmptyLoad(LoadService loadService) {
        mLoadService = loadService;
    }


    public static class EmptyLoadBuilder {

        /**
         * Keyed by the state constants. Setting the same state again replaces the earlier
         * callback.
         */
        private HashMap<Integer, Callback> callbacks = new HashMap<>();
        // Pages added without a state (addCallback); shown through setCallBackEvent/LoadService.
        private List<Callback> extraCallbacks = new ArrayList<>();
        /**
         * Handed to register as it is. Nothing here checks its type.
         */
        private Object context;
        /**
         * Null unless setConfig or setOnReloadListener ran. Both assign this field, so the later
         * call wins.
         */
        private Callback.CallbackConfig config;
        /**
         * Read only when at least one callback was added to this builder. The no-callback path of
         * build() ignores it.
         */
        private int defaultCallbackType = SUCCESS;


        public EmptyLoadBuilder setContext(Object context) {
            this.context = context;
            return this;
        }

        public EmptyLoad build() {
            // With nothing set on this builder, the else branch uses the default LoadSir and an
            // instance with no map of its own.
            if (callbacks.size() > 0 || extraCallbacks.size() > 0) {
                // fill states not set on this builder from the global configuration
                for (Integer integer : beforehandCallbackHashMap.keySet()) {
                    // Only states missing here are copied. Example: the builder set LOAD_ERROR=a,
                    // and the global map holds LOAD_ERROR=g and DATA_EMPTY=d. The map becomes
                    // {1:a, 0:d}, so g is never registered for this instance.
                    if (!callbacks.containsKey(integer)) {
                        callbacks.put(integer, beforehandCallbackHashMap.get(integer));
                    }
                }

                // This is a fresh builder rather than the default LoadSir, so this instance
                // registers only the merged state pages and the extra pages.
                LoadSir.LoadServiceBuilder builder = new LoadSir.LoadServiceBuilder();

                if (callbacks != null) {
                    Collection<Callback> callbacks1 = callbacks.values();
                    if (callbacks1 != null && callbacks1.size() > 0) {
                        for (Callback callback : callbacks1) {
                            builder.addCallback(callback);
                        }
                    }
                }

                // Extra pages are registered after the state pages. No state key points to them.
                for (Callback callback : extraCallbacks) {
                    builder.addCallback(callback);
                }

                int type = defaultCallbackType;

                Class<? extends Callback> defaultCallback = SuccessCallback.class;

                // SUCCESS, the initial value, keeps SuccessCallback as the default, and so does a
                // type with no callback. The fill step already copied global entries, so a state
                // set only globally is found by the first branch. Example:
                // setDefaultCallbackType(LOADING) with only a global loading page makes that
                // page's class the default.
                if (type == SUCCESS) {
                    builder.setDefaultCallback(defaultCallback);
                } else {
                    if (callbacks.get(type) != null) {
                        defaultCallback = callbacks.get(defaultCallbackType).getClass();
                    } else if (beforehandCallbackHashMap.get(type) != null) {
                        defaultCallback = beforehandCallbackHashMap.get(defaultCallbackType).getClass();
                    }
                    builder.setDefaultCallback(defaultCallback);
                }

                // config is null if neither setConfig nor setOnReloadListener was called.
                LoadService loadService = builder.build().register(context, config);
                // The builder's callbacks map itself is handed over. Setters called on this
                // builder after build() therefore change this instance's lookups too.
                return new EmptyLoad(loadService, callbacks);
            } else {
                // Registers against LoadSir's default instance. Later state lookups fall back to
                // the global map, because this instance has no map.
                LoadService loadService = LoadSir.getDefault().register(context, config);
                return new EmptyLoad(loadService);
            }
        }

        public EmptyLoadBuilder setDefaultCallbackType(int defaultCallbackType) {
            this.defaultCallbackType = defaultCallbackType;
            return this;
        }

        public EmptyLoadBuilder setLoadErrorCallback(Callback loadErrorCallback) {
            callbacks.put(LOAD_ERROR, loadErrorCallback);
            return this;
        }

        public EmptyLoadBuilder setLoadingCallback(Callback loadingCallback) {
            callbacks.put(LOADING, loadingCallback);
            return this;
        }

        public EmptyLoadBuilder setDataEmptyCallback(Callback dataEmptyCallback) {
            callbacks.put(DATA_EMPTY, dataEmptyCallback);
            return this;
        }

        public EmptyLoadBuilder setNoNetWorkCallback(Callback noNetWorkCallback) {
            callbacks.put(NO_NETWORK, noNetWorkCallback);
            return this;
        }

        public EmptyLoadBuilder setConfig(Callback.CallbackConfig callbackConfig) {
            config = callbackConfig;
            return this;
        }

        // A plain click listener as the reload hook.

        public EmptyLoadBuilder setOnReloadListener(final View.OnClickListener listener) {
            // Replaces any config set earlier. A null listener makes reload do nothing instead of
            // throwing.
            return setConfig(new Callback.CallbackConfig() {
                @Override
                public void onReload(View view) {
                    if (listener != null) listener.onClick(view);
                }
            });
        }

        /**
         * Adds a page that belongs to no state.
         */
        public EmptyLoadBuilder addCallback(Callback callback) {
            // A single extra page is enough to send build() down the merged path, which also
            // copies in every global state.
            extraCallbacks.add(callback);
            return this;
        }
    }


    public static class BeforehandConfigBuilder {

        /**
         * Starts at SUCCESS, which makes apply() default to SuccessCallback.
         */
        private int type = SUCCESS;

        /**
         * The setters have already written the static map before this runs. apply() only registers
         * its current contents and commits them.
         */
        public void apply() {
            LoadSir.LoadServiceBuilder builder = LoadSir.beginBuilder();
            if (beforehandCallbackHashMap != null) {
                Collection<Callback> callbacks = beforehandCallbackHashMap.values();
                // nothing configured, so nothing is committed
                if (callbacks == null || callbacks.size() == 0) return;

                for (Callback callback : callbacks) {
                    builder.addCallback(callback);
                }
            }

            // A non-success type with no global entry sets no default at all. build() differs
            // here: it falls back to SuccessCallback.
            if (type == SUCCESS) {

                builder.setDefaultCallback(SuccessCallback.class);
            } else {
                if (beforehandCallbackHashMap != null && beforehandCallbackHashMap.get(type) != null) {
                    builder.setDefaultCallback(beforehandCallbackHashMap.get(type).getClass());
                }
            }
            builder.commit();
        }

        public BeforehandConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public BeforehandConfigBuilder setLoadErrorCallback(Callback loadErrorCallback) {
            // Writes the shared static map immediately, even before apply(). Any instance whose
            // own map lacks this state picks it up on its next lookup. The state setters below do
            // the same.
            beforehandCallbackHashMap.put(LOAD_ERROR, loadErrorCallback);
            return this;
        }

        public BeforehandConfigBuilder setLoadingCallback(Callback loadingCallback) {
            beforehandCallbackHashMap.put(LOADING, loadingCallback);
            return this;
        }

        public BeforehandConfigBuilder setDataEmptyCallback(Callback dataEmptyCallback) {
            beforehandCallbackHashMap.put(DATA_EMPTY, dataEmptyCallback);
            return this;
        }

        public BeforehandConfigBuilder setNoNetWorkCallback(Callback noNetWorkCallback) {
            beforehandCallbackHashMap.put(NO_NETWORK, noNetWorkCallback);
            return this;
        }

    }

    @Override
    public void showDataEmpty(@DrawableRes final int imageResId, final String emptyText) {
        // Same lookup as showDataEmpty(). The transport is set on the page's class first, and then
        // that class is shown.
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(DATA_EMPTY) != null) {
            callback = mCallbackHashMap.get(DATA_EMPTY);
        } else if (beforehandCallbackHashMap.get(DATA_EMPTY) != null) {
            callback = beforehandCallbackHashMap.get(DATA_EMPTY);
        }

        if (callback == null) return;

        if (mLoadService != null) {
            mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                // Views are found by fixed ids, so a page layout without them is left unchanged.
                // An imageResId of -1 skips the image, and a null text skips the text.
                ImageView imageView = view.findViewById(R.id.ivEmptyNoData);
                TextView textView = view.findViewById(R.id.tvEmptyNoData);
                if (imageView != null && imageResId != -1) {
                    imageView.setImageResource(imageResId);
                }
                if (textView != null && emptyText != null) {
                    textView.setText(emptyText);
                }
            });
            mLoadService.showCallback(callback.getClass());
        }

    }

    @Override
    public void showLoadError(@DrawableRes final int imageResId, final String loadErrorText) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(LOAD_ERROR) != null) {
            callback = mCallbackHashMap.get(LOAD_ERROR);
        } else if (beforehandCallbackHashMap.get(LOAD_ERROR) != null) {
            callback = beforehandCallbackHashMap.get(LOAD_ERROR);
        }

        if (callback == null) return;

        if (mLoadService != null) {
            // Same pattern as the empty page, using the error-page ids.
            mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                ImageView imageView = view.findViewById(R.id.ivEmptyError);
                TextView textView = view.findViewById(R.id.tvEmptyError);
                if (imageView != null && imageResId != -1) {
                    imageView.setImageResource(imageResId);
                }
                if (textView != null && loadErrorText != null) {
                    textView.setText(loadErrorText);
                }
            });
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showLoading(final String loadingText) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(LOADING) != null) {
            callback = mCallbackHashMap.get(LOADING);
        } else if (beforehandCallbackHashMap.get(LOADING) != null) {
            callback = beforehandCallbackHashMap.get(LOADING);
        }

        if (callback == null) return;

        if (mLoadService != null) {
            // Text only: no image id is looked up for the loading page.
            mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                TextView textView = view.findViewById(R.id.tvEmptyLoading);

                if (textView != null && loadingText != null) {
                    textView.setText(loadingText);
                }
            });
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showNoNetWork(@DrawableRes final int imageResId, final String noNetWorkText) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(NO_NETWORK) != null) {
            callback = mCallbackHashMap.get(NO_NETWORK);
        } else if (beforehandCallbackHashMap.get(NO_NETWORK) != null) {
            callback = beforehandCallbackHashMap.get(NO_NETWORK);
        }

        if (callback == null) return;

        if (mLoadService != null) {
            // Same pattern again, using the no-network ids.
            mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                ImageView imageView = view.findViewById(R.id.ivEmptyNoNetWork);
                TextView textView = view.findViewById(R.id.tvEmptyNoNetWork);
                if (imageView != null && imageResId != -1) {
                    imageView.setImageResource(imageResId);
                }
                if (textView != null && noNetWorkText != null) {
                    textView.setText(noNetWorkText);
                }
            });
            mLoadService.showCallback(callback.getClass());
        }
    }

    @Override
    public void showDataEmpty(@DrawableRes int imageResId) {
        // Passing null leaves the page's text untouched; only the image is set.
        showDataEmpty(imageResId, null);
    }

    @Override
    public void showLoadError(@DrawableRes int imageResId) {
        showLoadError(imageResId, null);
    }

    @Override
    public void showNoNetWork(@DrawableRes int imageResId) {
        showNoNetWork(imageResId, null);
    }

    @Override
    public void showDataEmpty(String emptyText) {
        // -1 is the no-image value checked inside the transport, so only the text is set.
        showDataEmpty(-1, emptyText);
    }

    @Override
    public void showLoadError(String loadErrorText) {
        showLoadError(-1, loadErrorText);
    }

    @Override
    public void showNoNetWork(String noNetWorkText) {
        showNoNetWork(-1, noNetWorkText);
    }
}
