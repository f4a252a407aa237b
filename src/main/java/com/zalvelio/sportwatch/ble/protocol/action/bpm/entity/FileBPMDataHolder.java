/*
 * Carries the heart-rate values fetched for one file: value lists keyed by package number, those
 * keys in the order first added, a separate list of hourly averages, and the file's name holder.
 */
package com.zalvelio.sportwatch.ble.protocol.action.bpm.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FileBPMDataHolder {
	
	private FileBPMNameHolder fileNameHolder;
	/**
	 * Holds values per key; a repeated key replaces its list.
	 */
	private HashMap<String, List<Integer>> reviceMap = new HashMap<>();
	/**
	 * Holds each key once, in order of first arrival, so it matches reviceMap's keys.
	 */
	private List<String> revicePackage = new ArrayList<String>();
	/**
	 * 一天小时均值集合
	 */
	private List<Integer> hourBpmList = new ArrayList<Integer>();
	
	public List<Integer> getHourBpmList() {
		return hourBpmList;
	}
	
	public void addSingleDayHour(int hourValue) {
		hourBpmList.add(hourValue);
	}

	public FileBPMNameHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileBPMNameHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}
	
	public void clear(){
		reviceMap.clear();
		revicePackage.clear();
		hourBpmList.clear();
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, List<Integer>> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}
	
	private void addRevicePackage(String key){
		if(!revicePackage.contains(key)){
			revicePackage.add(key);
		}
	}
	
	public boolean containPackageNo(String key){
		return revicePackage.contains(key);
	}
	
	public void addSinglePackage(String key, List<Integer> value){
		reviceMap.put(key, value);
		addRevicePackage(key);
	}
	
	public void addMulitePackage(HashMap<String, List<Integer>> multiMap){
		if(multiMap != null){
			Iterator<String> it = multiMap.keySet().iterator();
			while(it.hasNext()){
				String key = it.next();
				List<Integer> bpmList = multiMap.get(key);
				addSinglePackage(key, bpmList);
			}
		}
	}
	
	public static boolean isValidBPM(int bpm){
		// Inclusive range: 30 and 220 pass, 29 and 221 fail.
		return bpm >= 30 && bpm <= 220;
	}
}
