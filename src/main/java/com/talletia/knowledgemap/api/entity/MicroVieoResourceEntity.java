/*
 * Holds one page of resource records: a Page object with paging counters and a list of
 * ResourceEntity items, all reached through public fields. Both nested classes are inner,
 * non-static classes, so each instance needs an enclosing MicroVieoResourceEntity. Only the nested
 * classes override toString, so printing the outer object gives Object's default
 * class-name-and-hash form.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

public class MicroVieoResourceEntity {
	/**
	 * page and data are independent. No code here checks that the list size agrees with pageSize
	 * or totalRow, and either field may be null.
	 */
	public Page page;
	public List<ResourceEntity> data;

	/**
	 * The four counters are stored as given, and pageCount is never derived from totalRow and
	 * pageSize here. With totalRow 45 and pageSize 10, the object holds 5 only if whoever filled
	 * it set pageCount to 5.
	 */
	public class Page {
		public long pageCount;
		public long totalRow;
		public long pageSize;
		public long pageNum;

		@Override
		public String toString() {
			return "Page [pageCount = " + pageCount + ", totalRow = "
					+ totalRow + ", pageSize = " + pageSize + ", pageNum = "
					+ pageNum + "]";
		}

	}

	/**
	 * Counters and ids such as proId are long, and scores and prices such as commentScore and
	 * proPrice are float. The rest, including dates and sizes, are String. Numbers that were never
	 * set read 0 and text reads null.
	 */
	public class ResourceEntity {
		public String playPath;
		public String sectionId;
		public String proName;
		public String proRating;
		public long favorateNum;
		public String offerNum;
		public String subsectionId;
		public String stageName;
		public float commentScore;
		public String introContent;
		public String midPicSavePath;
		public String textbookVersionName;
		public long trCount;
		public float proPrice;
		public String subjectName;
		public String lessonId;
		public String resoureExist;
		public long commendNum;
		public String publishState;
		public long voteNum;
		public String updateDateStr;
		public String fileType;
		public String createTime;
		public String resourceTypeName;
		public String editionId;
		public String gradeId;
		public String flag;
		public String courseId;
		/**
		 * pagenum belongs to a single resource and is separate from Page.pageNum. Nothing in this
		 * class links the two.
		 */
		public long pagenum;
		public String uploadUserNm;
		public String partId;
		public String smallImgPath;
		public String proViewPath;
		public String integral;
		public long paperYear;
		public String updateDate;
		public float sourceProid;
		public String fileTime;
		public String chapterId;
		public String gradetypeId;
		public String fileTypeLowCase;
		public String userId;
		public String addDate;
		public long proNum;
		public float prologue;
		public String point;
		public String isRead;
		public float totalScore;
		public long importantId;
		public String fileSizeStr;
		public String useId;
		public String comeResource;
		public float difficultLevel;
		public String fileName;
		public long downloadNum;
		public String srcFileId;
		/**
		 * The trailing underscore is needed because private is a Java keyword and cannot name a
		 * field.
		 */
		public String private_;
		public String termNm;
		public String termId;
		public String publishStateStr;
		public String belongRegion;
		public String fileSize;
		public String proType;
		public String contributeDate;
		public String textId;
		public String bigImgPath;
		public String playTime;
		public long playNum;
		public long recommendNum;
		public String partName;
		public String gradeNm;
		public String convertStatues;
		public long proId;
		public long timeLimit;
		public long viewNum;
		public String schoolId;

		/**
		 * Prints every field in declaration order under the label Data, not ResourceEntity. A
		 * field added to the class must also be added here, or it will be missing from the output.
		 */
		@Override
		public String toString() {
			return "Data [playPath = " + playPath + ", sectionId = "
					+ sectionId + ", proName = " + proName + ", proRating = "
					+ proRating + ", favorateNum = " + favorateNum
					+ ", offerNum = " + offerNum + ", subsectionId = "
					+ subsectionId + ", stageName = " + stageName
					+ ", commentScore = " + commentScore + ", introContent = "
					+ introContent + ", midPicSavePath = " + midPicSavePath
					+ ", textbookVersionName = " + textbookVersionName
					+ ", trCount = " + trCount + ", proPrice = " + proPrice
					+ ", subjectName = " + subjectName + ", lessonId = "
					+ lessonId + ", resoureExist = " + resoureExist
					+ ", commendNum = " + commendNum + ", publishState = "
					+ publishState + ", voteNum = " + voteNum
					+ ", updateDateStr = " + updateDateStr + ", fileType = "
					+ fileType + ", createTime = " + createTime
					+ ", resourceTypeName = " + resourceTypeName
					+ ", editionId = " + editionId + ", gradeId = " + gradeId
					+ ", flag = " + flag + ", courseId = " + courseId
					+ ", pagenum = " + pagenum + ", uploadUserNm = "
					+ uploadUserNm + ", partId = " + partId
					+ ", smallImgPath = " + smallImgPath + ", proViewPath = "
					+ proViewPath + ", integral = " + integral
					+ ", paperYear = " + paperYear + ", updateDate = "
					+ updateDate + ", sourceProid = " + sourceProid
					+ ", fileTime = " + fileTime + ", chapterId = " + chapterId
					+ ", gradetypeId = " + gradetypeId
					+ ", fileTypeLowCase = " + fileTypeLowCase + ", userId = "
					+ userId + ", addDate = " + addDate + ", proNum = "
					+ proNum + ", prologue = " + prologue + ", point = "
					+ point + ", isRead = " + isRead + ", totalScore = "
					+ totalScore + ", importantId = " + importantId
					+ ", fileSizeStr = " + fileSizeStr + ", useId = " + useId
					+ ", comeResource = " + comeResource
					+ ", difficultLevel = " + difficultLevel + ", fileName = "
					+ fileName + ", downloadNum = " + downloadNum
					+ ", srcFileId = " + srcFileId + ", private_ = " + private_
					+ ", termNm = " + termNm + ", termId = " + termId
					+ ", publishStateStr = " + publishStateStr
					+ ", belongRegion = " + belongRegion + ", fileSize = "
					+ fileSize + ", proType = " + proType
					+ ", contributeDate = " + contributeDate + ", textId = "
					+ textId + ", bigImgPath = " + bigImgPath + ", playTime = "
					+ playTime + ", playNum = " + playNum
					+ ", recommendNum = " + recommendNum + ", partName = "
					+ partName + ", gradeNm = " + gradeNm
					+ ", convertStatues = " + convertStatues + ", proId = "
					+ proId + ", timeLimit = " + timeLimit + ", viewNum = "
					+ viewNum + ", schoolId = " + schoolId + "]";
		}
	}

}
