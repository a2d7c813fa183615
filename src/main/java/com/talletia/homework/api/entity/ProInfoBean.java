/*
 * Reply listing recommendable resources as DataBean entries. Each entry holds an id, a name, a
 * path, a type, and a type name beside the type.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The resources a teacher can recommend with a pre-class preview.
 */
public class ProInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean is Serializable, unlike ProInfoBean itself, so a single entry can be passed on as a
     * Serializable extra while the wrapper cannot.
     */
    public static class DataBean implements Serializable {
        private String resourceId;
        private String resourceName;
        private String resourcePath;
        private String resourceType;
        private String resourceTypeName;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourcePath() {
            return resourcePath;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }
    }
}
