/*
 * Shows the catalog tree of one textbook, read from the local database, and starts an offline
 * exercise when a leaf node is tapped. initView reads the text id, name and subject from the
 * Intent, loads the catalog rows for that text, converts them into tree elements and hands them to
 * the tree view. bindEvents switches the view to offline mode and registers the tap handler, which
 * acts only on nodes without children.
 */
package com.talletia.offlineWork.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.homework.R;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.db.dbManager.CatalogDBManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineCatalogActivity extends BaseActivity implements View.OnClickListener{

    private TreeView mTreeView;
    private List<TreeElement> mTreeEles = new ArrayList<TreeElement>();
    private CatalogDBManager catalogDBManager;

    private String textId;
    private String textName;
    private String subjectId = "";
    private TextView tvBackBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_catalog_list;
    }

    @Override
    public void initView() {
        mTreeView = (TreeView) findViewById(R.id.tree_view);
        tvBackBtn = (TextView)findViewById(R.id.tv_back);
        catalogDBManager = new CatalogDBManager();

        tvBackBtn.setOnClickListener(this);
        initData();
    }

    private void initData() {
        if(getIntent() != null){
            textId = getIntent().getStringExtra("textId");
            textName = getIntent().getStringExtra("textName");
            subjectId =  getIntent().getStringExtra("subjectId");
            // The back button is labelled with the textbook name.
            tvBackBtn.setText(textName);
        }
        loadCatalogList();
    }

    @Override
    public void bindEvents() {
        mTreeView.setOffline(true);
        mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String itemId, String title) {
                TreeElement item = mTreeView.getElementById(itemId);
                //如果选中的是具体练习，则直接做课后练习
                if (!item.isHasChild()) {
                    String catalogId = item.getId();
                    String catalogName = item.getTitle() != null ? item.getTitle() : "";
                    // The 10 is passed on unchanged as the size extra.
                    doOffExercise(textId, catalogId, catalogName,10);
                }
            }
        });
    }

    /**
     * 直接做课后练习
     */
    private void doOffExercise(String textId, String catalogId,
                               String offTestName, int size) {
        Intent intent = new Intent(this,DoOffExerciseActivity.class);
        intent.putExtra("offTestName", offTestName);
        intent.putExtra("textId", textId);
        intent.putExtra("catalogId", catalogId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("size", size);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_back){
            finish();
        }
    }

    private void loadCatalogList() {
        List<CatalogInfo> list = catalogDBManager.getCatalogInfoList(textId);
        // A null list leaves the tree uninitialised, while an empty list still reaches the tree
        // view.
        if(list != null){
            mTreeEles = getTreeElements(list);
            initTreeView();
        }
    }

    /**
     * A row has children when its catalog id appears as some row's parent id. Example: row A with
     * no parent and row B with parent A give parent ids empty and A, so A gets hasChild true and B
     * gets false. Every element starts unfolded, and a non-numeric level makes parseInt throw.
     */
    public static List<TreeElement> getTreeElements(List<CatalogInfo> list) {
        List<TreeElement> treeElements = new ArrayList<TreeElement>();
        List<String> ids = new ArrayList<String>();
        for(CatalogInfo item : list){
            ids.add(item.getParentId());
        }
        for(CatalogInfo item : list){
            TreeElement treeItem = new TreeElement();
            treeItem.setId(String.valueOf(item.getCatalogId()));
            treeItem.setLevel(Integer.parseInt(item.getLevelNum()));
            treeItem.setTitle(item.getCatalogName());

            // An empty or null parent id marks a top-level row.
            treeItem.setHasParent(TextUtils.isEmpty(item.getParentId()) ? false : true);
            treeItem.setParentId(String.valueOf(item.getParentId()));
            if(ids.contains(item.getCatalogId())){
                treeItem.setHasChild(true);
            }else{
                treeItem.setHasChild(false);
            }

            treeItem.setFold(false);
            treeElements.add(treeItem);
        }
        return treeElements;
    }

    private void initTreeView() {
        mTreeView.initData(this, mTreeEles);
    }
}
