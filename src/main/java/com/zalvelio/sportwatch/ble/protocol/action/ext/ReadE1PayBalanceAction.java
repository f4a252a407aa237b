/*
 * Sends the two-byte request 0x43 0x40 and reads a balance from the reply. A reply counts as valid
 * only when it echoes those two bytes.
 */
package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class ReadE1PayBalanceAction extends BaseAction<Integer>{

	private int balacne;
	
	private ReadE1PayBalanceAction(){
	}

	public static ReadE1PayBalanceAction newInstance(){
		return new ReadE1PayBalanceAction();
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 0x43;
		bodyData[1] = 0x40;
	}

	@Override
	public void onParserResultData(byte[] bodyData) {
		// Reads four bytes starting at offset 2, just after the echoed request bytes, in the byte
		// order of getIntReverse.
		balacne = ByteUtil.getIntReverse(bodyData, 2);
	}

	@Override
	public boolean isValidResultCode(byte[] bodyData) {
		return bodyData[0] == 0x43 && bodyData[1] == 0x40;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(balacne);
	}

}
