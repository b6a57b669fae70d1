/*
 * Creates String-typed class fields, the form in which ConfigParser hands out each config value.
 */
package com.huawei.agconnect.agcp;

import com.android.builder.internal.ClassFieldImpl;
import com.android.builder.model.ClassField;

final class ClassFields {
    private static final String TYPE_STRING = "String";

    private ClassFields() {
    }

    static ClassField newString(String name, String value) {
        return new ClassFieldImpl(TYPE_STRING, name, value);
    }
}
