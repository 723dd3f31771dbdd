package androidx.databinding;

/**
 * Generated for the app: the mapper DataBindingUtil asks, merging the app's mapper and those it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorrovex.hzn.DataBinderMapperImpl());
  }
}
