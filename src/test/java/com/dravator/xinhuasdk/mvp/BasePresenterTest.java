package com.dravator.xinhuasdk.mvp;

import static org.junit.Assert.assertNull;

import com.dravator.xinhuasdk.integration.RepositoryManager;

import org.junit.Test;

/**
 * A destroyed presenter lets go of its view (presenters check mRootView before answering a late
 * request) and ends its model, which can then make no more requests.
 */
public class BasePresenterTest {

    @Test
    public void destroyDropsTheViewAndEndsTheModel() {
        BaseModel model = new BaseModel(new RepositoryManager(null, null));
        BasePresenter<BaseModel, IView> presenter = new BasePresenter<>(model, new IView() {
        });
        presenter.onDestroy();
        assertNull(presenter.mRootView);
        assertNull(presenter.mModel);
        assertNull(model.mRepositoryManager);
    }
}
