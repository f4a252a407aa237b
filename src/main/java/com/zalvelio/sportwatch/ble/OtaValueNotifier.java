package com.zalvelio.sportwatch.ble;

final class OtaValueNotifier implements Runnable {

	final BleManager manager;
	final String value;

	OtaValueNotifier(BleManager manager, String value) {
		this.manager = manager;
		this.value = value;
	}

	@Override
	public final void run() {
		// The OTA characteristic's text is the firmware version; "" when the read timed out.
		for (int i = 0; i < manager.mVersionListener.size(); i++) {
			manager.mVersionListener.get(i).onVersion(value);
		}
	}
}
