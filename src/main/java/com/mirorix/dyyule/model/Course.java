package com.mirorix.dyyule.model;

import java.util.ArrayList;

/**
 * The joke-detail model: coverUrl the joke id (also read as id), author the picture URL,
 * teacher the text (also read as content), category and duration the like and dislike counts, title
 * the favourite state (also set as favorite and read as collectState), free liked, locked disliked.
 * chapters holds all comments, items the hot ones; enabled and progress tell the hot list.
 */
public class Course {
	public ArrayList<Payment> chapters = new ArrayList<Payment>();
	public ArrayList<Payment> items = new ArrayList<Payment>();
	private String coverUrl;
	private String author;
	private String teacher;
	private String category;
	private String duration;
	private String favorite;
	private int progress;
	private boolean enabled;
	private boolean free;
	private boolean locked;

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getId() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getContent() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getTitle() {
		return favorite;
	}

	public String getCollectState() {
		return favorite;
	}

	public void setTitle(String favorite) {
		this.favorite = favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isFree() {
		return free;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
