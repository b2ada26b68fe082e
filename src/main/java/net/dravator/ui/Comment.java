/*
 * An immutable comment record holding parent id, author id and nickname, own id, text, date string
 * and level. The five-argument constructor makes a top-level comment with parent NULL_PARENT and
 * level 1. The seven-argument one sets the parent and level directly.
 */
package net.dravator.ui;

import java.util.List;

public class Comment {

	private long pcomid;
	private long userid;
	private long id;
	private String comment;
	private String nickname;
	private String commentdate;
	private int level;

	// new created comment entry
	public Comment(final long userid, final long id, final String comment,
			final String nickname, final String date) {
		this.userid = userid;
		this.id = id;
		this.comment = comment;
		this.nickname = nickname;
		this.commentdate = date;
		this.pcomid = NULL_PARENT;
		this.level = 1;

	}
	
	/**
	 * The argument order differs from the other constructor (parent first, then user, then id),
	 * and since all three are long, swapping them compiles without error.
	 */
	public Comment(final long parent_id, final long user_id, final long ID,
			final String comment, final String nickname, 
			final String date, final int level) {
		this.pcomid = parent_id;
		this.userid = user_id;
		this.id = ID;
		this.comment = comment;
		this.nickname = nickname;
		this.commentdate = date;
		this.level = level;
	}

	/**
	 * A parent id of 0 marks a comment with no parent.
	 */
	public static final long NULL_PARENT = 0;

	public long getParentId() {
		return this.pcomid;
	}

	public long getUserId() {
		return this.userid;
	}

	public long getId() {
		return this.id;
	}

	public String getContent() {
		return this.comment;
	}

	public String getUserName() {
		return this.nickname;
	}

	public String getDate() {
		return this.commentdate;
	}
	
	/**
	 * Returns the level field, which is 1 for comments built by the short constructor.
	 */
	public int getFloorNum() {
		return this.level;
	}
	
	private List<Comment> floor;
	
	public List<Comment> getFloor() {
		return this.floor;
	}
}
