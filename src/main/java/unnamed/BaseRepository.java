package unnamed;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.net.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;

/**
 * The repositories' base: {@link RequestHelper} bound to a view model, under the names the
 * repositories call.
 */
public class BaseRepository extends RequestHelper {
    public BaseRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public <T> void request(Observable<BaseResponse<T>> call, ResponseCallback<T, Object> callback) {
        executeRequest(call, false, callback);
    }

    public <T> void requestWithFlag(Observable<BaseResponse<T>> call, boolean showLoading, ResponseCallback<T, Object> callback) {
        executeRequest(call, showLoading, callback);
    }

    public RequestBody toRequestBody(Object bean) {
        return createRequestBody(bean);
    }
}
