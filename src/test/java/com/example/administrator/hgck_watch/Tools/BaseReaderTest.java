/*
 * Plain JUnit tests of the request-and-wait handshake in BaseReader. ChunkReader asks for chunks
 * at fileGetIndex and blocks in waitThread until an answer arrives. An answer either records the
 * offset and advances by 10, or calls readyFail; either way it then calls wakeUpThread. Answers
 * come either inline, before the wait begins, or from a single worker thread after 5 ms. read()
 * runs the reader on its own thread and fails if it is still alive after five seconds, which
 * catches a lost wake-up or a loop that never ends.
 */
package com.example.administrator.hgck_watch.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;

public class BaseReaderTest {

    /** Answers requests from another thread, as the BLE callbacks do. */
    private final ExecutorService watch = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        watch.shutdownNow();
    }

    /** Reads 50 values in chunks of 10 in the readers' shape; the chunk at failAt fails. */
    private class ChunkReader extends BaseReader<Integer> {
        int failAt = -1;
        boolean answerAtOnce;

        @Override
        public void run() {
            // Resetting at the start of each run lets one reader be reused. The second test relies
            // on this: its second read starts with an empty list and no failure.
            resetRead();
            while (fileGetIndex < 50) {
                // After a failed answer the loop must end here, leaving the list at [0, 10] when
                // failAt is 20.
                if (isBreak()) {
                    break;
                }
                // Copied into a final local so the answer records the offset it was asked for,
                // even though fileGetIndex moves on.
                final int offset = fileGetIndex;
                Runnable answer = () -> {
                    if (offset == failAt) {
                        readyFail();
                    } else {
                        readList.add(offset);
                        fileGetIndex += 10;
                    }
                    wakeUpThread();
                };
                if (answerAtOnce) {
                    // Here the wake-up happens before waitThread is entered. The first test
                    // expects the wait to return anyway rather than hang.
                    answer.run();
                } else {
                    watch.execute(() -> {
                        sleep(5);
                        answer.run();
                    });
                }
                waitThread();
            }
        }
    }

    @Test
    public void eachRequestWaitsForItsAnswerEvenOneGivenBeforeTheWait() throws Exception {
        ChunkReader reader = new ChunkReader();
        read(reader);
        assertEquals(Arrays.asList(0, 10, 20, 30, 40), reader.readList);

        reader.answerAtOnce = true;
        read(reader);
        assertEquals(Arrays.asList(0, 10, 20, 30, 40), reader.readList);
    }

    @Test
    public void aFailedChunkBreaksTheReadAndTheNextReadStartsClean() throws Exception {
        ChunkReader reader = new ChunkReader();
        reader.failAt = 20;
        read(reader);
        assertTrue(reader.hasFail);
        assertEquals(Arrays.asList(0, 10), reader.readList);

        reader.failAt = -1;
        read(reader);
        assertFalse(reader.hasFail);
        assertEquals(Arrays.asList(0, 10, 20, 30, 40), reader.readList);
    }

    /**
     * The five-second join bounds the test; a reader stuck in its wait leaves the thread alive and
     * fails the assertion.
     */
    private static void read(BaseReader<?> reader) throws InterruptedException {
        Thread thread = new Thread(reader);
        thread.start();
        thread.join(5000);
        assertFalse("reader still waiting", thread.isAlive());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep clears, so an interrupt from
            // shutdownNow stays visible to the thread.
            Thread.currentThread().interrupt();
        }
    }
}
