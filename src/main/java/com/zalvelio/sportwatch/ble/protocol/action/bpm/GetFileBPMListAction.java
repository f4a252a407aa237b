/*
 * Asks the watch for its list of saved daily heart-rate files and returns them sorted by date.
 * Each reply that starts with "FILE" carries a package index and three 5-byte file entries.
 * onParserResultData turns each non-zero entry into a FileBPMNameHolder and keeps it only if it is
 * not already listed. After four replies it ends the exchange through callbackToSecondTimeout, and
 * notifyResult then sorts the list oldest first.
 */
package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 获取日常心率保存数据
 */
public class GetFileBPMListAction extends BaseAction<List<FileBPMNameHolder>>{
	
	private List<FileBPMNameHolder> fileHolderList = new ArrayList<FileBPMNameHolder>();
	private int fileNum = 0;
	private int page = 0;
	/**
	 * Number of replies to take before finishing; page counts them.
	 */
	private final int MAX_PAGE = 4;//最大数据分多少包返回
	
	
	private GetFileBPMListAction(){
		setAction(0x05);
	}
	
	public static GetFileBPMListAction newInstance(){
		return new GetFileBPMListAction();
	}

	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 0x43;
		body[1] = 0x21;
	}

	@Override
	public void onParserResultData(byte[] result) {
		byte[] temp = new byte[4];
		System.arraycopy(result, 0, temp, 0, temp.length);
		String prefix = new String(temp);
		if (!"FILE".equals(prefix)) {
			return ;
		}
		int filePackageIndex = BleUtils.byteToHexInt(result[4]);
		// Entries sit at offsets 5, 10 and 15, after the 4-byte prefix and the index byte.
		for (int i = 1; i < 4; i++) {
			FileBPMNameHolder holder = new FileBPMNameHolder();
			temp = new byte[5];
			System.arraycopy(result, i * 5, temp, 0, temp.length);
			StringBuffer sb = new StringBuffer();
			int y = BleUtils.byteToHexInt(temp[0]);
			int m = BleUtils.byteToHexInt(temp[1]);
			int d = BleUtils.byteToHexInt(temp[2]);
			// Pads each part to two digits, so 24, 3 and 7 become "240307" for the shared
			// formatter.
			if (y < 10) {
				sb.append("0");
			}
			sb.append(y);
			if (m < 10) {
				sb.append("0");
			}
			sb.append(m);
			if (d < 10) {
				sb.append("0");
			}
			sb.append(d);
			SimpleDateFormat format = BleUtils.getFormatter();
			try {
				holder.setDate(format, format.parse(sb.toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.setFilePackageIndex(filePackageIndex);
			holder.setFileNameCode(temp);
			// The entry's last two bytes are read as the timezone.
			holder.setTimezone(ByteUtil.getShort(temp, 3));
			InnerLog.innerInfo("fileName :" + new String(temp));
			// All-zero entries are empty slots and are skipped.
			if(!BleUtils.isAllZeroBytes(temp)){
				// fileNum also counts duplicates, so repeated entries bring isGoon closer to
				// stopping.
				fileNum++;
				//存放集合
				boolean contain = false;
				for (int j = 0; j < fileHolderList.size(); j++) {
					FileBPMNameHolder hd = fileHolderList.get(j);
					if(hd.equals(holder)){
						contain = true;
						break;
					}
				}
				if (!contain) {
					fileHolderList.add(holder);
				}
				holder.diyplay();
			}
		}
		
		page++;
		// After four replies the exchange is ended here instead of waiting for a timeout.
		if (page >= MAX_PAGE) {
			callbackToSecondTimeout();
		}
	}

	@Override
	public boolean isValidResultCode(byte[] result) {
		byte[] temp = new byte[4];
		System.arraycopy(result, 0, temp, 0, temp.length);
		String prefix = new String(temp);
		if("FILE".equals(prefix)){
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean isGoon() {
		// Stops once ten non-empty entries have been seen.
		return fileNum < 10;
	}
	
	@Override
	public void readyWrite() {
		page = 0;
		fileHolderList.clear();
	}

	@Override
	protected void notifyResult() {
		// Oldest first; entries with equal dates keep their order, since Collections.sort is
		// stable.
		Collections.sort(fileHolderList, new Comparator<FileBPMNameHolder>() {

			@Override
			public int compare(FileBPMNameHolder lhs,
			FileBPMNameHolder rhs) {
				if(lhs.getDate().before(rhs.getDate())){
					return -1;
				}else if(lhs.getDate().after(rhs.getDate())){
					return 1;
				}
				return 0;
			}
			
		});
		callbackResultSuccess(fileHolderList);
	}

	@Override
	public boolean isMultileResult() {
		//多包结果
		return true;
	}
}
