package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.entity.student.TestDetail;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Each method returns a GsonRequest whose T matches the listener's T. The Type argument must
 * describe that T, because a mismatch is not caught when compiling. queryExercisesDetailByType and
 * submitOrSaveHomeWorkAnswer take a String named type followed by a Type named type2. Both kinds
 * of argument are passed positionally, so swapping them still type-checks only if the compiler
 * rejects it, so keep the String in front. Page numbers and sizes are passed as Strings here.
 */
public interface HomeWorkStudentService {
    /**
     * 学生查询所有作业信息
     * @param studentId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryAllWorkList(String studentId, String Flags, String subjectFlags, String pageNo, String pageSize, Type type, DataListener<T> eDataListener) ;

    /**
     * 查询待提交作业列表
     * @param studentId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryWrokPendingList(String studentId, String pageNo, String pageSize, Type type, DataListener<T> eDataListener) ;

    /**
     * 获取题库题目内容
     */
    <T> GsonRequest<T> querySubjectList(Type type, DataListener<T> eDataListener);
    /**
     * 查询答案评阅列表(作业布置)
     * @param studentId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeworkReviewListByStudentId(String studentId, String pageNo, String pageSize, Type type, DataListener<T> eDataListener) ;

    /**
     * 查询已经提交作业列表
     * @param studentId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryWrokSubmitList(String studentId, String pageNo, String pageSize, Type type, DataListener<T> eDataListener) ;

    /**
     * 获取题目内容
     * @param exerciseId
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryExercisesDetail(String exerciseId, String mimeType, Type type, DataListener<T> eDataListener) ;
    /**
     * 获取题目内容
     * @param exerciseId
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryExercisesDetailByType(String exerciseId, String mimeType, String type, Type type2, DataListener<T> eDataListener) ;

    /**
     * 获取自习作业提交后的答案
     * @param studentId
     * @param testId
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryViewReport(String studentId, String testId, Type type, DataListener<T> eDataListener) ;
    /**
     * 获取课后自习作业题目内容
     * @param exerciseId
     * @param type
     * @param eDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getTaskById(String exerciseId, Type type, DataListener<T> eDataListener) ;
    /**
     * 查询选择公司相同学校下的上课老师
     * @param schoolId
     * @param teacherId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getUserListByTestObjId(String schoolId, String teacherId, Type type, DataListener<T> dataListener) ;
    /**
     * 查询所有选择的教材资源
     */
    <T> GsonRequest<T> queryAllResourceById(String textId, Type type, DataListener<T> dataListener) ;
    /**
     * 保存课后自习作业测试
     */
    <T> GsonRequest<T> saveExerciseTestDetail(String id, List<TestDetail> submitTestDetailArr, Type type, DataListener<T> DataListener) ;

    /**
     * 保存提交作业
     */
    <T> GsonRequest<T> submitOrSaveHomeWorkAnswer(String id, String type, SubmitWorkParams submitWorkParams, Type type2, DataListener<T> eDataListener);

}
