package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flow.frame.ad.AdType;
import flow.frame.lib.IAdHelper;

/**
 * Stand-in for the ad server, which says which sources serve an ad id: a plain config that the
 * host fills, with no answers of its own.
 */
public class AdServer {

    private static final Map<Integer, List<IAdHelper.IAdSource>> SOURCES = new HashMap<>();

    public static void put(int adId, AdType type, String adUnitId, String sourceInitId) {
        SOURCES.computeIfAbsent(adId, id -> new ArrayList<>()).add(new IAdHelper.IAdSource() {
            @Override
            public AdType getAdType() {
                return type;
            }

            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getSourceInitId() {
                return sourceInitId;
            }
        });
    }

    public static List<IAdHelper.IAdSource> getSources(int adId) {
        return SOURCES.getOrDefault(adId, Collections.emptyList());
    }
}
