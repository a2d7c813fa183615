/*
 * Declares the calls that build requests for live classroom tests, pre-class preview homework,
 * class and student lists, test reports and notices to students or teachers. Every method is
 * generic in T, takes a java.lang.reflect.Type and a DataListener<T>, and returns a
 * GsonRequest<T>. Most arguments are plain strings or ints in fixed positions, for example
 * getExerciseById with five String arguments. Callers must therefore keep each parameter order
 * exactly, since swapped values of the same type still compile.
 */
package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.PreAddHomeWorkParams;
import com.talletia.homework.api.entity.PreTestClassBean;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.entity.student.TestDetail;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Type is not generic, so the compiler never checks that it matches the listener's T. For example,
 * a caller wanting List<PreTestClassBean> must itself pair the Type of that list, such as one from
 * a Gson TypeToken, with a DataListener<List<PreTestClassBean>>. Ids are typed unevenly:
 * getClassList takes a String teacherID, while getStudentPreList, getTeacherPreClassList and
 * getPreviewNUm take ints, so values must be converted at the call site. addPreClassHomework has
 * two overloads. One takes a bundled PreAddHomeWorkParams; the other takes the separate lists and
 * the AddHomeworkSendEntity.
 */
public interface ClassTestService {
    <T> GsonRequest<T> queryCurrentInClassTest(String param, Type type, DataListener<T> dataListener);

    <T> GsonRequest<T> addInClassHomework(AddHomeworkSendEntity addHomeworkSendEntity,
                                          List<WeightScoreEntity> params,
                                          List<AddHomeworkClassSendEntity> addHomeworkClassSendEntityList,
                                          Type type, DataListener<T> dataListener);

    <T> GsonRequest<T> stopClassTest(String param, Type type, DataListener<T> dataListener);

    /**
     * 发送后台消息然后到学生端
     * @param param
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> sendNotifyToStudents(String param, Type type, DataListener<T> dataListener);
    <T> GsonRequest<T> sendNotifyToStudentsMore(String param, Type type, DataListener<T> dataListener);
    /**
     * 发送后台消息到老师端
     * @param param
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> sendNotifyToTeachaner(String param, Type type, DataListener<T> dataListener);


    /**
     * 获取视图接口
     * @param exerciseId
     * @param userId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getExerciseById(String exerciseId,String mimeType,String userId,String orgObjId,String testType,Type type, DataListener<T> dataListener);

    /**
     * 获取练习提交答案接口
     * @param exerciseTestId
     * @param testDetailArr
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> submitPracticeAnswer(String exerciseTestId, ArrayList<TestDetail> testDetailArr, Type type, DataListener<T> dataListener);

    /**
     * 获取课堂测试的考勤状态
     * @param testId
     * @param studentId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryStuTestStatus(String testId, String studentId, Type type, DataListener<T> dataListener);

    /**
     * 前置作业内容查询接口
     */
    <T> GsonRequest<T> queryCatalogPreClass(String courseId, String catalogId, Type type, DataListener<T> dataListener);
    /**
     * 课中作业内容查询接口
     */
    <T> GsonRequest<T> queryCatalogInClass(String courseId, String catalogId, Type type, DataListener<T> dataListener);
    /**
     * 查询课前资源
     */
    <T> GsonRequest<T> queryPreRerource(String courseId, String catalogId, Type type, DataListener<T> dataListener);

    /**
     * 学生预习完成情况详情接口
     */
    <T> GsonRequest<T> queryProInfo(String courseId, String catalogId, Type type, DataListener<T> dataListener);

    /**
     * 展示学生查看报告接口
     */
    <T> GsonRequest<T> getStudentViewReport(String studentId, String exerciseTestId, Type type, DataListener<T> dataListener);
    /**
     * 班级列表接口
     * params        班级列表参数
     */
    <T>GsonRequest<T>getClassList(String teacherID,String classID,Type type,DataListener<T>dataListener);
    /**
     * 学生预习列表接口
     * params        学生预习列表参数
     */
    <T>GsonRequest<T>getStudentPreList(int teacherId,int pageNo,int pageSize,Type type, DataListener<T> dataListener);
    /**
     * 老师课前预习列表接口
     * params        老师课前预习列表参数
     */
    <T>GsonRequest<T>getTeacherPreClassList(int teacherID,int pageNo,Type type,DataListener<T>dataListener);
    /**
     * 获取精英班教室编号的接口
     */
    <T>GsonRequest<T>getPreviewNUm(int classId,Type type,DataListener<T>dataListener);
    /**
     * 布置课前预习作业接口
     */
    <T>GsonRequest<T>addPreClassHomework(PreAddHomeWorkParams params, Type type, DataListener<T>dataListener);
    <T>GsonRequest<T>addPreClassHomework(List<PreTestClassBean> preTestClassBeanArrayList,
                                         List<WeightScoreEntity> params,
                                         List<GuideResourceBean> guideResourceBeanArrayList,
                                         AddHomeworkSendEntity addHomeworkSendEntity,
                                         Type type, DataListener<T> dataListener);

    /**
     * 获取课堂测试的试题数据接口
     * testId        课堂测试的试题参数
     */
    <T>GsonRequest<T>getClassTestQuestionList(String testId,Type type,DataListener<T> dataListener);
    /**
     * 获取课堂测试的标题栏接口
     * testId        课堂测试的试题参数
     */
    <T>GsonRequest<T>getClassTestInfo(String testId,Type type,DataListener<T>dataListener);

    /**
     * 获取课堂测试的学情分析接口
     * testId        课堂测试的学情分析参数
     */
    <T>GsonRequest<T>queryClassTestAnalysis(String testId,Type type,DataListener<T>dataListener);

    /**
     * 根据classTestId查询已出题目接口
     * classTestId        查询已出题目参数
     */
    <T>GsonRequest<T>queryAssignedQuestionList(String classTestId,Type type,DataListener<T>dataListener);
}
