package com.talletia.homework.api.entity;

import java.util.List;

/**
 * The school sites a user can choose from, and the one this device is at.
 */
public class SiteURLListEntity {
    private List<SiteEntity> allSite;
    private SiteEntity currentSite;

    public List<SiteEntity> getAllSite() {
        return allSite;
    }

    public SiteEntity getCurrentSite() {
        return currentSite;
    }

    public static class SiteEntity {
        private String regionName;
        private String ip;
        private String port;

        public String getRegionName() {
            return regionName;
        }

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }
    }
}
