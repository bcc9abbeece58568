/*
 * Multiplies two boxed numbers. The public multiply(Number, Number) unboxes the first operand by
 * its runtime type and passes it to a private overload. That overload unboxes the second operand
 * and multiplies the two primitives, with Java's numeric promotion choosing the result type. The
 * product is boxed as Integer, Long, Float or Double. Unsupported types and null are logged and
 * return null.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * Product of two numbers, computed in the wider of the two operand types.
 */
public class Multiplication {
    /**
     * Two int-family operands multiply as int and wrap on overflow: Integer 65536 * Integer 65536
     * gives Integer 0.
     */
    private static Object multiply(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n2.intValue() * n1;
        } else if (n2 instanceof Long) {
            return n2.longValue() * n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() * n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() * n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object multiply(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            // The order of the factors differs between branches, but both primitives are promoted
            // to the same type first, so the order does not change the product.
            return n1 * n2.intValue();
        } else if (n2 instanceof Long) {
            return n2.longValue() * n1;
        } else if (n2 instanceof Float) {
            return n2.floatValue() * n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() * n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }


    /**
     * A float times a Long is computed in float: 2.5f * 4L gives Float 10.0.
     */
    private static Object multiply(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 * n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 * n2.longValue();
        } else if (n2 instanceof Float) {
            return n2.floatValue() * n1;
        } else if (n2 instanceof Double) {
            return n2.doubleValue() * n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object multiply(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 * n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 * n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 * n2.floatValue();
        } else if (n2 instanceof Double) {
            return n2.doubleValue() * n1;
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        // Reached when the second operand is null or a Number type other than the boxed
        // primitives.
        return null;
    }

    /**
     * Mixed operands give the wider type: Integer 3 * Double 0.5 gives Double 1.5, and Short 3 *
     * Byte 2 gives Integer 6.
     */
    public static Object multiply(Number n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return multiply(n1.intValue(), n2);
        } else if (n1 instanceof Long) {
            return multiply(n1.longValue(), n2);
        } else if (n1 instanceof Float) {
            return multiply(n1.floatValue(), n2);
        } else if (n1 instanceof Double) {
            return multiply(n1.doubleValue(), n2);
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n1);
        }

        return null;
    }
}
