/*
 * Holds one int score, set at construction and changeable through setScore.
 */
package net.dravator.mainclient.mvp.model.event;

public class ScoreEvent {
    private int score;

    public ScoreEvent(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
