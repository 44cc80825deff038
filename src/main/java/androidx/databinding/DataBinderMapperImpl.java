/*
 * Its package-private constructor registers the app's mapper with the merged base class, which
 * then answers layout lookups.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app's own mapper, which in
 * turn brings in the mapper of the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cz.telrivex.postaonline2.DataBinderMapperImpl());
    }
}
