package androidx.databinding;

import unnamed.AppDataBinderMapper;

/**
 * Generated per app by the data binding compiler; the runtime's DataBindingUtil creates it. It
 * merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
