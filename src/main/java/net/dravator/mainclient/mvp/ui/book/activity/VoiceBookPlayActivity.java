/*
 * Runs the audiobook player screen: it reads a book and a starting chapter index from the launch
 * bundle, binds to the music player service, and drives playback through the static
 * MusicPlayerController methods. When the service connects it can replace the play queue with the
 * book's chapters, then copies the current speed, play state and track metadata into the views and
 * starts taking progress callbacks. Later changes reach the screen through EventBus-annotated
 * handlers and onProgressUpdate. Buying the full book goes through a confirm dialog and an
 * integral exchange request; a successful exchange clears the play queue. The isPagePause flag is
 * false only between onStart and onStop, and while it is true progress updates and hint-lock
 * events are ignored.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.event.MuteEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.PlayHintLockEvent;
import net.dravator.mainclient.mvp.tools.music.entity.PlayModeEvent;
import net.dravator.mainclient.mvp.tools.music.entity.PlaylistEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.music.play.ProgressListener;
import net.dravator.mainclient.mvp.tools.music.service.MusicPlayerService;
import net.dravator.mainclient.mvp.tools.music.util.AlarmClockManager;
import net.dravator.mainclient.mvp.tools.music.util.TimeFormatter;
import net.dravator.mainclient.mvp.tools.screenadapter.ScreenAdapter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.vote.InteractionRequests;
import net.dravator.mainclient.mvp.ui.book.help.BookImageHelper;
import net.dravator.mainclient.mvp.ui.book.widget.BookPlayQueueFragment;
import net.dravator.mainclient.mvp.ui.book.widget.TryReadCompleteDialog;
import net.dravator.mainclient.mvp.ui.voice.widget.AlarmClockDialog;
import net.dravator.mainclient.mvp.ui.voice.widget.PlaySpeedDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MusicControlDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.music.PlaybackSpeedOption;
import app.music.SleepTimerOption;

/**
 * This path must match the string that launchSelf passes to RouteNavigator.navigateTo.
 */
