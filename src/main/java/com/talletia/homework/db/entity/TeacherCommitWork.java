package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "TEACHER_COMMIT_WORK".
 * A teacher's marking on its way to the server.
 */
public class TeacherCommitWork {

    private Long id;

    public TeacherCommitWork() {
    }

    public TeacherCommitWork(Long id) {
        this.id = id;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
