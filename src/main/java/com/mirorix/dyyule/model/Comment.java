package com.mirorix.dyyule.model;

/**
 * A picture comment: authorId the comment id, body the text, createdAt the time, authorName
 * the like count, updatedAt the user name, reply the avatar URL. The liked flag is set as deleted or
 * praised and read as isDeleted.
 */
public class Comment {
	private String authorId;
	private String authorName;
	private String body;
	private String createdAt;
	private String reply;
	private String updatedAt;
	private String deletedAt;
	private boolean praised;

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}

	public boolean isDeleted() {
		return praised;
	}

	public void setDeleted(boolean praised) {
		this.praised = praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}
}
