/*
 * A mutable bean with a getter and setter per field. It carries catalogue data (name, URLs, size,
 * badge), challenge data (start time, period, state, rank, joined) and live download data
 * (progress, speed, downloadState). Nothing checks the numeric codes, so any int can be stored.
 * Code that switches on downloadState simply ignores values it has no case for.
 */
package com.mirorix.dyyule.model;

/**
 * A game-centre row, a challenge row or the app-detail record, with its download state.
 * badge: 1 NEW, 2 HOT. downloadState: 0 nothing or failed, 1 downloading, 2 APK cached, 3 installed.
 * A challenge's state: 1 ended, 2 not started yet, else running.
 */
public class Game extends Entity {
	/**
	 * Sent as the "gameId" extra and as the argument of the join request.
	 */
	private String id;
	private String name;
	private String downloadLabel;
	private String iconUrl;
	private int badge;
	/**
	 * Together with packageName it names the activity that ChallengeClickListener launches.
	 */
	private String className;
	private String apkUrl;
	private String packageName;
	/**
	 * Shown in the toast when a challenge that has not started is tapped.
	 */
	private String startTime;
	private String playerCount;
	private String size;
	private String description;
	private String downloadUrl;
	private int progress;
	private int state;
	/**
	 * Sent to the launched game as the "curStep" extra.
	 */
	private int period;
	/**
	 * Set back to 0 when launching the installed game fails, which brings back the download
	 * button.
	 */
	private int downloadState;
	private int myRank;
	private int speed;
	/**
	 * Separate from downloadState 3; this class does not keep the two in step.
	 */
	private boolean installed;
	private boolean joined;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDownloadLabel(String downloadLabel) {
		this.downloadLabel = downloadLabel;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getBadge() {
		return badge;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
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

	public String getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(String playerCount) {
		this.playerCount = playerCount;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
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

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}
}
