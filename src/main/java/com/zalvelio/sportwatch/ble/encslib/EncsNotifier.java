/*
 * Bridges phone events to a watch over BLE. Incoming calls, received SMS and app notifications
 * arrive as broadcasts. Each is stored under a fresh uid, and the uid is announced to the device
 * in an 8-byte frame. When the device later sends an attribute request for that uid, buildAttrData
 * finds the stored notification and answers with the requested fields. Calls and SMS are first
 * re-broadcast as ACTION_ENCS_NOTIFY, so every source reaches the device through one receiver
 * branch, which works only after register has run.
 */
package com.zalvelio.sportwatch.ble.encslib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.BleManager;
import com.zalvelio.sportwatch.ble.encslib.helper.ContactResolver;
import com.zalvelio.sportwatch.ble.encslib.helper.NotifyFilter;
import com.zalvelio.sportwatch.ble.encslib.entity.ENCSNotification;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端活动通知<br>
 * 当前包名：com.zalvelio.sportwatch.ble.encslib<br>
 */
public final class EncsNotifier{
	/**
	 * Singleton slot; release clears it, so the next getInstance builds a fresh instance with an
	 * empty map.
	 */
	private static EncsNotifier instance;
	/**
	 * Guards register against adding a second receiver and handler, and tells release whether
	 * there is anything to unregister.
	 */
	private boolean registered = false;
	private EncsNotifier(){
		notifications = new HashMap<String, ENCSNotification>();
	}
	public static synchronized EncsNotifier getInstance(){
		if(instance == null){
			instance = new EncsNotifier();
		}
		return instance;
	}
	
	private Handler toggleHandler;
	private BroadcastReceiver receiver;
	/**
	 * Notifications announced to the device, keyed by the decimal string of their uid so
	 * buildAttrData can find them from the uid in a request.
	 */
	private Map<String,ENCSNotification> notifications;
	
	/**
	 * Packs call or SMS data into an ENCSNotification and re-broadcasts it to this app only. The
	 * fields shift: name becomes the title, title becomes the text, and content becomes the phone
	 * number with '+' and spaces removed, e.g. "+12 34" gives "1234".
	 */
	private static void	sendBroadcastNotification(Context context, String name, String title,String content,String pkg,long time,int cid){
		
		ENCSNotification notification = new ENCSNotification();
		notification.setTitle(name);
		notification.setPhoneNo(content.replace("+", "").replace(" ", "").trim());
		notification.setText(title);
		notification.setCategoryId(BleUtils.int2Byte(cid));
		notification.setPackageName(pkg);
		notification.setPostTime(time);

		Intent intent = new Intent("com.zalvelio.www.ezonlib.ACTION_ENCS_NOTIFY");
		intent.setPackage(context.getApplicationContext().getPackageName());
		intent.putExtra("KEY_ENCS_NOTIFY_PACKAGE", notification);
		context.getApplicationContext().sendBroadcast(intent);
	}
	
