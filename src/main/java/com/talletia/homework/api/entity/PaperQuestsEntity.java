/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.talletia.homework.api.entity;

public class PaperQuestsEntity {
}
