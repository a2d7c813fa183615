/*
 * Carries one preview result: status fields, a single quest and a single homework object, subject
 * and catalog names, and lists of attachment files, question entries, class groups and test info.
 * Every accessor only stores or returns a field, so each list stays null until its setter runs.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class PreviewAdjunctEntity {
	/**
	 * 预览获取资源预览信息
	 */

	    private String resultMessage;

	    /**
	     * Unlike the String flags in the other response beans here, this success flag is a
	     * primitive boolean, false until setSuccess(true) is called, and it can never hold null.
	     */
	    private boolean isSuccess;
        private QuestEntity quest;
        private String  subjectName;
        private String  catalogName;
        /**
         * fileList and the other lists are stored by reference, so edits to the caller's list show
         * through the getters.
         */
        private List<AttachmentFileEntity> fileList;
        private HomeWorkEntity homework;
        private List<HomeWorkQuestionListEntity> quLibList;
        private List<ClassAnalysisEntity> groups;
        private List<TestInfoEntity> testInfo;
        private String resultMessageKey;
        
        public String getResultMessageKey() {
			return resultMessageKey;
		}

		public void setResultMessageKey(String resultMessageKey) {
			this.resultMessageKey = resultMessageKey;
		}

		public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        /**
         * The boolean getter is named isSuccess and the setter setSuccess, so bean introspection
         * sees the property success, not isSuccess; code that looks up the name isSuccess will not
         * find it.
         */
        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

    public List<AttachmentFileEntity>  getFileList() {
        return fileList;
    }

    public void setFileList(List<AttachmentFileEntity>  fileList) {
        this.fileList = fileList;
    }

    public HomeWorkEntity getHomework() {
        return homework;
    }

    public void setHomework(HomeWorkEntity homework) {
        this.homework = homework;
    }

    public List<HomeWorkQuestionListEntity> getQuLibList() {
        return quLibList;
    }

    public void setQuLibList(List<HomeWorkQuestionListEntity> quLibList) {
        this.quLibList = quLibList;
    }

    public List<ClassAnalysisEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<ClassAnalysisEntity> groups) {
        this.groups = groups;
    }

    public QuestEntity getQuest() {
        return quest;
    }

    public void setQuest(QuestEntity quest) {
        this.quest = quest;
    }

    public List<TestInfoEntity> getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(List<TestInfoEntity> testInfo) {
        this.testInfo = testInfo;
    }


		public String getSubjectName() {
			return subjectName;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getCatalogName() {
			return catalogName;
		}

		public void setCatalogName(String catalogName) {
			this.catalogName = catalogName;
		}
}
