// Stand-in for the User Messaging Platform's ConsentRequestParameters (not served here); the
// stand-in's consent form is the same for every user, so the parameters change nothing.
package com.google.android.ump;

public class ConsentRequestParameters {

  public static final class Builder {

    public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
