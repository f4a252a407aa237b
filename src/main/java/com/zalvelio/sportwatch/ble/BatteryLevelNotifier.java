package com.zalvelio.sportwatch.ble;

final class BatteryLevelNotifier implements Runnable {

	final BleManager manager;
	final int level;

	BatteryLevelNotifier(BleManager manager, int level) {
		this.manager = manager;
		this.level = level;
	}

	@Override
	public final void run() {
		// Runs on the main thread and hands the level, -1 when unreadable, to every battery listener.
		for (int i = 0; i < manager.mBatteryListener.size(); i++) {
			manager.mBatteryListener.get(i).onBattery(level);
		}
	}
}
