/*
 * Compares two boxed numbers by value instead of by boxed type. The public isEqual(Number, Number)
 * unboxes the first operand and passes it to a private overload. That overload unboxes the second
 * operand and compares the two primitives with ==, after Java's numeric promotion. So Integer 3,
 * Long 3L and Double 3.0 all count as equal, unlike Integer.equals. Unsupported operands,
 * including null, are logged and return false, so callers cannot tell them apart from unequal
 * values.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * Numeric equality of two numbers, compared in the wider of the two operand types.
 */
public class Equality {
    /**
     * Mixed long and int compares as long, so 5L and Integer 5 are equal.
     */
    private static boolean isEqual(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 == n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 == n2.longValue();
        } else if (n2 instanceof Float) {
            // The long is converted to float before comparing, so nearby large values can match:
            // 16777217L == 16777216f is true.
            return n1 == n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 == n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        // Returning false, not null, keeps the primitive boolean return type but merges
        // "unsupported" with "not equal".
        return false;
    }

    private static boolean isEqual(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 == n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 == n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 == n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 == n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return false;
    }

    private static boolean isEqual(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 == n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 == n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 == n2.floatValue();
        } else if (n2 instanceof Double) {
            // The float is widened to double, so Float 0.1f and Double 0.1 compare unequal because
            // the widened float is not exactly 0.1. NaN is never equal to anything, including
            // itself.
            return n1 == n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return false;
    }

    private static boolean isEqual(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 == n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 == n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 == n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 == n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return false;
    }

    /**
     * Integer, Short and Byte share the int path, so Byte 1 equals Integer 1.
     */
    public static boolean isEqual(Number n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return isEqual(n1.intValue(), n2);
        } else if (n1 instanceof Long) {
            return isEqual(n1.longValue(), n2);
        } else if (n1 instanceof Float) {
            return isEqual(n1.floatValue(), n2);
        } else if (n1 instanceof Double) {
            return isEqual(n1.doubleValue(), n2);
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n1);
        }

        return false;
    }
}
