/*
 * Shows a level-up dialog built from three values set beforehand: the previous rank, the new rank
 * and the total score. It reports the user's choice to an IntegralUpgradeListener. The values are
 * written into the two TextViews in onStart and again after each successful show, so setters
 * called before show take effect. show itself does nothing unless setResumed(true) was called, and
 * every dismissal, from a button, the close icon or code, ends in onClearPoints.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.dravator.mainclient.R;

/**
 * 积分等级提升弹窗：显示升级后的等级与总积分，可去积分商城或分享海报。关闭时清除本次积分提示。
 * Only shown while the host screen is resumed (setResumed).
 */
public class IntegralUpgradeDialog extends Dialog {

    public interface IntegralUpgradeListener {
        void onOpenScoreMall();

        void onShare();

        void onClearPoints();
    }

    private IntegralUpgradeListener listener;
    private int lastRank;
    private int range;
    private int totalScore;
    private boolean resumed;

    private TextView tvRank;
    private TextView tvScore;

    public IntegralUpgradeDialog(@NonNull Context context) {
        super(context, R.style.dialogNickName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_upgrade);
        // A tap outside the dialog does not dismiss it; only its buttons or a cancel close it.
        setCanceledOnTouchOutside(false);
        tvRank = findViewById(R.id.tv_upgrade_rank);
        tvScore = findViewById(R.id.tv_upgrade_score);
        findViewById(R.id.tv_upgrade_mall).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenScoreMall();
            }
            dismiss();
        });
        findViewById(R.id.tv_upgrade_share).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShare();
            }
            dismiss();
        });
        findViewById(R.id.iv_upgrade_close).setOnClickListener(v -> dismiss());
        // Runs on every dismissal, so the mall and share buttons first call their own callback and
        // then onClearPoints.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onClearPoints();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindData();
    }

    private void bindData() {
        if (tvRank != null) {
            // The same rank shows one number; otherwise old and new are joined with an arrow, e.g.
            // lastRank 3 and range 5 give "3 → 5", while both 5 give "5".
            tvRank.setText(lastRank == range ? String.valueOf(range) : lastRank + " → " + range);
        }
        if (tvScore != null) {
            tvScore.setText(String.valueOf(totalScore));
        }
    }

    @Override
    public void show() {
        // Suppressed while the host is not resumed; resumed starts false, so the host must call
        // setResumed(true) before the first show.
        if (!resumed) {
            return;
        }
        super.show();
        bindData();
    }

    public void setListener(IntegralUpgradeListener listener) {
        this.listener = listener;
    }

    public void setLastRank(int lastRank) {
        this.lastRank = lastRank;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }
}
