package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/**
 * Asks whether the watch holds new GPS data. Subcode 0x04 is the one the GPS file commands leave
 * free, as in step.CheckStepNewDataAction; the reply flag is 'Y' or 'N'.
 */
public class CheckGpsNewDataAction extends BaseAction<Boolean> {

	private CheckGpsNewDataAction() {
		setAction(6);
	}

	public static CheckGpsNewDataAction newInstance() {
		return new CheckGpsNewDataAction();
	}

	@Override
	public void onPrepareBodyData(byte[] datas) {
		datas[0] = 0x43;
		datas[1] = 0x04;
	}

	@Override
	public void onParserResultData(byte[] datas) {
		callbackResultSuccess(datas[2] == 'Y');
	}

	@Override
	public boolean isValidResultCode(byte[] datas) {
		return datas[0] == 0x43 && datas[1] == 0x04;
	}

	/**
	 * Left empty because the result is delivered directly from onParserResultData.
	 */
	@Override
	protected void notifyResult() {
	}

}
