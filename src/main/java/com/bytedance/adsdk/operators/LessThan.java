/*
 * Decides whether a left operand is less than a numeric right operand. The public lessThan(Object,
 * Number) accepts boxed numbers or numeric strings. It unboxes a number, or parses a string with
 * Float.parseFloat, and passes the primitive to a private overload. That overload unboxes the
 * right operand and applies < after Java's numeric promotion. The method returns a Boolean, or
 * logs and returns null when either operand is unsupported, unparsable or null.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * "Less than" comparison of a left operand (number or numeric string) against a number.
 */
public class LessThan {
    /**
     * The left operand can be a string, but the right operand must be a Number. Callers that swap
     * the operands lose string parsing.
     */
    public static Object lessThan(Object n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return lessThan(((Number) n1).intValue(), n2);
        } else if (n1 instanceof Long) {
            return lessThan(((Long) n1).longValue(), n2);
        } else if (n1 instanceof Float) {
            return lessThan(((Float) n1).floatValue(), n2);
        } else if (n1 instanceof Double) {
            return lessThan(((Double) n1).doubleValue(), n2);
        } else if (n1 instanceof String) {
            try {
                // A string is always parsed as float, so "10" against Long 20L compares 10.0f <
                // 20.0f and gives true. A string such as "abc" throws NumberFormatException, which
                // is caught, logged, and turned into null.
                return lessThan(Float.parseFloat((String) n1), n2);
            } catch (NumberFormatException e) {
                Log.e("ExpressionOperator", n1.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            // A null left operand is logged by the name "null", and the method falls through to
            // return null.
            Log.e("ExpressionOperator", (n1 == null ? "null" : n1.getClass().getName()) + "This type of addition operation is not supported");
        }

        return null;
    }

    /**
     * Comparing a long with a Float is done in float, so large longs lose precision before the
     * comparison.
     */
    private static Object lessThan(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 < n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 < n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 < n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 < n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }


    /**
     * NaN on either side makes < false, so a parsed "NaN" is never less than anything.
     */
    private static Object lessThan(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 < n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 < n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 < n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 < n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object lessThan(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 < n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 < n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 < n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 < n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * Two int-family operands compare as int: Short 1 < Byte 2 gives true.
     */
    private static Object lessThan(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 < n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 < n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 < n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 < n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        // Reached when the right operand is null or a Number type other than the boxed primitives.
        return null;
    }
}
