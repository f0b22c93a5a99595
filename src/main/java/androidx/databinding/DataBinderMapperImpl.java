package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new rw.afrikastream.afrikastream.DataBinderMapperImpl());
  }
}
