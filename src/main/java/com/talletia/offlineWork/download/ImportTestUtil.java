package com.talletia.offlineWork.download;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity;
import com.talletia.iwork.framework.utils.ZipUtil;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;
import com.talletia.offlineWork.db.dbManager.CatalogDBManager;
import com.talletia.offlineWork.db.dbManager.QuestionDBManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ImportTestUtil {


    /**
     * Set by decodeZip to the archive path without its extension, e.g. /sdcard/a/pack.zip gives
     * /sdcard/a/pack; read by all later parsing steps.
     */
    String targetPath;//解压的目标文件夹

    /**
     * 导入压缩包
     * @param file
     * @return
     */
    public boolean importOffLineResourse(File file) {
        //解压并删除文件
        decodeZip(file);
        //解析目录信息
        List<CatalogInfo> catalogInfoList = importCatalogInfo();

        //解析并保存习题语句及相关信息
        boolean importSucess;
        // The list is null only when catalog.json reads as empty, which returns false. A catalog
        // that is present but has no entries still returns true, and the outcome of each question
        // import never changes the result.
        if (catalogInfoList != null) {
            for (CatalogInfo ci : catalogInfoList) {
                importQuestionInfo(ci.getCatalogId());
            }
            importSucess = true;
        } else {
            importSucess = false;
        }
        return importSucess;
    }


    /**
     * 解析json后将获取习题的数据保存到本地
     *
     * @param catalogId 目录Id
     */
    private synchronized void importQuestionInfo(String catalogId) {
        String imagePath = "file://" + targetPath;
        String jsonPath = targetPath+"/"+catalogId+"/"+catalogId+".json";
        // catalogId comes from file content. The canonical-path check skips any catalog whose JSON
        // would resolve outside the unpack folder, e.g. an id like "../x".
        if (!isInsideTarget(new File(jsonPath))) {
            return;
        }
        String jsonStr = getFileFromSD(jsonPath);

        // An empty string, from a missing or unreadable file, skips this catalog silently.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson mGson = new Gson();
            Type type = new TypeToken<GetQuestPaginationEntity>() {
            }.getType();
            GetQuestPaginationEntity resultEntity = mGson.fromJson(jsonStr, type);

            if (resultEntity.getQuestionList() != null && resultEntity.getQuestionList().getItems() != null) {
                QuestionDBManager questionDBManager = new QuestionDBManager();
                for (GetQuestPaginationEntity.QuestionListBean.ItemsBean ib : resultEntity.getQuestionList().getItems()) {
                    QuestionDBManager.getQuestionDetail(ib.getQuestlibId() + "");
                    // Questions already stored are skipped entirely, options included, so
                    // re-importing a package never overwrites existing questions.
                    if (!QuestionDBManager.isQuestionInfoExisted(ib.getQuestlibId() + "")) {
                        OffQuestionDetail od = new OffQuestionDetail();
                        od.setQuestlibId(ib.getQuestlibId() + "");
                        od.setTextId(ib.getTextId() + "");
                        od.setCatalogId(ib.getCatalogId() + "");
                        od.setCreateTime(ib.getCreateTime());
                        od.setUpdateTime(ib.getUpdateTime());
                        od.setKnowledge(ib.getKnowledge_full_name());
                        od.setDifficulty(ib.getDifficuleLevel() + "");
                        od.setKnowledgeIds(ib.getKnowledgeIds());
                        od.setPartId(ib.getPartId() + "");
                        od.setType(ib.getType());
                        od.setDeleteFlag(ib.getDeleteFlag());
                        od.setAnswer(ib.getAnswer());
                        od.setQuestlibAnswer(ib.getQuestlibAnswer());
                        od.setAnswer2(ib.getAnswer2());
                        od.setDetailAnalysis(parseHtml(ib.getDetailAnalysis(), imagePath));
                        od.setContent(parseHtml(ib.getContent(), imagePath));
                        od.setCreateUser(ib.getCreateUser() + "");
                        od.setUpdateUser(ib.getUpdateUser() + "");
                        // The statistics are optional, and the three fields stay unset when the
                        // map is absent.
                        if (ib.getExtendMap() != null) {
                            od.setRightRate(ib.getExtendMap().getRightRate() + "");
                            od.setChoice(ib.getExtendMap().getChoice());
                            od.setAnswerTotal(ib.getExtendMap().getAnswerTotal() + "");
                        }
                        questionDBManager.saveOrUpdateQuestionInfo(od);
                        // Options are saved only for newly inserted questions, after their parent
                        // question row.
                        improtQuestionItem(questionDBManager,ib.getItemList(),imagePath);
                    }
                }
            }
        }
    }

    /**
     * Converts each option of one question into a row, rewrites its HTML image paths, and saves
     * it; a null list saves nothing.
     */
    private void improtQuestionItem(QuestionDBManager questionDBManager,List<GetQuestPaginationEntity.QuestionListBean.ItemsBean.ItemListBean> itemList,String imagePath){
        if(itemList != null){
            for (GetQuestPaginationEntity.QuestionListBean.ItemsBean.ItemListBean ib : itemList) {
                OffQuestionItem qi = new OffQuestionItem();
                qi.setLetter(ib.getLetter());
                qi.setAnswer(ib.getAnswer());
                qi.setPartId(ib.getPartId() + "");
                qi.setQuestlibId(ib.getQuestlibId() + "");
                qi.setItemIndex(ib.getItemIndex() + "");
                qi.setQuestionitemId(ib.getQuestionitemId() + "");
                qi.setCreateUser(ib.getCreateUser() + "");
                qi.setItemContent(parseHtml(ib.getItemContent(), imagePath));
                qi.setDeleteFlag(ib.getDeleteFlag());
                qi.setUpdateUser(ib.getUpdateUser() + "");
                questionDBManager.saveOrUpdateQuestionItemfo(qi);
            }
        }
    }




    /**
     * 解析HTML
     *
     * @param html
     */
    private String parseHtml(String html, String imagePath) {
        // Null HTML becomes an empty string instead of an empty parsed document.
        Document doc = html == null ? null : Jsoup.parse(html);
        if (doc == null) {
            return "";
        } else {
            return replaceImage(doc, imagePath);
        }
    }


    /**
     * 设置图片url
     * @param doc
     * @param imagePath
     * @return
     */
    private String replaceImage(Document doc, String imagePath) {
        // Every img tag is rewritten, whatever its src holds, including absolute URLs.
        Elements es = doc.getElementsByTag("img");
        Element e;
        String imgUrl;
        for (int i = 0; i < es.size(); i++) {
            e = es.get(i);
            imgUrl = e.attr("src");
            e.attr("src", imagePath + imgUrl);
        }
        //去掉body节点
        String result = doc.body().outerHtml().replaceAll("<body>", "").replaceAll("</body>", "");
        return result;
    }

    /**
     * 解析目录信息
     */
    private List<CatalogInfo> importCatalogInfo() {
        List<CatalogInfo> list = null;
        // The list stays null when this file reads as empty, which makes the whole import report
        // failure.
        String jsonStr = getFileFromSD(targetPath+"/catalog.json");

        if (!TextUtils.isEmpty(jsonStr)) {
            Gson mGson = new Gson();
            Type type = new TypeToken<CatalogListInfoEntity>() {
            }.getType();
            CatalogListInfoEntity resultEntity = mGson.fromJson(jsonStr, type);

            CatalogDBManager catalogDBManager = new CatalogDBManager();
            list = new ArrayList<>();
            // Each entry is both stored and added to the returned list in file order; that list
            // drives the per-catalog question import.
            for (CatalogListInfoEntity.DataBean q : resultEntity.getData()) {
                CatalogInfo ci = new CatalogInfo();
                ci.setId((long) q.getId());
                ci.setParentId(q.getParentId());
                ci.setCatalogName(q.getCatalogName());
                ci.setCatalogId(q.getCatalogId());
                ci.setTextId(q.getTextId() + "");
                ci.setLevelNum(q.getLevelNum() + "");
                ci.setOrderBy(q.getOrderBy() + "");
                ci.setPublicstatus(q.getPublicStatus());
                list.add(ci);
                CatalogDBManager.saveOrUpdateCatalogInfo(ci);
            }
        }
        return list;
    }

    /**
     * 解压zip
     */
    private void decodeZip(File file) {
        ZipUtil zipUtil = new ZipUtil();
        // Cuts the full path at its last '.', so the folder is named after the archive. The
        // archive is deleted right after the unzip call, whatever that call did.
        targetPath = file.getAbsolutePath().substring(0,file.getAbsolutePath().lastIndexOf("."));
        zipUtil.unZip(file.getAbsolutePath(), targetPath);
        file.delete();
    }

    /**
     * 判断文件是否位于解压目标文件夹内
     *
     * @param f 文件
     * @return
     */
    private boolean isInsideTarget(File f) {
        try {
            // Appending the separator stops a sibling folder such as /sdcard/a/pack2 from passing
            // as inside /sdcard/a/pack. An IOException counts as outside.
            String base = new File(targetPath).getCanonicalPath() + File.separator;
            return f.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 读取SD卡中的文件
     *
     * @param filePath 文件路径
     * @return
     */
    private String getFileFromSD(String filePath) {
        // Lines are joined without line terminators. A missing file yields "", and a read error
        // returns whatever was read before it.
        String result = "";
        FileInputStream f = null;
        try {
            f = new FileInputStream(filePath);
            BufferedReader bis = new BufferedReader(new InputStreamReader(f));
            String line = "";
            while ((line = bis.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            // 读取失败时返回已读取的内容
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
