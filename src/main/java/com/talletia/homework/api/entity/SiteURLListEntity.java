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

    public void setAllSite(List<SiteEntity> allSite) {
        this.allSite = allSite;
    }

    public SiteEntity getCurrentSite() {
        return currentSite;
    }

    public void setCurrentSite(SiteEntity currentSite) {
        this.currentSite = currentSite;
    }

    public static class SiteEntity {
        private String regionName;
        private String ip;
        private String port;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
