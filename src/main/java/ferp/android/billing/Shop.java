/*
 * Declares the billing API the app calls: construction, stock to list products, buy to make a
 * purchase, onActivityResult to receive the result, and destroy. Listener groups the callback
 * interfaces these steps report to. All the method bodies shown are empty, so calling them has no
 * effect, and nothing in this class invokes a listener.
 */
package ferp.android.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

@SuppressWarnings("unused")
public class Shop
{
    public static final int REQUEST_CODE = 2000;

    private ServiceConnection connection;
    private IInAppBillingService service;
    private boolean production;
    private Shop.Listener.Buy listener;
    private String payload;

    /**
     * Container for the three callback interfaces. Products reports when a lookup starts as well
     * as how it ends, while Buy and Purchases report only the outcome.
     */
    public static class Listener
    {
        public interface Products {
            void onRetrieveStarted();
            void onRetrieveFailed();
            void onRetrieveSucceeded(List<Product> products);
        }
        public interface Buy {
            void onPurchaseFailed();
            void onPurchaseSucceeded(String payload);
        }
        public interface Purchases {
            void onRetrieveFailed();
            void onRetrieveSucceeded();
        }
    }

    public Shop(Activity activity, boolean production) {}

    public void destroy(Activity activity) {}

    public void stock(Shop.Listener.Products listener, Activity activity) {}

    public void buy(Shop.Listener.Buy listener, Activity activity, Product product) {}

    public void onActivityResult(int requestCode, Intent data) {}
}
