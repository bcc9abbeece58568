/*
 * Decides whether a left operand is greater than a numeric right operand. The public
 * greaterThan(Object, Number) accepts boxed numbers or strings. It unboxes a number, or parses a
 * string with Float.parseFloat, and passes the primitive to a private overload. That overload
 * unboxes the right operand and applies > after Java's numeric promotion. The result is a Boolean,
 * or null when either operand is unsupported, unparsable or null, in which case the problem is
 * logged.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * "Greater than" comparison of a left operand (number or numeric string) against a number.
 */
public class GreaterThan {
    /**
     * The left side is typed Object so that string values can be compared as numbers. The right
     * side must already be a Number.
     */
    public static Object greaterThan(Object n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return greaterThan(((Number) n1).intValue(), n2);
        } else if (n1 instanceof Long) {
            return greaterThan(((Long) n1).longValue(), n2);
        } else if (n1 instanceof Float) {
            return greaterThan(((Float) n1).floatValue(), n2);
        } else if (n1 instanceof Double) {
            return greaterThan(((Double) n1).doubleValue(), n2);
        } else if (n1 instanceof String) {
            try {
                // A string is always parsed as float, whatever its digits look like. "2.5" against
                // Integer 2 gives true. Surrounding whitespace and forms such as "1e3" or
                // "Infinity" are accepted by Float.parseFloat.
                return greaterThan(Float.parseFloat((String) n1), n2);
            } catch (NumberFormatException e) {
                Log.e("ExpressionOperator", n1.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            // A null left operand reaches this branch and is logged by the name "null" before the
            // method returns null.
            Log.e("ExpressionOperator", (n1 == null ? "null" : n1.getClass().getName()) + "This type of addition operation is not supported");
        }

        return null;
    }

    /**
     * Against an Integer right operand, the comparison is done in long: 3L > 2 gives true.
     */
    private static Object greaterThan(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 > n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 > n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 > n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 > n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }


    /**
     * Parsed strings end up here. A NaN on either side makes > false, so "NaN" is never greater
     * than anything.
     */
    private static Object greaterThan(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 > n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 > n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 > n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 > n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object greaterThan(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 > n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 > n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 > n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 > n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * Comparing an int with a Double is done in double: 2 > 1.5 gives true.
     */
    private static Object greaterThan(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 > n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 > n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 > n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 > n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }
}
