/*
 * Receives the Android GATT events for a GattConnection and feeds them back into it. Data from the
 * notify characteristic goes to the manager's parser, and other changed characteristics go to the
 * connector. Successful reads are cached by UUID and routed to the OTA or battery callbacks.
 * Connection and service-discovery events become delayed messages on GattConnection.gattHandler or
 * a failed connection.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.zalvelio.sportwatch.ble.uuid.ServiceUuidChecker;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

final class GattCallback extends BluetoothGattCallback{

	final GattConnection connector;
	GattCallback(GattConnection connector){
		this.connector = connector;
	}
	
	@Override
  public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    InnerLog.innerInfo("onCharacteristicChanged " + BleUtils.byteArrayToStringForPrint(characteristic.getValue(), characteristic.getValue().length));
    String uuidString = characteristic.getUuid().toString();
    // Only the connector's notify characteristic carries protocol data for the parser.
    if (uuidString.equals(connector.notifyCharacteristic.getUuid().toString())) {
    	BleManager.getInstance().onDataReceived(characteristic.getValue());
    } else {
    	connector.onCharacteristicChanged(characteristic);
    }
  }

	@Override
  public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    InnerLog.innerInfo("onCharacteristicRead status :" + status);
    if (status == BluetoothGatt.GATT_SUCCESS) {
      InnerLog.innerInfo("-------------------------------------");
      String uuid = characteristic.getUuid().toString();
      InnerLog.innerInfo("uuid :" + uuid);
      byte[] data = characteristic.getValue();
      // Empty or missing values are not cached, but onReadComplete still runs so the read queue
      // moves on.
      if ((data != null) && (data.length > 0)) {
      	String text = new String(data);
        InnerLog.innerInfo("onCharacteristicRead serviceValueMaps put key: " + uuid + " , value :" + text + ", data :" + BleUtils.byteArrayToStringForPrint(data, data.length));
        connector.uuidValueCache.put(uuid, text);
        if (ServiceUuidChecker.isOtaUuid(uuid)) {
        	connector.callbackOta(text);
        } else if (ServiceUuidChecker.isBatteryUuid(uuid)) {
        	// The battery value is replaced by the decimal text of byte2Int of the first byte. For
        	// example, if that yields 85, both the cache and the callback get "85".
        	connector.uuidValueCache.put(uuid, "" + BleUtils.byte2Int(data[0]));
        	connector.callbackBattery("" + BleUtils.byte2Int(data[0]));
        }
      }
      // Failed reads skip this call, so the read queue only advances on GATT_SUCCESS.
      connector.onReadComplete(characteristic);
    }
  }
	
	@Override
  public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    InnerLog.innerInfo("onCharacteristicWrite status :" + status);
    if (status == BluetoothGatt.GATT_SUCCESS) {
      InnerLog.innerInfo("*************************************");
      InnerLog.innerInfo("uuid :" + characteristic.getUuid().toString() + ", write GATT_SUCCESS");
      byte[] data = characteristic.getValue();
      if ((data != null) && (data.length > 0)) {
      	// transferState counts the bytes successfully written, e.g. two 20-byte writes add 40.
      	connector.transferState += data.length;
        InnerLog.innerInfo("onCharacteristicWrite : " + BleUtils.byteArrayToHexString(data));
      }
      // Write completion is only signalled once a notify characteristic exists.
      if(connector.notifyCharacteristic!=null)  connector.onWriteComplete();
    }
  }
	
	@Override
  public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    //gatt回调
    InnerLog.innerInfo("BluetoothleConnector onConnectionStateChange status:" + status + ",newState :" + newState + ", BluetoothProfile.STATE_CONNECTED =" + BluetoothProfile.STATE_CONNECTED);
    if (newState == BluetoothProfile.STATE_CONNECTED) {
    	// Connection is not handled here directly; message 0 is posted 600 ms later to the shared
    	// handler.
    	GattConnection.gattHandler.sendEmptyMessageDelayed(0, 600L);
      return;
    }
    // States other than connected and disconnected are ignored.
    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
      // Disconnection from GATT server.
    	InnerLog.e("STATE_DISCONNECTED ..");
      GattConnection.failConnect();
      // The GATT client is closed after the failure is reported.
      gatt.close();
    }
  }
	
	@Override
  public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    super.onDescriptorWrite(gatt, descriptor, status);
    InnerLog.innerInfo("BaseConenctor onDescriptorWrite  status:" + status + ",descriptor.getUuid():" + descriptor.getUuid().toString() + ",Characteristic:" + descriptor.getCharacteristic().getUuid().toString());
    // Called whatever the status, so a failed descriptor write still advances the notify setup.
    connector.onNotifyComplete(descriptor.getCharacteristic());
  }
	
	@Override
  public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
    InnerLog.i("BluetoothleConnector onServicesDiscovered status :" + status + ", BluetoothGatt.GATT_SUCCESS = " + BluetoothGatt.GATT_SUCCESS);
    if (status == BluetoothGatt.GATT_SUCCESS) {
      // Message 2 follows 200 ms after a successful discovery; any other status fails the
      // connection.
      GattConnection.gattHandler.sendEmptyMessageDelayed(2, 200L);
      return;
    }
    InnerLog.e("onServicesDiscovered fail ..");
    GattConnection.failConnect();
  }
}
