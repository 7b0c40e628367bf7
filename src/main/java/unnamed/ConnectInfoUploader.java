/*
 * Sends a connection-info report to the login API. A non-empty text is wrapped with the device
 * model and the current time into a request bean, turned into a request body, and sent through a
 * service built by the shared Retrofit client. A single instance is exposed through a holder class
 * and is created when that holder is first initialized.
 */
package unnamed;

import android.os.Build;

import com.solvelin.common.entity.login.ConnectInfoRequestBean;
import com.solvelin.common.net.LoginApiService;

import okhttp3.RequestBody;

public class ConnectInfoUploader extends RequestHelper {
    /**
     * Class initialization runs once, so the holder field and both getInstance methods always
     * return the same object.
     */
    public static class SingletonHolder {
        public final static ConnectInfoUploader instance = new ConnectInfoUploader();

        public static ConnectInfoUploader getInstance() {
            return instance;
        }
    }

    private ConnectInfoUploader(){}

    public final static ConnectInfoUploader getInstance() {
        return ConnectInfoUploader.SingletonHolder.getInstance();
    }


    public void uploadConnectInfo(String connInfo) {
        // Input that fails this emptiness check sends nothing.
        if (StringHelper.isNotEmpty(connInfo)) {
            RequestHelper requestHelper = new RequestHelper();
            ConnectInfoRequestBean connectInfoRequestBean = new ConnectInfoRequestBean();
            connectInfoRequestBean.setConnInfo(connInfo);
            connectInfoRequestBean.setModule(Build.MODEL);
            connectInfoRequestBean.setReportTime(
                    TimeFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            RequestBody requestBody = requestHelper.createRequestBody(connectInfoRequestBean);
            // Success, failure and error callbacks are all empty, so the outcome of the upload
            // never reaches the caller.
            requestHelper.executeRequest(
                    RetrofitClient.getInstance().createService(LoginApiService.class).uploadConnectInfo(requestBody),
                    false, new ResponseCallback<Object, Object>() {
                        @Override
                        public void onSuccess(Object result, String resultMsg) {

                        }

                        @Override
                        public void onFailure(int code, String errorMsg, Object data) {

                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    });
        }
    }
}
