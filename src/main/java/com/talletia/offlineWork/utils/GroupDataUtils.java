/*
 * Groups exercise records into one bucket per calendar day of their finish time, then wraps each
 * bucket in a GroupDataBean and sorts the result. Each finish time is parsed with a full date-time
 * pattern and reformatted as a date alone, so records from the same day share one map key. An
 * empty input list yields an empty list.
 */
package com.talletia.offlineWork.utils;

import com.talletia.iwork.framework.utils.TimeUtils;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.homework.utils.GroupDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDataUtils {

    public static List<GroupDataBean<OffExerciseRecord>> groupByTime(List<OffExerciseRecord> dataList){
        List<GroupDataBean<OffExerciseRecord>> datas = new ArrayList<>();

        Map<String, ArrayList<OffExerciseRecord>> map = new HashMap<>();
        for (OffExerciseRecord items: dataList){
            String finishTime = items.getFinishTime();
            // One record without a finish time makes the whole result null rather than a partial
            // list, so callers must check for null.
            if(finishTime == null){
                datas = null;
                return datas;
            }
            Long time = TimeUtils.stringToLong(finishTime,"yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Dropping the time of day means two records finishing at different hours of the same
            // day produce the same key and land in one bucket.
            finishTime = format.format(new Date(time));
            if (map.containsKey(finishTime)){
                List<OffExerciseRecord> itemList = map.get(finishTime);
                itemList.add(items);
            }else {
                ArrayList<OffExerciseRecord> itemList = new ArrayList<>();
                itemList.add(items);
                map.put(finishTime,itemList);
            }
        }
        // HashMap iteration order is arbitrary, so group order comes only from the
        // Collections.sort below, which uses GroupDataBean's own ordering.
        for (Map.Entry<String,ArrayList<OffExerciseRecord>> m :map.entrySet()){
            String finishTime = m.getKey();
            ArrayList<OffExerciseRecord> item = m.getValue();
            GroupDataBean<OffExerciseRecord> bean = new GroupDataBean<>();
            bean.setGroupName(finishTime);
            bean.setItemData(item);
            datas.add(bean);
        }
        Collections.sort(datas);
        return datas;
    }
}
