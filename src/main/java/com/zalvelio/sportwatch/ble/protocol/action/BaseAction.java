/*
 * Base for a BLE request action: the subclass fills the outgoing body, and reply frames given to
 * addResultData are queued and parsed on a pool thread in run, which executedAction starts once.
 * The worker and the callers share the frame list, a lock object with a notified flag, and the
 * isLoop and isCallbackResult flags. A single-result action ends once its queue drains, while a
 * multi-result one keeps waiting until callbackToSecondTimeout stops it. doneLoop then has the
 * subclass build its result in notifyResult, and only the first success or fail callback reaches
 * the listener, posted on the handler thread.
 */
package com.zalvelio.sportwatch.ble.protocol.action;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.IDataParser;
import com.zalvelio.sportwatch.ble.util.BLEConst;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.HandlerUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseAction<T> implements IDataAction<T> {

	/**
	 * Command code of this action, set by subclasses and reported through action().
	 */
	private int action;
	protected void setAction(int action) {
		this.action = action;
	}
	@Override
	public int action() {
		return action;
	}
	
	public abstract void onPrepareBodyData(byte[] body);
	
	@Override
	public byte[] onBodyData() {
		InnerLog.i("prepare data..............");
		byte[] result = BleUtils.getByte();
		try {
			onPrepareBodyData(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private Object syncObje = new Object();
	
	/**
	 * True while run must keep waiting for more frames; copied from isMultileResult when run
	 * starts and cleared by doneLoop or the timeout path.
	 */
	private boolean isLoop = false;
	/** Set by notifyThread until waitThread takes it, so a notify before the wait is not lost. */
	private boolean isNotified = false;
	
	protected boolean isGoon() {
		return true;
	}
	
	@Override
	public void run() {
		isLoop = this.isMultileResult();
		InnerLog.innerInfo("BaseAction isLoop:" + isLoop + ",dataList.size: " + dataList.size());
		if(dataList.size() == 0) {
			waitThread();
		}
		while (true) {
			if(dataList.size() > 0) {
				InnerLog.innerInfo("onParserResultData :" + dataList.size());
				try {
					byte[] data = dataList.get(0);
					dataList.remove(0);
					if(data != null){
						onParserResultData(data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					InnerLog.innerError("onParserResultData exception :" + e.getLocalizedMessage());
				}
				continue;
			} else {
				// A multi-result action never ends here on an empty queue. Only the timeout path
				// clears isLoop; the loop then parses what is queued and ends through doneLoop.
				if(isLoop) {
					waitThread();
					continue;
				} else {
					InnerLog.innerError("do end doneLoop");
					doneLoop();
				}
			}
			// doneLoop has cleared isLoop, so the loop exits after the single-result end.
			if(!isLoop) {
				InnerLog.innerInfo("run end");
				break;
			}
		}
	}
	
	private boolean isExecutedAction = false;
	@Override
	public synchronized void executedAction() {
		if(isExecutedAction || BLEConst.isSpeedTest) {
			return;
		}
		isExecutedAction = true;
		InnerLog.innerInfo("executedAction");
		HandlerUtils.getActionThreadPool().submit(this);
	}
	
	private List<byte[]> dataList = Collections.synchronizedList(new ArrayList<byte[]>());
	@Override
	public void addResultData(byte[] body) {
		if (isComplete()) {
			InnerLog.innerInfo("baseAction isComplete dataList :" + dataList.size());
			return;
		}
		dataList.add(body);
		notifyThread();
	}

	private void notifyThread() {
		InnerLog.innerInfo("notifyThread isLoop :" + isLoop);
		synchronized (syncObje) {
			isNotified = true;
			syncObje.notifyAll();
		}
	}
	
	/**
	 * Consumes one notification: it returns at once if a notify already happened, else blocks
	 * until one does; an interrupt ends the wait early with only a printed stack trace.
	 */
	private void waitThread() {
		synchronized (syncObje) {
			try {
				InnerLog.innerInfo("wait");
				while (!isNotified) {
					syncObje.wait();
				}
				isNotified = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the result only while no callback has been delivered, then restarts a 5-second timer;
	 * if the subclass still has not called back by then, the parser receives callbackWriteSuccess
	 * anyway.
	 */
	private void doneLoop() {
		isLoop = false;
		InnerLog.innerInfo("doneLoop");
		if(!isCallbackResult) {
			notifyResult();
			cancelPendingUncallbackTask();
			pendingUncallbackTask();
		}
	}
	
	/**
	 * Created lazily and reused, so cancelPendingUncallbackTask removes the same instance that was
	 * posted.
	 */
	private Runnable pendingRunnable;
	private void pendingUncallbackTask() {
		if(pendingRunnable == null) {
			pendingRunnable = new Runnable() {

				@Override
				public void run() {
					if(!isCallbackResult) {
						performUncallback();
					}
				}
			};
		}
		HandlerUtils.getHandler().postDelayed(pendingRunnable, 5000);
	}
	
	private void cancelPendingUncallbackTask() {
		if(pendingRunnable != null) {
			HandlerUtils.getHandler().removeCallbacks(pendingRunnable);
		}
	}

	@Override
	public void callbackToSecondTimeout() {
		InnerLog.innerInfo("callbackToSecondTimeout");
		callbackToSecondTimeOutImpl();
	}

	private void callbackToSecondTimeOutImpl() {
		// While run loops, it is only told to stop: it parses the frames still queued and then calls
		// doneLoop itself, so the result is never built while frames are being parsed.
		if(isLoop) {
			InnerLog.innerError("timeout doneLoop");
			isLoop = false;
			notifyThread();
		} else {
			doneLoop();
			notifyThread();
		}
	}
	
	/**
	 * 具体子类处理拿到数据后逻辑（非主线程处理）
	 * @param body
	 */
	public abstract void onParserResultData(byte[] body);
	
	protected abstract void notifyResult() ;
	
	@Override
	public void readyWrite() {
		InnerLog.i("callbackProgressStart..............readyWrite");
		callbackProgressStart();
	}
	
	@Override
	public boolean isMultileResult() {
		return false;
	}
	
	protected IDataParser mParser;
	protected OnBleRequestCallback<T> callback;

	@Override
	public void setOnBleRequestCallback(OnBleRequestCallback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void setBluetoothDataParser(IDataParser parser) {
		this.mParser = parser;
	}

	private boolean isCallbackResult = false;
	/**
	 * Only the first of the success and fail callbacks takes effect; it cancels the 5-second
	 * timer, ends progress, tells the parser, and posts code 0 with the result to the request
	 * callback.
	 */
	protected synchronized void callbackResultSuccess(final T t) {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		cancelPendingUncallbackTask();
		InnerLog.i("callbackResultSuccess..............");
		callbackProgressEnd(true);
		if(mParser != null)
			mParser.callbackWriteSuccess();
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(callback != null)
					callback.onCallback(0, t);
			}
		});
	}

	/**
	 * 判断此Action是否完结
	 * @return
	 */
	@Override
	public boolean isComplete() {
		return isCallbackResult;
	}

	@Override
	public synchronized void callbackResultFail() {
		if (isCallbackResult) {
			// 防止再次回调
			return;
		}
		cancelPendingUncallbackTask();
		isCallbackResult = true;
		InnerLog.e("callbackResultFail..............");
		callbackProgressEnd(false);
		if(mParser != null)
			mParser.callbackWriteFail();
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(callback != null)
					callback.onCallback(-1, null);
			}
		});
	}

	/**
	 * 返回命令却不合法
	 */
	@Override
	public synchronized void callbackActionResultFail() {
		if (isCallbackResult) {
			// 防止再次回调
			return;
		}
		isCallbackResult = true;
		cancelPendingUncallbackTask();
		InnerLog.e("callbackResultFail..............");
		callbackProgressEnd(false);
		callbackToSecondTimeOutImpl();
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(callback != null)
					callback.onCallback(-1, null);
			}
		});
	}
	
	/**
	 * Run by the 5-second timer; it reports success to the parser without any result reaching the
	 * request callback.
	 */
	private void performUncallback() {
		mParser.callbackWriteSuccess();
	}
	
	protected void writeChildAction(byte[] body) {
		mParser.writeChildData(body, false);
	}
	
	private OnBleProgressListener mOnProgressListener;
	public void setOnBleProgressListener(OnBleProgressListener progressListener) {
		this.mOnProgressListener = progressListener;
	}
	
	protected void callbackProgressStart() {
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(mOnProgressListener != null)
					mOnProgressListener.onStart();
			}
		});
	}
	
	private int preProgress = 0;
	/**
	 * Repeated values are dropped; since preProgress starts at 0, a first report of 0 is not
	 * posted either.
	 */
	protected void callbackProgressChanged(final int progress) {
		if(preProgress == progress) {
			return;
		}
		preProgress = progress;
		InnerLog.i("callbackProgressChanged..............preProgress :"+preProgress);
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(mOnProgressListener != null)
					mOnProgressListener.onProgress(progress);
			}
		});
	}
	
	protected void callbackProgressEnd(final boolean isSuccess) {
		HandlerUtils.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(mOnProgressListener != null)
					mOnProgressListener.onEnd(isSuccess);
			}
		});
	}
}
