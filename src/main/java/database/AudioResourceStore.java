package database;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.sqlite.AudioResourceDao;
import net.dravator.mainclient.mvp.model.entity.sqlite.DaoMaster;
import net.dravator.mainclient.mvp.model.entity.sqlite.DaoSession;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;

import java.util.List;

/**
 * The app's local database (the GreenDAO tables of mvp.model.entity.sqlite): downloaded audio,
 * report drafts, liked items. One store per process; getDaoSession() gives the DAOs, and the audio
 * download list has its own save, delete and page query.
 */
public class AudioResourceStore {

    private static final String DB_NAME = "news_client.db";

    /**
     * Rows per page of the download list; pages count from 1.
     */
    private static final int PAGE_SIZE = 20;

    private static volatile AudioResourceStore instance;

    private final DaoSession daoSession;

    private AudioResourceStore(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static AudioResourceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioResourceStore.class) {
                if (instance == null) {
                    instance = new AudioResourceStore(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Stores a downloaded audio; an audio already stored under the same id is replaced.
     */
    public void save(AudioResource audio) {
        if (audio == null) {
            return;
        }
        AudioResourceDao dao = daoSession.getAudioResourceDao();
        AudioResource stored = dao.queryBuilder()
                .where(AudioResourceDao.Properties.Id.eq(audio.getId()))
                .limit(1)
                .unique();
        if (stored != null) {
            audio._id = stored._id;
        }
        dao.insertOrReplace(audio);
    }

    public void delete(AudioResource audio) {
        if (audio == null) {
            return;
        }
        AudioResourceDao dao = daoSession.getAudioResourceDao();
        if (audio._id != null) {
            dao.deleteByKey(audio._id);
        } else {
            dao.queryBuilder()
                    .where(AudioResourceDao.Properties.Id.eq(audio.getId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            daoSession.clear();
        }
    }

    /**
     * One page of the stored audios, latest download first.
     */
    public List<AudioResource> queryPage(int page) {
        return daoSession.getAudioResourceDao().queryBuilder()
                .orderDesc(AudioResourceDao.Properties.DownloadTimeMillis)
                .offset(Math.max(page - 1, 0) * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .list();
    }
}
