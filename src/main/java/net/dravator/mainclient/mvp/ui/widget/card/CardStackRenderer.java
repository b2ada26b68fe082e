package net.dravator.mainclient.mvp.ui.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Lays out and animates the card containers of a {@link CardStack}.
 * <p>
 * {@link #cardViews} is the stack's own container list: index 0 is the deepest card, the last
 * index is the top card. Each card lower in the stack is pushed down by {@code cardOffset} pixels
 * and slightly narrowed, so the edges of the cards below peek out under the top card; with fading
 * enabled lower cards are also more transparent.
 * <p>
 * Dragging moves and tilts the top card; {@link #discardTop} flies it out towards the swipe
 * direction and then moves that container to the bottom of the list (index 0), which is where
 * CardStack rebinds the next item; {@link #reverse} springs it back.
 */
public class CardStackRenderer {

    private static final float SCALE_STEP = 0.05f;
    private static final float ALPHA_STEP = 0.2f;
    private static final float MAX_ROTATION = 12f;

    /** Same list instance as CardStack.cardContainers. */
    final ArrayList<View> cardViews;
    private final int cardBackgroundColor;
    private final int cardOffset;
    private final Context context;
    private int animationDuration = 80;
    private boolean fadeEnabled;
    private boolean animating;

    public CardStackRenderer(ArrayList<View> cardViews, int cardBackgroundColor, int cardOffset, Context context) {
        this.cardViews = cardViews;
        this.cardBackgroundColor = cardBackgroundColor;
        this.cardOffset = cardOffset;
        this.context = context;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = Math.max(0, animationDuration);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /** Prepares the containers (layout params, background) and places them. */
    public void initCards() {
        for (View v : cardViews) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            v.setBackgroundColor(cardBackgroundColor);
        }
        updateLayout();
    }

    /** Places every card at its depth (no animation) and restores the z-order. */
    public void updateLayout() {
        int count = cardViews.size();
        for (int i = 0; i < count; i++) {
            View v = cardViews.get(i);
            int depth = count - 1 - i;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.topMargin = depth * cardOffset;
                mlp.bottomMargin = (count - 1 - depth) * cardOffset;
                v.setLayoutParams(mlp);
            }
            resetTransform(v);
            applyDepth(v, depth);
        }
        // Bottom first, so the last card ends up drawn on top.
        for (View v : cardViews) {
            v.bringToFront();
        }
        if (!cardViews.isEmpty() && cardViews.get(0).getParent() instanceof View) {
            ((View) cardViews.get(0).getParent()).invalidate();
        }
    }

    /** Moves and tilts the top card with the finger. */
    public void drag(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        View top = getTopView();
        if (top == null || animating || start == null || current == null) {
            return;
        }
        float dx = current.getRawX() - start.getRawX();
        float dy = current.getRawY() - start.getRawY();
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        float width = Math.max(1, top.getWidth());
        top.setRotation(Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, dx / width * MAX_ROTATION)));
    }

    /** Springs the top card back to its place. */
    public void reverse(MotionEvent start, MotionEvent end) {
        View top = getTopView();
        if (top == null) {
            return;
        }
        top.animate().translationX(0).translationY(0).rotation(0)
                .setDuration(Math.max(animationDuration, 150)).setListener(null).start();
    }

    /**
     * Flies the top card out towards {@code direction} (GestureUtils.DIRECTION_*), then moves its
     * container to the bottom of the stack and relayouts; {@code listener} gets onAnimationEnd
     * after that.
     */
    public void discardTop(int direction, final AnimatorListenerAdapter listener) {
        final View top = getTopView();
        if (top == null || animating) {
            return;
        }
        animating = true;
        View parent = top.getParent() instanceof View ? (View) top.getParent() : top;
        float distanceX = Math.max(parent.getWidth(), top.getWidth()) * 1.5f;
        float distanceY = Math.max(parent.getHeight(), top.getHeight()) * 0.5f;
        float targetX = GestureUtils.isLeft(direction) ? -distanceX : distanceX;
        float targetY = top.getTranslationY() + (GestureUtils.isTop(direction) ? -distanceY : distanceY);
        top.animate()
                .translationX(targetX)
                .translationY(targetY)
                .rotation(GestureUtils.isLeft(direction) ? -MAX_ROTATION : MAX_ROTATION)
                .setDuration(Math.max(animationDuration, 200))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        // The discarded container becomes the deepest one (index 0).
                        cardViews.remove(top);
                        cardViews.add(0, top);
                        updateLayout();
                        animating = false;
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }
                })
                .start();
        // The cards below move up one level meanwhile.
        int count = cardViews.size();
        for (int i = 0; i < count - 1; i++) {
            View v = cardViews.get(i);
            int newDepth = count - 2 - i;
            v.animate().scaleX(1f - newDepth * SCALE_STEP)
                    .alpha(fadeEnabled ? Math.max(0f, 1f - newDepth * ALPHA_STEP) : 1f)
                    .setDuration(Math.max(animationDuration, 200)).setListener(null).start();
        }
    }

    private View getTopView() {
        return cardViews.isEmpty() ? null : cardViews.get(cardViews.size() - 1);
    }

    private void applyDepth(View v, int depth) {
        v.setScaleX(1f - depth * SCALE_STEP);
        v.setScaleY(1f);
        v.setAlpha(fadeEnabled ? Math.max(0f, 1f - depth * ALPHA_STEP) : 1f);
    }

    private static void resetTransform(View v) {
        v.animate().cancel();
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
    }
}
