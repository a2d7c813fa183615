/*
 * Holds a result status plus a list of per-resource rows, each row pairing a resource with its
 * class, subject, catalog and homework ids and names. Accessors only store and return field
 * values, so the list stays null until setPreResourceList runs and unset ints read 0.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class PreResourceStatictisBean {
    private String resultMessage;
    
    /**
     * The status flag is a String here, so callers compare text rather than test a boolean.
     */
    private String isSuccess;
    
    private List<PreResourceListBean> preResourceList;
    
    /**
     * isQuestionsPhone is an int, not a boolean; no accessor restricts it to particular values,
     * and an unset value reads 0.
     */
    private int isQuestionsPhone;
	
	private String resultMessageKey;
	
    public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<PreResourceListBean> getPreResourceList() {
        return preResourceList;
    }

    public void setPreResourceList(List<PreResourceListBean> preResourceList) {
        this.preResourceList = preResourceList;
    }

    public int getIsQuestionsPhone() {
		return isQuestionsPhone;
	}

	public void setIsQuestionsPhone(int isQuestionsPhone) {
		this.isQuestionsPhone = isQuestionsPhone;
	}

	/**
	 * Static nested row type, built without an outer instance; its fields mix camelCase and
	 * underscore names, and each accessor keeps the field name exactly as written.
	 */
	public static class PreResourceListBean {
        private int classId;
        private String resourceTypeName;
        /**
         * catalogId is a String while classId, subjectId, homeworkId and resourceId are ints, so
         * catalog ids are compared as text and the others as numbers.
         */
        private String catalogId;
        private String catalogName;
        private int homeworkId;
        private String resourceName;
        private int subjectId;
        /**
         * Because the getter is getResource_type, the bean property name is resource_type, not
         * resourceType; the same holds for guide_resource_id below.
         */
        private String resource_type;
        private String subjectName;
        private int guide_resource_id;
        private int resourceId;
        
        /**
         * resourcePath is stored as plain text; nothing here checks, trims or normalizes it.
         */
        private String resourcePath;
        

        public String getResourcePath() {
			return resourcePath;
		}

		public void setResourcePath(String resourcePath) {
			this.resourcePath = resourcePath;
		}

		public int getResourceId() {
			return resourceId;
		}

		public void setResourceId(int resourceId) {
			this.resourceId = resourceId;
		}

		public int getGuide_resource_id() {
            return guide_resource_id;
        }

        public void setGuide_resource_id(int guide_resource_id) {
            this.guide_resource_id = guide_resource_id;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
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

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getResource_type() {
            return resource_type;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }
    }
}
