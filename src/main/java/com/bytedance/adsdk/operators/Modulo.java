/*
 * Computes the remainder of two boxed numbers with Java's % operator. The public modulo(Number,
 * Number) unboxes the dividend by its runtime type and passes it to a private overload. That
 * overload unboxes the divisor and applies % after numeric promotion, then boxes the result as
 * Integer, Long, Float or Double. Unsupported operand types and null are logged and return null.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * Remainder of two numbers, computed in the wider of the two operand types.
 */
public class Modulo {
    /**
     * The result takes the sign of the dividend: -7 % 3 gives Integer -1 and 7 % -3 gives 1. An
     * int or long divisor of zero throws ArithmeticException, which is not caught here.
     */
    private static Object modulo(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 % n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 % n2.longValue();
        } else if (n2 instanceof Float) {
            // With a floating divisor the remainder is fractional: 5 % 1.5f gives Float 0.5.
            return n1 % n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 % n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object modulo(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 % n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 % n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 % n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 % n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * A float dividend never throws on a zero divisor. 5.0f % 0 gives NaN.
     */
    private static Object modulo(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 % n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 % n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 % n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 % n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object modulo(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 % n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 % n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 % n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 % n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        // Reached when the divisor is null or a Number type other than the boxed primitives.
        return null;
    }

    /**
     * The first operand picks the overload. For example, Double 7.5 % Integer 2 runs
     * modulo(double, Number), which returns Double 1.5.
     */
    public static Object modulo(Number n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return modulo(n1.intValue(), n2);
        } else if (n1 instanceof Long) {
            return modulo(n1.longValue(), n2);
        } else if (n1 instanceof Float) {
            return modulo(n1.floatValue(), n2);
        } else if (n1 instanceof Double) {
            return modulo(n1.doubleValue(), n2);
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n1);
        }

        return null;
    }
}
