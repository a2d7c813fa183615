/*
 * Holds a list of entries, each pairing two groups of values under eduData and tencentData, with
 * tencentData also nesting a userinfo group. Every value is a String except frontcover, which is
 * held as Object and turned into a String only when read. The classes are plain holders: no field
 * is checked, converted or defaulted. As a result, every getter except getFrontcover returns null
 * for a value never set, and numeric values stay as text for callers to parse.
 */
package com.talletia.live.entity;

import java.util.List;

public class LiveListNewEntity {

	/**
	 * Null until setLiveList runs. The setter keeps the given reference, so changes made through
	 * the returned list are seen by this object.
	 */
	private List<LiveListBean> liveList;

	public List<LiveListBean> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<LiveListBean> liveList) {
		this.liveList = liveList;
	}

	/**
	 * One list item. Either group is null until set, so callers must check getEduData() or
	 * getTencentData() before reading through them.
	 */
	public static class LiveListBean {

		private EduDataBean eduData;

		private TencentDataBean tencentData;

		public EduDataBean getEduData() {
			return eduData;
		}

		public void setEduData(EduDataBean eduData) {
			this.eduData = eduData;
		}

		public TencentDataBean getTencentData() {
			return tencentData;
		}

		public void setTencentData(TencentDataBean tencentData) {
			this.tencentData = tencentData;
		}

		/**
		 * Group of 25 String values. Every value, whatever its name suggests, is kept as raw text
		 * with no format enforced here.
		 */
		public static class EduDataBean {
			private String liveTime;
			private String restDate;
			/**
			 * Count-like values such as stuPredictMins and stuModificationNum compare as text
			 * unless parsed; for example "10" orders before "9".
			 */
			private String stuPredictMins;
			private String stuLiveType;
			private String teacherName;
			private String startTime;
			private String stuCreatedDate;
			private String stuEndTime;
			private String stuId;
			private String stuLiveId;
			private String stuSummary;
			private String stuStartTime;
			private String stuLastUpdDate;
			private String stuPeriodName;
			private String stuModificationNum;
			private String stuOrderId;
			private String filePath;
			private String stuTeacherId;
			private String stuVideoUrl;
			private String stuUserId;
			private String timeState;
			private String liveState;
			private String studyState;
			private String teacherImg;
			private String nowTime;

			public String getLiveTime() {
				return liveTime;
			}

			public void setLiveTime(String liveTime) {
				this.liveTime = liveTime;
			}

			public String getRestDate() {
				return restDate;
			}

			public void setRestDate(String restDate) {
				this.restDate = restDate;
			}

			public String getStuPredictMins() {
				return stuPredictMins;
			}

			public void setStuPredictMins(String stuPredictMins) {
				this.stuPredictMins = stuPredictMins;
			}

			public String getStuLiveType() {
				return stuLiveType;
			}

			public void setStuLiveType(String stuLiveType) {
				this.stuLiveType = stuLiveType;
			}

			public String getTeacherName() {
				return teacherName;
			}

			public void setTeacherName(String teacherName) {
				this.teacherName = teacherName;
			}

			public String getStartTime() {
				return startTime;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public String getStuLiveId() {
				return stuLiveId;
			}

			public void setStuLiveId(String stuLiveId) {
				this.stuLiveId = stuLiveId;
			}

			public String getStuOrderId() {
				return stuOrderId;
			}

			public void setStuOrderId(String stuOrderId) {
				this.stuOrderId = stuOrderId;
			}

			public String getStuId() {
				return stuId;
			}

			public void setStuId(String stuId) {
				this.stuId = stuId;
			}

			public String getStuSummary() {
				return stuSummary;
			}

			public void setStuSummary(String stuSummary) {
				this.stuSummary = stuSummary;
			}

			public String getStuStartTime() {
				return stuStartTime;
			}

			public void setStuStartTime(String stuStartTime) {
				this.stuStartTime = stuStartTime;
			}

			public String getStuModificationNum() {
				return stuModificationNum;
			}

			public void setStuModificationNum(String stuModificationNum) {
				this.stuModificationNum = stuModificationNum;
			}

			public String getFilePath() {
				return filePath;
			}

			public void setFilePath(String filePath) {
				this.filePath = filePath;
			}

			public String getStuVideoUrl() {
				return stuVideoUrl;
			}

			public void setStuVideoUrl(String stuVideoUrl) {
				this.stuVideoUrl = stuVideoUrl;
			}

			public String getTimeState() {
				return timeState;
			}

			public void setTimeState(String timeState) {
				this.timeState = timeState;
			}

			public String getLiveState() {
				return liveState;
			}

			public void setLiveState(String liveState) {
				this.liveState = liveState;
			}

			public String getStudyState() {
				return studyState;
			}

			public void setStudyState(String studyState) {
				this.studyState = studyState;
			}

			public String getTeacherImg() {
				return teacherImg;
			}

			public void setTeacherImg(String teacherImg) {
				this.teacherImg = teacherImg;
			}

			public String getNowTime() {
				return nowTime;
			}

			public void setNowTime(String nowTime) {
				this.nowTime = nowTime;
			}

			public String getStuUserId() {
				return stuUserId;
			}

			public void setStuUserId(String stuUserId) {
				this.stuUserId = stuUserId;
			}

			public String getStuPeriodName() {
				return stuPeriodName;
			}

			public void setStuPeriodName(String stuPeriodName) {
				this.stuPeriodName = stuPeriodName;
			}

			public String getStuCreatedDate() {
				return stuCreatedDate;
			}

			public void setStuCreatedDate(String stuCreatedDate) {
				this.stuCreatedDate = stuCreatedDate;
			}

			public String getStuEndTime() {
				return stuEndTime;
			}

			public void setStuEndTime(String stuEndTime) {
				this.stuEndTime = stuEndTime;
			}

			public String getStuLastUpdDate() {
				return stuLastUpdDate;
			}

			public void setStuLastUpdDate(String stuLastUpdDate) {
				this.stuLastUpdDate = stuLastUpdDate;
			}

			public String getStuTeacherId() {
				return stuTeacherId;
			}

			public void setStuTeacherId(String stuTeacherId) {
				this.stuTeacherId = stuTeacherId;
			}
		}

		/**
		 * Holds eleven String values and one nested UserinfoBean. Like the first group it does no
		 * parsing, so likecount and viewercount must be converted before any arithmetic.
		 */
		public static class TencentDataBean {
			private String timestamp;
			private String likecount;
			private String title;
			private String playurl;
			private String status;
			private String viewercount;
			private String userid;
			private String groupid;
			private String fileid;

			/**
			 * Null until setUserinfo runs, so callers must check it before reading headpic,
			 * nickname or frontcover.
			 */
			private UserinfoBean userinfo;
			private String type;
			/**
			 * The underscore name is kept as is, which gives the accessors getHls_play_url and
			 * setHls_play_url.
			 */
			private String hls_play_url;


			public String getTimestamp() {
				return timestamp;
			}

			public void setTimestamp(String timestamp) {
				this.timestamp = timestamp;
			}

			public String getLikecount() {
				return likecount;
			}

			public void setLikecount(String likecount) {
				this.likecount = likecount;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getPlayurl() {
				return playurl;
			}

			public void setPlayurl(String playurl) {
				this.playurl = playurl;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getViewercount() {
				return viewercount;
			}

			public void setViewercount(String viewercount) {
				this.viewercount = viewercount;
			}

			public String getUserid() {
				return userid;
			}

			public void setUserid(String userid) {
				this.userid = userid;
			}

			public String getGroupid() {
				return groupid;
			}

			public void setGroupid(String groupid) {
				this.groupid = groupid;
			}

			public String getFileid() {
				return fileid;
			}

			public void setFileid(String fileid) {
				this.fileid = fileid;
			}

			public UserinfoBean getUserinfo() {
				return userinfo;
			}

			public void setUserinfo(UserinfoBean userinfo) {
				this.userinfo = userinfo;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getHls_play_url() {
				return hls_play_url;
			}

			public void setHls_play_url(String hls_play_url) {
				this.hls_play_url = hls_play_url;
			}

			/**
			 * Of the three values, only frontcover is converted when read; headpic and nickname
			 * return exactly what was set.
			 */
			public static class UserinfoBean {
				private String headpic;
				private String nickname;
				/**
				 * Typed Object, so the setter accepts any value, not only text.
				 */
				private Object frontcover;

				public String getHeadpic() {
					return headpic;
				}

				public void setHeadpic(String headpic) {
					this.headpic = headpic;
				}

				public String getNickname() {
					return nickname;
				}

				public void setNickname(String nickname) {
					this.nickname = nickname;
				}

				/**
				 * Never returns null. An unset or null value gives an empty string, and anything
				 * else gives its toString(); for example a stored Integer 3 reads back as "3" and
				 * a String reads back unchanged.
				 */
				public String getFrontcover() {
					if (frontcover == null) {
						return "";
					}
					return frontcover.toString();
				}

				/**
				 * No conversion happens on store; the raw object is kept until getFrontcover reads
				 * it.
				 */
				public void setFrontcover(Object frontcover) {
					this.frontcover = frontcover;
				}
			}
		}
	}
}
