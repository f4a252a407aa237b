/*
 * Asks the watch whether it holds new step data. The request is 'C' followed by 0x04, and only
 * replies that start with the same two bytes are accepted. onParserResultData reads the answer
 * from byte 2 and reports it at once through callbackResultSuccess, so notifyResult has nothing
 * left to do.
 */
package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/**
 * @ClassName: CheckStepNewDataAction
 * @Description: 检查手表是否有新的计步数据
 * 
 */
public class CheckStepNewDataAction extends BaseAction<Boolean> {
	private boolean isHaveNewData = false;

	private CheckStepNewDataAction() {
		setAction(6);
	}

	public static CheckStepNewDataAction newInstance() {
		return new CheckStepNewDataAction();
	}

	@Override
	public void onPrepareBodyData(byte[] wBuffer) {
		wBuffer[0] = (byte) 'C';
		wBuffer[1] = (byte) 0x04;
	}

	@Override
	public void onParserResultData(byte[] rBuffer) {
		byte[] prefix = new byte[1];
		byte[] flag = new byte[1];
		prefix[0] = rBuffer[0];
		flag[0] = rBuffer[2];
		if ("C".equals(new String(prefix)) && rBuffer[1] == 0x04) {
			// A flag other than 'N' or 'Y' keeps the previous value, which is false on a fresh
			// instance, and is still reported as success.
			if ("N".equals(new String(flag))) {
				isHaveNewData = false;
			} else if ("Y".equals(new String(flag))) {
				isHaveNewData = true;
			}
			callbackResultSuccess(isHaveNewData);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] rBuffer) {
		byte[] prefix = new byte[1];
		prefix[0] = rBuffer[0];
		return "C".equals(new String(prefix)) && rBuffer[1] == 0x04;
	}

	@Override
	protected void notifyResult() {
	}

}
