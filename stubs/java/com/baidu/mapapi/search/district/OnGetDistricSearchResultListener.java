// Stand-in for the Baidu map SDK's OnGetDistricSearchResultListener: receives a district search's result.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
