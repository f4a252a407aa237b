/*
 * Holds immutable settings built through the nested Builder, which starts from 3 retries, a 3000
 * ms timeout and a -90 dBm threshold. build copies the builder's values at that moment, so
 * changing the builder afterwards does not alter options already built.
 */
package com.zalvelio.sportwatch.ble.entity;

/**
 * Write timeout (ms) and retries for each frame sent to the watch, and the weakest signal (dBm)
 * that a search still reports.
 */
public class BluetoothOptions {
    private final int writeDataRetry;
    private final int writeDataTimeOut;
    private final int signValidValue;

    private BluetoothOptions(Builder builder) {
        writeDataRetry = builder.writeDataRetry;
        writeDataTimeOut = builder.writeDataTimeOut;
        signValidValue = builder.signValidValue;
    }

    public int getWriteDataRetry() {
        return writeDataRetry;
    }

    public int getWriteDataTimeOut() {
        return writeDataTimeOut;
    }

    public int getSignValidValue() {
        return signValidValue;
    }

    public static class Builder {
        private int writeDataRetry = 3;
        private int writeDataTimeOut = 3000;
        private int signValidValue = -90;

        /**
         * None of the setters check ranges, so zero or negative retries, timeouts and thresholds
         * are stored exactly as given.
         */
        public Builder setWriteDataRetry(int writeDataRetry) {
            this.writeDataRetry = writeDataRetry;
            return this;
        }

        public Builder setWriteDataTimeOut(int writeDataTimeOut) {
            this.writeDataTimeOut = writeDataTimeOut;
            return this;
        }

        public Builder setSignValidValue(int signValidValue) {
            this.signValidValue = signValidValue;
            return this;
        }

        public BluetoothOptions build() {
            return new BluetoothOptions(this);
        }
    }
}
