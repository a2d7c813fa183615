package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.entity.ConserveTopicListEntity;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassSendEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.ReportErrorSendEntity;
import com.talletia.iteacherwork.api.entity.SavePaperSendEntity;
import com.talletia.iteacherwork.api.entity.TaskQuerySendEntity;
import com.talletia.iteacherwork.api.entity.TextAuxiliaryQuestionlib;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagSendEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 作业布置接口
 */
public interface AssignWorkService {
    /**
     * 获取授课年级中心下的教材版本列表
     * @param params
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getTeacherCurCourseList(String params, String Type, Type type, DataListener<T> dataListener);
    /**
     * 获取授课班级列表
     * @param teacherID
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getTeacherClassList(String teacherID, Type type, DataListener<T> dataListener);
    /**
     * 根据教师ID，课本版本ID获取课本列表
     * @param param
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getTextBookList(GetTextBookListSendEntity param, Type type, DataListener<T> dataListener);
    /**
     * 根据任教班级获取课本列表
     */
    <T> GsonRequest<T> queryClassList(String teacherId, String courseId, Type type, DataListener<T> dataListener);
    /**
     * 根据教材id获取章节目录树列表
     * @param param
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryCatalogByTextId(String param, Type type, DataListener<T> dataListener);

    /**
     * 查询教材辅助
     */
    <T> GsonRequest<T> queryTextAuxiliary(String param, Type type, DataListener<T> dataListener);

    /**
     * 查询知识点
     */
    <T> GsonRequest<T> queryKnowledgeList(String courseId, String catalogId, Type type, DataListener<T> dataListener);

    /**
     * 根据不同的主键id获取题库
     * @param questionLibIdBean
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getQuestionList(GetQuestionlistSendEntity questionLibIdBean, Type type, DataListener<T> dataListener);
    /**
     * 获取题目详情
     * @param questionLibIdBean
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> questionListDetail(QuestionLibIdBean questionLibIdBean, Type type, DataListener<T> dataListener);
    /**
     * 保存试卷
     * @param questionLibIdBean
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> savePaper(SavePaperSendEntity questionLibIdBean, Type type, DataListener<T> dataListener);

    /**
     * 生成临时试卷详情
     * @param EduPaper 试卷参数
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> createTempPaper(EduPaperSendEntity EduPaper, Type type, DataListener<T> dataListener);

    /**
     * 添加试卷班级信息
     * @param questionLibIdBean
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addTestClass(AddTestClassSendEntity questionLibIdBean, Type type, DataListener<T> dataListener);
    /**
     * 添加作业管理信息
     * @param homeworkSendEntity
     * @param weightScoreParams
     * @param addHomeworkClassSendEntityList
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addHomework(AddHomeworkSendEntity homeworkSendEntity,
                                          List<WeightScoreEntity> weightScoreParams,
                                          List<AddHomeworkClassSendEntity> addHomeworkClassSendEntityList,
                                          Type type, DataListener<T> dataListener);
    /**
     * 上传文件作业布置
     * @param addAttHomeworkSendEntity
     * @param addAttHomeworkQuestionSendEntity
     * @param addAttHomeworkAttachmentSendEntities
     * @param addHomeworkClassSendEntityList
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addAttachmentHomework(AddAttHomeworkSendEntity addAttHomeworkSendEntity,
                                                    AddAttHomeworkQuestionSendEntity addAttHomeworkQuestionSendEntity,
                                                    List<AddAttHomeworkAttachmentSendEntity> addAttHomeworkAttachmentSendEntities,
                                                    List<AddHomeworkClassSendEntity> addHomeworkClassSendEntityList,
                                                    Type type, DataListener<T> dataListener);
    /**
     * 查询教师对应资源列表信息
     * @param questionType
     * @param teacherId
     * @param textbookId
     * @param teamSyearId
     * @param belongType
     * @param pageNo
     * @param pageSize
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getSynResourceList2(String questionType,String teacherId,String textbookId,String teamSyearId,
                                                         String belongType, String pageNo,String pageSize,Type type, DataListener<T> dataListener);
    /**
     * 获取该教师的所有教材
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getMyTextList(Type type, DataListener<T> dataListener);
    /**
     * 根据年度班级id获取教材列表
     */
    <T> GsonRequest<T> getTextListByTeamYearId(String teamSyearId, Type type, DataListener<T> dataListener);

