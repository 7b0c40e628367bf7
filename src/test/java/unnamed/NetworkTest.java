/*
 * Runs requests through the client's request base against a local server, which is started before
 * each test and stopped after it, and records which of the three callbacks fires. A known user
 * gives onSuccess with the parsed profile. An unknown user gives onFailure with the envelope's
 * code and message, and a port with no listener gives onError. The uploader test checks that an
 * empty text is dropped while a real one reaches the server with model, time and user attached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.waitFor;

import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.net.PersonalCenterApiService;
import com.solvelin.stub.server.StubServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network base against the running server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final StubServer server = new StubServer();

    @Before
    public void startServer() throws Exception {
        // Every test points the client at the freshly started server, so the URL changed by the
        // refused-connection case is reset by the next setup.
        RetrofitClient.setBaseUrl(server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Records which callback fired as one line of text, plus the data on success; await keeps
     * running the main looper until any callback has set text.
     */
    static class Outcome<T> implements ResponseCallback<T, Object> {
        String text;
        T data;

        @Override
        public void onSuccess(T data, String message) {
            this.data = data;
            text = "success " + message;
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            text = "failure " + code + " " + message;
        }

        @Override
        public void onError(String message) {
            text = "error " + message;
        }

        String await() throws InterruptedException {
            waitFor(() -> text != null);
            return text;
        }
    }

    @Test
    public void envelopeCodeOrTransportErrorPicksTheCallback() throws Exception {
        PersonalCenterApiService api = RetrofitClient.getInstance().create(PersonalCenterApiService.class);
        Outcome<PersonalInfoEntity> found = new Outcome<>();
        new RequestHelper().executeRequest(api.getUserInfo("u1001"), false, found);
        assertEquals("success 成功", found.await());
        assertEquals("Lin", found.data.getNickName());
        assertEquals("07:30", found.data.getMealsInfo().getBreakfastTime());

        // The server answers an unknown user id with an envelope that carries a non-success code,
        // and that goes to onFailure rather than onError.
        Outcome<PersonalInfoEntity> missing = new Outcome<>();
        new RequestHelper().executeRequest(api.getUserInfo("nobody"), false, missing);
        assertEquals("failure 404 用户不存在", missing.await());

        // Binding port 0 takes a free port, and closing the socket leaves it with no listener, so
        // the request below cannot connect and onError fires.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RetrofitClient.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
        Outcome<PersonalInfoEntity> refused = new Outcome<>();
        new RequestHelper().executeRequest(RetrofitClient.getInstance().create(PersonalCenterApiService.class).getUserInfo("u1001"), false, refused);
        // Only the callback kind is checked; the message after "error " is not.
        assertTrue(refused.await(), refused.text.startsWith("error "));
    }

    @Test
    public void connectInfoIsStoredAndEmptyInfoIsNotSent() throws Exception {
        ConnectInfoUploader.getInstance().uploadConnectInfo("");
        ConnectInfoUploader.getInstance().uploadConnectInfo("CGM-A1B2 connected");
        // Waits for the first stored record, then sleeps 100 ms more so that a record sent for the
        // empty text would have had time to arrive before counting.
        waitFor(() -> server.get("connectInfos").getAsJsonArray().size() > 0);
        Thread.sleep(100);
        JsonArray stored = server.get("connectInfos").getAsJsonArray();
        // Exactly one record shows that the empty call sent nothing.
        assertEquals(1, stored.size());
        JsonObject info = stored.get(0).getAsJsonObject();
        assertEquals("CGM-A1B2 connected", info.get("connInfo").getAsString());
        assertEquals(Build.MODEL, info.get("module").getAsString());
        assertTrue(info.get("reportTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // uploadConnectInfo takes only the text; model, report time and user id are added on the
        // way, not passed by the test.
        assertEquals("u1001", info.get("userId").getAsString());
    }
}
