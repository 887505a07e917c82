/*
 * Builds the merged data binding mapper by adding four mappers when it is constructed, so bindings
 * for every one of their layouts are resolved through this one object.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates: it joins the app's mapper (and through it the
 * base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zaltelin.DataBinderMapperImpl());
        addMapper(new app.parking.databinding.ExtraBinderMapper());
        addMapper(new app.parking.databinding.SvcBinderMapper());
        addMapper(new app.parking.databinding.MapsBinderMapper());
    }
}
