/*
 * A mutable bean for one daily task in MyApp.tasks. It holds the title and description, the route
 * fields type, level and path, a reward, the state and the special flag. The ints start at 0, so a
 * new task is "to do" and untagged.
 */
package com.mirorix.dyyule.model;

/**
 * A daily task: special != 0 shows a tag, state 0 to do / 1 claimable / 2 claimed, type the
 * click route, level the tab for type 2.
 */
public class Lesson {
	private String id;
	private String title;
	private String desc;
	private String path;
	private int type;
	private int level;
	private int rank;
	private int reward;
	/**
	 * Expected to be 0, 1 or 2, though nothing here checks the range.
	 */
	private int state;
	private int special;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getSpecial() {
		return special;
	}

	public void setSpecial(int special) {
		this.special = special;
	}
}
