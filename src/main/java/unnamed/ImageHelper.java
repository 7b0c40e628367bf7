package unnamed;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

/**
 * Image helpers for Glide: a drawable resource as a URI string that Glide loads like an avatar URL,
 * and the avatar's options (round, the default head while loading or when the load fails).
 */
public class ImageHelper {

    public static String getResourceUri(Context context, int drawableRes) {
        return "android.resource://" + context.getPackageName() + "/" + drawableRes;
    }

    public static RequestOptions getOptions() {
        return RequestOptions.circleCropTransform()
                .placeholder(R.drawable.personalcenter_head_default)
                .error(R.drawable.personalcenter_head_default);
    }
}
