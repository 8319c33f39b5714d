package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil looks up by name: it hands each layout to the app's
 * mapper (and, through its dependencies, to the library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syteza.ugame.DataBinderMapperImpl());
  }
}