	/**
	 * Parses a request laid out as a 4-byte uid, a 2-byte total length (header included), then
	 * entries of a 1-byte attribute id plus a 2-byte maximum length. Answers in the same layout,
	 * with each entry carrying its value. Returns null when no notification is stored under the
	 * uid.
	 */
	public final byte[] buildAttrData(byte[] data){
		InnerLog.i("buildNotifyAttrData  data:"+BleUtils.byteArrayToHexString(data));
		int uid = ByteUtil.getIntReverse(data, 0);
		InnerLog.i("uid :"+ uid);

		ENCSNotification notification = notifications.get(String.valueOf(uid));
		if(notification==null)return null;
		
		short maxLen = ByteUtil.getShortReverse(data, 4);
		List<NotifyAttr> attrs = new ArrayList<NotifyAttr>();
		int pos = 6;
		// Each pass consumes 3 bytes: the id byte here, then the two length bytes through the
		// increments below. It stops when fewer than two bytes remain for a length, or on an
		// all-zero entry.
		while(pos<maxLen){
			byte attr = data[pos++];
			if(pos>=maxLen-1){
				break;
			}
			short tmpL = ByteUtil.getShortReverse(data, pos);
			pos++;
			if(attr==0&&tmpL==0){
				break;
			}
			NotifyAttr a = new NotifyAttr();
			attr(a,notification,attr,tmpL);
			
			InnerLog.i("ENCSNotification :"+notification);
			InnerLog.i("parseAttr >>> attr :"+attr+",maxLen :"+tmpL);
			
			// Unknown ids leave value null and are dropped from the reply.
			if(a.value!=null){
				attrs.add(a);
			}else{
				a=null;
			}
			pos++;
		}
		
		byte[] header = new byte[4];
		byte[] maxLenBt = new byte[2];
		
		ByteUtil.putIntReverse(header, uid, 0);
		byte[] attrBt;
		// Reply length is the 6 header bytes plus 3 + value length per attribute. For example, one
		// 5-byte value gives 6 + 3 + 5 = 14, leaving 8 bytes for attrBt.
		int len = 6;
		for(int i=0;i<attrs.size();i++){
			len++;
			len+=(2+(attrs.get(i).value).length);
		}
		ByteUtil.putShortReverse(maxLenBt, (short)len, 0);
		attrBt = new byte[len-header.length-maxLenBt.length];
		
		int pp = 0;
		for(int i=0;i<attrs.size();i++){
			NotifyAttr s = attrs.get(i);
			byte[] v = s.value;
			int vlen = v.length;
			attrBt[pp] = s.type;
			pp++;
			ByteUtil.putShortReverse(attrBt, (short)vlen, pp);
			pp+=2;
			if(vlen>0){
				System.arraycopy(v, 0, attrBt, pp, v.length);
				pp+=v.length;
			}
		}
		byte[] result = new byte[len];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(maxLenBt, 0, result, header.length, maxLenBt.length);
		System.arraycopy(attrBt, 0, result, header.length+maxLenBt.length, attrBt.length);
		return result;
	}
	

	private static final class NotifyAttr{
		byte type;
		short maxLength;
		byte[] value;
	}
	/**
	 * Fills value for the requested id: 0 title, 1 phone number, 2 text, 3 the text's character
	 * count as a decimal string, 4 the current time as yyyyMMdd'T'HHmmss. Titles and texts whose
	 * bytes exceed maxLen are cut to maxLen/3 characters, e.g. maxLen 30 keeps 10 characters. The
	 * phone number is never cut.
	 */
	private static void attr(NotifyAttr attr, final ENCSNotification ns,final int type, final int maxLen){
		
		attr.type = (byte)type;
		attr.maxLength = (short)maxLen;


        switch (type){
            case 0:{
				attr.value = ns.getTitle().getBytes();
				if(attr.value.length>maxLen){
					attr.value = (ns.getTitle().subSequence(0,maxLen/3)).toString().getBytes();
				}

            	break;
            }
            case 1:{
				attr.value = ns.getPhoneNo().getBytes();
				break;
            }
            case 2:{
				String content = ns.getText();
				attr.value = content.getBytes();
				if(attr.value.length>maxLen){
					attr.value = (content.subSequence(0,maxLen/3)).toString().getBytes();
				}
            	break;
            }

            case 3:{
				attr.value = Integer.toString(ns.getText().length()).getBytes();
            	break;
            }
            case 4:{
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
				// Id 4 reports the time of the request, not the stored post time.
				Date curDate = new Date(System.currentTimeMillis());
				String str = formatter.format(curDate);
				attr.value = str.getBytes();
            	break;
            }
        }
	}

	/**
	 * Only the first call registers the receiver, prepares NotifyFilter and ContactResolver, and
	 * schedules the first ToggleHandler run 2 seconds later; after that the handler repeats
	 * itself.
	 */
	public void register(){
		if(!registered){
			registered = true;
			IntentFilter filter = new IntentFilter("com.zalvelio.www.ezonlib.ACTION_ENCS_NOTIFY");
			filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			filter.addAction("TEST_CALL");
			
			InnerLog.i("ENCS registerReceiver");
			receiver = new NotifyReceiver();
			// Not exported, so only this app and the system reach it; the flag exists from SDK 33.
			if(Build.VERSION.SDK_INT >= 33){
				BleManager.getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			}else{
				BleManager.getApplication().registerReceiver(receiver, filter);
			}
			
			NotifyFilter.getInstance();
			ContactResolver.getInstance().init(BleManager.getApplication());
			
			
			toggleHandler = new ToggleHandler(this);
			toggleHandler.sendEmptyMessageDelayed(0, 2000);
			
		}
	}
	/**
	 * Stops the toggle loop, unregisters the receiver if register ran, and drops the singleton. A
	 * later getInstance().register() starts over with no stored notifications.
	 */
	public final static void release(){
		if(instance!=null){
			if(instance.registered){
				if(instance.toggleHandler!=null){
					instance.toggleHandler.removeMessages(0);
				}
				instance.registered = false;
				BleManager.getApplication().unregisterReceiver(instance.receiver);
			}
			instance = null;
		}
	}
	
