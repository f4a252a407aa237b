package com.zalvelio.sportwatch.ble.protocol.action.agps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

/**
 * Writes one piece of the AGPS file: "AG", the piece index as a short, then the data. The watch
 * answers "AGOK" once it has stored the piece.
 */
public class WriteAgpsDataAction extends BaseAction<Boolean> {

	private int index;
	private byte[] data;
	private boolean isSetOk = false;

	private WriteAgpsDataAction() {
	}

	public static WriteAgpsDataAction newInstance(int index, byte[] data) {
		WriteAgpsDataAction action = new WriteAgpsDataAction();
		action.index = index;
		action.data = data;
		return action;
	}

	/**
	 * The frame is as long as the data needs; the writer splits it into 20-byte packets.
	 */
	@Override
	public byte[] onBodyData() {
		byte[] body = new byte[4 + data.length];
		body[0] = 'A';
		body[1] = 'G';
		ByteUtil.putShort(body, (short) index, 2);
		System.arraycopy(data, 0, body, 4, data.length);
		return body;
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
	}

	@Override
	public void onParserResultData(byte[] body) {
		isSetOk = BleUtils.byteArrayToString(body, 4).equals("AGOK");
	}

	@Override
	public boolean isValidResultCode(byte[] body) {
		return BleUtils.byteArrayToString(body, 2).equals("AG");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}

}
