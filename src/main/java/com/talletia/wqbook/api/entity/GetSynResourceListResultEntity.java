package com.talletia.wqbook.api.entity;

import java.util.List;

/**
 * Models one response for the in-class resource list: status fields, a paging block and a list of
 * resource rows, each held in a nested class. All accessors store and return values without
 * validation. The flags isSuccess and statusCode stay Strings, so callers compare text rather than
 * booleans. Each data row is a static nested class and can be created without an outer instance.
 */
public class GetSynResourceListResultEntity {
	
	/**
	 * 课内状态码。
	 */
	private String statusCode;
	/**
	 * 错误信息key
	 */
	private String resultMessageKey;
	/**
	 * 课内分页结果
	 */
	private GetSynResourceListResultPage page;
	/**
	 * 课内数据结果
	 */
	private List<GetSynResourceListResultData> data;
	/**
	 * 课内是否成功标记
	 */
	private String isSuccess;
	/**
	 * 课内错误信息内容
	 */
	private String resultMessage;
	
	/**
	 * statusCode and isSuccess are independent; nothing here keeps them consistent, so a response
	 * may carry either without the other, and an unset one reads as null.
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * resultMessageKey and resultMessage are stored separately; setting the text does not fill the
	 * key, and setting the key does not fill the text.
	 */
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	public String getResultMessageKey() {
		return resultMessageKey;
	}

	/**
	 * The page object is stored by reference, so a caller editing it afterwards changes what
	 * getPage returns.
	 */
	public void setPage(GetSynResourceListResultPage page) {
		this.page = page;
	}
	public GetSynResourceListResultPage getPage() {
		return page;
	}