	private final class NotifyReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Every source ends here: the notification is stored under a new uid, then an 8-byte
			// frame of 0x00, 0x02, the category byte, 0x01 and the uid (written by putIntReverse
			// at offset 4) goes to the device.
			if ("com.zalvelio.www.ezonlib.ACTION_ENCS_NOTIFY".equals(intent.getAction())) {
				InnerLog.i("ENCS mReceiver ACTION_ENCS_NOTIFY >>>>>>>>>>>");
				InnerLog.i("ENCS writeNotification >>>>>>>>>>>");
				ENCSNotification notification = intent.getParcelableExtra("KEY_ENCS_NOTIFY_PACKAGE");
				InnerLog.i("ENCS mReceiver ENCSNotification >>>>>>>>>>>"+notification);
				
				int uid = UidGenerator.getInstance().nextUid();
				notifications.put(String.valueOf(uid), notification);
				for(String key:notifications.keySet()){
					InnerLog.i("key :"+key+",noti :"+notifications.get(key));
				}
				
				byte[] data = new byte[8];
				data[0] = (byte) 0x00;
				data[1] = (byte) 0x02;
				data[2] = notification.getCategoryId();
				data[3] = (byte) 0x01;
				ByteUtil.putIntReverse(data, uid, 4);
				
				BleManager.getInstance().sendData(data);
				
			}else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
				InnerLog.i("ENCS mReceiver ACTION_PHONE_STATE_CHANGED >>>>>>>>>>>");
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int status = tm.getCallState();
				// Only the ringing state produces a notification. Missing name or number become
				// empty strings, so sendBroadcastNotification can call replace on the content.
				if (status == TelephonyManager.CALL_STATE_RINGING) {
					String content = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					String name = ContactResolver.getInstance().resolve(content);
					if(TextUtils.isEmpty(name))name = "";
					if(TextUtils.isEmpty(content))content = "";
					sendBroadcastNotification(context, name, "来电", content, "com.google.android.dialer", System.currentTimeMillis(),1);
				}
			}else if ("TEST_CALL".equals(intent.getAction())) {
				// Builds a call notification from the intent's own extras instead of the telephony
				// state, then stops.
				String inNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				String displayName = intent.getStringExtra("com.zalvelio.www.ezonlib.DISPLAY_NAME");
				if(TextUtils.isEmpty(displayName))displayName = "";
				if(TextUtils.isEmpty(inNumber))inNumber = "";
				sendBroadcastNotification(context, displayName, "来电", inNumber, "com.google.android.dialer", System.currentTimeMillis(),1);
				InnerLog.i("incoming_number >>>>>>>>>>>>>> "+inNumber+" ,displayName >>>>>>>>>>>>>>>>>>> "+displayName);
				return;
			}else if("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())){
				InnerLog.i("writeSMSNotifcation >>>>>>>>>>>>>>");
				Bundle bundle = null;
				// 获取携带的短信内容
				StringBuilder fromNumber  = new StringBuilder();
				StringBuilder smsBody = new StringBuilder();
				bundle = intent.getExtras();
				if (bundle != null) {
					// 遍历获取到短信的信息
					Object[] objs = (Object[]) bundle.get("pdus");
					// A long SMS arrives as several PDUs; their senders and bodies are each
					// concatenated in order.
					SmsMessage[] smsMessage = new SmsMessage[objs.length];
					for (int i = 0; i < objs.length; i++) {
						smsMessage[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
					}

					for (SmsMessage ms : smsMessage) {
						fromNumber.append(ms.getDisplayOriginatingAddress());
						smsBody.append(ms.getDisplayMessageBody());
					}
				}

				String is = fromNumber.toString();
				InnerLog.i("Phone number is "+is);
				String name = ContactResolver.getInstance().resolve(is);
				if(TextUtils.isEmpty(name))name = "";
				// The SMS body goes in as the title argument, so it ends up as the notification
				// text, under category 4.
				sendBroadcastNotification(context,name,smsBody.toString(),is,"com.android.mms", System.currentTimeMillis(),4);
			}
		}
	}
}
