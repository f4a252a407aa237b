/*
 * Sends a caller-supplied byte array unchanged as the whole body and treats any reply as success.
 * Both the outgoing data and the reply are printed as hex to standard output.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class UUidDataSetAction extends BaseAction<Boolean>
{
	private boolean isSetOk = false;
	private byte[] datas;
	private UUidDataSetAction()
	{

	}

	public static UUidDataSetAction newInstance(byte[] datas)
	{
		UUidDataSetAction action = new UUidDataSetAction();
		// Keeps the caller's array itself, so later changes to it alter what onBodyData returns.
		action.datas = datas;
		return action;
	}

	/**
	 * Left empty because onBodyData supplies the complete body.
	 */
	@Override
	public void onPrepareBodyData(byte[] body)
	{

	}

	@Override
	public byte[] onBodyData()
	{
		System.out.println("UUidDataSetAction  onBodyData datas = "+BleUtils.byteArrayToHexString(datas));
		return datas;
	}
	

	@Override
	public void onParserResultData(byte[] body)
	{
		System.out.println("UUidDataSetAction  onParserResultData data = "+BleUtils.byteArrayToHexString(body));
		isSetOk = true;
	}

	/**
	 * isSetOk is true once the watch has answered.
	 */
	@Override
	protected void notifyResult()
	{
		callbackResultSuccess(isSetOk);
	}

	/**
	 * Any reply is valid, so onParserResultData runs for it and sets success.
	 */
	@Override
	public boolean isValidResultCode(byte[] body)
	{
		return true;
	}

}
