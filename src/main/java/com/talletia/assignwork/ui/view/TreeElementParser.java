/*
 * Turns three kinds of catalog query results into one flat TreeElement list along a shared path.
 * Each public method maps its entities through newElement, then markChildren sets hasChild in a
 * second pass over the finished list. Nested class-test catalogs are flattened depth-first, so
 * each node comes directly before its descendants. Ids and parent ids are compared as strings, so
 * numeric ids go through String.valueOf first.
 */
package com.talletia.assignwork.ui.view;

import android.text.TextUtils;

import com.talletia.homework.api.entity.ClassTestCatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.KnowledgeListEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把目录、知识点、课堂评测目录的查询结果变成 TreeElement 平铺列表（按输入顺序，全部折叠）。
 * 一个节点有子节点，当且仅当别的节点以它的 id 为 parentId。
 */
public class TreeElementParser {

    /**
     * A null entityList throws when the loop starts; the same applies to the knowledge variant.
     */
    public static List<TreeElement> getTreeElements(List<CatalogListInfoEntity.DataBean> entityList) {
        List<TreeElement> treeElements = new ArrayList<TreeElement>();
        for (CatalogListInfoEntity.DataBean item : entityList) {
            treeElements.add(newElement(item.getCatalogId(), item.getCatalogName(), item.getParentId(),
                    item.getLevelNum()));
        }
        return markChildren(treeElements);
    }

    public static List<TreeElement> getTreeElementsByKnowLedge(List<KnowledgeListEntity.DataBean> entityList) {
        List<TreeElement> treeElements = new ArrayList<TreeElement>();
        for (KnowledgeListEntity.DataBean item : entityList) {
            // Numeric ids become text, so a parentId of 0 becomes "0". That string is not empty,
            // so hasParent is set.
            TreeElement element = newElement(String.valueOf(item.getKnowledgeId()), item.getKnowledgeName(),
                    String.valueOf(item.getParentId()), item.getLevel());
            // The knowledge code is kept alongside the id; SetCode stores null as empty.
            element.SetCode(item.getKnowledgeCode());
            treeElements.add(element);
        }
        return markChildren(treeElements);
    }

    /**
     * 课堂评测目录可嵌套（list 为子目录），逐层展开
     */
    public static List<TreeElement> getTreeElementsByClassTest(List<ClassTestCatalogListInfoEntity.DataEntity> entityList) {
        List<TreeElement> treeElements = new ArrayList<TreeElement>();
        addClassTestElements(entityList, treeElements);
        return markChildren(treeElements);
    }

    /**
     * Each item's child list is recursed into right after the item is added. This gives pre-order:
     * a parent, then its whole subtree, then the next sibling. A null list ends that branch.
     */
    private static void addClassTestElements(List<ClassTestCatalogListInfoEntity.DataEntity> entityList,
                                             List<TreeElement> treeElements) {
        if (entityList == null) {
            return;
        }
        for (ClassTestCatalogListInfoEntity.DataEntity item : entityList) {
            treeElements.add(newElement(String.valueOf(item.getCATALOGID()), item.getCATALOGNAME(),
                    String.valueOf(item.getPARENTID()), item.getLEVELNUM()));
            addClassTestElements(item.getList(), treeElements);
        }
    }

    private static TreeElement newElement(String id, String title, String parentId, int level) {
        TreeElement element = new TreeElement();
        element.setId(id);
        element.setTitle(title);
        // hasParent is decided before String.valueOf runs, because a null parentId would become
        // the text "null" and would no longer count as empty.
        element.setHasParent(!TextUtils.isEmpty(parentId));
        element.setParentId(String.valueOf(parentId));
        element.setLevel(level);
        element.setFold(false);
        return element;
    }

    /**
     * Two passes keep the work linear. The first collects every parentId into a set, and the
     * second marks a node as having children when its own id is in that set. For example, for ids
     * A and B where B's parentId is A, only A is marked. List order does not matter, and a
     * parentId that matches no node has no effect.
     */
    private static List<TreeElement> markChildren(List<TreeElement> treeElements) {
        Set<String> parentIds = new HashSet<String>();
        for (TreeElement element : treeElements) {
            parentIds.add(element.getParentId());
        }
        for (TreeElement element : treeElements) {
            element.setHasChild(parentIds.contains(element.getId()));
        }
        return treeElements;
    }
}
