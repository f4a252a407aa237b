package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The track points of one GPS file, by point index, plus the indices in arrival order.
 */
public class FileGpsLocusHolder {
	private FileGpsSummaryHolder fileGpsSummaryHolder;
	private HashMap<String, GpsDataEntity> reviceMap = new HashMap<String, GpsDataEntity>();
	private List<String> revicePackage = new ArrayList<String>();

	public void setFileGpsSummaryHolder(FileGpsSummaryHolder fileGpsSummaryHolder) {
		this.fileGpsSummaryHolder = fileGpsSummaryHolder;
	}

	public void clear() {
		reviceMap.clear();
		revicePackage.clear();
	}

	public HashMap<String, GpsDataEntity> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}

	/**
	 * A repeated key replaces the stored point but adds no second entry to the key list.
	 */
	public void addSinglePackage(String key, GpsDataEntity value) {
		reviceMap.put(key, value);
		if (!revicePackage.contains(key)) {
			revicePackage.add(key);
		}
	}
}
