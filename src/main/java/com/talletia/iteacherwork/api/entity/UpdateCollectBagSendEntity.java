/*
 * Write-only body that renames or deletes a collect bag according to operType; the ids and the
 * name go as text.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The paperCollectBag of paper_updateCollectBag; operType 2 deletes the bag, any other renames it.
 */
public class UpdateCollectBagSendEntity {
    /**
     * The id goes as text; QueryCollectBagEntity's int collectId needs String.valueOf first.
     */
    private String collectId;
    private String collectName;
    private String stageId;
    private String subjectId;
    /**
     * A primitive int, so if setOperType is never called it goes as 0, which falls under the
     * rename case.
     */
    private int operType;

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }
}
