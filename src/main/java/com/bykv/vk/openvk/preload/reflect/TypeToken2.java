/*
 * Captures a full generic Type at runtime, either from the type argument of an anonymous subclass
 * such as new TypeToken2<List<String>>(){} or from a Type passed to get, and keeps it in canonical
 * form together with its raw class.
 */
package com.bykv.vk.openvk.preload.reflect;

import com.bykv.vk.openvk.preload.falconx.util.TypeUtils;
import com.bykv.vk.openvk.preload.types.util.Types;
import com.vk.api.sdk.VK$$ExternalSyntheticBUOutline0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken2<T> {
    private Class<? super T> rawType;
    private Type type;
    /**
     * Computed once in each constructor from the canonical type; equals also compares only the
     * type, so the two agree.
     */
    private int hash;


    public TypeToken2() {
        this.type = getTypeTokenTypeArgument();
        this.rawType = (Class<? super T>) Types.getRawType(type);
        this.hash = type.hashCode();
    }

    private TypeToken2(Type type) {
        this.type = Types.canonicalize(TypeUtils.checkNotNull(type));
        this.rawType = (Class<? super T>) Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    public static TypeToken2<?> get(Type type) {
        return new TypeToken2<>(type);
    }

    public static <T> TypeToken2<T> get(Class<T> type) {
        return new TypeToken2<>(type);
    }


    // Reads the type argument given by an anonymous subclass.
    private Type getTypeTokenTypeArgument() {
        Type superClass = getClass().getGenericSuperclass();

        // A plain Class here means the subclass gave no type argument, as with new TypeToken2()
        // itself, whose superclass is Object; construction then ends in a NullPointerException at
        // the latest.
        if (superClass instanceof Class) {
            VK$$ExternalSyntheticBUOutline0.m$1("Missing type parameter.");
            throw null;
        }

        ParameterizedType parameterized = (ParameterizedType) superClass;
        return Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken2
                && Types.equals(type, ((TypeToken2<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return Types.typeToString(type);
    }
}
