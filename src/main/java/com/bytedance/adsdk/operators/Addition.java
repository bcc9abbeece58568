/*
 * Adds two boxed numbers. The public add(Number, Number) checks the runtime type of the first
 * operand, unboxes it to int, long, float or double, and passes it to a private overload. That
 * overload checks the second operand the same way and adds the two primitives. Java's numeric
 * promotion picks the result type, and the sum is boxed as Integer, Long, Float or Double. Any
 * operand outside these boxed types, including null, is logged and yields null.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * Sum of two numbers, computed in the wider of the two operand types.
 */
public class Addition {

    /**
     * Short and Byte are widened to int here, so Short 2 + Byte 3 gives Integer 5. Adding two int
     * values wraps on overflow: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE, not a Long.
     */
    private static Object add(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n2.intValue() + n1;
        } else if (n2 instanceof Long) {
            return n2.longValue() + n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() + n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() + n1;
        } else {
            // A null second operand fails every instanceof test and lands here, as does any other
            // Number subclass such as BigDecimal or AtomicInteger.
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * A long plus a Float is computed in float, which can drop low digits: 16777217L + 0f gives
     * Float 1.6777216E7.
     */
    private static Object add(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n2.intValue() + n1;
        } else if (n2 instanceof Long) {
            return n2.longValue() + n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() + n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() + n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }


    private static Object add(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n2.intValue() + n1;
        } else if (n2 instanceof Long) {
            return n2.longValue() + n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() + n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() + n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object add(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n2.intValue() + n1;
        } else if (n2 instanceof Long) {
            return n2.longValue() + n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() + n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() + n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * Callers must handle a null result, which means one of the operand types was not supported.
     * Mixed operands give the wider type, for example Integer 2 + Long 3L gives Long 5L.
     */
    public static Object add(Number n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return add(n1.intValue(), n2);
        } else if (n1 instanceof Long) {
            return add(n1.longValue(), n2);
        } else if (n1 instanceof Float) {
            return add(n1.floatValue(), n2);
        } else if (n1 instanceof Double) {
            return add(n1.doubleValue(), n2);
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n1);
        }

        return null;
    }
}