	/**
	 * getData returns the same list reference passed to setData, or null if none was set, so
	 * callers should check for null before iterating a missing result.
	 */
	public void setData(List<GetSynResourceListResultData> data) {
		this.data = data;
	}
	public List<GetSynResourceListResultData> getData() {
		return data;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getIsSuccess() {
		return isSuccess;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * 课内资源结果页实体类
	 */
	public class GetSynResourceListResultPage {
		/**
		 * 课内结果页总页数
		 */
		private int pageCount;
		/**
		 * 课内结果一页加载的条数
		 */
		private int pageSize;
		/**
		 * 课内结果总记录数
		 */
		private int totalRow;
		/**
		 * 课内结果页码
		 */
		private int pageNum;
		/**
		 * Because this page class is non-static, code outside the entity can only create it as
		 * outer.new GetSynResourceListResultPage(), tied to an existing
		 * GetSynResourceListResultEntity.
		 */
		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}
		public int getPageCount() {
			return pageCount;
		}

		/**
		 * pageCount is stored as given and never derived: setting totalRow to 45 and pageSize to
		 * 10 leaves pageCount at whatever was set before, not 5.
		 */
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public int getPageSize() {
			return pageSize;
		}

		/**
		 * All four paging values are ints, so an unset one reads as 0; a pageSize of 0 here means
		 * it was never supplied or the source sent 0.
		 */
		public void setTotalRow(int totalRow) {
			this.totalRow = totalRow;
		}
		public int getTotalRow() {
			return totalRow;
		}

		/**
		 * pageNum has no lower-bound check, so whether pages count from 0 or 1 is decided by
		 * whoever sets it.
		 */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
		public int getPageNum() {
			return pageNum;
		}

	}

	/**
	 * 课内资源数据实体类
	 */
	public static class GetSynResourceListResultData {
		/**
		 * 课内口语评测原文，仅限口语评测类型
		 */
		private String textId;
		/**
		 * 课内资源播放数
		 */
		private int playNum;
		/**
		 * 课内资源SWF版本文件ID
		 */
		private String conSwfFileId;
		/**
		 * 课内资源浏览数
		 */
		private int viewNum;
		/**
		 * 课内大图片路径
		 */
		private String bigImgPath;
		/**
		 * 课内资源所需积分
		 */
		private String integral;
		/**
		 * 课内资源所属学期
		 */
		private String termId;
		/**
		 * 课内资源对应讨论回复数
		 */
		private int trCount;
		/**
		 * 课内资源后缀名小写
		 */
		private String fileTypeLowCase;
		/**
		 * 课内资源所属科目名称
		 */
		private String subjectName;
		/**
		 * 课内资源投票数
		 */
		private int voteNum;
		/**
		 * 课内资源所属人
		 */
		private String userId;
		/**
		 * 课内资源PDF版 文件ID
		 */
		private String conPdfFileId;
		/**
		 * 课内资源是否公开
		 */
		private String private_;
		/**
		 * 课内资源所属教材版本名称
		 */
		private String textbookVersionName;
		/**
		 * 课内语文资源是否是文言文
		 */
		private int prologue;
		/**
		 * 课内资源阶段（小学、初中）
		 */
		private String proType;
		/**
		 * 课内资源对应课件数量
		 */
		private int proNum;
		/**
		 * 课内资源类型名称
		 */
		private String resourceTypeName;
		/**
		 * 课内资源录音时长
		 */
		private String playTime;
		/**
		 * 课内资源是否发布（1为发布，0未发布）
		 */
		private String publishState;
		/**
		 * 课内资源标记
		 */
		private String flag;
		/**
		 * 课内资源文件名称
		 */
		private String fileName;
		/**
		 * 课内资源对应源文件ID
		 */
		private String srcFileId;
		/**
		 * 课内资源上传者姓名
		 */
		private String uploadUserNm;
		/**
		 * 课内资源上传日期
		 */
		private String createTime;
		/**
		 * 课内资源所需N币
		 */
		private int proPrice;
		/**
		 * 课内资源学段名称
		 */
		private String stageName;
		/**
		 * 课内资源所属年级Id
		 */
		private String gradeId;
		/**
		 * 课内资源更新日期字符串
		 */
		private String updateDateStr;
		/**
		 * 课内结果分页起始页
		 */
		private int pagenum;
		/**
		 * 课内资源所属单元
		 */
		private String partId;
		/**
		 * 课内资源所属课ID
		 */
		private String courseId;
		/**
		 * 课内资源是否推荐（f为不推荐，t为推荐）
		 */
		private String recommend;
		/**
		 * 课内资源贡献日期
		 */
		private String contributeDate;
		/**
		 * 课内资源推荐次数
		 */
		private int commendNum;
		/**
		 * 课内资源文件大小
		 */
		private String fileSize;
		/**
		 * 课内资源标题
		 */
		private String proName;
		/**
		 * 课内资源所属年级版本Id
		 */
		private String gradetypeId;
		/**
		 * 课内资源收藏次数
		 */
		private int favorateNum;
		/**
		 * 课内资源总评论分数
		 */
		private int commentScore;
		/**
		 * 课内资源文件大小
		 */
		private String fileSizeStr;
		/**
		 * 课内资源从外部录入服务器日期
		 */
		private String addDate;
		/**
		 * 课内资源发布状态
		 */
		private String publishStateStr;
		/**
		 * 课内资源下载次数
		 */
		private int downloadNum;
		/**
		 * 课内资源ID
		 */
		private int proId;
		/**
		 * 课内资源评分
		 */
		private String proRating;
		/**
		 * 课内资源来源
		 */
		private String comeResource;
		/**
		 * 课内资源文件类型
		 */
		private String fileType;
		/**
		 * 课内资源下载地址
		 */
		private String proViewPath;
		/**
		 * 课内资源子版本
		 */
		private String subsectionId;
		/**
		 * 课内资源对应单元名称
		 */
		private String partName;
		/**
		 * 课内资源对应年级
		 */
		private String gradeNm;
		/**
		 * 课内资源更新时间（月日）
		 */
		private String updateDate;
		/**
		 * 课内资源转换状态
		 */
		private String convertStatues;
		/**
		 * 课内资源所属模块ID
		 */
		private String sectionId;
		/**
		 * 课内资源对应练习题数量
		 */
		private String offerNum;
		/**
		 * 课内资源对应课ID
		 */
		private String lessonId;
		/**
		 * 课内资源对应章ID
		 */
		private String chapterId;
		/**
		 * 课内资源所属版本ID
		 */
		private String editionId;
		/**
		 * 课内资源使用次数
		 */
		private String useId;
		/**
		 * 课内资源所属地区
		 */
		private String belongRegion;
		/**
		 * 课内资源推荐次数
		 */
		private int recommendNum;
		/**
		 * 课内资源所属学校ID
		 */
		private String schoolId;
		/**
		 * 课内资源是否存在（1为存在，0为不存在）
		 */
		private String resoureExist;
		/**
		 * 课内资源所属学期
		 */
		private String termNm;
		/**
		 * 课内资源是否已读
		 */
		private String isRead;
		
		/**
		 * Each row is a plain holder: every setter assigns one field and every getter returns it
		 * unchanged, with no parsing of the many String-typed numbers and dates.
		 */
		public void setTextId(String textId) {
			this.textId = textId;
		}
		public String getTextId() {
			return textId;
		}

		/**
		 * Counters such as playNum, viewNum and voteNum are ints defaulting to 0, so a row never
		 * given a count reads 0, not missing.
		 */
		public void setPlayNum(int playNum) {
			this.playNum = playNum;
		}
		public int getPlayNum() {
			return playNum;
		}

		public void setConSwfFileId(String conSwfFileId) {
			this.conSwfFileId = conSwfFileId;
		}
		public String getConSwfFileId() {
			return conSwfFileId;
		}

		public void setViewNum(int viewNum) {
			this.viewNum = viewNum;
		}
		public int getViewNum() {
			return viewNum;
		}

		public void setBigImgPath(String bigImgPath) {
			this.bigImgPath = bigImgPath;
		}
		public String getBigImgPath() {
			return bigImgPath;
		}

		/**
		 * integral is a String while proPrice is an int; the two cost fields are unrelated here,
		 * and neither is converted into the other.
		 */
		public void setIntegral(String integral) {
			this.integral = integral;
		}
		public String getIntegral() {
			return integral;
		}

		/**
		 * termId and termNm are separate; setting the id does not look up or fill the name.
		 */
		public void setTermId(String termId) {
			this.termId = termId;
		}
		public String getTermId() {
			return termId;
		}

		public void setTrCount(int trCount) {
			this.trCount = trCount;
		}
		public int getTrCount() {
			return trCount;
		}

		public void setFileTypeLowCase(String fileTypeLowCase) {
			this.fileTypeLowCase = fileTypeLowCase;
		}
		public String getFileTypeLowCase() {
			return fileTypeLowCase;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}
		public String getSubjectName() {
			return subjectName;
		}

		public void setVoteNum(int voteNum) {
			this.voteNum = voteNum;
		}
		public int getVoteNum() {
			return voteNum;
		}

		/**
		 * userId here is a String, while ExerciseEntity keeps userId as a long, so values must be
		 * converted when matching the two.
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getUserId() {
			return userId;
		}

		public void setConPdfFileId(String conPdfFileId) {
			this.conPdfFileId = conPdfFileId;
		}
		public String getConPdfFileId() {
			return conPdfFileId;
		}

		/**
		 * Kept as a String flag with no mapping to a boolean, so callers compare its text.
		 */
		public void setPrivate_(String private_) {
			this.private_ = private_;
		}
		public String getPrivate_() {
			return private_;
		}

		public void setTextbookVersionName(String textbookVersionName) {
			this.textbookVersionName = textbookVersionName;
		}
		public String getTextbookVersionName() {
			return textbookVersionName;
		}

		/**
		 * prologue is an int flag that returns exactly the number stored, and 0 is also the value
		 * of an unset field.
		 */
		public void setPrologue(int prologue) {
			this.prologue = prologue;
		}
		public int getPrologue() {
			return prologue;
		}

		public void setProType(String proType) {
			this.proType = proType;
		}
		public String getProType() {
			return proType;
		}

		public void setProNum(int proNum) {
			this.proNum = proNum;
		}
		public int getProNum() {
			return proNum;
		}

		public void setResourceTypeName(String resourceTypeName) {
			this.resourceTypeName = resourceTypeName;
		}
		public String getResourceTypeName() {
			return resourceTypeName;
		}

		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}
		public String getPlayTime() {
			return playTime;
		}

		/**
		 * publishState and publishStateStr are separate fields; changing one does not update the
		 * other, so a row can hold a code and a label that were set independently.
		 */
		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}
		public String getPublishState() {
			return publishState;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}
		public String getFlag() {
			return flag;
		}

