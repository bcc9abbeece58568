/*
 * Plain data holder for one store product. isInApp tells in-app items apart by the type string.
 */
package ferp.android.billing;

public class Product
{
    public String productId;
    public String type;
    public String title;
    public String description;
    public String price;
    public long price_amount_micros;
    public String price_currency_code;

    public boolean isInApp()
    {
        // This throws NullPointerException if type was never set.
        return type.equals("inapp");
    }
}
