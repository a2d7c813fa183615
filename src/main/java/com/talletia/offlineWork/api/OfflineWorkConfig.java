/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.talletia.offlineWork.api;

public class OfflineWorkConfig {

}
