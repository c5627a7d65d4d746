package androidx.databinding;

/**
 * The application's data-binding mapper, which DataBindingUtil loads by this name (the data
 * binding compiler writes it for the app; no such step runs in this build). The app's own
 * bindings are view bindings, so it only hands layouts to the VNC module's mapper, which adds the
 * adapters library's through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralmerio.avnc.DataBinderMapperImpl());
  }
}