		/**
		 * fileType and fileTypeLowCase are stored separately; no lowercasing is applied here, so
		 * the lowercase field holds only what was set.
		 */
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		public String getFileName() {
			return fileName;
		}

		public void setSrcFileId(String srcFileId) {
			this.srcFileId = srcFileId;
		}
		public String getSrcFileId() {
			return srcFileId;
		}

		public void setUploadUserNm(String uploadUserNm) {
			this.uploadUserNm = uploadUserNm;
		}
		public String getUploadUserNm() {
			return uploadUserNm;
		}

		/**
		 * createTime, updateDate, updateDateStr, contributeDate and addDate are all raw Strings;
		 * no date parsing or format check happens in this class.
		 */
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getCreateTime() {
			return createTime;
		}

		public void setProPrice(int proPrice) {
			this.proPrice = proPrice;
		}
		public int getProPrice() {
			return proPrice;
		}

		public void setStageName(String stageName) {
			this.stageName = stageName;
		}
		public String getStageName() {
			return stageName;
		}

		public void setGradeId(String gradeId) {
			this.gradeId = gradeId;
		}
		public String getGradeId() {
			return gradeId;
		}

		public void setUpdateDateStr(String updateDateStr) {
			this.updateDateStr = updateDateStr;
		}
		public String getUpdateDateStr() {
			return updateDateStr;
		}

