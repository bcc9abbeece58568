/*
 * Wraps an authenticator so that one integer, fixed at construction, decides how each call is
 * answered. With value 1, every state query reports false or null and every service or account
 * callback is dropped, but the service name, account name and sign-in state still come from the
 * superclass. With value 0, those three queries read the inherited delegate field, and every other
 * call passes to the superclass. Any other value sends every call to the superclass unchanged.
 */
package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welsavel.ignite.authenticator.listeners.api.AuthenticationServiceListener;
import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteAuthenticatorDecorator extends AuthenticatorBase {
   // 0 answers service name, account name and sign-in state from the delegate; 1 turns every call into a no-op.
   public final int classId;

   /**
    * The superclass receives config and listener first. classId is final, so the behaviour chosen
    * here lasts for the whole life of the object.
    */
   public IgniteAuthenticatorDecorator(AuthenticatorConfig config, AuthenticationServiceListener listener, int classId) {
      super(config, listener);
      this.classId = classId;
   }

   /**
    * Case 1 answers false without consulting the superclass, so this object reports itself
    * unavailable whatever the superclass state is.
    */
   @Override
   public boolean isAvailable() {
      switch(this.classId) {
      case 1:
         return false;
      default:
         return super.isAvailable();
      }
   }

   @Override
   public void reset() {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.reset();
      }
   }

   @Override
   public boolean isConnected() {
      switch(this.classId) {
      case 1:
         return false;
      default:
         return super.isConnected();
      }
   }

   /**
    * Only case 0 bypasses the superclass here. Value 1 falls to default, so a wrapper built with 1
    * still reports the superclass's name, and classId 2 also goes to super.getServiceName().
    */
   @Override
   public String getServiceName() {
      switch(this.classId) {
      case 0:
         return delegate.getServiceName();
      default:
         return super.getServiceName();
      }
   }

   @Override
   public boolean isBound() {
      switch(this.classId) {
      case 1:
         return false;
      default:
         return super.isBound();
      }
   }

   @Override
   public Context getContext() {
      switch(this.classId) {
      case 1:
         return null;
      default:
         return super.getContext();
      }
   }

   @Override
   public boolean isReady() {
      switch(this.classId) {
      case 1:
         return false;
      default:
         return super.isReady();
      }
   }

   @Override
   public String getAccountName() {
      switch(this.classId) {
      case 0:
         return delegate.getAccountName();
      default:
         return super.getAccountName();
      }
   }

   /**
    * As with the two name getters, value 1 is not special-cased here, so sign-in state comes from
    * the superclass rather than a fixed false.
    */
   @Override
   public boolean isSignedIn() {
      switch(this.classId) {
      case 0:
         return delegate.isSignedIn();
      default:
         return super.isSignedIn();
      }
   }

   /**
    * Case 1 returns null instead of a service, so callers must check for null before invoking
    * anything on the result.
    */
   @Override
   public IIgniteServiceAPI getService() {
      switch(this.classId) {
      case 1:
         return null;
      default:
         return super.getService();
      }
   }

   /**
    * Case 1 returns before the superclass sees the failure, so its handling of the error never
    * runs.
    */
   @Override
   public void onCredentialsRequestFailed(String error) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onCredentialsRequestFailed(error);
      }
   }

   @Override
   public void onCredentialsRequestSuccess(String first, String second) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onCredentialsRequestSuccess(first, second);
      }
   }

   /**
    * With case 1 the binder is never handed to the superclass, and isBound and getService keep
    * answering false and null for this object.
    */
   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onServiceConnected(name, binder);
      }
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onServiceDisconnected(name);
      }
   }

   @Override
   public void onAccountRemoved(String value) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onAccountRemoved(value);
      }
   }

   @Override
   public void onAccountSelected(String value) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onAccountSelected(value);
      }
   }

   @Override
   public void onAccountUpdated(String value) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onAccountUpdated(value);
      }
   }

   /**
    * Follows the same rule as the other callbacks: value 1 drops the change, and any other value
    * forwards both arguments unchanged.
    */
   @Override
   public void onBindingChanged(ComponentName name, IBinder binder) {
      switch(this.classId) {
      case 1:
         return;
      default:
         super.onBindingChanged(name, binder);
      }
   }
}
