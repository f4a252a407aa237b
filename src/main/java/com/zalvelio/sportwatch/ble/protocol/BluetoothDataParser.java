/*
 * Serializes writes of IDataAction requests to a watch on one handler thread and matches incoming
 * replies to the request in flight. writeDataToWatch queues an action. The handler dequeues one at
 * a time, asks it for body bytes, hands them to the IOnDataWriter and arms a retry timer that
 * resends until retry_max attempts. Incoming packets go through resolveReadData: the error prefix
 * and the interceptors may consume them first, then the current action gets them and its timers
 * are rearmed. The action ends its turn through callbackWriteSuccess or callbackWriteFail, which
 * clear the current message and start the next queued one.
 */
package com.zalvelio.sportwatch.ble.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zalvelio.sportwatch.ble.entity.BluetoothOptions;
import com.zalvelio.sportwatch.ble.intercpter.IIntercepter;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;
import com.zalvelio.sportwatch.ble.util.BLEConst;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothDataParser implements IDataParser{
	
	/**
	 * Queue entry pairing an action with its retry state. retry counts whole-body attempts,
	 * childDataRetry counts attempts of the latest child chunk, and retryType picks which timer
	 * resolveReadData rearms.
	 */
	private class WatchMsg {
		static final int TYPE_RETRY_DATA_NONE = -1;
		static final int TYPE_RETRY_DATA = 0;
		static final int TYPE_RETRY_CHILD_DATA = 1;
		IDataAction action;
		int retry;
		int retryType = TYPE_RETRY_DATA_NONE;
		byte[] childData;
		int childDataRetry;
	}

	/**
	 * Handler message codes. The two *_AND_WRITE_NEXT codes finish the current message and then
	 * post MSG_HANDLER_WRITE to start the next queued one.
	 */
	private final int MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT = -1;
	private final int MSG_HANDLER_ADD = 0;
	private final int MSG_HANDLER_WRITE_SUCCESS_AND_WRITE_NEXT = 2;
	private final int MSG_HANDLER_WRITE = 3;
	private final int MSG_HANDLER_WRITE_RETRY = 4;
	private final int MSG_HANDLER_WRITE_CHILD_DATA_RETRY = 5;
	private final int MSG_HANDLER_WRITE_DATA_TO_DEVICE = 6;
	private final int MSG_HANDLER_WRITE_DATA_TIME_OUT = 7;
	private HandlerThread mHandlerThread;
	private Handler mControlHandler;
	/**
	 * Static, so every parser instance shares one queue. The synchronized wrapper covers single
	 * calls, and the parser's lock around each handler message covers the get-then-remove in
	 * checkAndWriteMsgIfCanWrite.
	 */
	private static List<WatchMsg> mWriteMsgList = Collections.synchronizedList(new ArrayList<WatchMsg>());
	private WatchMsg mCurrentWritingMsg;
	/**
	 * True from dequeue until callbackWriteSuccessImpl or callbackWriteFailImpl runs; while it is
	 * true, MSG_HANDLER_WRITE leaves the queue waiting.
	 */
	private boolean isWritingMsg = false;
	
	/**
	 * Bounds for setBluetoothOptions: the timeout is clamped to 500..30000 ms (90 ms floor in
	 * speed-test mode) and retries to 1..5. Without options the parser keeps 3000 ms and 3
	 * attempts.
	 */
	private static final int WRITE_TIME_OUT_MIN_SPEED_TEST = 90;
	private static final int WRITE_TIME_OUT_MIN = 500;
	private static final int WRITE_TIME_OUT_DEFAULT = 3000;
	private static final int WRITE_TIME_OUT_MAX = 30000;
	private int write_time_out = WRITE_TIME_OUT_DEFAULT;
	private static final int RETRY_MIN = 1;
	private static final int RETRY_MAX_DEFAULT = 3;
	private static final int RETRY_MAX = 5;
	private int retry_max = RETRY_MAX_DEFAULT;
	
	private IOnDataWriter mOnDataWriter;
	
	public BluetoothDataParser(){
		// onLooperPrepared runs on the new thread, so mControlHandler can still be null just after
		// the constructor returns; writeDataToWatch returns false until it exists.
		mHandlerThread = new HandlerThread("BluetoothDataParser_ControlHandler") {
			@Override
			protected void onLooperPrepared() {
				initControllerHandler(getLooper());
			}
		};
		mHandlerThread.start();
	}
	
	public void setIOnDataWriter(IOnDataWriter mOnDataWriter){
		this.mOnDataWriter = mOnDataWriter;
	}
	
	private void initControllerHandler(Looper looper) 
	{
		mControlHandler = new Handler(looper) {
			@Override
			public void dispatchMessage(Message msg) {
				// Under the parser's lock, so clearMsg on another thread never runs in the middle
				// of a message.
				synchronized (BluetoothDataParser.this) {
					super.dispatchMessage(msg);
				}
			}

			@Override
			public void handleMessage(Message msg) 
			{
				// Fail, add and success all drop any pending MSG_HANDLER_WRITE before posting a
				// fresh one, so several triggers collapse into one dequeue attempt.
				if (msg.what == MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT) {
					callbackWriteFailImpl();
					removeMessages(MSG_HANDLER_WRITE);
					sendEmptyMessage(MSG_HANDLER_WRITE);
				} else if (msg.what == MSG_HANDLER_ADD) {
					WatchMsg watchMsg = (WatchMsg) msg.obj;
					mWriteMsgList.add(watchMsg);
					removeMessages(MSG_HANDLER_WRITE);
					sendEmptyMessage(MSG_HANDLER_WRITE);
				} else if (msg.what == MSG_HANDLER_WRITE_SUCCESS_AND_WRITE_NEXT) {
					callbackWriteSuccessImpl();
					removeMessages(MSG_HANDLER_WRITE);
					sendEmptyMessage(MSG_HANDLER_WRITE);
				} else if (msg.what == MSG_HANDLER_WRITE) {
					checkAndWriteMsgIfCanWrite();
				} else if (msg.what == MSG_HANDLER_WRITE_RETRY && mCurrentWritingMsg != null) {
					writeMsgImpl();
					mCurrentWritingMsg.retry++;
				}else if (msg.what == MSG_HANDLER_WRITE_CHILD_DATA_RETRY && mCurrentWritingMsg != null) {
					realWriteChildData(mCurrentWritingMsg.childData);
					mCurrentWritingMsg.childDataRetry++;
				}else if(msg.what == MSG_HANDLER_WRITE_DATA_TO_DEVICE){
					writeData((byte[])msg.obj);
				}else if(msg.what == MSG_HANDLER_WRITE_DATA_TIME_OUT){
					if(mCurrentWritingMsg != null){
						InnerLog.innerError("mCurrentWritingMsg.callbackToSecondTimeout"+mCurrentWritingMsg.action.action());
						mCurrentWritingMsg.action.callbackToSecondTimeout();
					}
				}
			}
		};
	}
	
	public void setBluetoothOptions(BluetoothOptions options){
		if(options == null){
			return;
		}
		// Example: a requested timeout of 100 ms becomes max(100, 500) = 500, then min(500, 30000)
		// = 500. A retry value of 0 becomes 1, and 9 becomes 5.
		write_time_out = Math.min(
				Math.max(options.getWriteDataTimeOut(), BLEConst.isSpeedTest?WRITE_TIME_OUT_MIN_SPEED_TEST:WRITE_TIME_OUT_MIN)
				, WRITE_TIME_OUT_MAX);
		
		retry_max = Math.min(
				Math.max(options.getWriteDataRetry(), RETRY_MIN), RETRY_MAX);
	}

	/**
	 * Returns false when the handler does not exist yet or action is null. The action receives
	 * this parser so it can report success, failure or child chunks. The queue itself is appended
	 * on the handler thread via MSG_HANDLER_ADD.
	 */
	public <T> boolean writeDataToWatch(IDataAction<T> action) {
		InnerLog.i("BluetoothDataParser writeToWatch mControlHandler != null :"+ (mControlHandler != null));
		if (mControlHandler != null && action != null) {
			WatchMsg watchMsg = new WatchMsg();
			watchMsg.action = action;
			action.setBluetoothDataParser(this);
			Message.obtain(mControlHandler, MSG_HANDLER_ADD, watchMsg)
					.sendToTarget();
			InnerLog.innerInfo("BluetoothDataParser writeToWatch sendToTarget");
			return true;
		}
		return false;
	}

	private void writeData(byte[] data){
		mOnDataWriter.writeData(data);
	}
	
	/**
	 * Sends one chunk for the current action on its own retry budget. With isAppendData the chunk
	 * counter continues from the larger of the body and previous chunk counts, so retry 1 and
	 * childDataRetry 2 give 2 and appended chunks share the limit. Otherwise it restarts at 0.
	 * Pending retry timers are dropped and the first attempt is posted at once.
	 */
	@Override
	public void writeChildData(byte[] childData, boolean isAppendData){
		// Without a message in flight there is nothing to attach the chunk to, so the fail path
		// runs and the queue moves on.
		if(mCurrentWritingMsg == null){
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			return;
		}
		mCurrentWritingMsg.retryType = WatchMsg.TYPE_RETRY_CHILD_DATA;
		mCurrentWritingMsg.childData = childData;
		mCurrentWritingMsg.childDataRetry = isAppendData?Math.max(mCurrentWritingMsg.retry, mCurrentWritingMsg.childDataRetry):0;
		cancelRetryWriteTimer();
		mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_CHILD_DATA_RETRY);
	}
	
	
	@Override
	public boolean isChannelWriteEnable(){
		return mOnDataWriter.isChannelWriteEnable();
	}
	
	private void realWriteToWatch(byte[] data){
		if(data != null){
			InnerLog.innerInfo("realWriteToWatch data.len :"+data.length);
			Message.obtain(mControlHandler, MSG_HANDLER_WRITE_DATA_TO_DEVICE, data)
			.sendToTarget();
		}
	}
	
	/**
	 * Applies the same limit check as writeMsgImpl, but on childDataRetry. Each post arms
	 * MSG_HANDLER_WRITE_CHILD_DATA_RETRY, so the chunk is resent after write_time_out unless an
	 * accepted reply cancels the timer.
	 */
	private void realWriteChildData(byte[] data){
		if(!isChannelWriteEnable()){
			callbackWriteFail();
			return;
		}
		if(data == null || mCurrentWritingMsg == null){
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			return;
		}
		try{
			if(mCurrentWritingMsg.childDataRetry >= retry_max){
				callbackWriteFail();
				return;
			}
			InnerLog.innerInfo("childDataRetry :"+mCurrentWritingMsg.childDataRetry);
			realWriteToWatch(data);
			penddingChildDataRetryMessage();
		}catch(Exception e){
			e.printStackTrace();
			InnerLog.e("realWriteChildData Exception"+e.getLocalizedMessage());
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
		}
	}
	
	
	/**
	 * Takes the queue head only when no message is in flight. executedAction is called once per
	 * message, before its first write. That first body write is posted 2 ms later through the
	 * retry message, so the first attempt and every resend share writeMsgImpl.
	 */
	private synchronized void checkAndWriteMsgIfCanWrite() {
		InnerLog.innerInfo("BluetoothDataParser checkAndWriteMsgIfCanWrite isWorking() :"+isWorking());
		if (isWorking()) {
			return;
		}
		if(mWriteMsgList.size() > 0){
			mCurrentWritingMsg = null;
			isWritingMsg = true;
			InnerLog.innerInfo("BluetoothDataParser checkAndWriteMsgIfCanWrite isWritingMsg = true");
			mCurrentWritingMsg = mWriteMsgList.get(0);
			mWriteMsgList.remove(0);
			mCurrentWritingMsg.retry = 0;
			mCurrentWritingMsg.action
					.executedAction();
			InnerLog.innerInfo("BluetoothDataParser checkAndWriteMsgIfCanWrite mCurrentWritingMsg.action.executedAction()");
			cancelRetryWriteTimer();
			mControlHandler.sendEmptyMessageDelayed(MSG_HANDLER_WRITE_RETRY, 2);
		}
	}

	/**
	 * Runs on each retry tick. A disabled channel, reaching retry_max, or an exception from the
	 * action ends the message as failed. readyWrite and onBodyData are called again on every
	 * attempt.
	 */
	private void writeMsgImpl() {
		if(!isChannelWriteEnable()){
			callbackWriteFail();
			return;
		}
		
		if (mCurrentWritingMsg.retry >= retry_max) {
			callbackWriteFail();
			return;
		}
		InnerLog.innerInfo("writeMsgImpl retry :"+mCurrentWritingMsg.retry);
		mCurrentWritingMsg.action.readyWrite();
		try {
			byte[] data = mCurrentWritingMsg.action.onBodyData();
			
			// Marks the body as the thing to resend, so resolveReadData rearms the body timer
			// rather than the chunk timer.
			mCurrentWritingMsg.retryType = WatchMsg.TYPE_RETRY_DATA;
			
			realWriteToWatch(data);
			penddingRetryMessage();
		} catch (Exception e) {
			e.printStackTrace();
			callbackWriteFail();
		}
	}
	
	/**
	 * Both pending helpers cancel both timer kinds first, so at most one retry message is pending
	 * at a time.
	 */
	private void penddingRetryMessage(){
		cancelRetryWriteTimer();
		mControlHandler.sendEmptyMessageDelayed(MSG_HANDLER_WRITE_RETRY, write_time_out);
	}
	
	private void penddingChildDataRetryMessage(){
		cancelRetryWriteTimer();
		mControlHandler.sendEmptyMessageDelayed(MSG_HANDLER_WRITE_CHILD_DATA_RETRY, write_time_out);
	}

	/**
	 * Incoming packets that start with these 15 characters are dropped by both resolve methods.
	 */
	private final String ERROR_GLOBAL_PREFIX = "CQEBLEINFOERROR";

	/**
	 * Reads as many bytes as the prefix has characters, so the array must be at least that long;
	 * both callers pass a buffer of 20 bytes or more.
	 */
	private boolean interceptErrorInfo(byte[] datas) {
		byte[] temp = new byte[ERROR_GLOBAL_PREFIX.length()];
		System.arraycopy(datas, 0, temp, 0, temp.length);
		String error =  BleUtils.byteArrayToString(temp, temp.length);
		if (ERROR_GLOBAL_PREFIX.equals(error)) {
			InnerLog.innerInfo("intercept error info");
			return true;
		}
		return false;
	}
	
	/**
	 * Keyed by a string prefix matched against the packet text. HashMap order is unspecified, so
	 * when two prefixes both match, either one may take the packet.
	 */
	private Map<String,IIntercepter> intercepterMap = new HashMap<String,IIntercepter>();
	
	public void addIntercepter(String global, IIntercepter intercepter) {
		intercepterMap.put(global, intercepter);
	}
	
	/**
	 * byte[] keys hash by identity, so adding an equal array again creates a second entry instead
	 * of replacing the first. Matching compares hex strings, not keys.
	 */
	private Map<byte[],IIntercepter> intercepterMapForffb3 = new HashMap<byte[],IIntercepter>();
	
	public void addFfb3Intercepter(byte[] global, IIntercepter intercepter) {
		intercepterMapForffb3.put(global, intercepter);
	}
	
	/**
	 * Matches the hex form of the packet against each key's hex form as a prefix. The first match
	 * consumes the packet: the interceptor's non-null replies are queued for writing, and true is
	 * returned even when it replies nothing.
	 */
	private boolean intercepActivityAction(byte[] dataAll) {
		String activityAction = BleUtils.byteArrayToHexString(dataAll);
		for (byte[] global : intercepterMapForffb3.keySet()) {
			if (activityAction.startsWith(BleUtils.byteArrayToHexString(global))) {
				byte[][] response = intercepterMapForffb3.get(global).onResponse(dataAll);
				if(response != null && response.length > 0){
					for(int i=0; i<response.length; i++){
						if(response[i] != null){
							realWriteToWatch(response[i]);
						}	
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Works like intercepActivityAction, but compares the packet decoded with the platform charset
	 * against string prefixes. A packet consumed here never reaches the current action.
	 */
	private boolean interceptGlobalAction(byte[] dataAll){
		String activityAction = new String(dataAll);
		for (String global : intercepterMap.keySet()) {
			if (activityAction.startsWith(global)) {
				byte[][] response = intercepterMap.get(global).onResponse(dataAll);
				if(response != null && response.length > 0){
					for(int i=0; i<response.length; i++){
						if(response[i] != null){
							realWriteToWatch(response[i]);
						}	
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Arms the second-stage timeout: 2000 ms normally, write_time_out in speed-test mode. Callers
	 * remove the previous one first, so each matching reply restarts the wait.
	 */
	private void pendingOldMultileResultTimeoutRunnable(){
		mControlHandler.sendEmptyMessageDelayed(MSG_HANDLER_WRITE_DATA_TIME_OUT,
				BLEConst.isSpeedTest?write_time_out:2000);
	}
	
	private void removeTimeoutRunnable(){
		// destory() may come before the handler thread has made the handler.
		if (mControlHandler != null) mControlHandler.removeMessages(MSG_HANDLER_WRITE_DATA_TIME_OUT);
	}
	
	/**
	 * Interceptor-only path. It logs and checks at most the first 20 bytes, zero-filled when the
	 * packet is shorter, and never touches the current message or its timers.
	 */
	public void resolveReadDataToffb3Intercepter(byte[] dataAll){
		if(dataAll == null || dataAll.length == 0){
			return;
		}
		byte[] first20Bytes = new byte[20];
		System.arraycopy(dataAll, 0, first20Bytes, 0, dataAll.length > first20Bytes.length? first20Bytes.length:dataAll.length);
		InnerLog.i("onCharacteristicChanged : " + BleUtils.byteArrayToHexString(first20Bytes));
		InnerLog.i("onCharacteristicChanged : " + BleUtils.byteArrayToStringForPrint(first20Bytes, first20Bytes.length));
		
		if(interceptErrorInfo(first20Bytes)){
			return;
		}
		if(intercepActivityAction(first20Bytes)){
		}
	}
	
	/**
	 * Entry point for replies. Packets shorter than 20 bytes are zero-padded to 20 and longer ones
	 * are copied whole, so first20Bytes can hold more than 20 bytes.
	 */
	public void resolveReadData(byte[] dataAll) {
		if(dataAll == null || dataAll.length == 0){
			return;
		}
		byte[] first20Bytes = new byte[Math.max(20, dataAll.length)];
		System.arraycopy(dataAll, 0, first20Bytes, 0, dataAll.length);
		if(interceptErrorInfo(first20Bytes)){
			return;
		}
		if(interceptGlobalAction(first20Bytes)){
			return;
		}
		try {
			InnerLog.innerInfo("BluetoothDataParser resolveReadData mCurrentWritingMsg :"+mCurrentWritingMsg);
			// A reply with no message in flight posts a failure, which here only moves the queue
			// on.
			if (mCurrentWritingMsg == null) {
				InnerLog.innerInfo("mCurrentWritingMsg == null ");
				callbackWriteFail();
				return;
			}
			// 当前写入的是否符合回应的标准，否则过滤掉
			InnerLog.innerInfo("BluetoothDataParser resolveReadData isValidResultCode");
			// A reply the action rejects restarts the timer of the current retry kind, with no
			// kind set falling to the body timer. Unrelated traffic therefore delays a resend by a
			// full write_time_out without counting an attempt.
			if (!mCurrentWritingMsg.action
					.isValidResultCode(first20Bytes)) {
				InnerLog.innerInfo("mCurrentWritingMsg action isInValidResultCode ");
				cancelRetryWriteTimer();
				switch(mCurrentWritingMsg.retryType){
				case WatchMsg.TYPE_RETRY_DATA:
					penddingRetryMessage();
					break;
				case WatchMsg.TYPE_RETRY_CHILD_DATA:
					penddingChildDataRetryMessage();
					break;
				default:
					penddingRetryMessage();
					break;
				}
				return;
			}
			// Accepted replies stop the resend timer. A multi-reply BaseE2Action then rearms the
			// resend timer to wait for more, any other action gets the second-stage timeout, and a
			// single-reply BaseE2Action gets no timer here.
			cancelRetryWriteTimer();
			boolean isMultileResult = mCurrentWritingMsg.action
					.isMultileResult();
			InnerLog.innerInfo("BluetoothDataParser resolveReadData isMultileResult :"+isMultileResult);
			if (isMultileResult) {// 是否有多条回应
				if(isNewAction()){
					switch(mCurrentWritingMsg.retryType){
					case WatchMsg.TYPE_RETRY_DATA:
						penddingRetryMessage();
						break;
					case WatchMsg.TYPE_RETRY_CHILD_DATA:
						penddingChildDataRetryMessage();
						break;
					default:
						penddingRetryMessage();
						break;
					}
				}else{
					removeTimeoutRunnable();
					pendingOldMultileResultTimeoutRunnable();
				}
			}else{
				if(!isNewAction()){
					removeTimeoutRunnable();
					pendingOldMultileResultTimeoutRunnable();
				}
			}
			// The reply is handed over after the timers are set, so if the action reports
			// completion from addResultData, the queued success or fail handling clears those
			// timers.
			mCurrentWritingMsg.action.addResultData(first20Bytes);
		} catch (Exception e) {
			e.printStackTrace();
			InnerLog.innerError("resolveReadData exception :"+e.getLocalizedMessage());
		}
	}
	
	/**
	 * Actions derived from BaseE2Action take the resend-timer path in resolveReadData; all others
	 * use the second-stage timeout.
	 */
	private boolean isNewAction(){
		return mCurrentWritingMsg != null && (mCurrentWritingMsg.action instanceof BaseE2Action);
	}
	
	public boolean isWorking() {
		return isWritingMsg;
	}

	/**
	 * May be called from any thread. A pending duplicate is removed first, so repeated calls
	 * before the handler runs end the message once.
	 */
	@Override
	public void callbackWriteSuccess() {
		mControlHandler.removeMessages(MSG_HANDLER_WRITE_SUCCESS_AND_WRITE_NEXT);
		mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_SUCCESS_AND_WRITE_NEXT);
	}
	
	/**
	 * Clears the in-flight state and all timers without notifying the action.
	 */
	private void callbackWriteSuccessImpl() {
		isWritingMsg = false;
		InnerLog.innerInfo("BluetoothDataParser callbackWriteSuccessImpl isWritingMsg = false");
		removeTimeoutRunnable();
		cancelRetryWriteTimer();
		mCurrentWritingMsg = null;
	}

	@Override
	public void callbackWriteFail() {
		mControlHandler.removeMessages(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
		mControlHandler.sendEmptyMessage(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
	}
	
	/**
	 * Notifies the action of failure before dropping it. With no message in flight it only clears
	 * state and timers.
	 */
	private void callbackWriteFailImpl() {
		isWritingMsg = false;
		InnerLog.innerInfo("BluetoothDataParser callbackWriteFailImpl isWritingMsg = false");
		removeTimeoutRunnable();
		cancelRetryWriteTimer();
		if(mCurrentWritingMsg != null){
			mCurrentWritingMsg.action.callbackActionResultFail();
			mCurrentWritingMsg = null;
		}
		
	}
	
	/**
	 * Fails the current message and every queued one, then empties the queue. A retry timer that
	 * the handler had already taken finds no current message afterwards and does nothing.
	 */
	public synchronized void clearMsg() {
		callbackWriteFailImpl();
		for (int i = 0; i < mWriteMsgList.size(); i++) {
			mWriteMsgList.get(i).action.callbackActionResultFail();
		}
		mWriteMsgList.clear();
	}

	/**
	 * The null check covers clearMsg and destory running before the handler thread has created the
	 * handler.
	 */
	private void cancelRetryWriteTimer() {
		if (mControlHandler != null) {
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_RETRY);
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_CHILD_DATA_RETRY);
		}
	}

	/**
	 * Fails every message first, then removes pending handler messages and quits the looper, which
	 * discards whatever is still queued.
	 */
	public void destory() {
		clearMsg();
		if (mControlHandler != null) {
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_FAIL_AND_WRITE_NEXT);
			mControlHandler.removeMessages(MSG_HANDLER_ADD);
			mControlHandler.removeMessages(MSG_HANDLER_WRITE);
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_SUCCESS_AND_WRITE_NEXT);
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_RETRY);
			mControlHandler.removeMessages(MSG_HANDLER_WRITE_CHILD_DATA_RETRY);
		}
		if(mHandlerThread != null){
			mHandlerThread.quit();
		}
	}

}
