package com.mirorix.dyyule.model;

/**
 * A game-centre row, a challenge row or the app-detail record, with its download state.
 * The id is set as id, appId or (challenge rows) extra, and read under five names; the name is set
 * as subtitle or appName and also read as gameName, so each value has one field. setGameId carries
 * the list badge (1 NEW, 2 HOT), read as getBadge, and setGameName the list's download label.
 * stepCount: 0 nothing or failed, 1 downloading, 2 APK cached, 3 installed.
 */
public class Game extends Entity {
	private String id;
	private String name;
	private String label;
	private String iconUrl;
	private int badge;
	private String className;
	private String coverImage;
	private String ext;
	private String packageName;
	private String startTime;
	private String status;
	private String description;
	private String downloadUrl;
	private int currentStep;
	private int playerCount;
	private int rank;
	private int stepCount;
	private int type;
	private int score;
	private boolean finished;
	private boolean started;

	public String getId() {
		return id;
	}

	public String getAppId() {
		return id;
	}

	public String getGameId() {
		return id;
	}

	public String getGameIdString() {
		return id;
	}

	public String getGameIdText() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAppId(String id) {
		this.id = id;
	}

	public void setExtra(String id) {
		this.id = id;
	}

	public String getSubtitle() {
		return name;
	}

	public String getAppName() {
		return name;
	}

	public String getGameName() {
		return name;
	}

	public void setSubtitle(String name) {
		this.name = name;
	}

	public void setAppName(String name) {
		this.name = name;
	}

	public void setGameName(String label) {
		this.label = label;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getBadge() {
		return badge;
	}

	public void setGameId(int badge) {
		this.badge = badge;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}
}
