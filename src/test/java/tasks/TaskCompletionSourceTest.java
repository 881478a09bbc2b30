/*
 * Checks that a TaskCompletionSource completes its task only once, and that the outcome reaches
 * both direct listeners and chained continuations. Every callback runs on DIRECT, which runs it on
 * the thread that completes the task.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import runtime.TaskResults;

public class TaskCompletionSourceTest {
    private static final Executor DIRECT = Runnable::run;

    @Test
    public void theFirstResultReachesListenersAndContinuations() throws Exception {
        TaskCompletionSource source = new TaskCompletionSource();
        List<Object> seen = new CopyOnWriteArrayList<>();
        CountDownLatch chained = new CountDownLatch(1);
        source.task.addOnSuccessListener(DIRECT, seen::add);
        // 4 becomes 5 through continueWith, then 50 through continueWithTask, so the chained
        // listener sees 50 after the direct listener has seen 4.
        source.task.continueWith(DIRECT, task -> (Integer) task.getResult() + 1)
                .continueWithTask(DIRECT, result -> TaskResults.forResult((Integer) result * 10))
                .addOnSuccessListener(DIRECT, result -> {
                    seen.add(result);
                    chained.countDown();
                });

        source.setResult(4);
        // The second result is ignored: seen holds 4 and 50, never 5 or 60.
        source.setResult(5);

        assertTrue(chained.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(4, 50), seen);
    }

    @Test
    public void aFailurePassesThroughAContinuationToTheFailureListener() {
        TaskCompletionSource source = new TaskCompletionSource();
        List<Object> seen = new CopyOnWriteArrayList<>();
        // The continuation on the failed source fails with the same IOException instance, so only
        // the failure listener of next runs. The check needs no wait because DIRECT runs the
        // listeners inside setException.
        TaskImpl next = source.task.continueWith(DIRECT, Task::getResult);
        next.addOnSuccessListener(DIRECT, seen::add);
        next.addOnFailureListener(DIRECT, seen::add);
        IOException failure = new IOException("no network");

        source.setException(failure);

        assertEquals(Arrays.asList(failure), seen);
    }
}
