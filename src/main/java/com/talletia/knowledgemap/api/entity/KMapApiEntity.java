package com.talletia.knowledgemap.api.entity;

import com.talletia.homework.api.entity.DataEntity;

/**
 * The knowledge map's name for the server's {DATA, isSuccess, resultMessage} body: the same
 * shape as homework's DataEntity, which it joins.
 */
public class KMapApiEntity<T> extends DataEntity<T> {
}
