/*
 * Keeps one process-wide version, stored by set() and read through instance(). Until set() runs,
 * readers get a placeholder.
 */
package ferp.core;

public class Version
{
    //region Fields
    private static Version instance;

    public int    code;
    public String name;

    //endregion


    //region Initializers

    public Version(final int code, final String name)
    {
        this.code = code;
        this.name = name;

    }

    //endregion


    //region Enablers

    public static Version instance()
    {
        // The placeholder (code 0, name "n/a") is built fresh on each call and never stored, so a
        // later set() still takes effect.
        return (instance == null) ? new Version(0, "n/a") : instance;
    }

    public static void set(final int code, final String name)
    {
        instance = new Version(code, name);
    }

    @SuppressWarnings("All")
	public static boolean isAlpha()
    {
        // Always reports true, whatever the stored version.
        return true;
    }

    //endregion


    //region Overrides

    @Override
    public String toString()
    {
        // The placeholder prints as "n/a (0)".
        return name + " (" + code + ")";
    }

    //endregion
}
