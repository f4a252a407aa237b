/*
 * Runs a file-count request through a real BluetoothDataParser whose writer only records frames,
 * then feeds the watch's reply back in 20-byte pieces. A reply with a broken CRC must make the
 * parser write the same request again and must not reach the callback. The intact reply that
 * follows must reach it with code 0 and the very message built here. The test thread, the parser's
 * threads and the Robolectric main looper meet only through the written list and the result
 * fields, so every wait is a bounded polling loop.
 */
package com.zalvelio.sportwatch.ble.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetFileCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDataParserTest {

    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    private FileCount.FileCountPull result;
    /**
     * Starts at 1 so the later check for 0 passes only if the callback really set it.
     */
    private int resultCode = 1;

    /** Hands the frame over in 20-byte notifications, as the GATT link delivers it. */
    private static void deliver(BluetoothDataParser parser, byte[] frame) throws InterruptedException {
        // A 25-byte frame goes as bytes 0 to 19, then 20 to 24; the last piece is shorter, not
        // padded.
        for (int i = 0; i < frame.length; i += 20) {
            parser.resolveReadData(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            Thread.sleep(100);
        }
    }

    /** Lets the parser's and the action's threads run; the parser's timers follow the looper clock. */
    private static void tick() throws InterruptedException {
        Thread.sleep(20);
        // Each tick moves the looper clock on by only 5 ms, so 200 ticks cover about one second of
        // the parser's timer time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private void awaitWrites(int count) throws InterruptedException {
        // Bounded, so a write that never comes fails the assert instead of hanging the test.
        for (int i = 0; i < 200 && written.size() < count; i++) {
            tick();
        }
        assertEquals(count, written.size());
    }

    @Test
    public void reassemblesAFragmentedReplyAndResendsOnABadCrc() throws Exception {
        BluetoothDataParser parser = new BluetoothDataParser();
        parser.setIOnDataWriter(new IOnDataWriter() {
            @Override
            public void writeData(byte[] data) {
                written.add(data);
            }

            @Override
            public boolean isChannelWriteEnable() {
                return true;
            }
        });
        Thread.sleep(200);
        NewGetFileCount action = NewGetFileCount.newInstance();
        action.setOnBleRequestCallback(new OnBleRequestCallback<FileCount.FileCountPull>() {
            @Override
            public void onCallback(int code, FileCount.FileCountPull data) {
                resultCode = code;
                result = data;
            }
        });
        assertTrue(parser.writeDataToWatch(action));
        awaitWrites(1);
        byte[] request = written.get(0);

        // Values this large take five varint bytes each, which makes the frame longer than one
        // 20-byte notification, as the check below confirms.
        FileCount.FileCountPull sent = FileCount.FileCountPull.newBuilder().setStepFileCount(2000000000)
                .setHrFileCount(1900000000).setGpsFileCount(1800000000).build();
        byte[] good = WatchActionsTest.e2Frame(request[1], 0x28, sent.toByteArray());
        assertTrue(good.length > 20);
        byte[] corrupt = good.clone();
        corrupt[corrupt.length - 1] ^= 0x01;

        deliver(parser, corrupt);
        awaitWrites(2);
        // The resend keeps the original package number, so it matches the first request byte for
        // byte.
        assertArrayEquals(request, written.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);

        deliver(parser, good);
        for (int i = 0; i < 200 && result == null; i++) {
            tick();
        }
        assertEquals(0, resultCode);
        assertEquals(sent, result);
        parser.destory();
    }

    /** The parser makes its handler on a thread of its own; a destroy that comes first must not fail. */
    @Test
    public void destroysBeforeItsHandlerThreadHasStarted() {
        for (int i = 0; i < 20; i++) {
            new BluetoothDataParser().destory();
        }
    }
}
