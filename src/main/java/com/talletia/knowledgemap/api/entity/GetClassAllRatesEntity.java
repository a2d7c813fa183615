/*
 * Nests a ClassAllRatesEntity in data, whose list holds Top10Entity rows with string ids and a
 * float score; both classes are inner classes that need an outer instance.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

public class GetClassAllRatesEntity {
    public class Top10Entity {
        public String key;
        public String userId;
        public String userName;
        public String headImagePath;
        public float score;
    }

    public class ClassAllRatesEntity {
        public boolean flag;
        public int overNum;
        public List<Top10Entity> list;
    }

    public ClassAllRatesEntity data;
}
