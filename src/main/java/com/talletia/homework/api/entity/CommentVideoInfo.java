/*
 * Holds one response for a video comment request: four status fields at the top level, each a
 * String, and a nested DataEntity record carrying the video's own attributes. Every field is
 * private and is reached only through a plain setter and getter pair that assigns or returns it
 * unchanged, with no validation, defaults or derived values. Nothing is filled in at construction,
 * so a String field reads null and an int field reads 0 until its setter is called. A caller fills
 * the object through the setters and then reads it back through the getters, reaching the nested
 * record through getData before any of its own getters.
 */
package com.talletia.homework.api.entity;

/**
 * 视频点评
 */
public class CommentVideoInfo {

	/**
	 * statusCode is kept as text, so a numeric check has to parse or compare strings; it stays
	 * null if no setter call supplied it.
	 */
	private String                            statusCode;
	private String                            resultMessageKey;
	/**
	 * Qualified as CommentVideoInfo.DataEntity so the reference names the nested class below
	 * rather than the generic DataEntity in the same package; inside this class the nested member
	 * would win anyway, but the qualified form reads the same from outside.
	 */
	private CommentVideoInfo.DataEntity       data;
	/**
	 * Unlike a boolean flag, this is a String, so success is found by comparing its text, and an
	 * unset value is null rather than false.
	 */
	private String                            isSuccess;
	private String                            resultMessage;

