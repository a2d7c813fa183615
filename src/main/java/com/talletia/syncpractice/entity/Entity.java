package com.talletia.syncpractice.entity;

/**
 * @ClassName: Entity
 * @Description: 实体类
 */
public class Entity {
}
