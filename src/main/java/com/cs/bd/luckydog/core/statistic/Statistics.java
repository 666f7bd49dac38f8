/*
 * Builds each record as fields joined by "||", starting with the event and the ad id, and passes
 * the string to StatisticsServer.receive.
 */
package com.cs.bd.luckydog.core.statistic;

import android.content.Context;

import server.StatisticsServer;

/**
 * Composes the ad statistic records and uploads them: the event, the ad id, then its extras.
 */
public class Statistics {

    public static final String AD_LOAD = "ad_load";
    public static final String AD_REQUEST_SUCCESS = "ad_request_success";

    public static void uploadAdLoad(Context context, int adId) {
        upload(AD_LOAD, adId);
    }

    public static void uploadAdRequestSuccess(Context context, String mediationName, int adId, boolean isCache) {
        upload(AD_REQUEST_SUCCESS, adId, mediationName, isCache);
    }

    private static void upload(String event, int adId, Object... extras) {
        // For example uploadAdRequestSuccess(ctx, null, 11, false) yields
        // "ad_request_success||11||null||false"; a null extra is appended as the text "null".
        StringBuilder record = new StringBuilder(event).append("||").append(adId);
        for (Object extra : extras) {
            record.append("||").append(extra);
        }
        StatisticsServer.receive(record.toString());
    }
}
