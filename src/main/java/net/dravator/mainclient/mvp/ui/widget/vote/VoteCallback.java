/*
 * Callback contract for reporting whether a vote succeeded, failed or was cancelled.
 */
package net.dravator.mainclient.mvp.ui.widget.vote;

public interface VoteCallback {

    void onVoteSuccess();

    void onVoteFailed();

    void onVoteCancel();

}
