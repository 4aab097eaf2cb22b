/*
 * Gson serializes it by field name, so adsense_id and source become the JSON keys the server
 * reads.
 */
package com.zh.pocket.api.bean;

/**
 * ad/info 请求体
 */
public class AdInfoRequestBean {

    private String adsense_id;
    /**
     * 上次返回的广告来源，未请求前为-1
     */
    private int source;

    public void setAdsense_id(String adsense_id) {
        this.adsense_id = adsense_id;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
