/*
 * Requests the watch's activity list, or only its size, as a multi-result action: reply frame
 * bytes are collected as comma-separated numbers, and once the timeout path ends the loop,
 * notifyResult cuts them into 15-value records and delivers the list.
 */
package com.zalvelio.sportwatch.ble.protocol.action.activity;

import android.util.Log;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.activity.entity.FileActivityItemHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityListAction extends BaseAction<List<FileActivityItemHolder>> {

	private boolean isGetSize = false;
	/**
	 * isGetSize picks the sub-command byte and whether reply frames are kept at all.
	 */
	public static GetActivityListAction newInstance(boolean isGetSize) {
		GetActivityListAction action = new GetActivityListAction();
		action.isGetSize = isGetSize;
		return action;
	}
	
	@Override
	public boolean isValidResultCode(byte[] ret) {
		return true;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 0x43;
		body[1] = isGetSize ? (byte)0x50 : (byte)0x51;
		Log.i("bletrace", "GetActivityListAction onPrepareBodyData " + BleUtils.byteArrayToHexString(body));
	}

	private List<FileActivityItemHolder> fileHolderList = new ArrayList<FileActivityItemHolder>();
	private StringBuilder sb = new StringBuilder();
	
	@Override
	public void onParserResultData(byte[] body) {
		Log.i("bletrace", "GetActivityListAction onParserResultData " + BleUtils.byteArrayToHexString(body) + " , isGetSize = " + isGetSize);
		if(!isGetSize) {
			// A frame whose third byte is zero adds nothing; otherwise every byte from index 2 on
			// is appended, converted by BleUtils.byte2Int and followed by a comma.
			if(BleUtils.byte2Int(body[2]) != 0) {
				for (int i = 2; i < body.length; i++) {
					sb.append(BleUtils.byte2Int(body[i]) + ",");
				}				
			}
		}
	}

	@Override
	protected void notifyResult() {
		if(!isGetSize) {
			String[] readBlock = sb.toString().split(",");
			// This local builder holds one record and shadows the field that holds all frames.
			StringBuilder sb = new StringBuilder();
			// every 15 values make up one activity record
			for (int i = 0, bytenum = 1 ; i < readBlock.length; i++,bytenum++) {
				sb.append(readBlock[i]+" ");
				if(bytenum%15 == 0 ) {
					Log.i("bletrace", "notifyResult sb = " + sb.toString());
					String[] keys = sb.toString().split(" ");
					int UTCtimereturn1 = Integer.parseInt(keys[0]);
					int UTCtimereturn2 = Integer.parseInt(keys[1]);
					int UTCtimereturn3 = Integer.parseInt(keys[2]);
					int UTCtimereturn4 = Integer.parseInt(keys[3]);
					int AveHeartRate = Integer.parseInt(keys[10]);
					int Calorie = Integer.parseInt(keys[11]);
					int Mode = Integer.parseInt(keys[12]);
					int DistanceReturn1 = Integer.parseInt(keys[13]);
					int DistanceReturn2 = Integer.parseInt(keys[14]);
					int StepReturn1 = Integer.parseInt(keys[6]);
					int StepReturn2 = Integer.parseInt(keys[7]);
					int StepReturn3 = Integer.parseInt(keys[8]);
					int StepReturn4 = Integer.parseInt(keys[9]);
					FileActivityItemHolder itemholder = new FileActivityItemHolder(UTCtimereturn2, Mode, UTCtimereturn3, DistanceReturn1, UTCtimereturn4, DistanceReturn2, StepReturn1, StepReturn4, StepReturn2, AveHeartRate, StepReturn3, Calorie, UTCtimereturn1);
					fileHolderList.add(itemholder);
					sb = new StringBuilder();
				}
			}
		}

		callbackResultSuccess(fileHolderList);
	}

	@Override
	public void readyWrite() {
		fileHolderList.clear();
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}
