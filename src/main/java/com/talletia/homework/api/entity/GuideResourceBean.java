/*
 * Serializable holder of one resource's id, name, path and type, all as text and filled through
 * setters. It has no getters, so values leave the object only through serialization or reflection.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

/**
 * A resource recommended with a pre-class preview.
 */
public class GuideResourceBean implements Serializable {
    private String resourceId;
    private String resourceName;
    private String resourcePath;
    private String resourceType;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
