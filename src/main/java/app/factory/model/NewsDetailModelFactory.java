/*
 * Supplies NewsDetailModel instances to Dagger from a single RepositoryManager provider. Unlike
 * the neighbouring model factories, this one needs no Gson or Application.
 */
package app.factory.model;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.news.NewsDetailModel;

public final class NewsDetailModelFactory implements Factory<NewsDetailModel> {

    private final Provider<RepositoryManager> manager;

    public NewsDetailModelFactory(Provider<RepositoryManager> manager) {
        this.manager = manager;
    }

    public static NewsDetailModelFactory create(Provider<RepositoryManager> manager) {
        return new NewsDetailModelFactory(manager);
    }

    public static NewsDetailModel newInstance(RepositoryManager manager) {
        // Direct construction from a repository manager the caller already holds.
        return new NewsDetailModel(manager);
    }

    @Override
    public NewsDetailModel get() {
        // The provider is resolved on every call, so each get returns a new model.
        return newInstance(manager.get());
    }
}
