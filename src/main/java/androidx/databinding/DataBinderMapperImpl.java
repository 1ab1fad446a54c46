package androidx.databinding;

import com.norbedex.tvshow.databinding.AppDataBinderMapper;

/**
 * Written by hand in place of the generated one: DataBindingUtil looks this class up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
