/*
 * Robolectric tests that store values through PSReceiver, then run PSService against a loopback
 * HTTP server that captures every request body in arrival order. One service run sends two
 * requests: a JSON object built from the CAContext payload, then a JSON array of the stored
 * records, after which the store is empty. The duringUpload hook lets a test store a new record
 * while the array is being uploaded, to check which records survive the run. The last test checks
 * which endpoint, truststore id and password combinations the CAContext constructor accepts.
 */
package c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import jsdk.ObfuscatedStrings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.ca.internal.core.Logger;
import sdk.ca.internal.core.RecordStore;
import sdk.ca.internal.core.Settings;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelperTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The server's handler threads add to this list while the test thread reads it, hence the
     * synchronized wrapper; index 0 is the first request received.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String endpoint;
    /**
     * Set on the test thread and read on a handler thread, so it is volatile; null means no hook.
     */
    private volatile Runnable duringUpload;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the endpoint.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, including the /report path that the endpoint uses.
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only a body starting with "[" is a record array, so the hook fires during the record
            // upload and not during the payload report. It runs before the response is sent, while
            // the service is still waiting on this request.
            if (duringUpload != null && received.get(received.size() - 1).startsWith("[")) {
                duringUpload.run();
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Map<String, String> payload() {
        Map<String, String> payload = new HashMap<>();
        payload.put("app", "demo");
        payload.put("user", "42");
        return payload;
    }

    private void receive(String value) {
        // The action and extra names are hidden strings, looked up as the receiver looks them up.
        Intent intent = new Intent(ObfuscatedStrings.get(5097))
                .putExtra(ObfuscatedStrings.get(5094), new CAContext(endpoint, 0, null, payload()))
                .putExtra(ObfuscatedStrings.get(5098), value);
        // onReceive is called directly on the test thread, and the tests read the store as soon as
        // it returns.
        new PSReceiver().onReceive(context, intent);
    }

    @Test
    public void startedServiceReportsThePayloadAndTheStoredRecords() throws Exception {
        receive("opened");
        // The helper is set up with the same endpoint and payload as the receiver, plus a
        // truststore password.
        ServiceHelper.init(context, endpoint, 0, "secret", LogLevel.DEBUG, payload()).startPSService();
        // 12 is the id the scheduled job is looked up under; only the service class it targets is
        // checked.
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(12);
        assertEquals(PSService.class.getName(), job.getService().getClassName());

        PSService service = runService();
        // The payload report is at index 0 and the record array at index 1.
        assertEquals(2, received.size());
        JSONObject report = new JSONObject(received.get(0));
        assertEquals("demo", report.getString("app"));
        assertEquals("42", report.getString("user"));
        assertEquals("opened", new JSONArray(received.get(1)).getJSONObject(0).getString("value"));
        // The uploaded record has been removed from the store.
        assertTrue(records().isEmpty());

        // Only the first intent is handled.
        service.onHandleWork(service.currentIntent);
        // currentIntent holds the intent from the first run; handing it back sends nothing more.
        assertEquals(2, received.size());
    }

    @Test
    public void aRecordStoredDuringTheUploadIsKeptForTheNextRun() throws Exception {
        receive("first");
        // While the array holding "first" is on its way to the server, this stores "meanwhile".
        duringUpload = () -> receive("meanwhile");
        runService();
        duringUpload = null;
        // The upload carried only "first", and the next assertion shows the record stored
        // mid-upload was kept instead of being cleared with the uploaded one.
        assertEquals(1, new JSONArray(received.get(1)).length());
        assertEquals("meanwhile", records().get(0).getValue());
        runService();
        // The second run adds requests 2 and 3; index 3 is its record array, which now carries
        // "meanwhile".
        assertEquals("meanwhile", new JSONArray(received.get(3)).getJSONObject(0).getString("value"));
        assertTrue(records().isEmpty());
    }

    private PSService runService() {
        // Robolectric's JobScheduler keeps the job but drops its work item, so the service is run
        // here with the intent as ServiceHelper builds it.
        Intent intent = new Intent(context, PSService.class)
                .putExtra(ObfuscatedStrings.get(5058), new CAContext(endpoint, 0, "secret", payload()));
        // The Robolectric controller calls onCreate before the work is handed over.
        PSService service = Robolectric.buildService(PSService.class).create().get();
        service.onHandleWork(intent);
        return service;
    }

    @Test
    public void receiverStoresEachValueWithItsTime() {
        long before = System.currentTimeMillis();
        receive("first");
        receive("second");
        List<RecordStore.Record> records = records();
        assertEquals(2, records.size());
        assertEquals("first", records.get(0).getValue());
        assertEquals("second", records.get(1).getValue());
        // Each record carries the wall-clock milliseconds taken when it was stored, so the second
        // cannot be older than the moment before the first receive.
        assertTrue(records.get(1).getTime() >= before);
        // A different action is ignored even though it carries a value extra.
        new PSReceiver().onReceive(context, new Intent("other.action").putExtra(ObfuscatedStrings.get(5098), "ignored"));
        // A broadcast without its CAContext is logged, not stored.
        new PSReceiver().onReceive(context, new Intent(ObfuscatedStrings.get(5097)).putExtra(ObfuscatedStrings.get(5098), "no context"));
        assertEquals(2, records().size());
    }

    private List<RecordStore.Record> records() {
        // Each call builds a new RecordStore over Settings made from the same endpoint and
        // payload, and reads back what the receiver and the service stored.
        return new RecordStore(new Settings(context, new CAContext(endpoint, 0, null, payload())), new Logger()).records();
    }

    @Test
    public void endpointRules() {
        assertEquals(endpoint, new CAContext(endpoint, 0, null, payload()).getEndpoint());
        // A null endpoint is refused by the constructor itself.
        assertIllegal(() -> new CAContext(null, 0, null, payload()));
        // The endpoint prefix that needs a truststore is a hidden string; the rule is checked on
        // that prefix as the code reads it.
        String secured = ObfuscatedStrings.get(15413) + "//host";
        // With this prefix, truststore id 0 is refused even with a password, a nonzero id is
        // refused without one, and only both together pass; the plain http endpoint above takes 0
        // and null.
        assertIllegal(() -> new CAContext(secured, 0, "secret", payload()));
        assertIllegal(() -> new CAContext(secured, 7, null, payload()));
        assertEquals(secured, new CAContext(secured, 7, "secret", payload()).getEndpoint());
    }

    /**
     * Passes only on IllegalArgumentException. Any other exception propagates and fails the test,
     * and a normal return fails with "accepted".
     */
    private static void assertIllegal(Runnable call) {
        try {
            call.run();
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("accepted");
    }
}