		/**
		 * This row-level pagenum is independent of GetSynResourceListResultPage.pageNum; setting
		 * one does not change the other.
		 */
		public void setPagenum(int pagenum) {
			this.pagenum = pagenum;
		}
		public int getPagenum() {
			return pagenum;
		}

		public void setPartId(String partId) {
			this.partId = partId;
		}
		public String getPartId() {
			return partId;
		}

		public void setCourseId(String courseId) {
			this.courseId = courseId;
		}
		public String getCourseId() {
			return courseId;
		}

		/**
		 * recommend holds a text flag and is unrelated to the int counters recommendNum and
		 * commendNum, which are also set separately.
		 */
		public void setRecommend(String recommend) {
			this.recommend = recommend;
		}
		public String getRecommend() {
			return recommend;
		}

		public void setContributeDate(String contributeDate) {
			this.contributeDate = contributeDate;
		}
		public String getContributeDate() {
			return contributeDate;
		}

		/**
		 * commendNum and recommendNum are two distinct int fields with their own accessors, and
		 * each defaults to 0.
		 */
		public void setCommendNum(int commendNum) {
			this.commendNum = commendNum;
		}
		public int getCommendNum() {
			return commendNum;
		}

		/**
		 * fileSize and fileSizeStr are both Strings stored independently; neither is computed from
		 * the other.
		 */
		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}
		public String getFileSize() {
			return fileSize;
		}

		public void setProName(String proName) {
			this.proName = proName;
		}
		public String getProName() {
			return proName;
		}

		public void setGradetypeId(String gradetypeId) {
			this.gradetypeId = gradetypeId;
		}
		public String getGradetypeId() {
			return gradetypeId;
		}

		public void setFavorateNum(int favorateNum) {
			this.favorateNum = favorateNum;
		}
		public int getFavorateNum() {
			return favorateNum;
		}

		public void setCommentScore(int commentScore) {
			this.commentScore = commentScore;
		}
		public int getCommentScore() {
			return commentScore;
		}

		public void setFileSizeStr(String fileSizeStr) {
			this.fileSizeStr = fileSizeStr;
		}
		public String getFileSizeStr() {
			return fileSizeStr;
		}

		public void setAddDate(String addDate) {
			this.addDate = addDate;
		}
		public String getAddDate() {
			return addDate;
		}

		public void setPublishStateStr(String publishStateStr) {
			this.publishStateStr = publishStateStr;
		}
		public String getPublishStateStr() {
			return publishStateStr;
		}

		/**
		 * downloadNum, favorateNum and trCount are int counters like playNum, and negative values
		 * are not rejected.
		 */
		public void setDownloadNum(int downloadNum) {
			this.downloadNum = downloadNum;
		}
		public int getDownloadNum() {
			return downloadNum;
		}

		/**
		 * proId is an int while most other ids in this row are Strings, so comparing it with them
		 * needs an explicit conversion.
		 */
		public void setProId(int proId) {
			this.proId = proId;
		}
		public int getProId() {
			return proId;
		}

		/**
		 * proRating and commentScore are distinct: proRating is a String, and commentScore is an
		 * int defaulting to 0.
		 */
		public void setProRating(String proRating) {
			this.proRating = proRating;
		}
		public String getProRating() {
			return proRating;
		}

		public void setComeResource(String comeResource) {
			this.comeResource = comeResource;
		}
		public String getComeResource() {
			return comeResource;
		}

		public void setFileType(String fileType) {
			this.fileType = fileType;
		}
		public String getFileType() {
			return fileType;
		}

		/**
		 * proViewPath is returned exactly as stored; no URL building or validation happens here.
		 */
		public void setProViewPath(String proViewPath) {
			this.proViewPath = proViewPath;
		}
		public String getProViewPath() {
			return proViewPath;
		}

		public void setSubsectionId(String subsectionId) {
			this.subsectionId = subsectionId;
		}
		public String getSubsectionId() {
			return subsectionId;
		}

		public void setPartName(String partName) {
			this.partName = partName;
		}
		public String getPartName() {
			return partName;
		}

		/**
		 * gradeId, gradetypeId and gradeNm are separate; the name is not derived from either id.
		 */
		public void setGradeNm(String gradeNm) {
			this.gradeNm = gradeNm;
		}
		public String getGradeNm() {
			return gradeNm;
		}

		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}
		public String getUpdateDate() {
			return updateDate;
		}

		public void setConvertStatues(String convertStatues) {
			this.convertStatues = convertStatues;
		}
		public String getConvertStatues() {
			return convertStatues;
		}

		public void setSectionId(String sectionId) {
			this.sectionId = sectionId;
		}
		public String getSectionId() {
			return sectionId;
		}

		public void setOfferNum(String offerNum) {
			this.offerNum = offerNum;
		}
		public String getOfferNum() {
			return offerNum;
		}

		/**
		 * lessonId, chapterId, courseId, sectionId and subsectionId are stored independently; the
		 * class does not check that they belong to one hierarchy.
		 */
		public void setLessonId(String lessonId) {
			this.lessonId = lessonId;
		}
		public String getLessonId() {
			return lessonId;
		}

		public void setChapterId(String chapterId) {
			this.chapterId = chapterId;
		}
		public String getChapterId() {
			return chapterId;
		}

		public void setEditionId(String editionId) {
			this.editionId = editionId;
		}
		public String getEditionId() {
			return editionId;
		}

		/**
		 * useId is a String, unlike the int counters, so it is not defaulted to 0 and reads null
		 * when unset.
		 */
		public void setUseId(String useId) {
			this.useId = useId;
		}
		public String getUseId() {
			return useId;
		}

		public void setBelongRegion(String belongRegion) {
			this.belongRegion = belongRegion;
		}
		public String getBelongRegion() {
			return belongRegion;
		}

		public void setRecommendNum(int recommendNum) {
			this.recommendNum = recommendNum;
		}
		public int getRecommendNum() {
			return recommendNum;
		}

		/**
		 * schoolId and belongRegion are plain Strings; no region or school lookup is done.
		 */
		public void setSchoolId(String schoolId) {
			this.schoolId = schoolId;
		}
		public String getSchoolId() {
			return schoolId;
		}

		/**
		 * resoureExist keeps its spelling in both the field and the accessors; reflection-based
		 * binding matches the field name, so renaming it would change the key that fills it.
		 */
		public void setResoureExist(String resoureExist) {
			this.resoureExist = resoureExist;
		}
		public String getResoureExist() {
			return resoureExist;
		}

		public void setTermNm(String termNm) {
			this.termNm = termNm;
		}
		public String getTermNm() {
			return termNm;
		}

		/**
		 * isRead is the last field; like the other flags it stays a String and reads null if never
		 * set.
		 */
		public void setIsRead(String isRead) {
			this.isRead = isRead;
		}
		public String getIsRead() {
			return isRead;
		}

	}
}
