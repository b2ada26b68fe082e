/*
 * Holds one DAO per entity type for a single session. The constructor copies each registered
 * DaoConfig from the master's map, gives the copy an identity scope of the requested type, builds
 * the DAO on it, and registers the DAO under its entity class. clear empties those identity
 * scopes, and the getters return the DAOs built here.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig collectionNewsEntityDaoConfig;
    private final DaoConfig liveSaveEntityDaoConfig;
    private final DaoConfig loveSqliteBeanDaoConfig;
    private final DaoConfig reportSaveEntityDaoConfig;
    private final DaoConfig audioResourceDaoConfig;

    private final CollectionNewsEntityDao collectionNewsEntityDao;
    private final LiveSaveEntityDao liveSaveEntityDao;
    private final LoveSqliteBeanDao loveSqliteBeanDao;
    private final ReportSaveEntityDao reportSaveEntityDao;
    private final AudioResourceDao audioResourceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config and identity scope instead of sharing the
        // master's. get returns null, and this line then throws, if the DAO class was not
        // registered in DaoMaster.
        collectionNewsEntityDaoConfig = daoConfigMap.get(CollectionNewsEntityDao.class).clone();
        collectionNewsEntityDaoConfig.initIdentityScope(type);

        liveSaveEntityDaoConfig = daoConfigMap.get(LiveSaveEntityDao.class).clone();
        liveSaveEntityDaoConfig.initIdentityScope(type);

        loveSqliteBeanDaoConfig = daoConfigMap.get(LoveSqliteBeanDao.class).clone();
        loveSqliteBeanDaoConfig.initIdentityScope(type);

        reportSaveEntityDaoConfig = daoConfigMap.get(ReportSaveEntityDao.class).clone();
        reportSaveEntityDaoConfig.initIdentityScope(type);

        audioResourceDaoConfig = daoConfigMap.get(AudioResourceDao.class).clone();
        audioResourceDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have identity scopes, and each one receives this
        // session.
        collectionNewsEntityDao = new CollectionNewsEntityDao(collectionNewsEntityDaoConfig, this);
        liveSaveEntityDao = new LiveSaveEntityDao(liveSaveEntityDaoConfig, this);
        loveSqliteBeanDao = new LoveSqliteBeanDao(loveSqliteBeanDaoConfig, this);
        reportSaveEntityDao = new ReportSaveEntityDao(reportSaveEntityDaoConfig, this);
        audioResourceDao = new AudioResourceDao(audioResourceDaoConfig, this);

        // Mapping entity class to DAO lets the session's generic methods, such as insert(entity),
        // find the right DAO from the object's class.
        registerDao(CollectionNewsEntity.class, collectionNewsEntityDao);
        registerDao(LiveSaveEntity.class, liveSaveEntityDao);
        registerDao(LoveSqliteBean.class, loveSqliteBeanDao);
        registerDao(ReportSaveEntity.class, reportSaveEntityDao);
        registerDao(AudioResource.class, audioResourceDao);
    }
    
    /**
     * Drops cached entity instances in all five scopes, so the next load of any key reads the
     * database again; the DAOs themselves stay usable.
     */
    public void clear() {
        collectionNewsEntityDaoConfig.clearIdentityScope();
        liveSaveEntityDaoConfig.clearIdentityScope();
        loveSqliteBeanDaoConfig.clearIdentityScope();
        reportSaveEntityDaoConfig.clearIdentityScope();
        audioResourceDaoConfig.clearIdentityScope();
    }

    public AudioResourceDao getAudioResourceDao() {
        return audioResourceDao;
    }

    public CollectionNewsEntityDao getCollectionNewsEntityDao() {
        return collectionNewsEntityDao;
    }

    public LiveSaveEntityDao getLiveSaveEntityDao() {
        return liveSaveEntityDao;
    }

    public LoveSqliteBeanDao getLoveSqliteBeanDao() {
        return loveSqliteBeanDao;
    }

    public ReportSaveEntityDao getReportSaveEntityDao() {
        return reportSaveEntityDao;
    }

}
