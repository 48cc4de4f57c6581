package com.mirorix.dyyule.model;

/**
 * A daily task: name the task id, code the title, desc, total the reward, step != 0 shows a tag,
 * done 0 to do / 1 claimable / 2 claimed, type the click route, level the tab for type 2.
 */
public class Lesson {
	private String name;
	private String code;
	private String desc;
	private String path;
	private int type;
	private int level;
	private int rank;
	private int total;
	private int done;
	private int step;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getDone() {
		return done;
	}

	public void setDone(int done) {
		this.done = done;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
