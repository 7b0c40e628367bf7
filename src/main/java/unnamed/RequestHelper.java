package unnamed;

import com.google.gson.Gson;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.net.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs a server call on the IO scheduler and hands its outcome to the callback on the main thread:
 * envelope code 200 to onSuccess(data, msg), another code to onFailure(code, msg, data), a
 * transport error to onError(message). With a view model, the flag shows its loading indicator
 * until the outcome arrives.
 */
public class RequestHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final BaseViewModel<?> viewModel;

    public RequestHelper() {
        this(null);
    }

    protected RequestHelper(BaseViewModel<?> viewModel) {
        this.viewModel = viewModel;
    }

    /** The bean as a JSON body. */
    public RequestBody createRequestBody(Object bean) {
        return RequestBody.create(JSON, GSON.toJson(bean));
    }

    public <T> void executeRequest(Observable<BaseResponse<T>> call, boolean showLoading, ResponseCallback<T, Object> callback) {
        boolean loading = showLoading && viewModel != null;
        if (loading) {
            viewModel.showLoading("");
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (loading) {
                        viewModel.hideLoading();
                    }
                    if (response.getCode() == 200) {
                        callback.onSuccess(response.getData(), response.getMsg());
                    } else {
                        callback.onFailure(response.getCode(), response.getMsg(), response.getData());
                    }
                }, error -> {
                    if (loading) {
                        viewModel.hideLoading();
                    }
                    callback.onError(error.getMessage());
                });
    }
}
