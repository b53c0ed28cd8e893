package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil looks up under this name: it registers the app's
 * layouts (app.binding.LayoutBinderMapper) and, through it, the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.LayoutBinderMapper());
    }
}
