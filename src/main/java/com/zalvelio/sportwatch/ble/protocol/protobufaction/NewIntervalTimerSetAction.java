/*
 * Sends an interval-timer setup to the watch (loop count, segment count, beep flag and per-segment
 * durations) and reports whether the watch accepted it. The factories fill the fields, and
 * onProtoBufMsgData encodes them into a SetIntervalTimerPush. getResult reads the success flag of
 * the parsed SetIntervalTimerPull and gives false while no reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.IntervalTimer;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.List;

public class NewIntervalTimerSetAction extends BaseE2Action<Boolean> {
	
	private IntervalTimer.SetIntervalTimerPull result;
	private NewIntervalTimerSetAction(){}
	private int loops = 1;
	private int segment = 1;
	private int beep = 0;
     /**
      * Stored by reference as given. The segment count is sent separately and is not checked
      * against this list's size.
      */
     private List<Integer> segmentTime;
	public static NewIntervalTimerSetAction newInstance(int loops, int segment, List<Integer> segmentTime){
		NewIntervalTimerSetAction action = new NewIntervalTimerSetAction();
		action.loops = loops;
		action.segment = segment;
		action.segmentTime = segmentTime;
		return action;
	}

	/**
	 * beep is sent as true only when it equals 1, so any other value, such as 2, turns the beep
	 * off. The shorter factory leaves beep at 0, which means off.
	 */
	public static NewIntervalTimerSetAction newInstance(int loops, int segment, int beep, List<Integer> segmentTime){
		NewIntervalTimerSetAction action = new NewIntervalTimerSetAction();
		action.loops = loops;
		action.segment = segment;
		action.beep = beep;
		action.segmentTime = segmentTime;
		return action;
	}

	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = IntervalTimer.SetIntervalTimerPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		return IntervalTimer.SetIntervalTimerPush.newBuilder().setLoops(loops)
				.setSegments(segment).setBeepFlag(beep ==1 ).addAllSegmentTime(segmentTime)
				.build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		InnerLog.i("result :"+ result);
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.IntervalTimer_VALUE;
	}

}
