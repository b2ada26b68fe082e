package net.dravator.ui;

import java.util.Comparator;

/**
 * Singleton Comparator Class
 */
public class CommentComparator implements Comparator<Comment> {
	/** Singleton instance */
	private static CommentComparator comparator = null;

	/** Constructor */
	private CommentComparator() {

	}

	/** Singleton */
	public static CommentComparator getInstance() {
		if (comparator == null) {
			comparator = new CommentComparator();
		}
		return comparator;
	}

	/** ID desc */
	public int compare(Comment cmt1, Comment cmt2) {
		// Orders by id descending. Equal ids return 0.
		if (cmt1.getId() > cmt2.getId()) {
			return -1;
		} else if (cmt1.getId() < cmt2.getId()) {
			return 1;
		} else {
			return 0;
		}
	}
}
