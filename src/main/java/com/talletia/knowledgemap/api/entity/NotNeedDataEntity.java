/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.talletia.knowledgemap.api.entity;

public class NotNeedDataEntity {
}
