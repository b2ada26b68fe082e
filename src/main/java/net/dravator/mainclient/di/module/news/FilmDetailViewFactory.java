/*
 * Supplies the film detail View by asking a FilmDetailModule for it and rejecting a null result;
 * the factory keeps no cache, so every get() goes back to the module.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.FilmDetailContract;

public final class FilmDetailViewFactory implements Factory<FilmDetailContract.View> {
    private final FilmDetailModule module;

    public FilmDetailViewFactory(FilmDetailModule module) {
        this.module = module;
    }

    @Override
    public FilmDetailContract.View get() {
        // Delegates to the static helper so the null check lives in one place for both instance
        // and static callers.
        return proxyProvideView(module);
    }

    public static FilmDetailViewFactory create(FilmDetailModule module) {
        return new FilmDetailViewFactory(module);
    }

    public static FilmDetailContract.View proxyProvideView(FilmDetailModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
