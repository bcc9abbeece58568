package ferp.core.util;

public final class Errors
{
    /**
     * Reports a broken invariant: throws AssertionError, which the resolver service reports as
     * its own status.
     */
    public static void fail(String message)
    {
        throw new AssertionError(message);
    }
}
