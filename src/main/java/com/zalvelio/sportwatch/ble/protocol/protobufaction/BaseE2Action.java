/*
 * Runs one request/response exchange with the watch on a pool thread: onBodyData frames the
 * subclass's protobuf message, run waits for the reply packages that addResultData collects, and
 * doneLoop checks and parses the joined frame. A frame is 'A', a one-byte package number, a
 * variable-length length field, a 2-byte command id plus the message, and a 2-byte CRC over all
 * earlier bytes. addResultData and run share datas and recLen under mAddSyncObj and hand off
 * through waitThread and notifyThread. A bad reply is resent up to two times while the channel is
 * writable, and isCallbackResult lets only the first outcome reach the callback.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ErrorInfo;
import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.IDataParser;
import com.zalvelio.sportwatch.ble.util.BLEConst;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.CountManager;
import com.zalvelio.sportwatch.ble.util.HandlerUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseE2Action<T> implements IDataAction<T> {

	/**
	 * Copied from MTU_SIZE_Config when this class initializes; later changes there do not update
	 * it.
	 */
	public static int singlePackageSize = MTU_SIZE_Config.singlePackageSize;

	private int action;
	private final Object syncObje = new Object();
	private final Object mAddSyncObj = new Object();

	private boolean isLoop = false;
	/** Set by notifyThread until waitThread takes it, so a notify before the wait is not lost. */
	private boolean isNotified = false;
	private boolean isCallbackResult = false;
	protected OnBleRequestCallback<T> callback;
	private List<byte[]> datas = Collections
			.synchronizedList(new ArrayList<byte[]>());
	/**
	 * -2 means not yet numbered; onBodyData assigns it once, so every resend keeps the same number
	 * that doneLoop compares with resultPkgNo.
	 */
	protected int pkgNo = -2;
	protected int resultPkgNo = -1;
	protected String resultPkgPrefix = "";
	/**
	 * Total bytes received so far across datas; compared with the frame size to decide when the
	 * reply is complete.
	 */
	private int recLen = 0;
	private boolean restart = false;
	/**
	 * Counts failures; checkFailOrRestart allows a resend only while it is below 2.
	 */
	private int errorResultNoCount = 0;
	private OnBleProgressListener mOnProgressListener;
	private boolean isExecutedAction = false;
	private int preProgress = 0;
	private Runnable pendingRunnable;

	@Override
	public byte[] onBodyData() {
		byte[] resultBodyContent = onProtoBufMsgData();
		int cmdID = onProtoBufMsgType();
		// Numbers come from CountManager modulo 0xff, so non-negative counts give 0..254.
		if (pkgNo == -2) {
			pkgNo = CountManager.getInstance().getNumber() % 0xff;
		}
		byte[] bodyData = new byte[resultBodyContent.length + 2];
		// Going through a decimal string turns the id into a short, and throws
		// NumberFormatException for ids outside -32768..32767.
		ByteUtil.putShort(bodyData, Short.parseShort(String.valueOf(cmdID), 10), 0);
		System.arraycopy(resultBodyContent, 0, bodyData, 2,
				resultBodyContent.length);

		// Example: a 10-byte message gives a 12-byte body, so the frame is 2 + lenData.length + 12
		// + 2 bytes, with the CRC taken over all but the last two.
		byte[] lenData = BleUtils.e2LenToByteArray(bodyData.length);

		byte[] crcData = new byte[2 + lenData.length + bodyData.length];
		crcData[0] = 'A';
		crcData[1] = BleUtils.int2Byte(pkgNo);

		System.arraycopy(lenData, 0, crcData, 2, lenData.length);
		System.arraycopy(bodyData, 0, crcData, 2 + lenData.length,
				bodyData.length);

		byte[] resultData = new byte[crcData.length + 2];
		int genCrc = BleUtils.genCrcInt(crcData);
		System.arraycopy(crcData, 0, resultData, 0, crcData.length);
		ByteUtil.putIntTo2Byte(resultData, genCrc, crcData.length);
		InnerLog.innerInfo("onBodyData  pkgNo :" + pkgNo + ", cmdId :" + cmdID
				+ " , resultData.length :" + resultData.length);
		return resultData;
	}

	protected void setAction(int action) {
		this.action = action;
	}

	@Override
	public int action() {
		return action;
	}

	@Override
	public void run() {
		do {
			InnerLog.innerInfo("BaseE2Action restart :" + restart);
			// A resend clears everything from the previous attempt and writes the same frame
			// again, since pkgNo is kept.
			if (restart) {
				datas.clear();
				isNotified = false;
				recLen = 0;
				resultPkgNo = -1;
				byte[] data = onBodyData();
				writeChildAction(data);
			}
			restart = false;
			isLoop = isMultileResult();
			if (mParser != null && !(mParser.isChannelWriteEnable())) {
				callbackActionResultFail();
				return;
			}
			// Sleeps until addResultData stores the first package or a timeout wakes this thread.
			if (datas.size() == 0) {
				waitThread();
			}
			// Woken with nothing received: the timeout path has already failed the action.
			if (datas.size() == 0) {
				return;
			}
			byte[] firstPkg = datas.get(0);
			resultPkgPrefix = String.valueOf((char) firstPkg[0]);
			resultPkgNo = BleUtils.byte2Int(firstPkg[1]);
			// The length field is read from up to 9 bytes after the prefix and number;
			// lenDataCount returns how many of them it used.
			byte[] lenData = new byte[9];
			System.arraycopy(firstPkg, 2, lenData, 0,
					Math.min(lenData.length, firstPkg.length - 2));
			int[] lenDataCount = new int[1];
			long dataLen = BleUtils.getE2LenFromByteArray(lenData, lenDataCount);
			int len = lenDataCount[0];

			InnerLog.innerInfo("BaseE2Action firstPkg len :" + firstPkg.length
					+ " , dataLen:" + dataLen);
			do {
				InnerLog.innerInfo("run len :" + len + ",dataLen:" + dataLen
						+ ",datas.size():" + datas.size());
				long fullSize = 0;
				synchronized (mAddSyncObj) {
					// Expected frame size is 2 header bytes, len length bytes, dataLen body bytes
					// and 2 CRC bytes; for len 1 and dataLen 40 it is 45.
					fullSize = (len + 2 + dataLen + 2);
					isLoop = (recLen < fullSize);
				}

				// Progress is capped at 99, so 100 is not reported before the result; with 20 of
				// 45 bytes it is 44.
				int progress = (int) ((recLen * 100L) / fullSize);
				progress = Math.min(99, progress);
				callbackProgressChanged(progress);
				if (isLoop) {
					boolean loop = false;
					synchronized (mAddSyncObj) {
						loop =  recLen < fullSize;
					}
					// Rechecked under the lock, since addResultData may have added the last bytes
					// after isLoop was set.
					if (loop) {
						waitThread();
					} else {
						InnerLog.innerInfo("do end doneLoop");
						doneLoop();
					}
				} else {
					InnerLog.innerInfo("do end doneLoop");
					doneLoop();
				}
			} while (isLoop);
			InnerLog.i("run end");
		} while (restart);
		InnerLog.i("thread end");
	}

	@Override
	public synchronized void executedAction() {
		// Runs at most once per instance, and not at all while BLEConst.isSpeedTest is set.
		if (isExecutedAction || BLEConst.isSpeedTest) {
			return;
		}
		isExecutedAction = true;
		InnerLog.i("executedAction");
		HandlerUtils.getActionThreadPool().submit(this);
	}

	@Override
	public void addResultData(byte[] data) {
		InnerLog.i("BaseE2Action addResultData ...");
		// Packages arriving after a result has been delivered are dropped.
		if (isComplete()) {
			InnerLog.i("BaseE2Action isComplete datas :" + datas.size());
			return;
		}
		synchronized (mAddSyncObj) {
			// The first package must be at least 2 bytes and start with 'A', or it is dropped;
			// later packages are appended unchecked.
			if (datas.size() == 0) {
				String resultPrefix = data.length > 0 ? String.valueOf((char) data[0]) : "";
				if (data.length < 2 || !"A".equals(resultPrefix)) {
					InnerLog.innerError("BaseE2Action Invalid First Package");
				} else {
					datas.add(data);
					recLen += data.length;
				}
			} else {
				datas.add(data);
				recLen += data.length;
			}
		}
		if (datas.size() > 0) {
			notifyThread();
		}
	}

	private void notifyThread() {
		InnerLog.i("notifyThread isLoop :" + isLoop);
		synchronized (syncObje) {
			isNotified = true;
			syncObje.notifyAll();
		}
	}

	/**
	 * Waits until notifyThread has been called since the last wait; an interrupt is only logged
	 * and the caller carries on.
	 */
	private void waitThread() {
		synchronized (syncObje) {
			try {
				InnerLog.i("wait");
				while (!isNotified) {
					syncObje.wait();
				}
				isNotified = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	protected void notifyResult() {
		T result = getResult();
		if (result != null) {
			callbackResultSuccess(result);
		} else {
			callbackResultFail();
		}
	}

	private void checkFailOrRestart() {
		// Restarts only on the first two failures and while the channel can be written: counts 0
		// and 1 restart, count 2 fails the action.
		restart = (errorResultNoCount < 2)
				&& (mParser != null && mParser.isChannelWriteEnable());
		errorResultNoCount++;
		InnerLog.innerInfo("BaseE2Action checkFailOrRestart restart:"
				+ restart + ", errorResultNoCount :" + errorResultNoCount
				+ ",mParser != null:" + (mParser != null));
		if (!restart) {
			callbackResultFail();
		}
	}

	private void doneLoop() {
		isLoop = false;
		InnerLog.i("BaseE2Action doneLoop");
		// Reached with nothing stored, for example after a timeout.
		if (datas.size() == 0) {
			checkFailOrRestart();
		} else {
			byte[] firstPkg = datas.get(0);
			byte[] lenData = new byte[9];
			System.arraycopy(firstPkg, 2, lenData, 0,
					Math.min(lenData.length, firstPkg.length - 2));
			int[] lenDataCount = new int[1];
			long dataLenValue = BleUtils.getE2LenFromByteArray(lenData, lenDataCount);
			int len = lenDataCount[0];
			// Rejects lengths too short to hold the 2-byte command id, and frames longer than what
			// has been received.
			if (dataLenValue < 2 || len < 0
					|| len + 2L + dataLenValue + 2L > recLen) {
				InnerLog.innerError("BaseE2Action invalid length readyFail dataSize:"
						+ recLen + ",dataLen :" + dataLenValue + ",len :" + len);
				checkFailOrRestart();
				return;
			}
			int dataLen = (int) dataLenValue;

			int fullSize = len + 2 + dataLen + 2;
			// The reply must also carry the 'A' prefix and the same package number that was sent.
			if (recLen < fullSize
					|| !"A".equals(resultPkgPrefix)
					|| pkgNo != resultPkgNo) {
				InnerLog.innerError("BaseE2Action datas.size readyFail dataSize:"
						+ recLen
						+ ",fullSize :"
						+ fullSize
						+ ",resultPkgPrefix :"
						+ resultPkgPrefix
						+ ",pkgNo :"
						+ pkgNo
						+ ",resultPkgNo :" + resultPkgNo);
				checkFailOrRestart();
				return;
			}
			// Joins all packages in arrival order into one buffer of recLen bytes.
			byte[] allPkg = new byte[recLen];
			int pos = 0;
			for (int i = 0; i < datas.size(); i++) {
				byte[] bs = datas.get(i);
				System.arraycopy(bs, 0, allPkg, pos, bs.length);
				pos += bs.length;
			}
			
			// The message starts after the 2 header bytes, the length bytes and the 2-byte command
			// id, and is dataLen - 2 bytes long.
			byte[] pbMsg = new byte[dataLen - 2];
			System.arraycopy(allPkg, lenDataCount[0] + 2 + 2, pbMsg, 0,
					pbMsg.length);
			// CRC
			byte[] crcData = new byte[len + 2 + dataLen];
			System.arraycopy(allPkg, 0, crcData, 0, crcData.length);
			byte[] crc = new byte[2];
			// The stored CRC sits right after the body, at offset len + 2 + dataLen.
			System.arraycopy(allPkg, lenDataCount[0] + 2 + dataLen, crc, 0,
					crc.length);
			int crcInt = BleUtils.genCrcInt(crcData);
			int crcShort = ByteUtil.getIntFrom2Byte(crc, 0);

			InnerLog.innerInfo("BaseE2Action crcInt :" + crcInt + ", crcShort:"
					+ crcShort);
			if (crcInt != crcShort) {
				InnerLog.innerError("BaseE2Action crcInt != crcShort readyFail crcInt :"
						+ crcInt + ",crcShort:" + crcShort);
				checkFailOrRestart();
				return;
			}
			int cmdId = onProtoBufMsgType();
			short resultCmdIdGet = ByteUtil.getShort(allPkg, lenDataCount[0] + 2);
			InnerLog.innerInfo("BaseE2Action  " + " cmdId :" + cmdId
					+ ",resultCmdIdGet :" + resultCmdIdGet + " , crcInt :"
					+ crcInt + ",crcShort:" + crcShort);
			if (cmdId == resultCmdIdGet) {
				try {
					onParserResultData(pbMsg);
				} catch (Exception e) {
					e.printStackTrace();
					checkFailOrRestart();
				}
			} else {
				// An error command from the watch is only parsed and logged; the action still
				// fails or restarts.
				if (resultCmdIdGet == ProType.CMD.ErrorCMD_VALUE) {
					try {
						ErrorInfo.ErrorPull ep = ErrorInfo.ErrorPull.parseFrom(pbMsg);
						InnerLog.innerInfo("errorPull >>>>>" + ep);
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
				checkFailOrRestart();
				return;
			}
		}
		// Delivers the result, then queues a 5-second check that calls performUncallback if no
		// result has been called back by then.
		if (!isCallbackResult) {
			notifyResult();
			cancelPendingUncallbackTask();
			pendingUncallbackTask();
		}
	}
	
	/**
	 * Reuses one Runnable so cancelPendingUncallbackTask can remove it from the handler.
	 */
	private void pendingUncallbackTask() {
		if (pendingRunnable == null) {
			pendingRunnable = new Runnable() {

				@Override
				public void run() {
					if (!isCallbackResult) {
						performUncallback();
					}
				}
			};
		}
		HandlerUtils.getHandler().postDelayed(pendingRunnable, 5000);
	}
	
	private void cancelPendingUncallbackTask() {
		if (pendingRunnable != null) {
			HandlerUtils.getHandler().removeCallbacks(pendingRunnable);
		}
	}

	public abstract byte[] onProtoBufMsgData();

	public abstract int onProtoBufMsgType();

	public abstract void onParserResultData(byte[] data) throws Exception;

	protected abstract T getResult();

	@Override
	public void callbackToSecondTimeout() {
		InnerLog.i("callbackToSecondTimeout");
		callbackToSecondTimeOutImpl();
	}

	@Override
	public void readyWrite() {
		callbackProgressStart();
	}

	@Override
	public final boolean isMultileResult() {
		return true;
	}

	@Override
	public void setOnBleRequestCallback(OnBleRequestCallback<T> callback) {
		this.callback = callback;
	}

	protected IDataParser mParser;

	@Override
	public void setBluetoothDataParser(IDataParser parser) {
		this.mParser = parser;
		
	}

	/**
	 * Only the first of the callback methods takes effect; it tells the parser the write succeeded
	 * and posts code 0 with the result to the handler thread.
	 */
	protected synchronized void callbackResultSuccess(final T result) {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		cancelPendingUncallbackTask();
		InnerLog.i("callbackResultSuccess..............");
		callbackProgressEnd(true);
		if (mParser != null) {
			mParser.callbackWriteSuccess();
		}
		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onCallback(0, result);
				}
			}
		});
	}

	@Override
	public boolean isComplete() {
		return isCallbackResult;
	}

	@Override
	public synchronized void callbackResultFail() {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		cancelPendingUncallbackTask();
		callbackProgressEnd(false);
		if (mParser != null) {
			mParser.callbackWriteFail();
		}
		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onCallback(-1, null);
				}

			}
		});
	}
	
	@Override
	public synchronized void callbackActionResultFail() {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		cancelPendingUncallbackTask();
		InnerLog.innerError("callbackResultFail..............");
		callbackProgressEnd(false);
		callbackToSecondTimeOutImpl();
		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onCallback(-1, null);
				}

			}
		});
	}

	/**
	 * On timeout while still waiting, checks whatever has arrived through doneLoop and wakes run,
	 * which then ends or restarts.
	 */
	private void callbackToSecondTimeOutImpl() {
		if (isLoop) {
			InnerLog.innerInfo("timeout doneLoop");
			doneLoop();
			notifyThread();
		}
	}
	
	private void performUncallback() {
		mParser.callbackWriteSuccess();
	}

	protected void writeChildAction(byte[] data) {
		mParser.writeChildData(data, true);
	}

	@Override
	public final boolean isValidResultCode(byte[] resultCode) {
		return true;
	}

	public void setOnBleProgressListener(OnBleProgressListener listener) {
		this.mOnProgressListener = listener;
	}

	protected void callbackProgressStart() {

		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onStart();
				}
			}
		});

	}

	/**
	 * Skips repeated values; since preProgress starts at 0, an initial 0 is not posted.
	 */
	protected void callbackProgressChanged(final int progress) {
		if(preProgress == progress) {
			return;
		}
		preProgress = progress;
		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onProgress(progress);
				}
			}
		});

	}

	protected void callbackProgressEnd(final boolean isSuccess) {
		HandlerUtils.getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onEnd(isSuccess);
				}
			}
		});
	}

	protected boolean isGoon() {
		return true;
	}
}
