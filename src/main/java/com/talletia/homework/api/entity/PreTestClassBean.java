/*
 * Serializable holder of one class id; it has a setter but no getter.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

public class PreTestClassBean implements Serializable {
    private String classId;

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
