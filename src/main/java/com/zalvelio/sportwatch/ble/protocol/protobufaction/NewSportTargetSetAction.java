/*
 * Sends daily goals for steps, distance and kilocalories to the watch and reports whether it
 * accepted them. onProtoBufMsgData encodes the three targets into a SportTargetPush. getResult
 * reads the success flag of the parsed SportTargetPull and is false until a reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;

public class NewSportTargetSetAction extends BaseE2Action<Boolean> {
	
	private Settings.SportTargetPull result;
	private int targetDistance;
	private int targetStep;
	private int targetKcal;

	private NewSportTargetSetAction(){}
	/**
	 * The two-argument form sends a kilocalorie target of 0; for example, newInstance(5000, 8000)
	 * sends 5000 as the distance target, 8000 steps and 0 kcal.
	 */
	public static NewSportTargetSetAction newInstance(int targetDistance,int targetStep){
		return newInstance(targetDistance,targetStep,0);
	}

	public static NewSportTargetSetAction newInstance(int targetDistance,int targetStep,int targetKcal){
		NewSportTargetSetAction action = new NewSportTargetSetAction();
		action.targetDistance = targetDistance;
		action.targetStep =targetStep;
		action.targetKcal =targetKcal;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = Settings.SportTargetPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// targetDistance is sent as the metres target.
		return Settings.SportTargetPush.newBuilder()
				.setStepsTarget(targetStep)
				.setMetresTarget(targetDistance)
				.setKcalTarget(targetKcal)
				.build().toByteArray();
	}

	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SportTarget_VALUE;
	}

}
