// Stand-in for the Play Store's in-app billing AIDL interface (never published as a package): the
// app's Shop only keeps a field of this type and calls nothing on it, so it declares nothing. It
// grants no purchase.
package com.android.vending.billing;

import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
}
