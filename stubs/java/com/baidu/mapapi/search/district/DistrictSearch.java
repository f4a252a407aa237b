// Stand-in for the Baidu map SDK's DistrictSearch: answers from stubs/resources/districts.json on the main looper.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Answers district searches from a bundled JSON resource rather than a network service:
 * searchDistrict posts the lookup to the main looper and hands the parsed rings to the listener
 * set before the call; a city or district not in the file yields RESULT_NOT_FOUND.
 */
public class DistrictSearch {
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** The result comes later, through the listener, as a search service's answer would. */
    public boolean searchDistrict(final DistrictSearchOption option) {
        final OnGetDistricSearchResultListener to = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                to.onGetDistrictResult(search(option));
            }
        });
        return true;
    }

    /** districts.json maps a city to its districts ("" for the whole city), each a list of rings of [lat, lng]. */
    private static DistrictResult search(DistrictSearchOption option) {
        DistrictResult result = new DistrictResult();
        try (InputStream in = DistrictSearch.class.getClassLoader().getResourceAsStream("districts.json")) {
            JSONObject city = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optJSONObject(option.cityName);
            JSONArray rings = city == null ? null : city.optJSONArray(option.districtName == null ? "" : option.districtName);
            if (rings == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            result.polylines = new ArrayList<>();
            for (int i = 0; i < rings.length(); i++) {
                List<LatLng> ring = new ArrayList<>();
                for (int j = 0; j < rings.getJSONArray(i).length(); j++) {
                    JSONArray point = rings.getJSONArray(i).getJSONArray(j);
                    ring.add(new LatLng(point.getDouble(0), point.getDouble(1)));
                }
                result.polylines.add(ring);
            }
            result.error = SearchResult.ERRORNO.NO_ERROR;
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("districts.json", e);
        }
    }
}
