/*
 * Shows a hierarchy of TreeElement rows in a ListView and expands or collapses nodes in place as
 * rows are tapped. The full tree sits in treeElements, while currentElements holds only the
 * visible rows, in display order. That list is handed to the adapter at construction and
 * afterwards is only changed in place, each change followed by an adapter notify. initData fills
 * the visible rows, either through getFirstLevelElements or from a given first list, then
 * simulates a click that runs onItemClick. onItemClick toggles the node, marks the row selected
 * and passes the element's code, or its id when the code is empty, to itemClickCallBack.
 */
package com.talletia.assignwork.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talletia.syncpractice.ui.tree.TreeViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeView extends ListView implements
        AdapterView.OnItemClickListener {

	List<TreeElement> treeElementsToDel;
	String TAG = "TreeView";
	
	public interface ItemClickListener {
        public void onItemClickListener(int position,String subjectId, String itemName);
    }
	
	/**
	 * Full tree in the order supplied; searched by id and parentId but never shown directly.
	 */
	List<TreeElement> treeElements = null;
	/**
	 * Visible rows in display order; given to the adapter in the constructor and mutated in place
	 * afterwards.
	 */
	ArrayList<TreeElement> currentElements = null;
	TreeViewAdapter adapter = null;
    /**
     * Position clicked after loading; getAllChildElementsByParentId also uses it as insertion
     * index and call counter.
     */
    private Integer mFirstIndex=0;
    /**
     * When true, getFirstLevelElements fills the rows without simulating the first click.
     */
    private boolean isOffline=false;
    ItemClickListener itemClickCallBack;

    public TreeView(Context context, AttributeSet attrs){
		super(context, attrs);
		treeElements = new ArrayList<TreeElement>();
		currentElements = new ArrayList<TreeElement>();
		adapter = new TreeViewAdapter(context, currentElements);
		setAdapter(adapter);
        // Default callback only logs the clicked title until setItemClickCallBack replaces it.
        itemClickCallBack = new ItemClickListener() {
            @Override
            public void onItemClickListener(int position,String itemIdStr,String itemName) {
                Log.d(TAG,"element " + currentElements.get(position).getTitle() + " is clicked");
            }
        };
        // Real taps and performItemClick both reach onItemClick through this registration.
        setOnItemClickListener(this);
	}

    
    public void initData(Context context, List<TreeElement> tree){
        this.treeElements=tree;
        //单位初始化时直接第一个被选中
        getFirstLevelElements(context);
        adapter.notifyDataSetChanged();
    }

    public void initData(Context context, List<TreeElement> tree,ArrayList<TreeElement> firstList,String id){
        this.treeElements=tree;
        // Appends to the existing rows without clearing them, so a second call adds the rows
        // again.
        currentElements.addAll(firstList);
        if(firstList.size()>0) {
            mFirstIndex = 0;
        	if(id!=null && !id.isEmpty()){
                    // setSelectedId returns 0 when the id is not among the visible rows, so the
                    // first row is clicked then.
                    mFirstIndex = setSelectedId(id);
            }
            // Simulated tap: onItemClick selects the row, fires itemClickCallBack and toggles the
            // node if it has children.
            performItemClick(getChildAt(mFirstIndex), mFirstIndex, getItemIdAtPosition(mFirstIndex));
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<TreeElement> getCurrentElements(){
        return currentElements;
    }
    public void setItemClickCallBack(ItemClickListener listener){
        this.itemClickCallBack = listener;
    }


    /**
     * Rebuilds the visible rows as every level-1 element, plus, when the tree's first element is
     * level 1 with children, its chain of first children expanded. Example: root A with children
     * B, C, where B has children D, E, gives A, B, D, E, C, then the other level-1 elements.
     */
    public void getFirstLevelElements(Context context){
        Log.d(TAG,"initCurrentElements");
        int size = treeElements.size();
        Log.d(TAG,"tree elements num is: " + size);
        if(currentElements==null){
            currentElements=new ArrayList<TreeElement>();
        }
        currentElements.clear();
        // Reset before the recursive expansion, which counts up from 0.
        mFirstIndex=0;
        for(int i = 0; i<size; i++){
            //获取第一级别的
            if(treeElements.get(i).getLevel()==1) {
                currentElements.add(treeElements.get(i));
                //判断第一级别的Element是否含有子节点，如果有，就展开第一个子节点
                if(i==0) {
                    if (treeElements.get(i).isHasChild()) {
                        // fold true marks a node whose children are shown, so the next tap
                        // collapses it.
                        treeElements.get(i).fold=true;
                        List<TreeElement> firstNodeTree = new ArrayList<>();
                        synchronized (currentElements) {
							getAllChildElementsByParentId(treeElements.get(i).getId(), firstNodeTree);
						}
                        //将所有子节点数据加到当前的数据变量中展示
                        currentElements.addAll(firstNodeTree);
                    }
                }
            }
        }
        // The clicked position is mFirstIndex as the recursion left it, one more for each call.
        if(currentElements.size()>0&&!isOffline){
            performItemClick(getChildAt(mFirstIndex), mFirstIndex, getItemIdAtPosition(mFirstIndex));
        }
    }

    /**
     * Inserts parentId's children at index mFirstIndex, then recurses into the first child if it
     * has children, so each deeper level lands right after its parent's first child. Trace for A:
     * insert [B, C] at 0, index 1; insert [D, E] at 1 giving [B, D, E, C], index 2; D has no
     * children, so recursion stops.
     */
    private void getAllChildElementsByParentId(String parentId, List<TreeElement> childElements){
        List<TreeElement> tmpElements;
        tmpElements=getChildElementsFromAllById(parentId);
        childElements.addAll(mFirstIndex,tmpElements);
        mFirstIndex++;
        if(tmpElements.size()>0&&tmpElements.get(0).hasChild){
        	tmpElements.get(0).fold = true;
            getAllChildElementsByParentId(tmpElements.get(0).getId(),childElements);
        }
    }

    /**
     * Direct children from the whole tree, parentId matched ignoring case, in tree order.
     */
    private List<TreeElement> getChildElementsFromAllById(String parentId){
        List<TreeElement> tempElements=new ArrayList<TreeElement>();
        int size= treeElements.size();
        for(int i = 0; i < size; i++){
            if(treeElements.get(i).getParentId().equalsIgnoreCase(parentId)){
                tempElements.add(treeElements.get(i));
            }
        }
        return tempElements;
    }

    /**
     * Same as getChildElementsFromAllById but over the visible rows only.
     */
    private List<TreeElement> getChildElementsFromCurrentById(String parentId){
    	Log.d(TAG,"getChildElementsFromCurrentById    parentId： " + parentId);
        List<TreeElement> tempElements = new ArrayList<TreeElement>();
        int size = currentElements.size();
        for(int i = 0; i<size; i++){
            if(currentElements.get(i).getParentId().equalsIgnoreCase(parentId)) {
                tempElements.add(currentElements.get(i));
            }
        }
        return tempElements;
    }

    /**
     * Removes every visible descendant of parentId: expanded children are emptied first, depth
     * first, then the direct children themselves.
     */
    private synchronized boolean delAllChildElementsByParentId(String parentId){
    	List<TreeElement> childElments = getChildElementsFromCurrentById(parentId);
    	for (TreeElement treeElement : childElments) {
			if(treeElement.hasChild && treeElement.fold){
				delAllChildElementsByParentId(treeElement.getId());
			}
		}
    	delDirectChildElementsByParentId(parentId);
        return true;
    }

    private synchronized boolean delDirectChildElementsByParentId(String parentId){
        if(currentElements==null||currentElements.size()==0) {
            Log.d(TAG,"delChildElementsById() failed,currentElements is null or it's size is 0");
            return false;
        }else {
            synchronized (currentElements){
                int size=currentElements.size();
                Log.d(TAG,"begin delete");
                // Walking backwards keeps the indices still to be visited unchanged as rows are
                // removed.
                for(int i = size-1; i>=0; i--){
                    //删除该节点的直接子节点
                    if(currentElements.get(i).getParentId().equalsIgnoreCase(parentId)){
                        // Clears the flag so a removed node starts collapsed when shown again.
                        currentElements.get(i).fold=false;
                        currentElements.remove(i);
                    }
                }
                return true;
            }

        }

    }
	
    /**
     * Returns -1 when the id is not visible.
     */
    private int getElementIndexById(String id){
    	int index = -1, num = currentElements.size();
        for(int i = 0; i<num; i++){
            if(currentElements.get(i).getId().equalsIgnoreCase(id)){
            	index = i;
            	break;
            }
        }
        return index;
    }
    
    /**
     * fold false inserts the direct children right after the row; fold true removes all shown
     * descendants. The flag then flips and the row becomes the selected item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        TreeElement element = currentElements.get(position);

        if(element.isHasChild()){
			if (!element.isFold()) {// 节点是折叠的    展开节点
				currentElements.addAll(position + 1,
						getChildElementsFromAllById(element.getId()));
			}else{//节点是展开的   折叠节点
				if(element.fold){
					boolean success = delAllChildElementsByParentId(element.getId());
		            // A false result leaves the flag unchanged and skips selection and the
		            // callback.
		            if(!success) return;
				}
			}

            element.setFold(!element.isFold());
            adapter.notifyDataSetChanged();
        }
        adapter.setSelectItem(position);
        adapter.notifyDataSetInvalidated();
        String id_ = element.GetCode().isEmpty()?element.getId():element.GetCode();
        itemClickCallBack.onItemClickListener(position,id_,element.getTitle());
    }
    
    
    /**
     * Selects the first visible row whose id matches ignoring case and returns its position, or
     * returns 0 without changing selection.
     */
    public Integer setSelectedId(String id){
        for(int i=0;i<currentElements.size();i++){
            if(currentElements.get(i).getId().equalsIgnoreCase(id)){
                adapter.setSelectItem(i);
                adapter.notifyDataSetInvalidated();
                return i;
            }
        }
        return 0;
    }
    
    public TreeElement getElementById(String id){
    	int num = currentElements.size();
        for(int i = 0; i<num; i++){
            if(currentElements.get(i).getId().equalsIgnoreCase(id)){
            	return currentElements.get(i);
            }
        }
        return null;
    }
    
    /**
     * 从第一级到该节点的标题，以 " > " 相连 (在整棵树中按 id、parentId 查找)；找不到时为 ""
     */
    public String getFullNameById(String id){
        String fullName = "";
        TreeElement element = findInTree(id);
        while (element != null) {
            fullName = fullName.isEmpty() ? element.getTitle() : element.getTitle() + " > " + fullName;
            // The walk stops at level 1 even if a parent id is set, and also when a parent id is
            // not in the tree.
            element = element.getLevel() > 1 ? findInTree(element.getParentId()) : null;
        }
        return fullName;
    }

    /**
     * Searches the whole tree, not just visible rows, so collapsed ancestors are still found;
     * returns null when absent.
     */
    private TreeElement findInTree(String id){
        for (TreeElement element : treeElements) {
            if (element.getId().equalsIgnoreCase(id)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Takes effect on the next getFirstLevelElements call.
     */
    public void setOffline(boolean isOffline){
    	this.isOffline = isOffline;
    }
}