	/**
	 * Setting statusCode does not change isSuccess or resultMessage; the status fields are
	 * independent of one another.
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	/**
	 * Stores the reference as given, so later changes made through the same DataEntity object show
	 * through getData, and passing null clears it.
	 */
	public void setData(CommentVideoInfo.DataEntity data) {
		this.data = data;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	/**
	 * Returns null when setData was never called, so callers must check before reading any nested
	 * getter.
	 */
	public CommentVideoInfo.DataEntity getData() {
		return data;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * Static nested, so it can be built on its own with new CommentVideoInfo.DataEntity() and
	 * needs no enclosing CommentVideoInfo instance.
	 */
	public static class DataEntity {

		private String addDate;
		private String flag;
		private String convertStatues;
		private String offerNum;
		/**
		 * The int fields here, such as pagenum, default to 0, so an unset count reads the same as
		 * a real zero; the String fields default to null instead.
		 */
		private int    pagenum;
		private String uploadLastTime;
		/**
		 * useId and userId are separate fields with separate accessors; setting one leaves the
		 * other untouched.
		 */
		private String useId;
		private String lessonId;
		private String recommend;
		private int commentScore;
		private String gradeNm;
		private int recommendNum;
		private String isRead;
		private int favorateNum;
		private String proRating;
		private String proViewPath;
		private String userId;
		private String srcFileId;
		private int viewNum;
		private int playNum;
		private int proNum;
		private int proId;
		private String publishStateStr;
		/**
		 * fileSizeStr and fileSize are stored independently, so setting one never updates the
		 * other; the same holds for publishState and publishStateStr.
		 */
		private String fileSizeStr;
		private String partCode;
		private String resoureExist;
		private String fileName;
		private String proType;
		private String proName;
		private String uploadUserNm;
		private String comeResource;
		private String partName;
		private String privateReason;
		private String belongRegion;
		private int voteNum;
		private String resourceTypeName;
		private String playPath;
		private String fileSize;
		/**
		 * private is a Java reserved word, so this field carries a trailing underscore, and its
		 * accessors are setPrivate_ and getPrivate_.
		 */
		private String private_;
		private String partId;
		private String userImg;
		private int    downloadNum;
		private int    prologue;
		private int    commendNum;
		private String courseId;
		private String schoolId;
		private String integral;
		private String publishState;
		private String playTime;
		private String gradeId;
		private int    trCount;
		private String subjectName;
		private int    proPrice;
		private String resourceIsFav;

		/**
		 * Each setter in this class assigns its argument directly, so null, empty or negative
		 * values pass through unchanged.
		 */
		public void setPrivateReason(String privateReason) {
			this.privateReason = privateReason;
		}

		public void setPlayNum(int playNum) {
			this.playNum = playNum;
		}

		public void setViewNum(int viewNum) {
			this.viewNum = viewNum;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		/**
		 * trCount is an int, so it accepts any value in the int range, including negatives; no
		 * bound is checked.
		 */
		public void setTrCount(int trCount) {
			this.trCount = trCount;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public void setVoteNum(int voteNum) {
			this.voteNum = voteNum;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setPrivate_(String private_) {
			this.private_ = private_;
		}

		public void setUserImg(String userImg) {
			this.userImg = userImg;
		}

		public void setPrologue(int prologue) {
			this.prologue = prologue;
		}

		public void setProType(String proType) {
			this.proType = proType;
		}

		public void setProNum(int proNum) {
			this.proNum = proNum;
		}

		public void setResourceIsFav(String resourceIsFav) {
			this.resourceIsFav = resourceIsFav;
		}

		public void setResourceTypeName(String resourceTypeName) {
			this.resourceTypeName = resourceTypeName;
		}

		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}

		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public void setSrcFileId(String srcFileId) {
			this.srcFileId = srcFileId;
		}

		public void setPlayPath(String playPath) {
			this.playPath = playPath;
		}

		public void setUploadUserNm(String uploadUserNm) {
			this.uploadUserNm = uploadUserNm;
		}

		public void setProPrice(int proPrice) {
			this.proPrice = proPrice;
		}

		public void setUploadLastTime(String uploadLastTime) {
			this.uploadLastTime = uploadLastTime;
		}

		public void setGradeId(String gradeId) {
			this.gradeId = gradeId;
		}

		public void setPagenum(int pagenum) {
			this.pagenum = pagenum;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}

		public void setPartId(String partId) {
			this.partId = partId;
		}

		public void setRecommend(String recommend) {
			this.recommend = recommend;
		}

		public void setCommendNum(int commendNum) {
			this.commendNum = commendNum;
		}

		/**
		 * Takes the size as text and does no numeric conversion; fileSizeStr has to be set by its
		 * own call.
		 */
		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}

		public void setProName(String proName) {
			this.proName = proName;
		}

		public void setFavorateNum(int favorateNum) {
			this.favorateNum = favorateNum;
		}

		public void setCommentScore(int commentScore) {
			this.commentScore = commentScore;
		}

		public void setFileSizeStr(String fileSizeStr) {
			this.fileSizeStr = fileSizeStr;
		}

		public void setAddDate(String addDate) {
			this.addDate = addDate;
		}

		public void setPublishStateStr(String publishStateStr) {
			this.publishStateStr = publishStateStr;
		}

		public void setDownloadNum(int downloadNum) {
			this.downloadNum = downloadNum;
		}

		public void setProId(int proId) {
			this.proId = proId;
		}

		public void setProRating(String proRating) {
			this.proRating = proRating;
		}

		public void setComeResource(String comeResource) {
			this.comeResource = comeResource;
		}

		public void setProViewPath(String proViewPath) {
			this.proViewPath = proViewPath;
		}

		public void setPartCode(String partCode) {
			this.partCode = partCode;
		}

		public void setPartName(String partName) {
			this.partName = partName;
		}

		public void setGradeNm(String gradeNm) {
			this.gradeNm = gradeNm;
		}

		public void setConvertStatues(String convertStatues) {
			this.convertStatues = convertStatues;
		}

		public void setOfferNum(String offerNum) {
			this.offerNum = offerNum;
		}

		public void setLessonId(String lessonId) {
			this.lessonId = lessonId;
		}

		public void setUseId(String useId) {
			this.useId = useId;
		}

		public void setBelongRegion(String belongRegion) {
			this.belongRegion = belongRegion;
		}

		public void setSchoolId(String schoolId) {
			this.schoolId = schoolId;
		}

		public void setRecommendNum(int recommendNum) {
			this.recommendNum = recommendNum;
		}

		public void setResoureExist(String resoureExist) {
			this.resoureExist = resoureExist;
		}

		public void setIsRead(String isRead) {
			this.isRead = isRead;
		}

		/**
		 * Each getter returns the stored field as is, with no fallback or formatting; a value
		 * never set comes back null for Strings and 0 for ints.
		 */
		public String getPrivateReason() {
			return privateReason;
		}

		public int getPlayNum() {
			return playNum;
		}

		public int getViewNum() {
			return viewNum;
		}

		public String getIntegral() {
			return integral;
		}

		public int getTrCount() {
			return trCount;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public int getVoteNum() {
			return voteNum;
		}

		public String getUserId() {
			return userId;
		}

		public String getPrivate_() {
			return private_;
		}

		public String getUserImg() {
			return userImg;
		}

		public int getPrologue() {
			return prologue;
		}

		public String getProType() {
			return proType;
		}

		public int getProNum() {
			return proNum;
		}

		public String getResourceIsFav() {
			return resourceIsFav;
		}

		public String getResourceTypeName() {
			return resourceTypeName;
		}

		public String getPlayTime() {
			return playTime;
		}

		public String getPublishState() {
			return publishState;
		}

		public String getFlag() {
			return flag;
		}

		public String getFileName() {
			return fileName;
		}

		public String getSrcFileId() {
			return srcFileId;
		}

		public String getPlayPath() {
			return playPath;
		}

		public String getUploadUserNm() {
			return uploadUserNm;
		}

		public int getProPrice() {
			return proPrice;
		}

		public String getUploadLastTime() {
			return uploadLastTime;
		}

		public String getGradeId() {
			return gradeId;
		}

		public int getPagenum() {
			return pagenum;
		}

		public String getCourseId() {
			return courseId;
		}

		public String getPartId() {
			return partId;
		}

		public String getRecommend() {
			return recommend;
		}

		public int getCommendNum() {
			return commendNum;
		}

		public String getFileSize() {
			return fileSize;
		}

		public String getProName() {
			return proName;
		}

		public int getFavorateNum() {
			return favorateNum;
		}

		public int getCommentScore() {
			return commentScore;
		}

		public String getFileSizeStr() {
			return fileSizeStr;
		}

		public String getAddDate() {
			return addDate;
		}

		public String getPublishStateStr() {
			return publishStateStr;
		}

		public int getDownloadNum() {
			return downloadNum;
		}

		public int getProId() {
			return proId;
		}

		public String getProRating() {
			return proRating;
		}

		public String getComeResource() {
			return comeResource;
		}

		public String getProViewPath() {
			return proViewPath;
		}

		public String getPartCode() {
			return partCode;
		}

		public String getPartName() {
			return partName;
		}

		public String getGradeNm() {
			return gradeNm;
		}

		public String getConvertStatues() {
			return convertStatues;
		}

		public String getOfferNum() {
			return offerNum;
		}

		public String getLessonId() {
			return lessonId;
		}

		public String getUseId() {
			return useId;
		}

		public String getBelongRegion() {
			return belongRegion;
		}

		public String getSchoolId() {
			return schoolId;
		}

		public int getRecommendNum() {
			return recommendNum;
		}

		public String getResoureExist() {
			return resoureExist;
		}

		public String getIsRead() {
			return isRead;
		}

	}

}
