/*
 * Turns a flat list of catalog query results into tree rows, one row per entry in the same order.
 * A first pass collects every entry's parent id, and a second pass builds each row and marks it as
 * having children when its own catalog id appears among those parent ids. Every row starts
 * unfolded.
 */
package com.talletia.syncpractice.ui.tree;

import android.text.TextUtils;

import com.talletia.syncpractice.api.entity.QueryCatalogByIdResultEntity.QueryCatalogByIdResultData;

import com.talletia.assignwork.ui.view.TreeElement;

import java.util.ArrayList;
import java.util.List;

public class TreeElementParser {

    private static final String TAG = TreeElementParser.class.getSimpleName();
    private static final int TREE_ELEMENT_ATTRIBUTE_NUM = 7;

    public static List<TreeElement> getTreeElements(List<QueryCatalogByIdResultData> entityList)
    {
        List<TreeElement> treeElements = new ArrayList<TreeElement>();
        // Filled completely before any row is built, so the child check sees every entry whatever
        // the order of the input.
        List<String> parentIdList = new ArrayList<>();
        for(QueryCatalogByIdResultData item : entityList)
        {
            parentIdList.add(item.getParentId());
        }
        for(QueryCatalogByIdResultData item : entityList)
        {
            TreeElement treeElement = new TreeElement();
            // Ids are stored as text, so the numeric catalog id is converted here.
            treeElement.setId(String.valueOf(item.getCatalogId()));
            treeElement.setLevel(item.getLevelNum());
            treeElement.setTitle(item.getCatalogName());
            // A null or empty parent id means a root row.
            treeElement.setHasParent(!TextUtils.isEmpty(item.getParentId()));
            // String.valueOf turns a null parent id into the text "null", so a root row still gets
            // a non-null parent id.
            treeElement.setParentId(String.valueOf(item.getParentId()));
            // an element has children when some other element names it as parent
            if(parentIdList.contains(item.getCatalogId())) {
                treeElement.setHasChild(true);
            }
            else {
                treeElement.setHasChild(false);
            }
            treeElement.setFold(false);
            treeElements.add(treeElement);
        }
        return treeElements;
    }
}
