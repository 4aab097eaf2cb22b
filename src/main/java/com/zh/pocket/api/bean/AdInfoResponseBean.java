/*
 * Filled by Gson from an answer like {"source": 1}; a missing key leaves source at 0.
 */
package com.zh.pocket.api.bean;

/**
 * ad/info 响应体：服务器选定的广告来源
 */
public class AdInfoResponseBean {

    private int source;

    public int getSource() {
        return source;
    }
}