    /**
     * 查询分页数据
     * @param questionLibIdBean
     * @param PageNo
     * @param PageSize
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getQuestPaginationByCondition(QuestionLibsSendEntity questionLibIdBean,String PageNo,
                                    String PageSize, Type type, DataListener<T> dataListener);
    /**
     * 查询辅助题库分页数据
     * @param textAuxiliaryQuestionlib 辅助题库自带参数
     * @param questionLibIdBean
     * @param PageNo
     * @param PageSize
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getAuxQuestPaginationByCondition(TextAuxiliaryQuestionlib textAuxiliaryQuestionlib,
                                                               QuestionLibsSendEntity questionLibIdBean,String PageNo,
                                                               String PageSize, Type type, DataListener<T> dataListener);
    /**
     * 查询对应题类下的题型、题目数量
     * @param libId 题库id
     * @param type
     * @param sendEntityDataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryQuestsByTypeNums(String libId, Type type, DataListener<T> sendEntityDataListener);

    /**
     * 按题型分页查询试题
     */
    <T> GsonRequest<T> queryQuestionByType(QuestionLibTypeBean questionLibTypeBean, int pageNo, int pageSize, Type type, DataListener<T> dataListener);

    /**
     * 添加题目
     */
    <T> GsonRequest<T> addQuestionLibs(String questIds, String paperId, Type type, DataListener<T> dataListener);

    /**
     * 删除试题列表
     * @param questionLibIdBean
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> delQuestionList(QuestionLibIdBean questionLibIdBean, Type type, DataListener<T> dataListener);
    /**
     * 删除班级测试
     * @param testClassId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> deletetTestClass(String testClassId, Type type, DataListener<T> dataListener);

    /**
     * 查询作业内容
     * @param courseId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> taskQueryWork(TaskQuerySendEntity courseId, String pageNo, String pageSize, Type type, DataListener<T> dataListener);

    /**
     * 根据id删除作业布置
     * @param exerciseTestId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> deleteTaskById(String exerciseTestId, Type type, DataListener<T> dataListener);
    /**
     *  获取错题举报配置内容
     * @param reportErrorSendEntity
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */

    <T> GsonRequest<T> reportQuestionError(ReportErrorSendEntity reportErrorSendEntity, Type type, DataListener<T> dataListener);
    /**
     * 执行题库移动操作
     * @param sourceId
     * @param targetId
     * @param questId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> getQuestMoveByQuestId(String sourceId, String targetId, String questId, String questionType, Type type, DataListener<T> dataListener);

    /**
     * 查询收藏包列表
     * @param userId 用户id
     * @param courseId 课程id
     * @param bagId 收藏包id
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> queryCollectBag(String userId, String courseId, String bagId, Type type, DataListener<T> dataListener);

    /**
     * 添加或编辑收藏包
     * @param packageName
     * @param pack_description
     * @param userId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addCollectBag(String packageName, String pack_description,
                                         String userId, String courseId, Type type, DataListener<T> dataListener);

    /**
     * 更新收藏包
     *
     * @param updateCollectBagSendEntity
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> updateCollectBag(UpdateCollectBagSendEntity updateCollectBagSendEntity, Type type, DataListener<T> dataListener);

    /**
     * 添加收藏题到收藏包
     * @param packageId
     * @param quesId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addQuestLibToCollect(String packageId, String quesId, Type type, DataListener<T> dataListener);

    /**
     * 删除收藏包
     * @param pkgId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> deleteCollectedQuests(String pkgId, String type, Type type2, DataListener<T> dataListener);

    /**更新试题内容
     * @param quest 待修改的试题内容，需要将原先的主键id设置给该试题
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> addOrUpdateQuestionsExtend(ConserveTopicListEntity quest, Type type, DataListener<T> dataListener);

    /**
     * 从试卷中删除试题
     * @param paperId
     * @param quesId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    <T> GsonRequest<T> deletePaperIdQuestsId(String paperId, String quesId, Type type, DataListener<T> dataListener);
}
