/*
 * Collects the received packages of one step file. reviceMap maps each package key to its integer
 * data, and revicePackage keeps each key once, in first-arrival order, so callers can check which
 * packages have come in.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FileStepDataHolder {
	private FileStepSummaryHolder fileNameHolder;
	private HashMap<String, List<Integer>> reviceMap = new HashMap<String, List<Integer>>();
	private List<String> revicePackage = new ArrayList<String>();

	public FileStepSummaryHolder getFileStepSummaryHolder() {
		return fileNameHolder;
	}

	public void setFileStepSummaryHolder(FileStepSummaryHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}

	/**
	 * Empties both collections but keeps the summary holder.
	 */
	public void clear() {
		reviceMap.clear();
		revicePackage.clear();
	}

	public HashMap<String, List<Integer>> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}

	/**
	 * A repeated key keeps its first position, while addSinglePackage still replaces its data in
	 * the map.
	 */
	private void addRevicePackage(String strKey) {
		if (!revicePackage.contains(strKey)) {
			revicePackage.add(strKey);
		}
	}

	public boolean containPackageNo(String strKey) {
		return revicePackage.contains(strKey);
	}

	public void addSinglePackage(String strKey, List<Integer> data) {
		reviceMap.put(strKey, data);
		addRevicePackage(strKey);
	}

	/**
	 * Does nothing for null; keys come in HashMap iteration order, which then fixes their order in
	 * revicePackage.
	 */
	public void addMulitePackage(HashMap<String, List<Integer>> reviceMap) {
		if (reviceMap != null) {
			Set<String> set = reviceMap.keySet();
			for (String key : set) {
				addSinglePackage(key, reviceMap.get(key));
			}
		}
	}
}