@Route(path = "/book/VoiceBookPlayActivity")
public class VoiceBookPlayActivity extends HBaseActivity
        implements ServiceConnection, ProgressListener, AlarmClockDialog.OnAlarmItemClickListener, PlaySpeedDialog.OnSpeedItemClickListener {

    @BindView(R.id.iv_page_bg)
    ImageView ivPageBg;
    @BindView(R.id.rl_voice_play_title_container)
    RelativeLayout rlTitleBarContainer;
    @BindView(R.id.iv_voice_play_back)
    ImageView ivPageBack;

    @BindView(R.id.iv_book_detail_cover)
    ImageView ivBookCover;
    @BindView(R.id.iv_book_detail_play_full)
    ImageView ivBookDetailPlayFull;

    @BindView(R.id.tv_voice_play_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_voice_play_time_start)
    TextView tvPlayTimeStart;
    @BindView(R.id.tv_voice_play_time_total)
    TextView tvPlayTimeTotal;

    @BindView(R.id.sb_voice_play_progress)
    SeekBar sbPlayProgress;

    @BindView(R.id.ll_function_voice_play_alarm_clock)
    LinearLayout llFunctionAlarmClock;

    @BindView(R.id.ll_function_voice_play_list_menu)
    LinearLayout llFunctionListMenu;

    @BindView(R.id.ll_function_voice_play_double_speed)
    LinearLayout llFunctionDoubleSpeed;

    @BindView(R.id.tv_function_voice_play_alarm_clock)
    TextView tvFunctionAlarmClock;

    @BindView(R.id.tv_function_voice_play_double_speed)
    TextView tvFunctionDoubleSpeed;

    @BindView(R.id.iv_voice_book_play_seek_back)
    ImageView ivPlaySeekBack;

    @BindView(R.id.iv_voice_book_play_pre)
    ImageView ivPlayPre;

    @BindView(R.id.iv_voice_book_play_action)
    ImageView ivPlayPauseAction;

    @BindView(R.id.iv_voice_book_play_next)
    ImageView ivPlayNext;

    @BindView(R.id.iv_voice_book_play_seek_to)
    ImageView ivPlaySeekTo;

    /**
     * Written by every initBundle call that gets a bundle, so launchSelf(Context) can reopen the
     * last book shown. It stays null if the screen has never been opened, and then the screen
     * opens with no book.
     */
    public static BookDetail INSTANCE_BOOK_DETAIL;
    public BookDetail mBookDetail;

    /**
     * Created on first use and reused, so the same fragment instance is shown each time.
     */
    BookPlayQueueFragment bookPlayQueueDialog;

    private ConfirmDialog buyBookDialog;
    private AlarmClockDialog playAlarmClockDialog;
    private PlaySpeedDialog playSpeedDialog;
    private TryReadCompleteDialog readCompleteDialog;

    /**
     * Token returned by bindToService; onDestroy uses it to unbind and then sets it to null so the
     * unbind is done at most once.
     */
    private MusicPlayerController.ServiceBinding mToken;

    /**
     * The book's chapter list, or null when no book detail arrived; it is only sent to the service
     * when reSet is true.
     */
    private List<BookChapter> mChapters;
    /**
     * Index into mChapters where playback starts; Bundle.getInt gives 0 when the key is absent.
     */
    private int mCurrentPlayPosition;
    /**
     * True replaces the service's play queue in onServiceConnected; false leaves the current queue
     * playing and only syncs the UI to it.
     */
    private boolean reSet;

    private static final String BUNDLE_KEY_BOOK_DETAIL = "BUNDLE_KEY_BOOK_DETAIL";
    private static final String BUNDLE_KEY_CURRENT_PLAY_POSITION = "BUNDLE_KEY_CURRENT_PLAY_POSITION";
    private static final String BUNDLE_KEY_RESET = "BUNDLE_KEY_RESET";

    private final String PAGE_NAME = VoiceBookPlayActivity.class.getSimpleName();
    /**
     * Starts true, so progress callbacks that arrive before onStart are dropped.
     */
    private boolean isPagePause = true;

    /**
     * A null context returns without navigating. The three bundle keys written here are the same
     * ones initBundle reads back.
     */
    public static void launchSelf(Context mContext, BookDetail bookDetail, int position, boolean reset) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BOOK_DETAIL, bookDetail);
        bundle.putInt(BUNDLE_KEY_CURRENT_PLAY_POSITION, position);
        bundle.putBoolean(BUNDLE_KEY_RESET, reset);
        RouteNavigator.navigateTo(mContext, "/book/VoiceBookPlayActivity", bundle);
    }

    /**
     * Always asks for a fresh queue, starting at the given chapter.
     */
    public static void launchSelf(Context mContext, BookDetail bookDetail, int position) {
        launchSelf(mContext, bookDetail, position, true);
    }

    /**
     * Passes reset false, so the position 0 is never used and whatever is already playing
     * continues.
     */
    public static void launchSelf(Context mContext) {
        launchSelf(mContext, INSTANCE_BOOK_DETAIL, 0, false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_voice_book_play;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup by this activity, including the layout's dimensions, goes through
        // ScreenAdapter.adapt.
        return ScreenAdapter.adapt(super.getResources(), 667);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle this returns false without calling super. Otherwise all fields and the
        // static copy are set before super.initBundle runs.
        if (bundle != null) {
            mBookDetail = (BookDetail) bundle.getSerializable(BUNDLE_KEY_BOOK_DETAIL);
            INSTANCE_BOOK_DETAIL = mBookDetail;
            mChapters = mBookDetail != null ? mBookDetail.getContentsResponses() : null;
            mCurrentPlayPosition = bundle.getInt(BUNDLE_KEY_CURRENT_PLAY_POSITION);
            reSet = bundle.getBoolean(BUNDLE_KEY_RESET);
        } else {
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports "view" only for a positive book id; onDestroy sends the matching "elapse" report
        // under the same condition.
        if (mBookDetail != null && mBookDetail.getId() > 0) {
            StatisticTracker.getInstance().report("view", mBookDetail.getId() + "");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarPadding(this, rlTitleBarContainer);
        // The floating control dialog is shown only when the cached setting and the service flag
        // are both true.
        if (AppCacheUtils.isMusicPlayControlShown(this) && MusicPlayerService.sEnableExtraStart) {
            new MusicControlDialog(this).show();
        }
        // buyStatus 1 hides the exchange button. Any other value, or a missing book detail, leaves
        // it visible.
        if (mBookDetail != null && mBookDetail.getBuyStatus() == 1) {
            // 已购买全本
            ivBookDetailPlayFull.setVisibility(View.GONE);
        } else {
            ivBookDetailPlayFull.setVisibility(View.VISIBLE);
        }

        // The rest of the playback setup happens in onServiceConnected, which needs this binding.
        mToken = MusicPlayerController.bindToService(this, this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.ll_function_voice_play_alarm_clock,
            R.id.ll_function_voice_play_double_speed,
            R.id.ll_function_voice_play_list_menu,
            R.id.iv_voice_play_back,
            R.id.iv_voice_book_play_seek_back,
            R.id.iv_voice_book_play_pre,
            R.id.iv_voice_book_play_action,
            R.id.iv_voice_book_play_next,
            R.id.iv_voice_book_play_seek_to,
            R.id.iv_book_detail_play_full})
    public void onViewClick(View view) {
        // Seek, previous, next, play/pause and speed are guarded by isFastDoubleClick, so a second
        // tap within its window does nothing. Alarm, queue, back and full-book clicks are not
        // guarded.
        switch (view.getId()) {
            case R.id.ll_function_voice_play_alarm_clock:
                // 闹钟
                performAlarmClock();
                break;
            case R.id.ll_function_voice_play_double_speed:
                // 倍速播放
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                showPlaySpeedDialog();
                break;
            case R.id.ll_function_voice_play_list_menu:
                // 目录：显示播放队列
                showPlayQueue();
                break;
            case R.id.iv_voice_play_back:
                RouteNavigator.closeActivity(this);
                break;
            case R.id.iv_voice_book_play_seek_back:
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                // Jumps back 15000 ms; the fast-forward button uses the same step.
                MusicPlayerController.rewind(15000L);//15s
                break;
            case R.id.iv_voice_book_play_pre:
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                MusicPlayerController.playPrevious();
                break;
            case R.id.iv_voice_book_play_action:
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                MusicPlayerController.playOrPause();
                break;
            case R.id.iv_voice_book_play_next:
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                MusicPlayerController.playNext();
                break;
            case R.id.iv_voice_book_play_seek_to:
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                MusicPlayerController.fastForward(15000L);//15s
                break;
            case R.id.iv_book_detail_play_full:// 单击兑换全本
                exchangeFullBook();
                break;
        }
    }

    /**
     * The dialog is built once and filled from mBookDetail at that moment. Its button runs the
     * same login check and integral exchange as the buy dialog, so both paths end in
     * holdExchangeResult.
     */
    private void showTryReadCompleteDialog() {
        if (readCompleteDialog == null) {
            readCompleteDialog = new TryReadCompleteDialog(this);
            readCompleteDialog.setVoiceMode(true);
            readCompleteDialog.updateContent(mBookDetail);
            readCompleteDialog.setListener(() -> {
                if (AppCacheUtils.checkLogin(VoiceBookPlayActivity.this)) {
                    InteractionRequests.exchangeIntegral(mBookDetail.getId(), VoiceBookPlayActivity.this::holdExchangeResult);
                }
            });
        }
        if (!readCompleteDialog.isShowing()) {
            readCompleteDialog.show();
        }
    }

    /**
     * Returns when there is no book. The message is formatted with the book's integral price only
     * when the dialog is first built, and the same dialog is reused after that.
     */
    private void showBuyBookDialog() {
        if (mBookDetail == null)
            return;
        if (buyBookDialog == null) {
            String message = String.format(getString(R.string.book_detail_buy_hint), mBookDetail.getIntegral());
            buyBookDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setTitleSize(16)
                    .setTitlePadding(50, (int) DensityUtils.dpToPx(this, 20.0F), 50, (int) DensityUtils.dpToPx(this, 10.0F))
                    .setMessage(message)
                    .setMessageSize(16)
                    .setMessagePadding(40, 0, 40, 40)
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setNegativeColor(R.color.ios_system_blue)
                    .setPositiveColor(R.color.ios_system_blue)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onInput(String s) {

                        }

                        @Override
                        public void onConfirm() {
                            // The exchange request is sent only if checkLogin returns true.
                            if (AppCacheUtils.checkLogin(VoiceBookPlayActivity.this)) {
                                InteractionRequests.exchangeIntegral(mBookDetail.getId(), VoiceBookPlayActivity.this::holdExchangeResult);
                            }
                        }

                        @Override
                        public void onCancel() {
                            buyBookDialog.dismiss();
                        }
                    }).build();
        }
        buyBookDialog.show();
    }

    private void exchangeFullBook() {
        showBuyBookDialog();
    }

    /**
     * The selected sleep option is read from AlarmClockManager only when the dialog is first
     * created.
     */
    private void performAlarmClock() {
        if (playAlarmClockDialog == null) {
            playAlarmClockDialog = new AlarmClockDialog(this);
            playAlarmClockDialog.setListener(this);
            playAlarmClockDialog.setSelectedItem(AlarmClockManager.INSTANCE.getSelectedOption());
        }
        playAlarmClockDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void setSpeedShow(float speed) {
        if (speed == 1.0f) {
            tvFunctionDoubleSpeed.setText("倍速播放");
        } else if (speed == 0.5f) {
            tvFunctionDoubleSpeed.setText("0.5倍速");
        } else if (speed == 1.25f) {
            tvFunctionDoubleSpeed.setText("1.25倍速");
        } else if (speed == 1.5f) {
            tvFunctionDoubleSpeed.setText("1.5倍速");
        } else if (speed == 2f) {
            tvFunctionDoubleSpeed.setText("2.0倍速");
        }
    }

    private void showPlaySpeedDialog() {
        if (playSpeedDialog == null) {
            playSpeedDialog = new PlaySpeedDialog(this);
            playSpeedDialog.setListener(this);
            // The speed the dialog marks as selected is read from the controller once, at
            // creation, and is given a null label.
            playSpeedDialog.setSelectedSpeed(new PlaybackSpeedOption(null, MusicPlayerController.getSpeed()));
        }
        playSpeedDialog.show();
    }

    private void showPlayQueue() {
        if (bookPlayQueueDialog == null) {
            bookPlayQueueDialog = BookPlayQueueFragment.newInstance(false);
        }
        bookPlayQueueDialog.show(getSupportFragmentManager(), BookPlayQueueFragment.class.getSimpleName());
    }

    /**
     * The seek bar uses the same time units as position and duration, because its max is set to
     * duration; onStopTrackingTouch sends its progress straight back to seekTo. Both values are
     * cast to int. Nothing changes while the page is stopped.
     */
    private void updateProgress(long position, long duration) {
        if (!isPagePause) {
            sbPlayProgress.setProgress((int) position);
            sbPlayProgress.setMax((int) duration);
            tvPlayTimeStart.setText(TimeFormatter.INSTANCE.format(position));
            tvPlayTimeTotal.setText(TimeFormatter.INSTANCE.format(duration));
        }
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        updateProgress(position, duration);
    }

    /**
     * When reSet is true, playList starts the book's chapters at mCurrentPlayPosition under a new
     * queue id. This runs before initServiceData, which reads the controller's current state into
     * the views.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (reSet) {
            MusicPlayerController.playList(mCurrentPlayPosition, mChapters, getPlayQueueId());
        }
        initServiceData();
        initServiceListener();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Removes the progress listener added in initServiceListener; onDestroy removes it again
        // in case this callback never runs.
        MusicPlayerService.removeProgressListener(this);
    }

    @Override
    protected void onDestroy() {
        // The elapse report is sent before super.onDestroy runs.
        if (mBookDetail != null && mBookDetail.getId() > 0) {
            StatisticTracker.getInstance().report("elapse", mBookDetail.getId() + "");
        }
        super.onDestroy();
        MusicPlayerService.removeProgressListener(this);
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    /**
     * Copies speed and play state every time. Title, cover and the previous/next buttons are only
     * updated when the controller's queue title passes Constants.isBookPlayQueue; it builds a
     * MetaChangedEvent from the controller's state and hands it to the same handler the EventBus
     * uses.
     */
    private void initServiceData() {
        setSpeedShow(MusicPlayerController.getSpeed());
        updatePlayStatus(MusicPlayerController.isPlaying());

        String title = MusicPlayerController.getTitle();
        if (!TextUtils.isEmpty(title) && Constants.isBookPlayQueue(title)) {
            Music music = MusicPlayerController.getCurrentMusic();
            boolean isPrepared = MusicPlayerController.isPrepared();
            boolean isRepeatAll = MusicPlayerController.isRepeatAll();

            onMetaChangedEvent(new MetaChangedEvent(music, isPrepared, isRepeatAll));
        }
    }

    private void initServiceListener() {
        MusicPlayerService.addProgressListener(this);
        // Seeking happens only when the user lets go of the thumb, not during the drag, so one
        // seekTo call is made per gesture.
        sbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null && seekBar.getProgress() >= 0) {
                    MusicPlayerController.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The name is only replaced when music is present. Both images are still loaded with a null
     * URL, which leaves the default drawable in place. The background callback posts to the UI
     * thread before setting the view.
     */
    private void bindUiDataSource(Music music) {
        if (music != null) {
            tvBookName.setText(music.getMusicName());
        }

        String url = music == null ? null : music.getMusicCover();

        BookImageHelper.loadDrawable(this, url, R.drawable.bg_common_default_3_4, drawable -> runOnUiThread(() -> ivPageBg.setImageDrawable(drawable)));

        ImageLoader.with(this).placeholder(R.drawable.bg_common_default_3_4).load(music != null ? music.getMusicCover() : null)
                .setTransform(1).into(ivBookCover);
    }

    private void updatePlayStatus(boolean isActive) {
        // Shows the pause icon while playing and the play icon otherwise.
        ivPlayPauseAction.setImageResource(isActive ? R.mipmap.voice_book_pause_action : R.mipmap.voice_book_play_action);
    }

    /**
     * The id is the generated base id for this page and book, followed by an underscore and the
     * current time in milliseconds, so each reset gets a distinct queue id. A missing book uses id
     * 0.
     */
    private String getPlayQueueId() {
        return Constants.generatePlayQueueId(false, PAGE_NAME, mBookDetail != null ? mBookDetail.getId() : 0L) + "_" + System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent event) {
        if (event == null) {
            return;
        }
        updatePlayStatus(event.isPlaying());
        sbPlayProgress.setSecondaryProgress((int) (event.getPercent() / 100));
    }

    @Override
    public void onSpeedItemClick(PlaybackSpeedOption speedOption) {
        if (speedOption == null) {
            return;
        }
        if (MusicPlayerController.setSpeed(speedOption.getSpeed())) {
            tvFunctionDoubleSpeed.setText(
                    TextUtils.equals(speedOption.getLabel(), "正常倍速") ? "倍速播放" : speedOption.getLabel()
            );
        }
    }

    @Override
    public void onAlarmItemClick(SleepTimerOption item) {
        if (item == null) {
            return;
        }
        if (item.isEnabled()) {
            AlarmClockManager.INSTANCE.schedule(item);
            AlarmClockManager.INSTANCE.startCountdown(item.getDelayMillis());
        } else {
            AlarmClockManager.INSTANCE.cancel();
            tvFunctionAlarmClock.setText(getString(R.string.alarm_clock_close));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        if (event != null && event.getMusic() != null) {
            ivPlayNext.setImageResource(R.mipmap.voice_book_play_next);
            ivPlayPre.setImageResource(R.mipmap.voice_book_play_pre);
            ivPlayNext.setEnabled(true);
            ivPlayPre.setEnabled(true);
            if (event.getHasNext() != null && !event.getHasNext()) {
                ivPlayNext.setImageResource(R.mipmap.voice_book_play_next_un_used);
                ivPlayNext.setEnabled(false);
            }
            if (event.getHasPre() != null && !event.getHasPre()) {
                ivPlayPre.setImageResource(R.mipmap.voice_book_play_pre_un_used);
                ivPlayPre.setEnabled(false);
            }
            bindUiDataSource(event.getMusic());
        } else {
            BookImageHelper.loadDrawable(this, null, R.drawable.bg_common_default_3_4, drawable -> runOnUiThread(() -> ivPageBg.setImageDrawable(drawable)));
            ImageLoader.with(this).placeholder(R.drawable.bg_common_default_3_4).load(null)
                    .setTransform(1).into(ivBookCover);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListChangedEvent(PlaylistEvent event) {
        if (event != null) {
            ivPlayNext.setImageResource(R.mipmap.voice_book_play_next);
            ivPlayPre.setImageResource(R.mipmap.voice_book_play_pre);
            ivPlayNext.setEnabled(true);
            ivPlayPre.setEnabled(true);
            if (event.getHasNext() != null && !event.getHasNext()) {
                ivPlayNext.setImageResource(R.mipmap.voice_book_play_next_un_used);
                ivPlayNext.setEnabled(false);
            }
            if (event.getHasPre() != null && !event.getHasPre()) {
                ivPlayPre.setImageResource(R.mipmap.voice_book_play_pre_un_used);
                ivPlayPre.setEnabled(false);
            }
        }
    }

    /**
     * Takes play-mode events and makes no change to the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayModeChangedEvent(PlayModeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayHintLock(PlayHintLockEvent event) {
        if (event != null && !isPagePause) {
            MusicPlayerController.playNext();
            showTryReadCompleteDialog();
        }
    }

    /**
     * On success it posts a muted MuteEvent, clears the play queue and hides the exchange button.
     * Both branches show the server message when there is one, or else a fixed string.
     */
    private void holdExchangeResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            EventBus.getDefault().post(new MuteEvent().withMuted(true));
            updatePlayQueueUnLock();
            ivBookDetailPlayFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                HToast.show(msg);
            } else {
                HToast.show(getString(R.string.exchange_success));
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                HToast.show(msg);
            } else {
                HToast.show(getString(R.string.exchange_fail));
            }
        }
    }

    private void updatePlayQueueUnLock() {
        // The controller's whole list is cleared, so nothing is left queued after a successful
        // exchange.
        MusicPlayerController.clearList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress updates and hint-lock handling take effect from this point on.
        isPagePause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isPagePause = true;
        // The buy, try-read and speed dialogs are dismissed when the page stops. The alarm dialog
        // and the queue fragment are left as they are.
        if (buyBookDialog != null) buyBookDialog.dismiss();
        if (readCompleteDialog != null) readCompleteDialog.dismiss();
        if (playSpeedDialog != null) playSpeedDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
