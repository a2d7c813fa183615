/*
 * Groups lists of homework entries into GroupDataBean buckets, keyed either by creation day or by
 * type, and returns them sorted. All three methods follow the same steps: bucket items in a
 * HashMap keyed by a string, wrap each bucket in a GroupDataBean, then sort the resulting list.
 * Items keep their input order within a group, but group order comes only from the final sort,
 * because HashMap iteration order is unspecified. The two date methods sort with GroupDataBean's
 * own ordering, and the type method uses TypeComparator on the group name.
 */
package com.talletia.homework.utils;

import com.talletia.homework.api.entity.TeacherPreClassInfoListBean;
import com.talletia.homework.api.entity.student.PrepareClassEntity;
import com.talletia.homework.entity.HomeWorkOverViewEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupDataUtils {
    
    /**
     * 前置学习按时间分类
     */
    public static List<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> homeworkGroupByTime(List<PrepareClassEntity.DataBean.PreClassHomeworkListBean> dataList){
        // An empty input list yields an empty result.
        List<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> datas = new ArrayList<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>>();
        //按创建日期存入Map
        Map<String, ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> map = new HashMap<String, ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean>>();

        for (PrepareClassEntity.DataBean.PreClassHomeworkListBean item : dataList){

            // The full timestamp is parsed and then reformatted to a day only, so entries created
            // at different hours of the same day share one key.
            Long   time = TimeUtils.stringToLong(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss");

            // A new formatter is built per item and uses the device's default time zone, so day
            // boundaries follow that zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String createTime = formatter.format(new Date(time));

            // The first item for a day creates that day's list; later items are appended to it.
            if (map.containsKey(createTime)){
                List<PrepareClassEntity.DataBean.PreClassHomeworkListBean> itemList = map.get(createTime);
                itemList.add(item);
            }else{
                ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean> itemList = new ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean>();
                itemList.add(item);
                map.put(createTime, itemList);
            }
        }

        // Each map entry becomes one group whose name is the day string.
        Iterator<Map.Entry<String, ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> entry = iterator.next();
            String groupName    = entry.getKey();
            ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean> item        = entry.getValue() ;

            GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean> bean = new GroupDataBean<>();
            bean.setGroupName(groupName);
            bean.setItemData(item);
            datas.add(bean);
        }

        // Relies on GroupDataBean being Comparable.
        Collections.sort(datas);
        return  datas;
    }
    /**
     * 前置学习按时间分类（老师端）
     */
    public static List<GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>> preClassHomeworkGroupByTime(List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> dataList){
        List<GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>> datas = new ArrayList<GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>>();
        //按创建日期存入Map
        Map<String, ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>> map = new HashMap<String, ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>>();

        for (TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean item : dataList){

            // Same parse-and-reformat step, reducing each timestamp to a day key.
            Long   time = TimeUtils.stringToLong(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String createTime = formatter.format(new Date(time));

            if (map.containsKey(createTime)){
                List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> itemList = map.get(createTime);
                itemList.add(item);
            }else{
                ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> itemList = new ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>();
                itemList.add(item);
                map.put(createTime, itemList);
            }
        }

        Iterator<Map.Entry<String, ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>> entry = iterator.next();
            String groupName    = entry.getKey();
            ArrayList<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> item        = entry.getValue() ;

            GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> bean = new GroupDataBean<>();
            bean.setGroupName(groupName);
            bean.setItemData(item);
            datas.add(bean);
        }

        // Relies on GroupDataBean being Comparable.
        Collections.sort(datas);
        return  datas;
    }
    /**
     * 习题按类型分类
     */
    public static List<GroupDataBean<HomeWorkOverViewEntity>> homeWorkOverviewGroupByType(List<HomeWorkOverViewEntity> dataList){
        List<GroupDataBean<HomeWorkOverViewEntity>> datas = new ArrayList<GroupDataBean<HomeWorkOverViewEntity>>();
        //按类型存入Map
        Map<String, ArrayList<HomeWorkOverViewEntity>> map = new HashMap<String, ArrayList<HomeWorkOverViewEntity>>();

        for (HomeWorkOverViewEntity item : dataList){

            String type = item.getType();

            if (map.containsKey(type)){
                List<HomeWorkOverViewEntity> itemList = map.get(type);
                itemList.add(item);
            }else{
                ArrayList<HomeWorkOverViewEntity> itemList = new ArrayList<HomeWorkOverViewEntity>();
                itemList.add(item);
                map.put(type, itemList);
            }
        }

        // Each distinct type becomes one group named by that type string.
        Iterator<Map.Entry<String, ArrayList<HomeWorkOverViewEntity>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<HomeWorkOverViewEntity>> entry = iterator.next();
            String groupName    = entry.getKey();
            ArrayList<HomeWorkOverViewEntity> item        = entry.getValue() ;

            GroupDataBean<HomeWorkOverViewEntity> bean = new GroupDataBean<>();
            bean.setGroupName(groupName);
            bean.setItemData(item);
            datas.add(bean);
        }

        // String comparison is lexicographic, so types named "10" sort before "2".
        Collections.sort(datas, new TypeComparator());

        return  datas;
    }


    /**
     * 按分组名排序
     */
    public static class TypeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            GroupDataBean<HomeWorkOverViewEntity> item1 = (GroupDataBean<HomeWorkOverViewEntity>)o1;
            GroupDataBean<HomeWorkOverViewEntity> item2 = (GroupDataBean<HomeWorkOverViewEntity>)o2;

            return item1.getGroupName().compareTo(item2.getGroupName());

        }
    }

}
