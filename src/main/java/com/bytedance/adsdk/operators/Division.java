/*
 * Divides two boxed numbers in two steps. The public divide(Number, Number) unboxes the dividend
 * to int, long, float or double based on its runtime type. A private overload then unboxes the
 * divisor and divides the two primitives. Java's numeric promotion picks the result type, so two
 * integer operands give an integer quotient and any floating operand gives a floating one.
 * Unsupported types and null are logged and return null.
 */
package com.bytedance.adsdk.operators;

import android.util.Log;

/**
 * Quotient of two numbers, computed in the wider of the two operand types.
 */
public class Division {
    /**
     * Integer division truncates toward zero: 7 / 2 gives Integer 3 and -7 / 2 gives -3. A zero
     * divisor in the int or long branches throws ArithmeticException, which is not caught here and
     * reaches the caller.
     */
    private static Object divide(int n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 / n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 / n2.longValue();
        } else if (n2 instanceof Float) {
            // Here the int is promoted to float, so 7 / 2.0f gives Float 3.5. A zero divisor gives
            // Infinity or NaN instead of throwing.
            return n1 / n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 / n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        // Reached when the divisor is null or a Number type other than the boxed primitives.
        return null;
    }

    private static Object divide(long n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 / n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 / n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 / n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 / n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }


    private static Object divide(float n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 / n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 / n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 / n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 / n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    private static Object divide(double n1, Number n2) {
        if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
            return n1 / n2.intValue();
        } else if (n2 instanceof Long) {
            return n1 / n2.longValue();
        } else if (n2 instanceof Float) {
            return n1 / n2.floatValue();
        } else if (n2 instanceof Double) {
            return n1 / n2.doubleValue();
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n2);
        }

        return null;
    }

    /**
     * The first operand chooses the overload and the second chooses the branch inside it. For
     * example, Long 10L / Double 4.0 runs divide(long, Number), which returns Double 2.5.
     */
    public static Object divide(Number n1, Number n2) {
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            return divide(n1.intValue(), n2);
        } else if (n1 instanceof Long) {
            return divide(n1.longValue(), n2);
        } else if (n1 instanceof Float) {
            return divide(n1.floatValue(), n2);
        } else if (n1 instanceof Double) {
            return divide(n1.doubleValue(), n2);
        } else {
            Log.e("ExpressionOperator", "This type of addition operation is not supported" + n1);
        }

        return null;
    }
}
