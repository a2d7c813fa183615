package com.talletia.homework.api.entity;

/**
 * The paging part of a list reply; no caller reads it.
 */
public class PageEntity {
}
