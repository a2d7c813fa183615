package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.entity.EduLayeringExerci;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;

import java.lang.reflect.Type;
import java.util.List;

public interface HomeWorkService {

    <T> GsonRequest<T> querySiteURLForIwork(String params, String params2, Type type, DataListener<T> DataListener);

    /**
     * 查询布置作业统计信息
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getTestDetailStuList(String homeWorkId, String questionType, String pageNo, String pageSize, Type type, DataListener<T> dataListener) ;
    /**
     * 查询教师作业批改中的作业
     * @param teacherId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeWorksToMark(String teacherId, Type type, DataListener<T> dataListener) ;
    /**
     * 获取讲练下发作业并选择相同题目提取
     * @param courseId
     * @param questSize 所选择的题目数量
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> layDownJobTaskExtractSameExercise(final int courseId, int questSize, String releaseType, int orgObjIds, int pageNo, Type type, DataListener<T> dataListener) ;

    /**
     * 下发相同题目
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> sendSameExercise(final String homeWorkId, String sameQuestNums, String releaseType, String orgObjIds, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> viewFileHomeWork(String fileId, Type type, DataListener<T> dataListener) ;

    /**
     * 提交作业结果
     * @param homeWorkId
     * @param param
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> submitHomeWorkAnswer(String homeWorkId, String param, String sameUrl, Type type, DataListener<T> dataListener) ;

    /**
     * 获取已阅读列表
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeworkMarked(String homeWorkId, String questionType, String sort, String pageNo, String pageSize, Type type, DataListener<T> dataListener) ;
    /**
     * 获取待阅读列表
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeworkToBeMark(String homeWorkId, String questionType, String sort, String pageNo, String pageSize, Type type, DataListener<T> dataListener) ;

    /**
     * 提交作业批改结果
     * @param homeWorkId
     * @param param
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> submitMarkResult(String homeWorkId, String param,String mArrayListResult, Type type, DataListener<T> dataListener) ;

    /**
     * 查看本次作业班级学生
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeworkStudents(String homeWorkId, Type type, DataListener<T> dataListener) ;

    /**
     * 查询习题列表
     * @param homeWorkId
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryQuestionList(String homeWorkId, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> queryAdjunctHomeWorkDetail(String homeWorkId, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> querylayeringExercisesReport(int courseId, int pageNo, int pageSize, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> queryQuestionDetal(String subject, String param, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> releaseLayeringExercises(List<EduLayeringExerci> lists, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> submitAdjunctMarkResult(String homeWorkId, String workId, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> queryLayeringExercises(String subject, String param, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> setAllQuestOrderByQuestIds(String libId, String allStrQuestions ,Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> getQestionLibListById(String id ,Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> getQestionLibOrder(String libId, String OrderType ,Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> queryAdjunctHomeWorkReport(String homeWorkId, String accountId, Type type, DataListener<T> dataListener) ;
    <T> GsonRequest<T> getCourseInfoByTeacherId(String params, String params2, String params3, Type type, DataListener<T> DataListener);

    /**
     * 查询测试分析列表(教师)
     */
    <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean params, Type type, DataListener<T> dataListener);

    /**
     * 查询测试分析列表(学生)
     */
    <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean params, Type type, DataListener<T> dataListener);

    /**
     * 获取该班级下的所有发送相同题目的学生id
     */
    <T> GsonRequest<T> queryHomeworkStudentsAnother(String homeWorkId, Type type, DataListener<T> DataListener);

    /**
     * 发送作业表扬信息
     * @param homeWorkId
     * @param classId
     * @param questLibId
     * @param quest
     * @param type
     * @param DataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> praiseToClass(String homeWorkId, String classId, String questLibId, String quest, Type type, DataListener<T> DataListener);

    /**
     * 更多题目筛选与相似度查询
     * @param homeWorkId 作业id(课堂作业 or 作业布置)
     * @param testTyp 0：作业布置 1：课堂作业
     * @param classId  班级id
     * @param allQuestLibId 所有的作业id
     * @param type
     * @param DataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> sendSameExerciseMessage(String homeWorkId,List<String> classId,
                                               String testTyp, List<String> allQuestLibId,
                                               Type type, DataListener<T> DataListener);
    /**
     * 是否需要点赞
     * @param homeWorkId
     * @param type
     * @param DataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> isPraiseTop(String homeWorkId, Type type, DataListener<T> DataListener);
    /**
     * 查询作业报告中的重做错题
     */
    <T> GsonRequest<T> sendCollection(String homeWorkId, Type type, DataListener<T> DataListener);
    <T> GsonRequest<T> sendRedoWrongQuestMessage(String homeWorkId, Type type, DataListener<T> DataListener);

    /**
     * 判断该作业是否点赞或者评论了
     * @param homeWorkId
     * @param type
     * @param DataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> parseSubmitTop3(String homeWorkId, Type type, DataListener<T> DataListener);

    /**
     * 查询作业成绩前三名
     */
    <T> GsonRequest<T> parseScoreTop3(String homeWorkId, Type type, DataListener<T> DataListener);
    <T> GsonRequest<T> sendSubmitMsg(Type type, DataListener<T> eDataListener);

    /**
     * 查询作业报告中各个类型题的答对率
     * @param homeWorkId
     * @param studentId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryStudentHomeWorkReport(String homeWorkId, String studentId, Type type, DataListener<T> dataListener);
    <T> GsonRequest<T> queryStudentHomeWorkReportByType(String homeWorkId, String studentId, String questType,
                                                               Type type, DataListener<T> dataListener);

    /**
     * 查询练习报告
     */
    <T> GsonRequest<T> messageExercisesReportEntity(String homeWorkId, String studentId, Type type, DataListener<T> dataListener);
    /**
     * 选择题点评查询 -- (所有不做)
     * @param homeWorkId
     * @param studentId
     * @param studentName
     * @param questionType
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryStudentsUnMarked(String homeWorkId, String studentId, String studentName, String questionType, Type type, DataListener<T> dataListener);

    /**
     * 查询学生待点评点评
     * @param homeWorkId
     * @param studentId 学生id
     * @param studentName 学生name
     * @param questionType 题目类型
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryStudentToBeMarked(final String homeWorkId, String studentId, String studentName, String questionType, Type type, DataListener<T> dataListener) ;

    /**
     * 学生作业报告点评
     * @param homeWorkId 作业id
     * @param studentId 学生id
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryStudentIsSubmit(String homeWorkId, String studentId, Type type, DataListener<T> dataListener) ;
    /**
     * 学生作业报告点评
     * @param homeWorkId  作业id
     * @param questionType 题目类型
     * @param mQuestId 题目id
     * @param fileId 文件id
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeWorksToMarkContent(String homeWorkId, String questionType, String mQuestId, String fileId , Type type, DataListener<T> dataListener) ;

    /**
     * 发布作业催办
     */
    <T> GsonRequest<T> reminderHomeWork(String workId, Type type ,DataListener<T> dataListener );
    /**
     * 根据作业id和学生id获取学生作业详情
     * @param homeWorkId
     * @param studentId
     * @param subject
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeWorkStudentAnswer(String homeWorkId, String studentId, String sameUrl, String subject, Type type, DataListener<T> dataListener) ;
    /**
     * 查询作业应用分析信息
     * @param homeWorkId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryHomeWorkAnalysisInfo(final String homeWorkId, Type type, final DataListener<T> dataListener) ;

    /**
     * 错题巩固
     * @param bagId 收藏包id
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryKnowledgeOfWorkList(String bagId, Type type,final DataListener<T> dataListener) ;

}
