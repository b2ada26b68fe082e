package com.dravator.xinhuasdk.mvp;

import com.dravator.xinhuasdk.integration.IRepositoryManager;

/**
 * Model base: holds the repository manager the model's requests go through. onDestroy drops it,
 * after which the model can no longer make requests.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;//用于管理网络请求层, 以及数据缓存层

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    /**
     * 在框架中 BasePresenter#onDestroy() 时会默认调用
     */
    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
